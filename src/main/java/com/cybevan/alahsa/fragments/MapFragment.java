/*
 * Shows two image buttons that each open WebActivity with a fixed page extra, wired with separate
 * anonymous listeners rather than a shared onClick.
 */
package com.cybevan.alahsa.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.activates.WebActivity;
import com.cybevan.alahsa.utilities.AppUtils;

public class MapFragment extends Fragment {

    ImageView mapButton,brunchButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.setLocale(getActivity() , "en");

        View view = inflater.inflate(R.layout.fragment_map_system, container, false);

        // Both lookups must succeed in fragment_map_system, since the listeners are set without
        // null checks.
        mapButton = (ImageView) view.findViewById(R.id.bnMap);
        brunchButton = (ImageView) view.findViewById(R.id.bnBrunch);



        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = null;
                // Sends page "4", the same extra HomeFragment's button5 sends.
                myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "4");
                startActivity(myIntent);
            }
        });

        brunchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = null;
                // Sends page "6", the same extra HomeFragment's button7 sends.
                myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "6");
                startActivity(myIntent);
            }
        });


        return view;
    }
}
