/*
 * Shows a grid of seven service buttons, each opening QueryServiceActivity. onCreateView binds the
 * buttons and registers the fragment as their one click listener, and onClick maps the clicked
 * view id to the page extra.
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
import com.cybevan.alahsa.activates.QueryServiceActivity;
import com.cybevan.alahsa.utilities.AppUtils;

/**
 * Every service button opens QueryServiceActivity with a "page" extra from "page1" to
 * "page7"; that extra is all that tells the pages apart.
 */
public class IndividualFragment extends Fragment implements View.OnClickListener{

    /**
     * Bound in onCreateView; onClick compares each one's id, so every field must be set before a
     * click arrives.
     */
    ImageView researchButton , publicButton , licenseButton , constructionButton , chartsButton , highOrdersButton , voiceButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.setLocale(getActivity() , "en");

        // fragment_individual must contain all seven button ids, or findViewById returns null and
        // the setOnClickListener calls below fail.
        View view = inflater.inflate(R.layout.fragment_individual, container, false);

        researchButton = (ImageView) view.findViewById(R.id.bnResearchServices);
        publicButton = (ImageView) view.findViewById(R.id.bnPublicServices);
        constructionButton = (ImageView) view.findViewById(R.id.bnConstructionServices);
        licenseButton = (ImageView) view.findViewById(R.id.bnLicenseServices);
        chartsButton = (ImageView) view.findViewById(R.id.bnCharts);
        voiceButton = (ImageView) view.findViewById(R.id.bnVoiceServices);
        highOrdersButton = (ImageView) view.findViewById(R.id.bnHighOrders);


        // Registered on all seven buttons so one onClick handles them.
        researchButton.setOnClickListener(this);
        publicButton.setOnClickListener(this);
        constructionButton.setOnClickListener(this);
        licenseButton.setOnClickListener(this);
        chartsButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        highOrdersButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        Intent myIntent = null;

        // Comparisons run in order and the first id match wins; the chain order, not the field
        // declaration order, decides which branch is tried first, e.g. constructionButton (page3)
        // is checked before licenseButton (page4).
        if (v.getId() == researchButton.getId()) {
            myIntent = new Intent(getActivity(), QueryServiceActivity.class).putExtra("page" , "page1");
        }else if (v.getId() == publicButton.getId()){
            myIntent =  new Intent(getActivity(), QueryServiceActivity.class).putExtra("page" , "page2");
        }else if (v.getId() == constructionButton.getId()){
            myIntent = new Intent(getActivity(), QueryServiceActivity.class).putExtra("page" , "page3");
        }else if (v.getId() == licenseButton.getId()){
            myIntent = new Intent(getActivity(), QueryServiceActivity.class).putExtra("page" , "page4");
        }else if (v.getId() == chartsButton.getId()){
            myIntent = new Intent(getActivity(), QueryServiceActivity.class).putExtra("page" , "page5");
        }else if (v.getId() == voiceButton.getId()){
            myIntent = new Intent(getActivity(), QueryServiceActivity.class).putExtra("page" , "page6");
        }else if (v.getId() == highOrdersButton.getId()){
            myIntent = new Intent(getActivity(), QueryServiceActivity.class).putExtra("page" , "page7");
        }else {
            // Any other view returns here, so startActivity is never given a null intent.
            return;
        }

        startActivity(myIntent);
    }


}
