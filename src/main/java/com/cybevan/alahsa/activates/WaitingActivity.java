/*
 * Shows the waiting layout with a back image button that only finishes the activity.
 */
package com.cybevan.alahsa.activates;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.cybevan.alahsa.R;

public class WaitingActivity extends AppCompatActivity {

    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_waiting);

        backButton = (ImageView) findViewById(R.id.bnBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
