package com.cybevan.alahsa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cybevan.alahsa.activates.SplashActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, not a test: runs the stand-in web service on a free loopback port, starts the app at
 * its launcher activity under Robolectric, follows it to MainActivity and prints what the screens
 * show. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        // setup() runs the creation and resume steps, so the splash screen starts its work.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        System.out.println("Screen: " + splash.get().getClass().getSimpleName());
        Intent next;
        try {
            // An AssertionError from awaitStarted ends the run with a message rather than a
            // failure.
            next = StubServer.awaitStarted(splash.get());
        } catch (AssertionError timeout) {
            System.out.println("The splash screen went nowhere.");
            return;
        }
        // The next screen is built with the splash screen's intent, so its extras reach it.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        ViewPager slider = main.findViewById(R.id.viewPagerSlider);
        if (slider != null) {
            // The pager holds only the pages beside the current one, so it is stepped through.
            Set<CharSequence> titles = new LinkedHashSet<>();
            for (int page = 0; page < slider.getAdapter().getCount(); page++) {
                slider.setCurrentItem(page, false);
                // Runs pending main-thread work so the pages for the new position are in place
                // before they are read.
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < slider.getChildCount(); i++) {
                    titles.add(((TextView) slider.getChildAt(i).findViewById(R.id.tvTitle)).getText());
                }
            }
            System.out.println("News slider (" + slider.getAdapter().getCount() + " pages):");
            for (CharSequence title : titles) {
                System.out.println("  " + title);
            }
        }
        // Either view may be absent from the layout, and its part is then skipped.
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        if (navigation != null) {
            StringBuilder tabs = new StringBuilder("Tabs:");
            for (int i = 0; i < navigation.getMenu().size(); i++) {
                tabs.append(' ').append(navigation.getMenu().getItem(i).getTitle());
            }
            System.out.println(tabs);
        }
    }
}
