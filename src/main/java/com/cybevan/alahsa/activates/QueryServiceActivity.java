/*
 * Shows one of several lookup forms, chosen by the "page" string extra of the starting intent,
 * sends the entered values to a remote API through Retrofit and lists the returned JSON rows in
 * one RecyclerView. onCreate sets the locale and the layout, then initViews binds the views,
 * builds the shared layout manager and two reusable adapters, and lets selectPageLayout reveal the
 * form for pageKey. The search button (onClick) and a LoadMoreAdapter callback (onLoadMore) both
 * check the form's fields and call the loader that matches pageKey. Each loader replaces request
 * and makes swipe-to-refresh repeat the same query. On reply it swaps in an adapter for the parsed
 * rows or a LoadMoreAdapter. The page4 search and the default page are paged: they keep
 * serviceItems and centerItems across pages, and an EndlessScrollListener asks for the next page
 * as the user scrolls.
 */
package com.cybevan.alahsa.activates;

import okhttp3.ResponseBody;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.CallRecord;
import com.cybevan.alahsa.model.CenterItem;
import com.cybevan.alahsa.model.CourseRecord;
import com.cybevan.alahsa.model.EmployeeRecord;
import com.cybevan.alahsa.model.LicenseRecord;
import com.cybevan.alahsa.model.PaymentRecord;
import com.cybevan.alahsa.model.PaymentRecord2;
import com.cybevan.alahsa.model.MessageRecord;
import com.cybevan.alahsa.model.CardRecord;
import com.cybevan.alahsa.network.ApiService;
import com.cybevan.alahsa.network.RetrofitClient;
import com.cybevan.alahsa.utilities.AppUtils;
import com.cybevan.alahsa.utilities.EndlessScrollListener;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the search button and as the OnLoadMoreListener handed to
 * every LoadMoreAdapter it creates, so both a search tap and an adapter callback end in a switch
 * on pageKey.
 */
public class QueryServiceActivity extends AppCompatActivity implements View.OnClickListener, LoadMoreAdapter.OnLoadMoreListener {
    ImageView headerImage;
    RecyclerView resultsView;
    ImageView backButton;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    /**
     * Created once in initViews from RetrofitClient; every loader builds its call from it, so no
     * loader may run before initViews has set it.
     */
    ApiService apiService;
    /**
     * Holds the call most recently enqueued by any loader; each loader overwrites it, so only the
     * latest call is kept here.
     */
    Call<ResponseBody> request;

    /**
     * One manager serves every adapter shown in resultsView; the loaders set it again before each
     * setAdapter, and each EndlessScrollListener is built over it.
     */
    LinearLayoutManager layoutManager;
    /**
     * Built once in initViews over centerItems and reused for every page of the default list,
     * which is what lets later pages be announced with notifyItemRangeInserted instead of a new
     * adapter.
     */
    CenterListAdapter centerAdapter;
    /**
     * Same arrangement as centerAdapter, but over serviceItems, for the page4 search run by
     * loadPagedResults.
     */
    ClinicListAdapter serviceAdapter;
    /**
     * Listener for the paged list now on screen. Page 0 of loadPagedResults or loadCenterPage
     * removes the one held here before adding a new one, so at most one of these is attached at a
     * time.
     */
    EndlessScrollListener scrollListener;

    /**
     * Root view passed to every snackbar and to the AppUtils parse and error helpers as their
     * anchor.
     */
    LinearLayout containerLayout;
    /**
     * Form sections. selectPageLayout sets at most one of them visible, matching pageKey, and
     * nothing in this class hides them again.
     */
    LinearLayout transactionLayout;
    LinearLayout balaghLayout;
    LinearLayout mokhalfLayout;
    LinearLayout wafiatLayout;
    LinearLayout sadadLayout;
    LinearLayout gherSadadLayout;
    LinearLayout ekafLayout;
    LinearLayout akdLayout;
    LinearLayout shehadaLayout;
    LinearLayout requestShehadaLayout;

    /**
     * Inputs read by onClick and onLoadMore when a search starts; each validator marks only its
     * own fields with setError.
     */
    EditText transactionNumberEditText;
    EditText idNumberEditText;
    EditText balaghEditText;
    EditText mokhalfaHawaiaEditText;
    EditText mokhalfaIdEditText;
    EditText wafiatDate1EditText;
    EditText wafiatDate2EditText;
    EditText wafiatNameEditText;
    EditText sadadEditText;
    EditText gherSadadEditText;
    EditText ekafEditText;
    EditText akdEstsmaryEditText;
    EditText shehadaSehiaEditText;
    EditText requestShehadaSehiaEditText;

    /**
     * Starts every search on pages page1 to page10; selectPageLayout hides it on the default page,
     * where the list loads by itself.
     */
    Button searchButton;

    /**
     * Set from the intent in initViews and not changed afterwards. selectPageLayout, onClick and
     * onLoadMore all switch on it, so one key picks the form, the search and the retry.
     */
    String pageKey = "";

    /**
     * Backing list for centerAdapter. The adapter is built over this list once, so it is
     * cleared and appended in place rather than replaced.
     */
    ArrayList<CenterItem> centerItems = new ArrayList<>();
    /**
     * Backing list for serviceAdapter. It is kept in place for the same reason as
     * centerItems.
     */
    List<LicenseRecord> serviceItems = new ArrayList<>();


    /**
     * Runs one page of the page4 search, which carries two dates and a name, into serviceItems.
     * Page 0 starts a fresh search: it rewires the scroll and refresh listeners to this search's
     * values and replaces the list. Any later page appends to the list, and a later page that
     * comes back empty changes nothing on screen.
     */
    private void loadPagedResults(final String date1, final String date2, final String name, final int page) {


        // Only page 0 rewires the listeners. A later page arrives from the listener installed
        // here, which already holds the same date1, date2 and name.
        if (page == 0) {
            // The old listener is removed first; otherwise it would stay attached and keep
            // requesting pages of the earlier search alongside the new one.
            resultsView.removeOnScrollListener(scrollListener);
            scrollListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // This page is the value EndlessScrollListener passes in, not the outer
                    // parameter it shadows.
                    loadPagedResults(date1, date2, name, page);
                }
            };
            // Adds the scroll listener to RecyclerView
            resultsView.addOnScrollListener(scrollListener);

            // A pull to refresh restarts this same search from page 0, which clears serviceItems
            // before refilling them.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadPagedResults(date1, date2, name, 0);
                }
            });
        }


        // The page index goes out as a decimal string, so page 3 is sent as "3"; request now
        // refers to this call.
        request = apiService.getObituary(date1, date2, name, "", page + "", "10");

        // enqueue returns at once and the callback runs later. On Android, Retrofit delivers it on
        // the main thread, which is why the views are touched directly inside.
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators stop before any branch runs, so every response, whatever its
                // content, ends the spinner and the refresh animation.
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                // The other single searches ask parseJsonField for the "Table" field, but this one
                // passes "Result". The helper also gets the layout and the activity, so it can
                // report problems on its own.
                String data = AppUtils.parseJsonField(response,containerLayout,QueryServiceActivity.this,"Result");

                if (data != "")
                {
                    Gson gson = new Gson();
                    // Gson yields an array; it is copied into an ArrayList so the result is
                    // resizable rather than the fixed-size view that Arrays.asList returns.
                    List<LicenseRecord> list = new ArrayList<>(Arrays.asList(gson.fromJson(data, LicenseRecord[].class)));
                    if (list.size() > 0 && page == 0) {

                        // Clearing first drops the rows of an earlier search or refresh, so a new
                        // page 0 never shows them above the new ones.
                        serviceItems.clear();
                        serviceItems.addAll(list);

                        resultsView.setLayoutManager(layoutManager);
                        // Setting the adapter again makes the list rebind from serviceItems, so
                        // this path needs no notify call.
                        resultsView.setAdapter(serviceAdapter);

                    } else if (list.size() > 0 && page != 0) {
                        // A later page only grows the shared list; the adapter already on screen
                        // is kept, so the scroll position stays put.
                        serviceItems.addAll(list);
                        // The new rows start where the list ended before they were added.
                        int position = serviceAdapter.getItemCount() - list.size();
                        // Example: with 10 rows shown and 10 arriving, addAll makes the count 20,
                        // so position is 10 and rows 10 to 19 are announced.
                        serviceAdapter.notifyItemRangeInserted(position, list.size());

                    } else if (list.size() == 0 && page == 0) {
                        // An empty first page shows a LoadMoreAdapter built with 0 and this
                        // activity as its listener. An empty later page reaches none of these
                        // branches, so the rows already shown stay.
                        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(QueryServiceActivity.this, 0, QueryServiceActivity.this);
                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(loadMoreAdapter);
                    }
                }
                else
                    AppUtils.showErrorSnackbar(QueryServiceActivity.this,containerLayout,"حدث خطأ ما حاول التحدث مع الادارة");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // handleError receives the error and the layout and returns a flag. Only when the
                // flag is true is the list replaced by a LoadMoreAdapter built with 1, again with
                // this activity as listener.
                boolean result = AppUtils.handleError(t,containerLayout);
                if (result)
                    resultsView.setAdapter(new LoadMoreAdapter(QueryServiceActivity.this, 1, QueryServiceActivity.this));

                // Runs whatever handleError returned, so a failure always stops both indicators.
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }
        });


    }

    /**
     * Paged list shown on the default page. It follows the same page-0 and append rules as
     * loadPagedResults, but it fills centerItems and centerAdapter.
     */
    private void loadCenterPage(final int page) {



        // As in loadPagedResults, page 0 swaps in a new scroll listener and points refresh at page
        // 0 of this list. Both are in place before the first request goes out.
        if (page == 0) {
            resultsView.removeOnScrollListener(scrollListener);
            scrollListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // The page comes from the scroll listener. The request has no user input, so
                    // there is nothing to capture.
                    loadCenterPage(page);
                }
            };

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadCenterPage(0);
                }
            });

            // Adds the scroll listener to RecyclerView
            resultsView.addOnScrollListener(scrollListener);
        }


        // The page index is sent as a string, as in loadPagedResults; the other two arguments are
        // fixed.
        request = apiService.getHealthCertCenters("1", page + "", "10");

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                // This list is read with parseResultField, which takes no field name, while every
                // other loader calls parseJsonField.
                String data = AppUtils.parseResultField(response, containerLayout, QueryServiceActivity.this);

                if (data != "")
                {
                    Gson gson = new Gson();
                    List<CenterItem> list = new ArrayList<>(Arrays.asList(gson.fromJson(data, CenterItem[].class)));
                    // Same three cases as loadPagedResults: a first page with rows, a later page
                    // with rows and an empty first page.
                    if (list.size() > 0 && page == 0) {

                        // Same page-0 reset as for serviceItems: the old rows go before the new
                        // page fills the list.
                        centerItems.clear();
                        centerItems.addAll(list);

                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(centerAdapter);

                    } else if (list.size() > 0 && page != 0) {
                        // The adapter already wraps centerItems, so adding here is enough to make
                        // the rows available; the notify below tells the view where they are.
                        centerItems.addAll(list);
                        // As with serviceAdapter, the new rows start at the old end of the list.
                        int position = centerAdapter.getItemCount() - list.size();
                        centerAdapter.notifyItemRangeInserted(position, list.size());

                    } else if (list.size() == 0 && page == 0) {
                        // An empty first page shows a LoadMoreAdapter built with 0; an empty later
                        // page leaves the list as it is.
                        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(QueryServiceActivity.this, 0, QueryServiceActivity.this);
                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(loadMoreAdapter);
                    }
                }
                else
                    AppUtils.showErrorSnackbar(QueryServiceActivity.this,containerLayout,"حدث خطأ ما حاول التحدث مع الادارة");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failure handling is the same as in loadPagedResults.
                boolean result = AppUtils.handleError(t,containerLayout);
                if (result)
                    resultsView.setAdapter(new LoadMoreAdapter(QueryServiceActivity.this, 1, QueryServiceActivity.this));

                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }
        });


    }

    /**
     * Looks up the page1 pair of transaction number and id number. There is no paging here, and
     * each reply replaces the whole list with a new adapter.
     */
    private void loadQueryByPair(final String transactionNumber, final String idNumber) {


        // Each call replaces the refresh listener, so a pull repeats the latest search with the
        // values it was started with, not with what the fields hold now.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQueryByPair(transactionNumber, idNumber);
            }
        });

        // The paged loaders leave showing the progress bar to their callers, but the single
        // searches show it themselves.
        progressBar.setVisibility(View.VISIBLE);
        request = apiService.getDocData(transactionNumber, idNumber);

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                // The rows are read from the "Table" field, as in every single search in this
                // class.
                String data = AppUtils.parseJsonField(response, containerLayout, QueryServiceActivity.this,"Table");

                if (data != "")
                {
                    Gson gson = new Gson();
                    List<MessageRecord> list = new ArrayList<>(Arrays.asList(gson.fromJson(data, MessageRecord[].class)));
                    if (list.size() > 0) {
                        // A fresh adapter is built over this reply's list, so nothing from an
                        // earlier search is kept.
                        SummaryListAdapter mAdapter = new SummaryListAdapter(QueryServiceActivity.this, list);

                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(mAdapter);
                    } else {
                        // A reply with no rows shows a LoadMoreAdapter built with 0, with this
                        // activity as its listener.
                        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(QueryServiceActivity.this, 0, QueryServiceActivity.this);
                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(loadMoreAdapter);

                    }
                }
                else
                    AppUtils.showErrorSnackbar(QueryServiceActivity.this,containerLayout,"حدث خطأ ما حاول التحدث مع الادارة");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure, a LoadMoreAdapter built with 1 is shown only when handleError
                // returns true; both indicators stop either way.
                boolean result = AppUtils.handleError(t,containerLayout);
                if (result)
                    resultsView.setAdapter(new LoadMoreAdapter(QueryServiceActivity.this, 1, QueryServiceActivity.this));

                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Looks up the page3 pair, following the same flow as loadQueryByPair. The rows are read as
     * CardRecord and shown by LicenseListAdapter.
     */
    private void loadQueryByAccount(final String mokhalfaHawaia, final String mokhalfaId) {


        // Like every single search, a refresh repeats the query with the two values captured here.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQueryByAccount(mokhalfaHawaia, mokhalfaId);
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        request = apiService.getViolation(mokhalfaHawaia, mokhalfaId);

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                String data = AppUtils.parseJsonField(response, containerLayout, QueryServiceActivity.this,"Table");

                if (data != "")
                {
                    Gson gson = new Gson();
                    List<CardRecord> list = new ArrayList<>(Arrays.asList(gson.fromJson(data, CardRecord[].class)));
                    if (list.size() > 0) {
                        LicenseListAdapter mAdapter = new LicenseListAdapter(QueryServiceActivity.this, list);

                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(mAdapter);
                    } else {
                        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(QueryServiceActivity.this, 0, QueryServiceActivity.this);
                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(loadMoreAdapter);

                    }
                }
                else
                    AppUtils.showErrorSnackbar(QueryServiceActivity.this,containerLayout,"حدث خطأ ما حاول التحدث مع الادارة");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                boolean result = AppUtils.handleError(t,containerLayout);
                if (result)
                    resultsView.setAdapter(new LoadMoreAdapter(QueryServiceActivity.this, 1, QueryServiceActivity.this));

                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Looks up the single page2 value. The rows are read as CallRecord and shown by
     * HighlightedCenterListAdapter.
     */
    private void loadQueryByNumber(final String number) {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQueryByNumber(number);
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        request = apiService.getComplaint(number);

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                String data = AppUtils.parseJsonField(response, containerLayout, QueryServiceActivity.this,"Table");

                if (data != "")
                {
                    Gson gson = new Gson();
                    List<CallRecord> list = new ArrayList<>(Arrays.asList(gson.fromJson(data, CallRecord[].class)));
                    if (list.size() > 0) {
                        HighlightedCenterListAdapter adapter = new HighlightedCenterListAdapter(QueryServiceActivity.this, list);

                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(adapter);
                    } else {
                        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(QueryServiceActivity.this, 0, QueryServiceActivity.this);
                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(loadMoreAdapter);

                    }
                }
                else
                    AppUtils.showErrorSnackbar(QueryServiceActivity.this,containerLayout,"حدث خطأ ما حاول التحدث مع الادارة");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                boolean result = AppUtils.handleError(t,containerLayout);
                if (result)
                    resultsView.setAdapter(new LoadMoreAdapter(QueryServiceActivity.this, 1, QueryServiceActivity.this));

                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Serves both page5 and page6, each passing the text of its own field. The rows are read as
     * PaymentRecord and shown by DirectoryListAdapter.
     */
    private void loadQueryByPaymentOrder(final String paymentOrder) {

        // Because two pages share this method, a refresh repeats whichever value started the last
        // search.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQueryByPaymentOrder(paymentOrder);
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        request = apiService.getEhala(paymentOrder);

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                String data = AppUtils.parseJsonField(response, containerLayout, QueryServiceActivity.this,"Table");

                if (data != "")
                {
                    Gson gson = new Gson();
                    List<PaymentRecord> list = new ArrayList<>(Arrays.asList(gson.fromJson(data, PaymentRecord[].class)));
                    if (list.size() > 0) {
                        DirectoryListAdapter mAdapter = new DirectoryListAdapter(QueryServiceActivity.this, list);

                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(mAdapter);
                    } else {
                        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(QueryServiceActivity.this, 0, QueryServiceActivity.this);
                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(loadMoreAdapter);

                    }

                }
                else
                    AppUtils.showErrorSnackbar(QueryServiceActivity.this,containerLayout,"حدث خطأ ما حاول التحدث مع الادارة");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                boolean result = AppUtils.handleError(t,containerLayout);
                if (result)
                    resultsView.setAdapter(new LoadMoreAdapter(QueryServiceActivity.this, 1, QueryServiceActivity.this));

                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Looks up the page7 value. The rows are read as PaymentRecord2 and shown by
     * PharmacyListAdapter.
     */
    private void loadQueryById(final String id) {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQueryById(id);
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        request = apiService.getSuspendedUser(id);

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                String data = AppUtils.parseJsonField(response, containerLayout, QueryServiceActivity.this,"Table");

                if (data != "")
                {
                    Gson gson = new Gson();
                    List<PaymentRecord2> list = new ArrayList<>(Arrays.asList(gson.fromJson(data, PaymentRecord2[].class)));
                    if (list.size() > 0) {
                        PharmacyListAdapter mAdapter = new PharmacyListAdapter(QueryServiceActivity.this, list);

                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(mAdapter);
                    } else {

                        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(QueryServiceActivity.this, 0, QueryServiceActivity.this);
                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(loadMoreAdapter);

                    }
                }
                else
                    AppUtils.showErrorSnackbar(QueryServiceActivity.this,containerLayout,"حدث خطأ ما حاول التحدث مع الادارة");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                boolean result = AppUtils.handleError(t,containerLayout);
                if (result)
                    resultsView.setAdapter(new LoadMoreAdapter(QueryServiceActivity.this, 1, QueryServiceActivity.this));

                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Binds every view, builds the shared pieces and then lets selectPageLayout pick the form.
     * onCreate calls it once, after setContentView.
     */
    private void initViews() {

        Intent intent = getIntent();
        // The "page" extra picks the form; selectPageLayout, onClick and onLoadMore all read it
        // from here.
        pageKey = intent.getStringExtra("page");

        containerLayout = findViewById(R.id.container);
        transactionLayout = findViewById(R.id.lnTransaction);
        balaghLayout = findViewById(R.id.lnQueryBalagh);
        mokhalfLayout = findViewById(R.id.lnMokhalf);
        wafiatLayout = findViewById(R.id.lnWafiat);
        sadadLayout = findViewById(R.id.lnSadad);
        gherSadadLayout = findViewById(R.id.lnGherSadad);
        ekafLayout = findViewById(R.id.lnEkaf);
        akdLayout = findViewById(R.id.lnAkdEstsmary);
        shehadaLayout = findViewById(R.id.lnShehadaSehia);
        requestShehadaLayout = findViewById(R.id.lnRequestShehadaSehia);

        transactionNumberEditText = findViewById(R.id.etTransactionNumber);
        idNumberEditText = findViewById(R.id.etIdNumber);
        balaghEditText = findViewById(R.id.etQueryBalagh);
        mokhalfaHawaiaEditText = findViewById(R.id.etMokhalfaHawaia);
        mokhalfaIdEditText = findViewById(R.id.etMokhalfaId);
        wafiatDate1EditText = findViewById(R.id.etWafiatDate1);
        wafiatDate2EditText = findViewById(R.id.etWafiatDate2);
        wafiatNameEditText = findViewById(R.id.etWafiatName);
        sadadEditText = findViewById(R.id.etSadad);
        gherSadadEditText = findViewById(R.id.etGherSadad);
        ekafEditText = findViewById(R.id.etEkaf);
        akdEstsmaryEditText = findViewById(R.id.etAkdEstsmary);
        shehadaSehiaEditText = findViewById(R.id.etShehadaSehia);
        requestShehadaSehiaEditText = findViewById(R.id.etRequestShehadaSehia);


        headerImage = findViewById(R.id.ivHeader);
        backButton = findViewById(R.id.bnBack);
        resultsView = findViewById(R.id.rvQueryService);
        searchButton = findViewById(R.id.bnSearch);
        // The back image just closes the activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        refreshLayout = findViewById(R.id.swipeContainer);
        // Built before selectPageLayout runs, because that method's default branch starts a
        // request right away.
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // The activity itself handles the search button; onClick checks the view id before acting.
        searchButton.setOnClickListener(this);
        // Both reusable adapters wrap the field lists, which the paged loaders then change in
        // place.
        centerAdapter = new CenterListAdapter(this, centerItems);
        serviceAdapter = new ClinicListAdapter(this, serviceItems);
        // The same manager is set again by every loader, so all adapters share one scrolling
        // layout.
        layoutManager = new LinearLayoutManager(this);
        resultsView.setLayoutManager(layoutManager);

        // These colours are used by the refresh spinner.
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Must come last: it uses the header, the form sections, both adapters and, on the default
        // page, the API and scroll setup.
        selectPageLayout();
    }

    /**
     * Looks up the page8 value. The rows are read as CourseRecord and shown by ContactListAdapter.
     */
    private void loadQueryByContract(final String contractId){

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQueryByContract(contractId);
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        request = apiService.getInvestmentContract(contractId);

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                String data = AppUtils.parseJsonField(response, containerLayout, QueryServiceActivity.this,"Table");

                if (data != "")
                {
                    Gson gson = new Gson();
                    List<CourseRecord> list = new ArrayList<>(Arrays.asList(gson.fromJson(data, CourseRecord[].class)));
                    if (list.size() > 0) {
                        ContactListAdapter adapter = new ContactListAdapter(QueryServiceActivity.this, list);

                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(adapter);
                    } else {
                        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(QueryServiceActivity.this, 0, QueryServiceActivity.this);
                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(loadMoreAdapter);

                    }
                }
                else
                    AppUtils.showErrorSnackbar(QueryServiceActivity.this,containerLayout,"حدث خطأ ما حاول التحدث مع الادارة");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                boolean result = AppUtils.handleError(t,containerLayout);
                if (result)
                    resultsView.setAdapter(new LoadMoreAdapter(QueryServiceActivity.this, 1, QueryServiceActivity.this));

                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Shows the header image and the form for pageKey. Each key from page1 to page10 shows one
     * section, and any other non-empty key gets the paged default list, loaded at once.
     */
    private void selectPageLayout() {

        switch (pageKey){
            // An empty key leaves the screen as the layout defines it, with nothing loaded.
            case "": return;
            case "page1":{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head1));
                transactionLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "page2":{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head2));
                balaghLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "page3":{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head3));
                mokhalfLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "page4":{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head4));
                wafiatLayout.setVisibility(View.VISIBLE);
                // page4 shows serviceAdapter over the still-empty serviceItems until the first
                // search fills it.
                resultsView.setAdapter(serviceAdapter);
                break;
            }
            case "page5":{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head5));
                sadadLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "page6":{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head6));
                gherSadadLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "page7":{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head7));
                ekafLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "page8":{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head8));
                akdLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "page9":{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head9));
                shehadaLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "page10":{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head10));
                requestShehadaLayout.setVisibility(View.VISIBLE);
                break;
            }
            default:{
                headerImage.setImageDrawable(getDrawable(R.drawable.query_head11));
                // The default list needs no input, so the search button is hidden; onClick has no
                // branch for this key either.
                searchButton.setVisibility(View.GONE);
                // loadCenterPage only hides the progress bar, so it is shown here before the first
                // request goes out.
                progressBar.setVisibility(View.VISIBLE);
                // centerAdapter is in place before any data arrives, and page 0's setAdapter later
                // rebinds the same adapter.
                resultsView.setAdapter(centerAdapter);
                loadCenterPage(0);
            }
        }
    }

    /**
     * Looks up the page9 value. The rows are read as EmployeeRecord and shown by
     * OfficeListAdapter.
     */
    private void loadQueryByCode(final String code){

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQueryByCode(code);
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        request = apiService.getHealthCertByIdNum(code);

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                String data = AppUtils.parseJsonField(response, containerLayout, QueryServiceActivity.this,"Table");

                if (data != "")
                {
                    Gson gson = new Gson();
                    List<EmployeeRecord> list = new ArrayList<>(Arrays.asList(gson.fromJson(data, EmployeeRecord[].class)));
                    if (list.size() > 0) {
                        OfficeListAdapter adapter = new OfficeListAdapter(QueryServiceActivity.this, list);

                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(adapter);
                    } else {
                        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(QueryServiceActivity.this, 0, QueryServiceActivity.this);
                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(loadMoreAdapter);

                    }
                }
                else
                    AppUtils.showErrorSnackbar(QueryServiceActivity.this,containerLayout,"حدث خطأ ما حاول التحدث مع الادارة");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                boolean result = AppUtils.handleError(t,containerLayout);
                if (result)
                    resultsView.setAdapter(new LoadMoreAdapter(QueryServiceActivity.this, 1, QueryServiceActivity.this));

                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Looks up the page10 value. It reads the same EmployeeRecord rows as loadQueryByCode but
     * shows them with BranchListAdapter.
     */
    private void loadQueryByRequestNumber(final String requestNumber){

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQueryByRequestNumber(requestNumber);
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        request = apiService.getHealthCertByReqNo(requestNumber);

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                String data = AppUtils.parseJsonField(response, containerLayout, QueryServiceActivity.this,"Table");

                if (data != "")
                {
                    Gson gson = new Gson();
                    List<EmployeeRecord> list = new ArrayList<>(Arrays.asList(gson.fromJson(data, EmployeeRecord[].class)));
                    if (list.size() > 0) {
                        BranchListAdapter adapter = new BranchListAdapter(QueryServiceActivity.this, list);

                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(adapter);
                    } else {
                        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(QueryServiceActivity.this, 0, QueryServiceActivity.this);
                        resultsView.setLayoutManager(layoutManager);
                        resultsView.setAdapter(loadMoreAdapter);

                    }
                }
                else
                    AppUtils.showErrorSnackbar(QueryServiceActivity.this,containerLayout,"حدث خطأ ما حاول التحدث مع الادارة");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                boolean result = AppUtils.handleError(t,containerLayout);
                if (result)
                    resultsView.setAdapter(new LoadMoreAdapter(QueryServiceActivity.this, 1, QueryServiceActivity.this));

                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Callback for the LoadMoreAdapter instances built above. For pageKey it runs the same
     * validation and search as onClick, and for the default key it reloads the first page of the
     * list.
     */
    @Override
    public void onLoadMore(ProgressBar pb) {
        switch (pageKey){
            case "": return;
            case "page1":{
                String transactionNumber = transactionNumberEditText.getText().toString();
                String idNumber = idNumberEditText.getText().toString();
                // A failed check stops here. The validator has already marked the fields and shown
                // the snackbar.
                if (!validateTransaction(transactionNumber, idNumber))
                    return;
                loadQueryByPair(transactionNumber,idNumber);
                break;
            }
            case "page2":{
                String balagh = balaghEditText.getText().toString();
                if (!validateBalagh(balagh))
                    return;
                loadQueryByNumber(balagh);
                break;
            }
            case "page3":{
                String mokhalfaHawaia = mokhalfaHawaiaEditText.getText().toString();
                String mokhalfaId = mokhalfaIdEditText.getText().toString();
                if (!validateMokhalf(mokhalfaHawaia, mokhalfaId))
                    return;
                loadQueryByAccount(mokhalfaHawaia,mokhalfaId);
                break;
            }
            case "page4":{
                String wafiatDate1 = wafiatDate1EditText.getText().toString();
                String wafiatDate2 = wafiatDate2EditText.getText().toString();
                String wafiatName = wafiatNameEditText.getText().toString();
                if (!validateWafiat(wafiatDate1, wafiatDate2, wafiatName))
                    return;
                // Always page 0, so a retry restarts the search and rewires its listeners.
                loadPagedResults(wafiatDate1,wafiatDate2,wafiatName,0);
                break;
            }
            case "page5":{
                String sadad = sadadEditText.getText().toString();
                if (!validateSadad(sadad))
                    return;
                loadQueryByPaymentOrder(sadad);
                break;
            }
            case "page6":{
                String gherSadad = gherSadadEditText.getText().toString();
                if (!validateGherSadad(gherSadad))
                    return;
                // page6 shares page5's loader, with its own field's text.
                loadQueryByPaymentOrder(gherSadad);
                break;
            }
            case "page7":{
                String ekaf = ekafEditText.getText().toString();
                if (!validateEkaf(ekaf))
                    return;
                loadQueryById(ekaf);
                break;
            }
            case "page8":{
                String akd = akdEstsmaryEditText.getText().toString();
                if (!validateAkd(akd))
                    return;
                loadQueryByContract(akd);
                break;
            }
            case "page9":{
                String shehada = shehadaSehiaEditText.getText().toString();
                if (!validateShehada(shehada))
                    return;
                loadQueryByCode(shehada);
                break;
            }
            case "page10":{
                String requestShehada = requestShehadaSehiaEditText.getText().toString();
                if (!validateRequestShehada(requestShehada))
                    return;
                loadQueryByRequestNumber(requestShehada);
                break;
            }
            default:{
                // The default branch matches selectPageLayout's default, where the list is the
                // paged center list.
                loadCenterPage(0);
            }
        }
    }

    /**
     * Accepts the page2 value when it is not empty. An empty value gets an error on its field and
     * a snackbar, while a filled one has any earlier error cleared. Only emptiness is checked, so
     * a value made of spaces passes.
     */
    public boolean validateBalagh(String balagh) {

        boolean valid = true;

        if (balagh.isEmpty()) {
            balaghEditText.setError("invalid  Balagh");
            valid = false;
        } else {
            // Clearing the error stops a corrected field from still showing the old message.
            balaghEditText.setError(null);
        }

        if (!valid)
            AppUtils.showErrorSnackbar(this, containerLayout, "correct_errors");

        return valid;

    }

    /**
     * Checks both page1 fields without stopping at the first failure, so both can be marked in one
     * pass. Example: with both empty, both fields get errors, valid ends false and one snackbar is
     * shown.
     */
    public boolean validateTransaction(String transactionNumber, String idNumber) {

        boolean valid = true;

        if (transactionNumber.isEmpty()) {
            transactionNumberEditText.setError("invalid  transaction number");
            valid = false;
        } else {
            transactionNumberEditText.setError(null);
        }

        if (idNumber.isEmpty()) {
            idNumberEditText.setError("invalid id");
            valid = false;
        } else {
            idNumberEditText.setError(null);
        }


        // One snackbar per call, however many fields failed.
        if (!valid)
            AppUtils.showErrorSnackbar(this, containerLayout, "correct_errors");

        return valid;

    }

    /**
     * Checks the three page4 fields for emptiness only. The dates are not parsed, so any non-empty
     * text such as "abc" passes and is sent as typed.
     */
    public boolean validateWafiat(String wafiatDate1, String wafiatDate2, String wafiatName) {

        boolean valid = true;

        if (wafiatDate1.isEmpty()) {
            wafiatDate1EditText.setError("invalid  WafiatDate1");
            valid = false;
        } else {
            wafiatDate1EditText.setError(null);
        }

        if (wafiatDate2.isEmpty()) {
            wafiatDate2EditText.setError("invalid  WafiatDate2");
            valid = false;
        } else {
            wafiatDate2EditText.setError(null);
        }

        if (wafiatName.isEmpty()) {
            wafiatNameEditText.setError("invalid  WafiatName");
            valid = false;
        } else {
            wafiatNameEditText.setError(null);
        }


        if (!valid)
            AppUtils.showErrorSnackbar(this, containerLayout, "correct_errors");

        return valid;

    }

    /**
     * Checks the page5 value under the same single-field rule as validateBalagh.
     */
    public boolean validateSadad(String sadad) {

        boolean valid = true;

        if (sadad.isEmpty()) {
            sadadEditText.setError("invalid  Sadad");
            valid = false;
        } else {
            sadadEditText.setError(null);
        }

        if (!valid)
            AppUtils.showErrorSnackbar(this, containerLayout, "correct_errors");

        return valid;

    }

    /**
     * Checks the page3 pair. As in validateTransaction, both fields are checked and marked in one
     * pass, with one snackbar.
     */
    public boolean validateMokhalf(String mokhalfaHawaia, String mokhalfaId) {

        boolean valid = true;

        if (mokhalfaHawaia.isEmpty()) {
            mokhalfaHawaiaEditText.setError("invalid  MokhalfaHawaia");
            valid = false;
        } else {
            mokhalfaHawaiaEditText.setError(null);
        }

        if (mokhalfaId.isEmpty()) {
            mokhalfaIdEditText.setError("invalid  MokhalfaId");
            valid = false;
        } else {
            mokhalfaIdEditText.setError(null);
        }


        if (!valid)
            AppUtils.showErrorSnackbar(this, containerLayout, "correct_errors");

        return valid;

    }

    /**
     * Checks the page6 value under the same single-field rule as validateBalagh.
     */
    public boolean validateGherSadad(String gherSadad) {

        boolean valid = true;

        if (gherSadad.isEmpty()) {
            gherSadadEditText.setError("invalid  Gher Sadad");
            valid = false;
        } else {
            gherSadadEditText.setError(null);
        }

        if (!valid)
            AppUtils.showErrorSnackbar(this, containerLayout, "correct_errors");

        return valid;

    }

    /**
     * Checks the page7 value under the same single-field rule.
     */
    public boolean validateEkaf(String ekaf) {

        boolean valid = true;

        if (ekaf.isEmpty()) {
            ekafEditText.setError("invalid  Ekaf");
            valid = false;
        } else {
            ekafEditText.setError(null);
        }

        if (!valid)
            AppUtils.showErrorSnackbar(this, containerLayout, "correct_errors");

        return valid;

    }

    /**
     * Checks the page8 value under the same single-field rule.
     */
    public boolean validateAkd(String akd) {

        boolean valid = true;

        if (akd.isEmpty()) {
            akdEstsmaryEditText.setError("invalid  AkdEstsmary");
            valid = false;
        } else {
            akdEstsmaryEditText.setError(null);
        }

        if (!valid)
            AppUtils.showErrorSnackbar(this, containerLayout, "correct_errors");

        return valid;

    }

    /**
     * Checks the page9 value under the same single-field rule.
     */
    public boolean validateShehada(String shehada) {

        boolean valid = true;

        if (shehada.isEmpty()) {
            shehadaSehiaEditText.setError("invalid  Shehada Sehia");
            valid = false;
        } else {
            shehadaSehiaEditText.setError(null);
        }

        if (!valid)
            AppUtils.showErrorSnackbar(this, containerLayout, "correct_errors");

        return valid;

    }

    /**
     * Checks the page10 value under the same single-field rule.
     */
    public boolean validateRequestShehada(String requestShehada) {

        boolean valid = true;

        if (requestShehada.isEmpty()) {
            requestShehadaSehiaEditText.setError("invalid  Request Shehada Sehia");
            valid = false;
        } else {
            requestShehadaSehiaEditText.setError(null);
        }

        if (!valid)
            AppUtils.showErrorSnackbar(this, containerLayout, "correct_errors");

        return valid;

    }

    /**
     * Validates the fields of the form that pageKey shows and calls that form's loader.
     */
    @Override
    public void onClick(View view) {
        // Any other view routed to this listener is ignored by this id check.
        if (view.getId() == searchButton.getId()) {
            // There is no default branch, so the default page, which hides this button anyway,
            // never searches from here; onLoadMore covers that key.
            switch (pageKey){
                case "": return;
                case "page1":{
                    String transactionNumber = transactionNumberEditText.getText().toString();
                    String idNumber = idNumberEditText.getText().toString();
                    if (!validateTransaction(transactionNumber, idNumber))
                        return;
                    loadQueryByPair(transactionNumber,idNumber);
                    break;
                }
                case "page2":{
                    String balagh = balaghEditText.getText().toString();
                    if (!validateBalagh(balagh))
                        return;
                    loadQueryByNumber(balagh);
                    break;
                }
                case "page3":{
                    String mokhalfaHawaia = mokhalfaHawaiaEditText.getText().toString();
                    String mokhalfaId = mokhalfaIdEditText.getText().toString();
                    if (!validateMokhalf(mokhalfaHawaia, mokhalfaId))
                        return;
                    loadQueryByAccount(mokhalfaHawaia,mokhalfaId);
                    break;
                }
                case "page4":{
                    String wafiatDate1 = wafiatDate1EditText.getText().toString();
                    String wafiatDate2 = wafiatDate2EditText.getText().toString();
                    String wafiatName = wafiatNameEditText.getText().toString();
                    if (!validateWafiat(wafiatDate1, wafiatDate2, wafiatName))
                        return;
                    loadPagedResults(wafiatDate1,wafiatDate2,wafiatName,0);
                    break;
                }
                case "page5":{
                    String sadad = sadadEditText.getText().toString();
                    if (!validateSadad(sadad))
                        return;
                    loadQueryByPaymentOrder(sadad);
                    break;
                }
                case "page6":{
                    String gherSadad = gherSadadEditText.getText().toString();
                    if (!validateGherSadad(gherSadad))
                        return;
                    loadQueryByPaymentOrder(gherSadad);
                    break;
                }
                case "page7":{
                    String ekaf = ekafEditText.getText().toString();
                    if (!validateEkaf(ekaf))
                        return;
                    loadQueryById(ekaf);
                    break;
                }
                case "page8":{
                    String akd = akdEstsmaryEditText.getText().toString();
                    if (!validateAkd(akd))
                        return;
                    loadQueryByContract(akd);
                    break;
                }
                case "page9":{
                    String shehada = shehadaSehiaEditText.getText().toString();
                    if (!validateShehada(shehada))
                        return;
                    loadQueryByCode(shehada);
                    break;
                }
                case "page10":{
                    String requestShehada = requestShehadaSehiaEditText.getText().toString();
                    if (!validateRequestShehada(requestShehada))
                        return;
                    loadQueryByRequestNumber(requestShehada);
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView and initViews, so whatever setLocale sets is in place before
        // the layout is inflated.
        AppUtils.setLocale(this,"en");
        setContentView(R.layout.activity_query_service);

        // Must follow setContentView, since initViews looks up views in the inflated layout and
        // selectPageLayout may start loading at once.
        initViews();

    }
}
