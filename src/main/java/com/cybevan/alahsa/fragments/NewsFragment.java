/*
 * Shows a paged news list in a RecyclerView, loaded with Retrofit five items at a time.
 * loadNews(0) runs on create, on pull-to-refresh and on retry, and replaces the list; loadNews
 * with a later page, from the endless scroll listener, appends to it. A failed request can swap in
 * a LoadMoreAdapter whose retry calls back into onLoadMore.
 */
package com.cybevan.alahsa.fragments;

import okhttp3.ResponseBody;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.NewsItem;
import com.cybevan.alahsa.network.ApiService;
import com.cybevan.alahsa.network.RetrofitClient;
import com.cybevan.alahsa.utilities.AppUtils;
import com.cybevan.alahsa.utilities.EndlessScrollListener;
import com.cybevan.alahsa.utilities.LoadMoreAdapter;
import com.cybevan.alahsa.utilities.NewsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment implements LoadMoreAdapter.OnLoadMoreListener {

    RecyclerView recyclerView;
    NewsAdapter newsAdapter;
    List<NewsItem> news;

    SwipeRefreshLayout swipeRefresh;
    LinearLayout container;
    ProgressBar progressBar;


    /**
     * Each loadNews call overwrites this with the newest request.
     */
    Call<ResponseBody> newsCall;
    ApiService newsService;

    LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.setLocale(getActivity() , "en");

        View view = inflater.inflate(R.layout.fragment_news, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        this.container = (LinearLayout) view.findViewById(R.id.container);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);

        newsService  = RetrofitClient.getRetrofit().create(ApiService.class);
        // news is the one list the adapter shows; responses clear or append to it in place.
        news = new ArrayList<NewsItem>();
        newsAdapter = new NewsAdapter(getActivity() , news);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(newsAdapter);
        loadNews(0);


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {

                // A refresh reloads the first page, which replaces the list.
                loadNews(0);
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(layoutManager)
        {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page number is sent unchanged as the request's page; any nonzero
                // page takes the append branch.
                loadNews(page);
            }

        };

        recyclerView.addOnScrollListener(endlessScrollListener);
        return view;
    }



    @Override
    public void onLoadMore(ProgressBar progress) {
        loadNews(0);
        progress.setVisibility(View.INVISIBLE);
    }


    public void loadNews(final int page){


        // Both category arguments are the same string; page is sent as text and the page size is
        // fixed at 5.
        newsCall = newsService.getNewsPaging("أخبار محلية", "أخبار محلية" ,page+""  , "5");


        newsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(AppUtils.handleError(t, container)){

                    // On a handled error the list view is replaced by a LoadMoreAdapter that calls
                    // onLoadMore on this fragment.
                    recyclerView.setAdapter(new LoadMoreAdapter(getActivity(), 1 , NewsFragment.this));

                }
                // Both spinners are stopped whatever the error.
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                String responseJson = AppUtils.parseTable1(response, container, getActivity());



                if (responseJson != "") {

                    Gson gson = new Gson();
                    List<NewsItem> items = new ArrayList<NewsItem>((Arrays.asList(gson.fromJson(responseJson, NewsItem[].class))));
                    // First page with more than one item: the list is replaced and a new
                    // NewsAdapter is set, which also takes the place of a LoadMoreAdapter left by
                    // an earlier failure.
                    if(items.size() > 1 && page == 0){

                        news.clear();
                        news.addAll(items);

                        newsAdapter = new NewsAdapter(getActivity() , news);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(newsAdapter);

                    }else if(news.size() > 1 && page != 0){
                        news.addAll(items);
                        // Example: 5 items held and 5 arrive, so news grows to 10 and rows 5 to 9
                        // are announced as inserted.
                        newsAdapter.notifyItemRangeInserted(news.size() - items.size(), items.size());
                    }

                }
                else {
                    AppUtils.showErrorSnackbar(getActivity(), container , "حدث خطأ ما حاول التحدث مع الادارة");
                }
            }
        });
    }




}
