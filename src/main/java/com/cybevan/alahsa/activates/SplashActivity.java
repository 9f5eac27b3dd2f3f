/*
 * Shows a fading-in splash screen that starts the first news load. Connectivity is checked once in
 * onCreate. When the fade-in starts, an online device fetches news, while an offline one is sent
 * to ConnectionActivity. A non-empty result is stored in the static newsList field, shared with
 * ConnectionActivity, and MainActivity opens. Pressing back cancels the pending request so its
 * callbacks open nothing.
 */
package com.cybevan.alahsa.activates;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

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

public class SplashActivity extends Activity implements Animation.AnimationListener {

    LinearLayout container;
    Animation fadeIn;
    /**
     * Public and static so other screens can read the loaded items; each successful fetch replaces
     * the list rather than adding to it.
     */
    public static ArrayList<NewsItem> newsList = new ArrayList<>();

    ApiService newsApi;
    Call<ResponseBody> newsCall;
    /**
     * Set in onCreate before the animation starts, which is when onAnimationStart reads it.
     */
    Boolean isConnected;

    public void fetchNews() {

        // The arguments match ConnectionActivity.loadNews, so a retry there asks for the same
        // list.
        newsCall = newsApi.getNewsPaging("أخبار محلية", "أخبار محلية", "0", "5");

        newsCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A call cancelled by onBackPressed also reaches onFailure; the isCanceled check
                // keeps it from opening ConnectionActivity after the user has left.
                if (!call.isCanceled() && AppUtils.handleError(t, container)) {

                    startActivity(new Intent(SplashActivity.this, ConnectionActivity.class));
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                String jsonString = AppUtils.parseTable1(response, container, SplashActivity.this);

                if (jsonString != "") {

                    Gson gson = new Gson();
                    newsList = new ArrayList<>(Arrays.asList(gson.fromJson(jsonString,
                                                                     NewsItem[].class)));

                    // An empty array keeps the splash screen open with no further step.
                    if (newsList.size() > 0) {

                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

        // Starting the fetch when the animation starts lets the request run while the fade-in
        // plays.
        if (isConnected)
            fetchNews();
        else {

            startActivity(new Intent(SplashActivity.this, ConnectionActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // A pending news request is dropped, so it opens no screen after the user has left.
        if (newsCall != null)
            newsCall.cancel();
        finish();

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        newsApi = RetrofitClient.getRetrofit().create(ApiService.class);

        isConnected = ConnectivityUtils.isConnected(this);

        // SYSTEM_UI_FLAG_FULLSCREEN needs Jelly Bean (API 16); older versions hide the status bar
        // with the window flag instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);


        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fade_in);
        fadeIn.setAnimationListener(this);

        container = (LinearLayout) findViewById(R.id.container);

        // The container is made visible just before the fade-in starts, and that start triggers
        // onAnimationStart and the fetch.
        container.setVisibility(View.VISIBLE);
        container.startAnimation(fadeIn);
    }
}
