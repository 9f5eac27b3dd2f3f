/*
 * Acts as a menu of image buttons, all wired to this activity as one click listener. A click is
 * matched against each button's view id. Most buttons open WebActivity with a numeric page key in
 * the "page" extra, which WebActivity maps to a URL, while careers shows a snackbar and back
 * closes the screen.
 */
package com.cybevan.alahsa.activates;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.utilities.AppUtils;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView backButton;
    LinearLayout container;
    ImageView eventsButton;
    ImageView gateButton;
    ImageView libraryButton;
    ImageView guideButton;
    ImageView projectsButton;
    ImageView mayorButton;
    ImageView awardsButton;
    ImageView careersButton;

    /**
     * Must run after setContentView, since every lookup reads the inflated activity_home layout;
     * each button then gets this activity as its listener.
     */
    private void initViews() {

        container = (LinearLayout) findViewById(R.id.container);
        backButton = (ImageView) findViewById(R.id.bnBack);
        eventsButton = (ImageView) findViewById(R.id.bnEvents);
        gateButton = (ImageView) findViewById(R.id.bnGate);
        libraryButton = (ImageView) findViewById(R.id.bnLibrary);
        guideButton = (ImageView) findViewById(R.id.bnGuide);
        careersButton = (ImageView) findViewById(R.id.bnCareers);
        projectsButton = (ImageView) findViewById(R.id.bnProjects);
        mayorButton = (ImageView) findViewById(R.id.bnSecretary);
        awardsButton = (ImageView) findViewById(R.id.bnAwards);

        eventsButton.setOnClickListener(this);
        gateButton.setOnClickListener(this);
        libraryButton.setOnClickListener(this);
        guideButton.setOnClickListener(this);
        projectsButton.setOnClickListener(this);
        mayorButton.setOnClickListener(this);
        awardsButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        careersButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();
        String pageKey;
        Intent intent;

        if (id == gateButton.getId()) {

            // WebActivity has no case for "10", so this key falls to its default branch and loads
            // the portal home page.
            pageKey = "10";

            intent = new Intent(HomeActivity.this, WebActivity.class);
        } else if (id == libraryButton.getId()) {

            pageKey = "11";

            intent = new Intent(HomeActivity.this, WebActivity.class);
        } else if (id == guideButton.getId()) {

            // "12" shares its WebActivity case with "7", loading the guide page.
            pageKey = "12";

            intent = new Intent(HomeActivity.this, WebActivity.class);
        } else if (id == careersButton.getId()) {

            // Careers opens no page, and the early return skips the shared startActivity call; key
            // "13", which WebActivity maps to an employment page, is never sent from here.
            Snackbar.make(container, "لا يوجد وظائف متاحة حالياً",
                          Snackbar.LENGTH_LONG).show();

            return;
        } else if (id == projectsButton.getId()) {

            pageKey = "14";

            intent = new Intent(HomeActivity.this, WebActivity.class);
        } else if (id == mayorButton.getId()) {

            pageKey = "15";

            intent = new Intent(HomeActivity.this, WebActivity.class);
        } else if (id == awardsButton.getId()) {

            pageKey = "16";

            intent = new Intent(HomeActivity.this, WebActivity.class);
        } else if (id == eventsButton.getId()) {

            pageKey = "17";

            intent = new Intent(HomeActivity.this, WebActivity.class);
        } else if (id == backButton.getId()) {

            finish();

            return;
        } else {

            // Any other view returns early; each early return also keeps pageKey and intent
            // definitely assigned for the final call.
            return;
        }

        // The key travels as a String extra named "page", the name WebActivity reads in initViews.
        startActivity(intent.putExtra("page", pageKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The locale is set before setContentView, so the layout is inflated only after the
        // change.
        AppUtils.setLocale(HomeActivity.this, "en");

        setContentView(R.layout.activity_home);

        initViews();
    }
}
