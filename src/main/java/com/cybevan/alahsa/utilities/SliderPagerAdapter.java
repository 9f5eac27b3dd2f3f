/*
 * Feeds a slider with one page per NewsItem: each page shows the item's title and an image loaded
 * with Glide, and tapping it opens NewsDetailsActivity with that item. The page view serves as its
 * own key object, so instantiateItem adds and returns it, isViewFromObject compares by identity
 * and destroyItem removes it.
 */
package com.cybevan.alahsa.utilities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cybevan.alahsa.R;
import com.cybevan.alahsa.activates.NewsDetailsActivity;
import com.cybevan.alahsa.model.NewsItem;

import java.util.List;

public class SliderPagerAdapter extends PagerAdapter {

    private List<NewsItem> items;
    private Context context;
    /**
     * Fetched again from the context at the start of each instantiateItem call, and null until the
     * first page is built.
     */
    private LayoutInflater inflater;

    public SliderPagerAdapter(Context context, List<NewsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as the key, so comparing references is enough; the
        // cast needs the slider_list root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }



    @Override
    public Object instantiateItem(final ViewGroup container, int position) {


        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View viewItem = inflater.inflate(R.layout.slider_list, container,false);

            // Declared final so the click listener below keeps this page's own item.
            final NewsItem newsItem = items.get(position);
            ImageView imageView = (ImageView) viewItem.findViewById(R.id.imageviewSlide);
            TextView tvTitle = (TextView)viewItem.findViewById(R.id.tvTitle);

            tvTitle.setText(newsItem.getTitle());

            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item travels under the key newsObject, so NewsItem has to be
                    // Serializable or Parcelable for putExtra to accept it.
                    Intent intent = new Intent(context, NewsDetailsActivity.class).putExtra("newsObject", newsItem);
                    context.startActivity(intent);
                }
            });


            // The image path is relative to the site host
            Glide.with(context)
                    .load("http://www.portal.example"+newsItem.getImagePath())
                    .placeholder(R.drawable.holder)
                    .into(imageView);

            // The page was inflated with attachToRoot false, so it is added to the container here.
            container.addView(viewItem);

            return viewItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the same view that instantiateItem added, since that view is the object passed
        // in.
        container.removeView((RelativeLayout) object);
    }

}
