/*
 * Exercises the home grid, WebActivity, NewsDetailsActivity and WaitingActivity under Robolectric.
 * Clicks are made on real views. The activities a screen starts are read from its shadow's queue
 * of started intents, and WebView loads are read through the WebView shadow, which records URLs
 * without fetching them. Each test builds its own activities, so no screen is shared between
 * tests.
 */
package com.cybevan.alahsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cybevan.alahsa.activates.HomeActivity;
import com.cybevan.alahsa.activates.NewsDetailsActivity;
import com.cybevan.alahsa.activates.WaitingActivity;
import com.cybevan.alahsa.activates.WebActivity;
import com.cybevan.alahsa.model.NewsItem;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Portal grid, web pages, news details and waiting screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * The "page" extra picks the URL WebActivity loads. setup() runs through resume, so the load
     * has happened by the time this returns.
     */
    private static WebActivity openWeb(String key) {
        return Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("page", key)).setup().get();
    }

    private static String loadedUrl(WebActivity activity) {
        // getLastLoadedUrl gives the URL of the latest loadUrl call as recorded by the shadow, not
        // a fetched page.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void portalGridOpensPagesByKey() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        int[] buttons = {R.id.bnGate, R.id.bnLibrary, R.id.bnGuide, R.id.bnProjects, R.id.bnSecretary,
                R.id.bnAwards, R.id.bnEvents};
        // Keys pair with buttons by index, for example bnGate with "10" and bnEvents with "17", so
        // both arrays must keep the same length and order.
        String[] keys = {"10", "11", "12", "14", "15", "16", "17"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // intent from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(keys[i], intent.getStringExtra("page"));
        }
    }

    @Test
    public void portalCareersShowsNoticeAndBackFinishes() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        activity.findViewById(R.id.bnCareers).performClick();
        assertEquals("لا يوجد وظائف متاحة حالياً", StubServer.snackbarText(activity));
        // Null here means the careers button queued no intent at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.bnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webKeyPicksUrl() {
        assertEquals("https://csc.cityportal.example/CSC/ComplaintRequest", loadedUrl(openWeb("1")));
        assertEquals("https://www.cityportal.example/SitePages/GuideMobile.aspx", loadedUrl(openWeb("12")));
        // Keys 8 and 17 must load the same URL; the test compares the two without fixing the
        // address.
        assertEquals(loadedUrl(openWeb("8")), loadedUrl(openWeb("17")));
        assertEquals("https://www.cityportal.example/SitePages/Home.aspx", loadedUrl(openWeb("10")));
    }

    @Test
    public void webSpinnerHidesOnFinishAndErrorShowsToast() {
        WebActivity activity = openWeb("5");
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The spinner is visible after setup, before any page has finished.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

        // The callback is called directly because the shadow WebView never finishes a real load.
        client.onPageFinished(webView, loadedUrl(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        // This is the four-argument onReceivedError; the toast shows its description argument
        // exactly as given.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", loadedUrl(activity));
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webUpArrowAndBackFinish() {
        WebActivity activity = openWeb("2");
        // The DISPLAY_HOME_AS_UP bit set means the action bar shows the up arrow.
        assertTrue((activity.getSupportActionBar().getDisplayOptions()
                & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the item the up arrow sends; true means the activity handled it.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        activity = openWeb("2");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newsDetailsShowsTheItemAndBackFinishes() {
        // Gson fills NewsItem from the JSON keys; the asserts below show that Title and Details
        // come through.
        NewsItem item = new Gson().fromJson(
                "{\"Title\":\"T\",\"Details\":\"Long details\",\"ImagePath\":\"/i.jpg\",\"Date\":\"01/02/2018 10:30:00\"}",
                NewsItem.class);
        // The item travels through a parcel, as an extra between screens does.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(item, 0);
        // Rewinds the parcel; without this, the read would start after the written data and fail.
        parcel.setDataPosition(0);
        // Reading back runs NewsItem's Parcelable code, so the checks below also test that round
        // trip.
        NewsItem received = parcel.readParcelable(NewsItem.class.getClassLoader());
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class)
                        .putExtra("newsObject", received)).setup().get();

        assertEquals("T", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Long details", ((TextView) activity.findViewById(R.id.tvDetails)).getText().toString());
        activity.findViewById(R.id.bnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newsDetailsWithoutItemStaysEmpty() {
        // Built with no "newsObject" extra: the screen opens with an empty title and does not
        // close itself.
        NewsDetailsActivity activity = Robolectric.setupActivity(NewsDetailsActivity.class);
        assertEquals("", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void waitingBackButtonFinishes() {
        WaitingActivity activity = Robolectric.setupActivity(WaitingActivity.class);
        activity.findViewById(R.id.bnBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
