/*
 * Checks two image paths. Once set up for the application, Glide must build its URL loader from
 * the OkHttp integration. The rounded view must clip a drawn image at its corners.
 */
package com.cybevan.alahsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.cybevan.alahsa.utilities.RoundRectCornerImageView;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The image loader's module and the rounded news image. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    @Test
    public void glideLoadsUrlsThroughTheManifestsOkHttpModule() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Initialises Glide, which registers the modules declared in the manifest before any
        // loader is asked for.
        Glide.get(context);
        Object loader = Glide.buildStreamModelLoader(GlideUrl.class, context);
        assertTrue(loader instanceof OkHttpUrlLoader);

        // Its client checks the server's certificate and host name.
        Field client = OkHttpUrlLoader.class.getDeclaredField("client");
        // The loader keeps its client in a private field, which is opened here for reading.
        client.setAccessible(true);
        assertSame(OkHostnameVerifier.INSTANCE, ((OkHttpClient) client.get(loader)).hostnameVerifier());
    }

    /**
     * Native graphics mode makes the canvas draw real pixels, so they can be read back from the
     * bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedImageIsClippedAtTheCorners() {
        RoundRectCornerImageView image = new RoundRectCornerImageView(RuntimeEnvironment.getApplication());
        image.setImageDrawable(new ColorDrawable(Color.RED));
        image.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // A fixed 100 by 100 layout places the corner and edge pixels checked below.
        image.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));

        // The corners come out transparent while the centre and the middle of the top edge stay
        // red, so only the corners are cut.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(99, 99));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 0));
    }
}
