/*
 * Checks the shared response helpers through a real screen. Each case starts the stub server and
 * opens a WaitingActivity, then passes its root layout to AppUtils. It then reads the Snackbar
 * text the helper left on that activity, which is null when no message was shown. Date formatting
 * and the scroll listener are tested directly, without a screen.
 */
package com.cybevan.alahsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybevan.alahsa.activates.WaitingActivity;
import com.cybevan.alahsa.utilities.AppUtils;
import com.cybevan.alahsa.utilities.EndlessScrollListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/** The rules the screens rest on: the service's envelope, its error codes, dates, and paging on scroll. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * A service answer whose XML string element wraps JSON with Table, Table1 and Result keys. The
     * &amp; entity checks that XML escapes are undone before the JSON text is returned.
     */
    private static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n"
            + "<string xmlns=\"http://tempuri.org/\">{\"Table\":[{\"TXT\":\"a &amp; b\"}],"
            + "\"Table1\":[{\"Title\":\"n\"}],\"Result\":[]}</string>";
    /**
     * The message expected when an answer cannot be read or shown.
     */
    private static final String NOT_SHOWN = "حدث خطأ فى محاولة عرض البيانات من فضلك تواصل مع الادارة";
    /**
     * The message expected for failures that no other rule covers.
     */
    private static final String UNKNOWN = "حدث خطأ غير معروف من فضلك تواصل مع الادارة";

    private Activity activity;

    /**
     * Each call replaces activity with a new screen, so a following snackbarText reads only the
     * messages from this step.
     */
    private LinearLayout freshScreen() throws Exception {
        StubServer.start();
        activity = Robolectric.setupActivity(WaitingActivity.class);
        return (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Response<ResponseBody> ok(String body) {
        // Builds a successful response carrying the given text as an XML body.
        return Response.success(ResponseBody.create(MediaType.parse("text/xml"), body));
    }

    @Test
    public void envelopeFieldsAreReadFromTheXmlString() throws Exception {
        LinearLayout screen = freshScreen();
        assertEquals("[{\"TXT\":\"a & b\"}]", AppUtils.parseJsonField(ok(ENVELOPE), screen, activity, "Table"));
        assertEquals("[{\"Title\":\"n\"}]", AppUtils.parseTable1(ok(ENVELOPE), screen, activity));
        assertEquals("[]", AppUtils.parseResultField(ok(ENVELOPE), screen, activity));
        // A successful parse shows no message.
        assertNull(StubServer.snackbarText(activity));
    }

    @Test
    public void unreadableAnswerGivesEmptyTextAndMessage() throws Exception {
        LinearLayout screen = freshScreen();
        // A missing key yields empty text plus the message, not an exception.
        assertEquals("", AppUtils.parseJsonField(ok(ENVELOPE), screen, activity, "Missing"));
        assertEquals(NOT_SHOWN, StubServer.snackbarText(activity));

        screen = freshScreen();
        // A body that is not XML at all gets the same treatment.
        assertEquals("", AppUtils.parseTable1(ok("not xml"), screen, activity));
        assertEquals(NOT_SHOWN, StubServer.snackbarText(activity));
    }

    @Test
    public void httpErrorCodesGetTheirMessages() throws Exception {
        // Codes 500 and 530 share one server message, while 403 falls through to the unknown-error
        // message.
        int[] codes = {404, 500, 530, 403};
        String[] messages = {"البيانات فى هذه الصفحة غير متاحة حالياً حاول لاحقاً",
                "عذراً حدثت مشكلة فى الخادم لدينا من فضلك تواصل مع الادارة",
                "عذراً حدثت مشكلة فى الخادم لدينا من فضلك تواصل مع الادارة", UNKNOWN};
        for (int i = 0; i < codes.length; i++) {
            LinearLayout screen = freshScreen();
            // An error response with an empty body still goes through parseResultField, which
            // shows the code's message and then returns empty text.
            Response<ResponseBody> error = Response.error(codes[i], ResponseBody.create(null, ""));
            assertEquals("", AppUtils.parseResultField(error, screen, activity));
            assertEquals(messages[i], StubServer.snackbarText(activity));
        }
        // Code 200 passes the check and leaves the screen without a message.
        assertTrue(AppUtils.handleResponseCode(200, freshScreen(), activity));
        assertNull(StubServer.snackbarText(activity));
    }

    @Test
    public void failuresSplitIntoNetworkAndOthers() throws Exception {
        // An IOException returns true and shows nothing here; the other failures return false
        // after showing their message.
        assertTrue(AppUtils.handleError(new IOException("down"), freshScreen()));
        assertNull(StubServer.snackbarText(activity));

        assertFalse(AppUtils.handleError(new IllegalStateException("bad json"), freshScreen()));
        assertEquals(NOT_SHOWN, StubServer.snackbarText(activity));

        assertFalse(AppUtils.handleError(new RuntimeException("other"), freshScreen()));
        assertEquals(UNKNOWN, StubServer.snackbarText(activity));
    }

    @Test
    public void newsDateSplitsIntoDateAndTime() {
        // Fixes the default locale so that the AM/PM marker is the English one.
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("05/03/2018", AppUtils.formatDate("05/03/2018 14:07:00"));
        // 14:07 becomes 02:07 PM, the time part on a 12-hour clock with its marker.
        assertEquals("02:07 PM", AppUtils.formatTime("05/03/2018 14:07:00"));
        // Null, or text not in the dd/MM/yyyy HH:mm:ss form, gives empty text for both date and
        // time.
        assertEquals("", AppUtils.formatDate(null));
        assertEquals("", AppUtils.formatDate("05-03-2018"));
        assertEquals("", AppUtils.formatTime(null));
        assertEquals("", AppUtils.formatTime("14:07"));
    }

    @Test
    public void scrollListenerCountsPagesAndResetsWhenListShrinks() {
        final int[] shown = new int[2];
        // The layout manager is overridden to report the item count and last visible position from
        // shown, so the listener can be driven without a real list.
        LinearLayoutManager layout = new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int getItemCount() {
                return shown[0];
            }

            @Override
            public int findLastVisibleItemPosition() {
                return shown[1];
            }
        };
        final List<Integer> pages = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, android.support.v7.widget.RecyclerView view) {
                pages.add(page);
            }
        };
        // Each pair is the item count and then the last visible position for one scroll event.
        int[][] scrolls = {{10, 2}, {10, 6}, {10, 9}, {20, 9}, {20, 16}, {10, 2}, {10, 6}, {15, 2}, {15, 12}};
        for (int[] scroll : scrolls) {
            shown[0] = scroll[0];
            shown[1] = scroll[1];
            listener.onScrolled(null, 0, 0);
        }
        // Page 1 near the end of 10 rows, none again until more rows came, page 2 near the end of
        // 20; a refresh shrank the list, and once it grew again the count restarted at page 1.
        assertEquals("[1, 2, 1]", pages.toString());
    }
}
