/*
 * Drives MainActivity under Robolectric, with the stub server running and three news items placed
 * in SplashActivity.newsList. It then checks screen state after clicks and after looper time
 * passes. Clicks go through performClick, and settle lets posted work finish. Started activities
 * are read from the shadow's next started Intent, so each check sees what a real tap would start
 * without launching it.
 */
package com.cybevan.alahsa;

import static com.cybevan.alahsa.StubServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevan.alahsa.activates.HomeActivity;
import com.cybevan.alahsa.activates.MainActivity;
import com.cybevan.alahsa.activates.NewsDetailsActivity;
import com.cybevan.alahsa.activates.QueryServiceActivity;
import com.cybevan.alahsa.activates.SplashActivity;
import com.cybevan.alahsa.activates.WebActivity;
import com.cybevan.alahsa.fragments.HomeFragment;
import com.cybevan.alahsa.fragments.IndividualFragment;
import com.cybevan.alahsa.fragments.MapFragment;
import com.cybevan.alahsa.fragments.NewsFragment;
import com.cybevan.alahsa.model.NewsItem;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Tabs, news slider, home buttons, map tab and individual tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The controller is kept so a test can recreate, pause or destroy the activity; activity must
     * be read again after recreate.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // This is set before the activity is built, since the slider's three pages come from this
        // list.
        SplashActivity.newsList = new ArrayList<>(Arrays.asList(new Gson().fromJson("["
                + "{\"Title\":\"First\",\"Details\":\"d1\",\"ImagePath\":\"/1.jpg\",\"Date\":\"01/02/2018 10:30:00\"},"
                + "{\"Title\":\"Second\",\"Details\":\"d2\",\"ImagePath\":\"/2.jpg\",\"Date\":\"02/02/2018 10:30:00\"},"
                + "{\"Title\":\"Third\",\"Details\":\"d3\",\"ImagePath\":\"/3.jpg\",\"Date\":\"03/02/2018 10:30:00\"}]",
                NewsItem[].class)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /**
     * Returns the resource id Robolectric recorded when the drawable was loaded, which lets image
     * checks compare ids.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private Fragment shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void selectTab(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Returns the Intent the click started, or null when nothing was started, without settling
     * posted work first.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsReplaceFragmentAndHeader() {
        assertTrue(shownFragment() instanceof HomeFragment);

        // Parallel arrays hold each tab, its header image and its fragment class. Home comes last,
        // so the loop also checks returning to the first tab.
        int[] tabs = {R.id.navigation_map, R.id.navigation_individual, R.id.navigation_news, R.id.navigation_home};
        int[] headers = {R.drawable.head_map, R.drawable.head_individual, R.drawable.head_news, R.drawable.header};
        Class<?>[] fragments = {MapFragment.class, IndividualFragment.class, NewsFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            selectTab(tabs[i]);
            assertEquals(fragments[i], shownFragment().getClass());
            assertEquals(headers[i], resId(((ImageView) activity.findViewById(R.id.mainHeader)).getDrawable()));
        }
    }

    @Test
    public void backOnFirstTabLeavesAndRecreatingKeepsOneHome() {
        controller.recreate();
        activity = controller.get();
        settle();
        assertTrue(shownFragment() instanceof HomeFragment);
        // Recreation must restore a single HomeFragment without pushing another entry onto the
        // back stack.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        // Back on the home tab finishes the activity instead of popping a fragment.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sliderShowsNewsWithDotsArrowsAndAutoAdvance() {
        ViewPager slider = activity.findViewById(R.id.viewPagerSlider);
        LinearLayout dots = activity.findViewById(R.id.SliderDots);
        ImageView left = activity.findViewById(R.id.left_nav);
        ImageView right = activity.findViewById(R.id.right_nav);
        assertEquals(3, slider.getAdapter().getCount());
        // There is one dot per news item, and the first one is marked active.
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.active_dot, resId(((ImageView) dots.getChildAt(0)).getDrawable()));

        right.performClick();
        right.performClick();
        assertEquals(2, slider.getCurrentItem());
        assertEquals(R.drawable.active_dot, resId(((ImageView) dots.getChildAt(2)).getDrawable()));
        assertEquals(R.drawable.nonactive_dot, resId(((ImageView) dots.getChildAt(0)).getDrawable()));
        // On the last page, the right arrow switches to its end-of-list image and the left arrow
        // to its normal image.
        assertEquals(R.drawable.right_arrow_last, resId(right.getDrawable()));
        assertEquals(R.drawable.left_arrow, resId(left.getDrawable()));

        // Three taps from page 2: two reach page 0, and the third must leave the slider there.
        left.performClick();
        left.performClick();
        left.performClick();
        assertEquals(0, slider.getCurrentItem());
        assertEquals(R.drawable.left_arrow_last, resId(left.getDrawable()));
        assertEquals(R.drawable.right_arrow, resId(right.getDrawable()));

        // Auto-advance: page 0 after 9 seconds, then one page every 6 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // After 15 s, the 9 s tick has kept page 0 and the 15 s tick has moved the slider to page
        // 1.
        assertEquals(1, slider.getCurrentItem());

        // Back from another screen the slider starts over with one auto-advance, 9 seconds on.
        controller.pause().resume();
        // After pause and resume, the slider is back on page 0 by 8 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(0, slider.getCurrentItem());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Another 7 s makes 15 s since resume, which is the first 6 s step, so the slider shows
        // page 1.
        assertEquals(1, slider.getCurrentItem());

        // Once the screen is gone, the slider no longer moves.
        controller.pause().stop().destroy();
        // 12 s covers two 6 s steps, yet the page stays at 1 after destroy.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(1, slider.getCurrentItem());
    }

    @Test
    public void tappingSlidePageOpensItsDetails() {
        ViewPager slider = activity.findViewById(R.id.viewPagerSlider);
        // Jumps to page 1 without animation, so the pager lays out the pages on both sides of it.
        slider.setCurrentItem(1, false);
        settle();
        // Pager children are not in page order, so the page is found by its title text.
        for (int i = 0; i < slider.getChildCount(); i++) {
            android.widget.TextView title = slider.getChildAt(i).findViewById(R.id.tvTitle);
            if ("Second".contentEquals(title.getText())) {
                slider.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped item travels whole as the newsObject Parcelable extra.
        assertEquals("Second", ((NewsItem) intent.getParcelableExtra("newsObject")).getTitle());
    }

    @Test
    public void homeButtonsOpenPortalAndWebPages() {
        // button1 opens the portal screen. Buttons 2 to 10 open WebActivity with page extras 1 to
        // 9, one less than the button's number.
        assertEquals(HomeActivity.class.getName(), click(R.id.button1).getComponent().getClassName());
        int[] buttons = {R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                R.id.button7, R.id.button8, R.id.button9, R.id.button10};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = click(buttons[i]);
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("page"));
        }
    }

    @Test
    public void mapTabButtonsOpenMaps() {
        selectTab(R.id.navigation_map);
        // For the map button, only the page extra is checked.
        assertEquals("4", click(R.id.bnMap).getStringExtra("page"));
        Intent intent = click(R.id.bnBrunch);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("page"));
    }

    @Test
    public void individualTabButtonsOpenQueryPages() {
        selectTab(R.id.navigation_individual);
        int[] buttons = {R.id.bnResearchServices, R.id.bnPublicServices, R.id.bnConstructionServices,
                R.id.bnLicenseServices, R.id.bnCharts, R.id.bnVoiceServices, R.id.bnHighOrders};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = click(buttons[i]);
            assertEquals(QueryServiceActivity.class.getName(), intent.getComponent().getClassName());
            // Query pages are named page1 to page7, unlike the bare numbers the web pages use.
            assertEquals("page" + (i + 1), intent.getStringExtra("page"));
        }
    }
}
