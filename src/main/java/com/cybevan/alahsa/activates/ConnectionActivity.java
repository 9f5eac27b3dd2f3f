/*
 * Offers a retry screen for when news could not be loaded at start-up. Each press of the retry
 * button checks connectivity, then either shows a no-connection snackbar or sends the same news
 * request the splash screen sends. A non-empty result is stored in the static
 * SplashActivity.newsList field, MainActivity opens and this screen closes; any other outcome
 * leaves the user here to try again.
 */
package com.cybevan.alahsa.activates;

import okhttp3.ResponseBody;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.NewsItem;
import com.cybevan.alahsa.network.ApiService;
import com.cybevan.alahsa.network.RetrofitClient;
import com.cybevan.alahsa.utilities.AppUtils;
import com.cybevan.alahsa.utilities.ConnectivityUtils;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConnectionActivity extends AppCompatActivity {

    LinearLayout container;
    ProgressBar progressBar;
    Button retryButton;
    ApiService newsApi;
    Call<ResponseBody> newsCall;
    boolean isConnected;

    public void loadNews() {

        // The arguments match SplashActivity.fetchNews, so a retry asks for exactly the list the
        // splash screen would have loaded.
        newsCall = newsApi.getNewsPaging("أخبار محلية", "أخبار محلية",
                                         "0", "5");

        newsCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Both callbacks hide the progress bar first, undoing the show done in the retry
                // click whatever the outcome.
                progressBar.setVisibility(View.INVISIBLE);

                // The snackbar appears only when AppUtils.handleError returns true for this
                // failure.
                if (AppUtils.handleError(t, container)) {

                    AppUtils.showErrorSnackbar(ConnectionActivity.this, container,
                                               getString(R.string.no_connection));
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progressBar.setVisibility(View.INVISIBLE);

                // The text returned by AppUtils.parseTable1 is parsed as NewsItem[], so it must
                // hold a JSON array of news objects.
                String jsonString = AppUtils.parseTable1(response, container,
                                                         ConnectionActivity.this);

                if (jsonString != "") {

                    Gson gson = new Gson();
                    ArrayList<NewsItem> newsList = new ArrayList<>(
                        Arrays.asList(gson.fromJson(jsonString, NewsItem[].class)));

                    // An empty array opens nothing, so the user stays here and may retry.
                    if (newsList.size() > 0) {

                        // Replaces the splash screen's shared static list before MainActivity
                        // starts.
                        SplashActivity.newsList = newsList;

                        startActivity(new Intent(ConnectionActivity.this, MainActivity.class));
                        // Finishing removes this screen from the back stack, so back from
                        // MainActivity does not return here.
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);

        container = (LinearLayout) findViewById(R.id.container);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        newsApi = RetrofitClient.getRetrofit().create(ApiService.class);

        retryButton = (Button) findViewById(R.id.button);

        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Connectivity is checked on every click rather than once, so the result reflects
                // the network at the moment of the retry.
                isConnected = ConnectivityUtils.isConnected(ConnectionActivity.this);

                if (isConnected) {

                    progressBar.setVisibility(View.VISIBLE);

                    loadNews();
                } else {

                    AppUtils.showErrorSnackbar(ConnectionActivity.this, container,
                                               getString(R.string.no_connection));
                }
            }
        });
    }
}
