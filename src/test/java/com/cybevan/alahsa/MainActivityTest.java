package com.cybevan.alahsa;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.view.Menu;

import com.cybevan.alahsa.activates.MainActivity;
import com.cybevan.alahsa.activates.SplashActivity;
import com.cybevan.alahsa.model.NewsItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainActivityShowsFourTabs() {
        SplashActivity.newsList = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"Title\":\"One\",\"Details\":\"d\",\"ImagePath\":\"/a.png\",\"Date\":\"01/02/2018 10:30:00\"}]",
                NewsItem[].class)));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        assertEquals(4, menu.size());
        assertEquals("News", menu.findItem(R.id.navigation_news).getTitle().toString());
    }
}
