/*
 * Loads a portal page in a WebView, chosen by the "page" string extra. initViews reads the key and
 * enables JavaScript, setupWebClient hides the progress bar when a page finishes and toasts load
 * errors, and loadPage maps the key to a fixed URL. onCreate must call them in that order, since
 * the client and the switch use the view and key set first. Back and the action bar's up arrow
 * both close the screen.
 */
package com.cybevan.alahsa.activates;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.utilities.AppUtils;

public class WebActivity extends AppCompatActivity {

    WebView webView;
    LinearLayout container;
    ProgressBar progressBar;
    /**
     * The default "0" has no case in loadPage and would select the home page, but initViews
     * overwrites it with the intent extra.
     */
    String pageKey = "0";

    private void initViews() {

        webView = (WebView) findViewById(R.id.webView);
        container = (LinearLayout) findViewById(R.id.container);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        pageKey = getIntent().getStringExtra("page");

        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode zooms the page out so its content fits the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    private void setupWebClient() {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                // Hidden after the first finished page; nothing here shows it again.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view,
                                        int errorCode, String description, String failingUrl) {

                // Toasts the WebView's own description of the load error.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {

                // Delegating to the default WebViewClient cancels the load on any certificate
                // error.
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    private void loadPage() {

        // Unknown keys, including "0" and "10", fall to the default home page. "8" and "17" share
        // the events page, and "7" and "12" share the guide page, so HomeActivity's keys reuse
        // earlier cases.
        switch (pageKey) {

        default:

            webView.loadUrl("https://www.cityportal.example/SitePages/Home.aspx");
            break;

        case "1":
            webView.loadUrl("https://csc.cityportal.example/CSC/ComplaintRequest");
            break;

        case "2":

            webView.loadUrl("https://csc.cityportal.example/CSC/Login/opinion");
            break;

        case "3":

            webView.loadUrl(
                "https://www.tawk.to/chat/YOUR_TAWK_PROPERTY_ID/default/?$_tawk_popout=true&$_tawk_sk=YOUR_TAWK_SK&$_tawk_tk=YOUR_TAWK_TK&v=570");
            break;

        case "4":

            webView.loadUrl(
                "https://gis.cityportal.example/apps/webappviewer/index.html?id=YOUR_FIRST_MAP_APP_ID");
            break;

        case "5":

            webView.loadUrl("https://csc.cityportal.example/csc/Home");
            break;

        case "6":

            webView.loadUrl(
                "https://gis.cityportal.example/apps/webappviewer/index.html?id=YOUR_SECOND_MAP_APP_ID");
            break;

        case "8":
        case "17":

            webView.loadUrl("https://www.cityportal.example/SitePages/EventsOccasionsMobile.aspx");
            break;

        case "7":
        case "12":

            webView.loadUrl("https://www.cityportal.example/SitePages/GuideMobile.aspx");
            break;

        case "9":

            webView.loadUrl("https://unesco.cityportal.example/Ar/Default.aspx");
            break;
        case "11":

            webView.loadUrl("https://www.cityportal.example/SitePages/GalleryMobile.aspx");

            break;
        case "13":

            webView.loadUrl("https://www.cityportal.example/SitePages/Employement.aspx");

            break;

        case "14":

            webView.loadUrl("https://www.cityportal.example/SitePages/AchivementMobile.aspx");

            break;

        case "15":

            webView.loadUrl("https://www.cityportal.example/SitePages/MayerMobile.aspx");

            break;

        case "16":

            webView.loadUrl("https://www.cityportal.example/SitePages/AllAwardsMobile.aspx");

            break;
        }
    }

    @Override
    public void onBackPressed() {

        // Finishing directly means back closes the screen rather than stepping through the
        // WebView's history.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        // Assumes the theme provides an action bar; the up arrow it shows is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppUtils.setLocale(WebActivity.this, "en");

        initViews();
        setupWebClient();
        loadPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // True is returned for every item, marking it handled whether or not it was the up arrow.
        return true;
    }
}
