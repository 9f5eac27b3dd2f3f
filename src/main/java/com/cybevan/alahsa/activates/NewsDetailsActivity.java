/*
 * Shows one news item's title, details and image, taken from the Parcelable extra "newsObject";
 * the back image button closes the screen.
 */
package com.cybevan.alahsa.activates;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.NewsItem;

public class NewsDetailsActivity extends AppCompatActivity {

    ImageView newsImage;
    TextView titleView;
    TextView detailsView;
    ImageView backButton;
    NewsItem newsItem;

    private void initViews() {

        newsImage = (ImageView) findViewById(R.id.ivNews);
        titleView = (TextView) findViewById(R.id.tvTitle);
        detailsView = (TextView) findViewById(R.id.tvDetails);

        // If the extra is missing this is null, and bindNews then leaves the views unfilled.
        newsItem = getIntent().getParcelableExtra("newsObject");

        backButton = (ImageView) findViewById(R.id.bnBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Binding runs last, after the views and the item are both assigned.
        bindNews();
    }

    private void bindNews() {

        if (newsItem != null) {

            titleView.setText(newsItem.getTitle());
            detailsView.setText(newsItem.getDetails());

            // The image path is appended to a fixed host to form the URL; Glide shows the holder
            // drawable until the image loads.
            Glide
                .with(this)
                .load("http://www.cityportal.example" + newsItem.getImagePath())
                .placeholder(R.drawable.holder)
                .into(newsImage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_details);

        initViews();
    }
}
