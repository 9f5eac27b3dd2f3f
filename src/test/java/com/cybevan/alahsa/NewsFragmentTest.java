/*
 * Opens the news tab of MainActivity against the stub server and follows the list through loading,
 * paging, refresh and failure. Loading is asynchronous, so await polls for the expected adapter
 * state, and settle lets the main looper catch up before views are read. The adapter swaps between
 * NewsAdapter for rows and LoadMoreAdapter for the retry row, and each refresh installs a new
 * adapter object.
 */
package com.cybevan.alahsa;

import static com.cybevan.alahsa.StubServer.await;
import static com.cybevan.alahsa.StubServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cybevan.alahsa.activates.MainActivity;
import com.cybevan.alahsa.activates.NewsDetailsActivity;
import com.cybevan.alahsa.activates.SplashActivity;
import com.cybevan.alahsa.model.NewsItem;
import com.cybevan.alahsa.utilities.LoadMoreAdapter;
import com.cybevan.alahsa.utilities.NewsAdapter;
import com.cybevan.alahsa.utilities.RoundRectCornerImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** News tab: first page, paging on scroll, pull to refresh, retry row, tap to details. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Clears any news that other tests left in the shared static list.
        SplashActivity.newsList = new ArrayList<>();
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.navigation_news).performClick();
        settle();
        list = activity.findViewById(R.id.recyclerview);
    }

    /** Waits for a news list of at least that many rows; a first page that fits the screen pulls in the next. */
    private void awaitRows(int count) throws InterruptedException {
        await(() -> list.getAdapter() instanceof NewsAdapter && list.getAdapter().getItemCount() >= count);
        settle();
    }

    private String rowText(int row, int id) {
        // Uses the child index, so row means on-screen order, and it works only for rows that are
        // laid out.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private void pullToRefresh() throws Exception {
        StubServer.pullToRefresh(activity.findViewById(R.id.swipeContainer));
    }

    @Test
    public void firstPageShowsRowsWithDateTimeAndCutDetails() throws Exception {
        awaitRows(5);
        // The service's date text splits into a date column and a 12-hour time column.
        assertEquals("20/03/2018", rowText(0, R.id.tvDate));
        assertEquals("08:15 AM", rowText(0, R.id.tvTime));
        assertEquals("افتتاح حديقة الملك عبدالله", rowText(0, R.id.tvTitle));
        assertTrue(rowText(0, R.id.tvDetails).length() < 300);
        String cut = rowText(1, R.id.tvDetails);
        // Long details are cut to 300 characters plus " ...", which makes 304 in all.
        assertEquals(304, cut.length());
        assertTrue(cut.endsWith(" ..."));
        assertTrue(list.getChildAt(0).findViewById(R.id.ivNews) instanceof RoundRectCornerImageView);
    }

    @Test
    public void scrollingAppendsPagesAndRefreshReloadsFirst() throws Exception {
        awaitRows(10);
        // Captured after the first ten rows are in, so the check below sees only the insertion
        // caused by the scroll.
        List<String> inserted = StubServer.insertedRanges(list.getAdapter());
        assertEquals("زيارة وفد بلدي", textOf(9));
        // Scrolling to the last row asks for the next page, which here holds 2 rows.
        list.scrollToPosition(9);
        awaitRows(12);
        assertEquals(12, list.getAdapter().getItemCount());
        // One insertion of 2 rows at position 10 shows the page was appended, not the list
        // rebuilt.
        assertEquals("[10+2]", inserted.toString());
        assertEquals("مبادرة الأحساء الخضراء", textOf(11));

        RecyclerView.Adapter before = list.getAdapter();
        pullToRefresh();
        await(() -> list.getAdapter() != before);
        // Page 0 replaced the list; at most the next page has been appended to it since.
        assertTrue(list.getAdapter().getItemCount() <= 10);
        assertEquals("افتتاح حديقة الملك عبدالله", textOf(0));
    }

    private String textOf(int position) {
        // Scrolls first, since a row far down has no view until it is laid out.
        list.scrollToPosition(position);
        settle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle))
                .getText().toString();
    }

    @Test
    public void networkFailureShowsRetryRowThatReloads() throws Exception {
        awaitRows(5);
        StubServer.breakNetwork();
        pullToRefresh();
        // A failed refresh swaps in the retry adapter, whose first row holds a visible button.
        await(() -> list.getAdapter() instanceof LoadMoreAdapter);
        settle();
        View retry = list.getChildAt(0).findViewById(R.id.button);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Restarting the server before the tap lets the retry load the first page again.
        StubServer.start();
        retry.performClick();
        awaitRows(5);
    }

    @Test
    public void httpErrorShowsAMessage() throws Exception {
        StubServer.useUnservedPath();
        // Leaving the news tab and coming back repeats its first request, now against the unserved
        // path.
        activity.findViewById(R.id.navigation_home).performClick();
        activity.findViewById(R.id.navigation_news).performClick();
        assertTrue(StubServer.snackbarText(activity).endsWith("حدث خطأ ما حاول التحدث مع الادارة"));
    }

    @Test
    public void tappingRowOpensDetails() throws Exception {
        awaitRows(5);
        // Tapping a row starts the details screen with that row's item.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("افتتاح حديقة الملك عبدالله", ((NewsItem) intent.getParcelableExtra("newsObject")).getTitle());
    }
}
