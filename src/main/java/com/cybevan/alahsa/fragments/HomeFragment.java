/*
 * Builds the home screen: a ViewPager slider of news from the static SplashActivity.newsList, a
 * row of page dots, left and right arrows, and ten image buttons that open other activities.
 * setupSlider runs from both onCreateView and onResume; each run clears the adapter, dots, page
 * listeners and pending Handler posts before rebuilding, so only one auto-advance loop runs at a
 * time. setupDots creates the dots, the page listener that syncs dots and arrows, and the
 * auto-advance runnable; onDestroyView cancels that runnable.
 */
package com.cybevan.alahsa.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.activates.HomeActivity;
import com.cybevan.alahsa.activates.SplashActivity;
import com.cybevan.alahsa.activates.WebActivity;
import com.cybevan.alahsa.model.NewsItem;
import com.cybevan.alahsa.utilities.AppUtils;
import com.cybevan.alahsa.utilities.SliderPagerAdapter;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Every button and both arrows share this fragment as their click listener; onClick tells them
     * apart by view id.
     */
    ImageView  button1, button2,button3, button4,  button5,  button6, button7, button8, button9, button10 , leftNavButton , rightNavButton;

    ViewPager sliderPager;
    /**
     * Set by setupDots from the adapter count and read by the page listener's loop.
     */
    int slideCount = 0;
    SliderPagerAdapter sliderAdapter;
    LinearLayout dotsContainer;
    LinearLayout container;

    /**
     * One dot per slide, built by setupDots; null while there is no news.
     */
    ImageView[] dotViews;

    /**
     * Holds the auto-advance runnable; removeCallbacksAndMessages(null) is the only thing that
     * stops its self-rescheduling loop.
     */
    Handler handler = new Handler();

    private void bindViews(View view){
        sliderPager = (ViewPager) view.findViewById(R.id.viewPagerSlider);
        container = (LinearLayout) view.findViewById(R.id.container);
        dotsContainer = (LinearLayout) view.findViewById(R.id.SliderDots);
        leftNavButton = (ImageView) view.findViewById(R.id.left_nav);
        rightNavButton = (ImageView) view.findViewById(R.id.right_nav);
        button1 = (ImageView) view.findViewById(R.id.button1);
        button2 = (ImageView) view.findViewById(R.id.button2);
        button3 = (ImageView) view.findViewById(R.id.button3);
        button4 = (ImageView) view.findViewById(R.id.button4);
        button5 = (ImageView) view.findViewById(R.id.button5);
        button6 = (ImageView) view.findViewById(R.id.button6);
        button7 = (ImageView) view.findViewById(R.id.button7);
        button8 = (ImageView) view.findViewById(R.id.button8);
        button9 = (ImageView) view.findViewById(R.id.button9);
        button10 = (ImageView) view.findViewById(R.id.button10);

        //setting onclick listener to buttons or images
        leftNavButton.setOnClickListener(this);
        rightNavButton.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button10.setOnClickListener(this);



    }

    void showPrevious(){

        // On the first page it sets the same item again, so going back never wraps to the end.
        int current = sliderPager.getCurrentItem();
        if(current > 0){
            current--;
            sliderPager.setCurrentItem(current);
        }else if(current == 0){
            sliderPager.setCurrentItem(current);
        }
    }


    void showNext(){
        // Steps forward one page; there is no branch for the last page, unlike showPrevious.
        int current = sliderPager.getCurrentItem();
        current++;
        sliderPager.setCurrentItem(current);

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppUtils.setLocale(getActivity() , "en");

        View view = inflater.inflate(R.layout.fragment_main, container, false);
        bindViews(view);
        // Must follow bindViews, since setupSlider uses sliderPager and dotsContainer.
        setupSlider();

        return view;
    }


    void setupSlider(){




        // An empty adapter is set and the dots are cleared first. With no news the slider shows
        // nothing, and no dots, page listener or auto-advance from an earlier call remain.
        ArrayList<NewsItem> list = new ArrayList<>();
        sliderAdapter = new SliderPagerAdapter(getActivity() , list);
        sliderPager.setAdapter(sliderAdapter);

        dotViews = null;
        dotsContainer.removeAllViews();
        sliderPager.clearOnPageChangeListeners();
        handler.removeCallbacksAndMessages(null);


        // Only a non-empty newsList gets an adapter and dots, which setupDots needs because it
        // touches dotViews[0].
        if (SplashActivity.newsList != null && SplashActivity.newsList.size() > 0) {
            sliderAdapter = new SliderPagerAdapter(getActivity() , SplashActivity.newsList);
            sliderPager.setAdapter(sliderAdapter);


            setupDots();
        }
    }

    void setupDots(){

        // The adapter is built from newsList, so with 4 news items slideCount is 4 and four dots
        // are added.
        slideCount = sliderAdapter.getCount();

        dotViews = new ImageView[slideCount];


        for(int i = 0; i < slideCount; i++){
            dotViews[i] = new ImageView(getActivity());
            dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.nonactive_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Margins are in pixels: 15 on each side of every dot.
            params.setMargins(15,0,15,0);
            dotsContainer.addView(dotViews[i], params);
        }

        // A fresh adapter shows page 0, so the first dot starts active.
        dotViews[0].setImageDrawable(getResources().getDrawable(R.drawable.active_dot));

        sliderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                // Example with 3 slides and position 1: all three dots are reset to inactive, then
                // dot 1 is marked active.
                for (int i = 0; i < slideCount; i++) {
                    dotViews[i].setImageDrawable(ContextCompat.getDrawable(getActivity() , R.drawable.nonactive_dot));
                }

                dotViews[position].setImageDrawable(ContextCompat.getDrawable(getActivity() , R.drawable.active_dot));
                // Arrow images change only here, so before the first page change they keep
                // whatever the layout sets.
                updateNavArrows();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Auto-advance the slider: first after 9 seconds, then every 6 seconds, wrapping to the start.
        handler.postDelayed(new Runnable() {
            // Counter kept inside the runnable. The first run selects page 0, already on screen,
            // so the visible advance starts 6 seconds later; with 3 items the pages go 0, 1, 2, 0.
            int page = 0;
            @Override
            public void run() {

                sliderPager.setCurrentItem(page);
                // The wrap test uses newsList directly; it matches slideCount because the adapter
                // was built from the same list.
                if(page == SplashActivity.newsList.size() - 1){
                    page = 0;
                }else{
                    page++;
                }

                // Reposts itself, so the loop runs until the handler's callbacks are removed.
                handler.postDelayed(this, 6000);
            }
        }, 9000);

    }






    void updateNavArrows(){
        int position = sliderPager.getCurrentItem();
        // With 3 dots, position 2 gives 3, which is not below 3, so the right arrow switches to
        // its last-page image; position 0 likewise gives the left arrow its first-page image.
        if (position + 1 < dotViews.length) {
            rightNavButton.setImageDrawable(getResources().getDrawable( R.drawable.right_arrow));
        } else {
            rightNavButton.setImageDrawable(getResources().getDrawable(R.drawable.right_arrow_last));
        }

        if (position > 0) {
            leftNavButton.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow));
        } else {
            leftNavButton.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_last));
        }
    }




    @Override
    public void onResume() {

        // On first display setupSlider has already run in onCreateView; it clears the previous
        // dots, listener and handler posts before rebuilding, and picks up any newsList change
        // made while paused.
        setupSlider();

        super.onResume();
    }


    @Override
    public void onDestroyView() {

        // The auto-advance stops with the views it moves; onCreateView starts it again.
        handler.removeCallbacksAndMessages(null);

        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        // button1 opens HomeActivity; button2 through button10 open WebActivity with page "1"
        // through "9"; the arrows page the slider and return before startActivity, as does any
        // other view.
        Intent myIntent = null;

        if (v.getId() == button1.getId()) {
            myIntent = new Intent(getActivity(), HomeActivity.class);
        }else if (v.getId() == button2.getId()){
            myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "1");
        }else if (v.getId() == button3.getId()){
            myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "2");
        }else if (v.getId() == button4.getId()){
            myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "3");
        }else if (v.getId() == button5.getId()){
            myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "4");
        }else if (v.getId() == button6.getId()){
            myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "5");
        }else if (v.getId() == button7.getId()){
            myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "6");
        }else if (v.getId() == button8.getId()){
            myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "7");
        }else if (v.getId() == button9.getId()){
            myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "8");
        }else if (v.getId() == button10.getId()){
            myIntent = new Intent(getActivity(), WebActivity.class).putExtra("page" , "9");
        }else if (v.getId() == leftNavButton.getId()){
            showPrevious();
            return;
        }
        else if (v.getId() == rightNavButton.getId()){
            showNext();
            return;
        }
        else {
            return;
        }

        // Reached only when one of the ten buttons set myIntent.
        startActivity(myIntent);

    }
}
