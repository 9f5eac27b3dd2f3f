package com.cybevan.alahsa;

import static com.cybevan.alahsa.StubServer.await;
import static com.cybevan.alahsa.StubServer.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.cybevan.alahsa.activates.ConnectionActivity;
import com.cybevan.alahsa.activates.MainActivity;
import com.cybevan.alahsa.activates.SplashActivity;
import com.cybevan.alahsa.network.RetrofitClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/** The start and the retry screen, with their offline and failure branches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The list is static and outlives each activity, so without this reset rows from an
        // earlier test would be counted again.
        SplashActivity.newsList = new ArrayList<>();
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the screens take their offline branch, which the tests below
        // show starts no request.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void splashLoadsFirstNewsPageThenOpensMain() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        // The next screen opens only from the response callback, so the test must run the looper
        // until an intent appears.
        Intent next = awaitStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, SplashActivity.newsList.size());
        assertEquals("افتتاح حديقة الملك عبدالله", SplashActivity.newsList.get(0).getTitle());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnSplashWhileLoadingOpensNothing() throws Exception {
        // A service that answers only once the user has pressed Back.
        CountDownLatch back = new CountDownLatch(1);
        // Port 0 asks the system for a free port; the real port is read back below.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                // Blocks the handler thread, so the response goes out only after onBackPressed has
                // run.
                back.await();
                byte[] body = "<string>{\"Table1\":[{\"Title\":\"t\"}]}</string>".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (InterruptedException | IOException ignored) {
                // The app has hung up.
            }
            exchange.close();
        });
        slow.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + slow.getAddress().getPort() + "/WebServices/");
        // Clearing retrofit makes RetrofitClient build a new one that reads the changed
        // api.base.url.
        RetrofitClient.retrofit = null;

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.onBackPressed();
        // Releases the held response now that Back has been pressed.
        back.countDown();
        // Waits until OkHttp has no call running, then settles, so the late callback has run
        // before the asserts.
        StubServer.awaitNoRequests();
        slow.stop(0);
        assertTrue(splash.isFinishing());
        // Null shows that the late response did not open MainActivity after Back.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashOfflineOpensRetryScreenAndFinishes() {
        goOffline();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        // No await is needed: the offline branch starts the retry screen during setup itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ConnectionActivity.class.getName(), next.getComponent().getClassName());
        // Offline, the splash closes itself; after a failed request it stays open, as the next
        // test checks.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashNetworkFailureOpensRetryScreenAndStays() throws Exception {
        StubServer.breakNetwork();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        Intent next = awaitStarted(splash);
        assertEquals(ConnectionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void retryLoadsNewsThenOpensMain() throws Exception {
        ConnectionActivity activity = Robolectric.setupActivity(ConnectionActivity.class);

        activity.findViewById(R.id.button).performClick();
        // The spinner shows right after the click, before any response arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

        Intent next = awaitStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The retry screen fills the same static list that the splash uses.
        assertEquals(5, SplashActivity.newsList.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryOfflineShowsNoConnection() {
        goOffline();
        ConnectionActivity activity = Robolectric.setupActivity(ConnectionActivity.class);

        activity.findViewById(R.id.button).performClick();

        assertEquals(activity.getString(R.string.no_connection), StubServer.snackbarText(activity));
        // Offline, the retry screen shows the snackbar and opens nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void retryNetworkFailureShowsNoConnectionAndHidesSpinner() throws Exception {
        StubServer.breakNetwork();
        ConnectionActivity activity = Robolectric.setupActivity(ConnectionActivity.class);

        activity.findViewById(R.id.button).performClick();

        // On failure the spinner becomes INVISIBLE rather than GONE, and the wait depends on that
        // exact value.
        await(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.INVISIBLE);
        assertEquals(activity.getString(R.string.no_connection), StubServer.snackbarText(activity));
    }
}
