package com.cybevan.alahsa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cybevan.alahsa.network.RetrofitClient;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import webservice.PortalWebService;

/** Test support: the stand-in web service, started once, and waiting for the app's callbacks. */
public final class StubServer {
    private static HttpServer server;
    private static int port;

    private StubServer() { }

    /**
     * Starts the stand-in (again, on its first port, after breakNetwork) and points the app at it.
     * It also clears what an earlier test left behind: a swapped retrofit, and the support library's
     * snackbar queue, which still waits for the snackbar of an activity that is gone.
     */
    public static void start() throws Exception {
        // The server is kept across tests and created only when none is running. port is 0 the
        // first time, so the system picks one, and every later start reuses that port so the base
        // address stays the same.
        if (server == null) {
            server = PortalWebService.start(port);
            port = server.getAddress().getPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/WebServices/");
        // Drops any retrofit that useUnservedPath put in place.
        RetrofitClient.retrofit = null;
        Field snackbars = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        snackbars.setAccessible(true);
        // The snackbar manager is a static singleton, so it is reset to null to clear the queue a
        // finished activity left.
        snackbars.set(null, null);
    }

    /** Stops the stand-in, so the app's requests fail to connect, as with a network failure. */
    public static void breakNetwork() {
        // stop(0) closes without waiting. server is set to null so that the next start creates a
        // server again on the same port.
        server.stop(0);
        server = null;
    }

    /** Points the app at the stand-in under a path it does not serve, so every call gets a 404. */
    public static void useUnservedPath() {
        RetrofitClient.retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/Elsewhere/")
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    /** Runs the main looper, as the app's callbacks arrive on it, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round idles 20 ms of looper time and sleeps 20 ms, so 200 rounds give the app about
        // 8 seconds before the wait fails.
        for (int i = 0; i < 200; i++) {
            // Callbacks posted to the main looper run only while it is idled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // idleFor advances only the looper's clock, so a real sleep gives the network threads
            // time to answer.
            Thread.sleep(20);
        }
        throw new AssertionError("the app did not get there in time");
    }

    /** Waits until the activity has started another one, and returns the intent it used. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        // The array carries the intent out of the lambda, because getNextStartedActivity removes
        // the intent it returns.
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits until the app has no request in flight, then lets the callbacks run. */
    public static void awaitNoRequests() throws InterruptedException {
        // The cast assumes the retrofit was built on an OkHttpClient.
        Dispatcher dispatcher = ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher();
        await(() -> dispatcher.runningCallsCount() == 0);
        settle();
    }

    /** Records each range of rows the adapter announces as inserted, as "start+count". */
    public static List<String> insertedRanges(RecyclerView.Adapter<?> adapter) {
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        return inserted;
    }

    /** Lets pending work on the main looper (layouts, fragment transactions, snackbars) run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Pulls to refresh as the gesture does: the spinner shows and the screen's listener runs. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // The listener has no public getter, and setRefreshing alone shows the spinner without
        // calling it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The texts of the snackbars the activity shows in the next second, in turn, joined by " / ". */
    public static String snackbarText(Activity activity) {
        List<String> seen = new ArrayList<>();
        // 50 rounds of 20 ms give one second of looper time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            TextView text = activity.findViewById(R.id.snackbar_text);
            // A text is added only when it differs from the last one seen, so a snackbar that
            // stays up over many rounds counts once.
            if (text != null && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text.getText().toString()))) {
                seen.add(text.getText().toString());
            }
        }
        // If no snackbar was seen, the result is null rather than an empty string.
        return seen.isEmpty() ? null : String.join(" / ", seen);
    }
}
