package com.cybevan.alahsa;

import static com.cybevan.alahsa.StubServer.await;
import static com.cybevan.alahsa.StubServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevan.alahsa.activates.QueryServiceActivity;
import com.cybevan.alahsa.utilities.LoadMoreAdapter;
import com.cybevan.alahsa.utilities.adapters.BranchListAdapter;
import com.cybevan.alahsa.utilities.adapters.CenterListAdapter;
import com.cybevan.alahsa.utilities.adapters.ClinicListAdapter;
import com.cybevan.alahsa.utilities.adapters.ContactListAdapter;
import com.cybevan.alahsa.utilities.adapters.DirectoryListAdapter;
import com.cybevan.alahsa.utilities.adapters.HighlightedCenterListAdapter;
import com.cybevan.alahsa.utilities.adapters.LicenseListAdapter;
import com.cybevan.alahsa.utilities.adapters.OfficeListAdapter;
import com.cybevan.alahsa.utilities.adapters.PharmacyListAdapter;
import com.cybevan.alahsa.utilities.adapters.SummaryListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** One test per lookup page, then the rules every page follows. */
@RunWith(RobolectricTestRunner.class)
public class QueryServiceActivityTest {
    /**
     * Set by open; tests that open a second page replace it, so the helpers always act on the
     * latest screen.
     */
    private QueryServiceActivity activity;
    /**
     * The rvQueryService list that awaitRows and loadMoreButtonVisibility read; it is reassigned
     * together with activity.
     */
    private RecyclerView results;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    private void open(String page) {
        // setup() takes the activity through create, start and resume, so the form and the list
        // exist before findViewById runs.
        activity = Robolectric.buildActivity(QueryServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QueryServiceActivity.class).putExtra("page", page))
                .setup().get();
        results = activity.findViewById(R.id.rvQueryService);
    }

    /** Fills the form's fields, given as id and text pairs, and presses search. */
    private void search(Object... fields) {
        // Arguments come in pairs: an even index holds a view id as Integer and the next index
        // holds its text. An odd count would overrun on fields[i + 1]. With no arguments the loop
        // does nothing, and only the click happens.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        // The click runs the activity's own field checks and, only when they pass, its request.
        activity.findViewById(R.id.bnSearch).performClick();
    }

    /** Waits for rows in an adapter of that type and returns the first row's title. */
    private String awaitRows(Class<?> adapter, int count) throws InterruptedException {
        // Type and count are checked together because the list may still hold another adapter or a
        // partly filled one. await gives up after 200 rounds with an AssertionError.
        await(() -> adapter.isInstance(results.getAdapter()) && results.getAdapter().getItemCount() == count);
        // Lets the RecyclerView lay out its children; without this, getChildAt(0) could still be
        // null.
        settle();
        // Only row 0 is read, so a title check shows what came first, not what the other rows
        // hold.
        return ((TextView) results.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString();
    }

    private int loadMoreButtonVisibility() throws InterruptedException {
        // The same LoadMoreAdapter serves both the empty row and the retry row. Its button is gone
        // in the empty case and visible in the retry case, as the two tests below show.
        await(() -> results.getAdapter() instanceof LoadMoreAdapter);
        settle();
        return results.getChildAt(0).findViewById(R.id.button).getVisibility();
    }

    @Test
    public void page1DocumentLookup() throws Exception {
        open("page1");
        search(R.id.etTransactionNumber, "1001", R.id.etIdNumber, "1234567890");
        assertEquals("المعاملة قيد المراجعة", awaitRows(SummaryListAdapter.class, 2));
    }

    @Test
    public void page2ComplaintLookup() throws Exception {
        open("page2");
        search(R.id.etQueryBalagh, "5001");
        assertEquals("تسرب مياه", awaitRows(HighlightedCenterListAdapter.class, 2));
    }

    @Test
    public void page3ViolationLookup() throws Exception {
        open("page3");
        search(R.id.etMokhalfaHawaia, "7001", R.id.etMokhalfaId, "300");
        assertEquals("رقم الرخصة : 7001", awaitRows(LicenseListAdapter.class, 2));
    }

    @Test
    public void page4ObituariesPageOnScrollAndRestartOnRefresh() throws Exception {
        open("page4");
        search(R.id.etWafiatDate1, "2018-01-01", R.id.etWafiatDate2, "2018-12-31", R.id.etWafiatName, "ال");
        assertEquals("2018-01-01", awaitRows(ClinicListAdapter.class, 10));

        // Scrolling to the last row asks for the next page. A total of 13 means the second page
        // brought 3 rows.
        results.scrollToPosition(9);
        awaitRows(ClinicListAdapter.class, 13);

        // The count falling back to 10 shows that a refresh reloads from the first page and drops
        // the rows added by scrolling.
        StubServer.pullToRefresh(activity.findViewById(R.id.swipeContainer));
        awaitRows(ClinicListAdapter.class, 10);

        // A new search, with 10 rows in all, pages its own rows alone.
        results.scrollToPosition(0);
        // Only the name field changes; the two dates typed above stay in their fields.
        search(R.id.etWafiatName, "م");
        // Waits for the new search's request to finish first, so the waits that follow only see
        // requests started by the scroll.
        StubServer.awaitNoRequests();
        results.scrollToPosition(9);
        settle();
        // If the scroll had fetched a further page for the earlier search, its rows would push the
        // count above 10 here.
        StubServer.awaitNoRequests();
        assertEquals(10, results.getAdapter().getItemCount());
    }

    @Test
    public void page5And6PaymentOrderLookup() throws Exception {
        open("page5");
        search(R.id.etSadad, "9001");
        assertEquals("رسوم رخصة محل", awaitRows(DirectoryListAdapter.class, 2));

        // open replaces activity and results, so the page6 lookup runs on a fresh screen with the
        // same adapter type.
        open("page6");
        search(R.id.etGherSadad, "9002");
        assertEquals("غرامة", awaitRows(DirectoryListAdapter.class, 1));
    }

    @Test
    public void page7SuspendedUserLookup() throws Exception {
        open("page7");
        search(R.id.etEkaf, "1100");
        assertEquals("سعد محمد", awaitRows(PharmacyListAdapter.class, 2));
    }

    @Test
    public void page8InvestmentContractLookup() throws Exception {
        open("page8");
        search(R.id.etAkdEstsmary, "3001");
        assertEquals("1438/01/01", awaitRows(ContactListAdapter.class, 2));
    }

    @Test
    public void page9HealthCertificateLookup() throws Exception {
        open("page9");
        search(R.id.etShehadaSehia, "2200");
        assertEquals("راشد أحمد", awaitRows(OfficeListAdapter.class, 2));
    }

    @Test
    public void page10HealthCertificateRequestLookup() throws Exception {
        open("page10");
        search(R.id.etRequestShehadaSehia, "4400");
        assertEquals("مطعم السلام", awaitRows(BranchListAdapter.class, 2));
    }

    @Test
    public void otherKeyListsCentersAtOnceAndPagesOnScroll() throws Exception {
        open("centers");
        // The "centers" key shows no search button and, checked below, none of the ten forms.
        assertEquals(View.GONE, activity.findViewById(R.id.bnSearch).getVisibility());
        int[] forms = {R.id.lnTransaction, R.id.lnQueryBalagh, R.id.lnMokhalf, R.id.lnWafiat, R.id.lnSadad,
                R.id.lnGherSadad, R.id.lnEkaf, R.id.lnAkdEstsmary, R.id.lnShehadaSehia, R.id.lnRequestShehadaSehia};
        for (int form : forms) {
            assertEquals(View.GONE, activity.findViewById(form).getVisibility());
        }
        // Rows arrive without any search: the first page of 10 loads when the screen opens.
        assertEquals("مركز الفحص 1", awaitRows(CenterListAdapter.class, 10));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeContainer);
        StubServer.pullToRefresh(swipe);
        // Waits for the refresh to end, so the observer below is registered on the adapter in
        // place after the refresh.
        await(() -> !swipe.isRefreshing());

        // After the refresh, a scroll loads the next page once, and the new rows are announced.
        List<String> inserted = StubServer.insertedRanges(results.getAdapter());
        results.scrollToPosition(9);
        awaitRows(CenterListAdapter.class, 12);
        // Gives any duplicate page request time to finish; a second load would raise the count
        // above 12.
        StubServer.awaitNoRequests();
        assertEquals(12, results.getAdapter().getItemCount());
        // A single entry "10+2" means one insert of 2 rows at position 10, so the next page was
        // fetched once and announced as an insert.
        assertEquals("[10+2]", inserted.toString());
    }

    @Test
    public void emptyFieldsGetTheirErrorsAndSendNothing() {
        open("page1");
        // No fields are filled, so every required field on page1 should fail.
        search();
        // The double space is part of the error text the activity sets; the comparison is exact.
        assertEquals("invalid  transaction number", ((EditText) activity.findViewById(R.id.etTransactionNumber)).getError());
        assertEquals("invalid id", ((EditText) activity.findViewById(R.id.etIdNumber)).getError());
        // snackbarText collects the snackbar texts shown over about a second of looper time and
        // joins them.
        assertEquals("correct_errors", StubServer.snackbarText(activity));
        // The hidden progress bar and the null adapter together show that no request was started.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertNull(results.getAdapter());

        open("page4");
        search(R.id.etWafiatDate1, "2018-01-01", R.id.etWafiatDate2, "2018-12-31");
        // Filled fields get no error; only the empty name field does.
        assertNull(((EditText) activity.findViewById(R.id.etWafiatDate1)).getError());
        assertEquals("invalid  WafiatName", ((EditText) activity.findViewById(R.id.etWafiatName)).getError());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void noRowsShowsEmptyRow() throws Exception {
        open("page2");
        search(R.id.etQueryBalagh, "0000");
        // A visible button would mean the retry row; gone means the empty row.
        assertEquals(View.GONE, loadMoreButtonVisibility());
    }

    @Test
    public void networkFailureShowsRetryRowThatRerunsTheLookup() throws Exception {
        open("page3");
        StubServer.breakNetwork();
        search(R.id.etMokhalfaHawaia, "7002", R.id.etMokhalfaId, "301");
        assertEquals(View.VISIBLE, loadMoreButtonVisibility());

        StubServer.start();
        results.getChildAt(0).findViewById(R.id.button).performClick();
        // Pressing retry reruns the lookup with the fields still filled in, and 1 matching row
        // comes back.
        assertEquals("رقم الرخصة : 7002", awaitRows(LicenseListAdapter.class, 1));
    }

    @Test
    public void httpErrorShowsNeitherRowsNorRetryRow() throws Exception {
        // AppUtilsTest checks the messages that an HTTP error shows.
        StubServer.useUnservedPath();
        open("page7");
        search(R.id.etEkaf, "1100");
        // The progress bar hiding is the sign that the failed call's callback has run.
        await(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        settle();
        // A null adapter means neither result rows nor the LoadMoreAdapter retry row were shown.
        assertNull(results.getAdapter());
    }
}
