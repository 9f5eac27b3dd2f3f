/*
 * Hosts the tabbed main screen: a header image above a fragment container and a bottom navigation
 * bar. Selecting a tab swaps the header drawable and puts a new fragment instance in the container
 * through showFragment, which adds each change to the back stack. On first creation the home
 * fragment is placed without a back stack entry. Once the listener is attached, the navigation
 * bar's item shifting is turned off through reflection.
 */
package com.cybevan.alahsa.activates;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.fragments.HomeFragment;
import com.cybevan.alahsa.fragments.IndividualFragment;
import com.cybevan.alahsa.fragments.MapFragment;
import com.cybevan.alahsa.fragments.NewsFragment;
import com.cybevan.alahsa.utilities.AppUtils;

import java.lang.reflect.Field;

public class MainActivity extends AppCompatActivity {

    /**
     * The header above the tabs; the navigation listener changes its image.
     */
    public ImageView headerImage;
    /**
     * Each handled tab creates a fresh fragment, so tab state is not kept between selections;
     * returning true marks the item as selected, while an unknown id returns false and leaves the
     * selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            switch (item.getItemId()) {

            case R.id.navigation_home:

                headerImage.setImageDrawable(getDrawable(R.drawable.header));
                showFragment(new HomeFragment());

                return true;

            case R.id.navigation_map:

                headerImage.setImageDrawable(getDrawable(R.drawable.head_map));

                showFragment(new MapFragment());

                return true;

            case R.id.navigation_individual:

                headerImage.setImageDrawable(getDrawable(R.drawable.head_individual));
                showFragment(new IndividualFragment());

                return true;

            case R.id.navigation_news:

                headerImage.setImageDrawable(getDrawable(R.drawable.head_news));
                showFragment(new NewsFragment());

                return true;
            }

            return false;
        }
    };

    // Turns off the shifting animation of the bottom navigation items through reflection.
    public static class DisableShiftMode {

        @SuppressLint ("RestrictedApi")
        public static void disableShiftMode(BottomNavigationView view) {

            // Assumes the menu view is the navigation view's first child, as the cast requires.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);

            try {

                // Reads the support library's private field by name; if it is absent, the
                // NoSuchFieldException branch ends the method silently and the default shifting
                // stays.
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                // Accessibility is reset after the write, so the field is opened only for this one
                // assignment.
                shiftingMode.setAccessible(false);

                // Clears the per-item flag on every child, which the cast assumes are all
                // BottomNavigationItemView instances.
                for (int i = 0; i < menuView.getChildCount(); i++) {

                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    //noinspection RestrictedApi

                    item.setShiftingMode(false);
                    // set once again checked value, so view will be updated
                    //noinspection RestrictedApi
                    item.setChecked(item.getItemData().isChecked());
                }
            } catch (NoSuchFieldException e) {

            } catch (IllegalAccessException e) {

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        AppUtils.setLocale(MainActivity.this, "en");

        setContentView(R.layout.activity_main);

        headerImage = (ImageView) findViewById(R.id.mainHeader);

        // After recreation the FragmentManager restores the previous fragment, so the home
        // fragment is placed only on first creation; it is not added to the back stack, so back
        // from it leaves the activity.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new HomeFragment()).commit();

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);

        navigation.setOnNavigationItemSelectedListener(navigationListener);

        DisableShiftMode.disableShiftMode(navigation);
    }

    public void showFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, fragment);
        // Each tab change is recorded, so back returns to the previous fragment instead of closing
        // the activity.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
