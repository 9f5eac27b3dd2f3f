/*
 * Binds a list of NewsItem objects to rows of the listing_list layout. Each row shows the item's
 * title, shortened details and a Glide-loaded image. Its date and time both come from the same
 * timestamp through AppUtils.formatDate and formatTime. Tapping a row opens NewsDetailsActivity
 * with the item as an extra.
 */
package com.cybevan.alahsa.utilities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cybevan.alahsa.R;
import com.cybevan.alahsa.activates.NewsDetailsActivity;
import com.cybevan.alahsa.model.NewsItem;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {
    /**
     * The list object the caller passed in, not a copy, so getItemCount reads its current size.
     */
    private List<NewsItem> items;
    private Context context;
    public NewsAdapter(Context context, List<NewsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNewsItem((NewsViewHolder) holder, position);
    }

    public void bindNewsItem(NewsViewHolder holder, final int position) {
        final NewsItem newsItem = items.get(position);
        holder.date.setText(AppUtils.formatDate(newsItem.getDate()));
        holder.time.setText(AppUtils.formatTime(newsItem.getDate()));
        holder.title.setText(newsItem.getTitle());
        // Details over 300 characters are cut to the first 300 plus " ...". For example, 450
        // characters show as 300 followed by the ellipsis, while 300 or fewer show in full.
        if (newsItem.getDetails().length() > 300) {
            holder.details.setText(newsItem.getDetails().substring(0, 300) + " ...");
        } else {
            holder.details.setText(newsItem.getDetails());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the whole item under the key newsObject.
                Intent intent = new Intent(context, NewsDetailsActivity.class).putExtra("newsObject", newsItem);
                context.startActivity(intent);
            }
        });
        // The image path is appended to a fixed host prefix, and the holder drawable shows while
        // the image loads.
        Glide.with(context).load("http://www.municipality.example" + newsItem.getImagePath()).placeholder(R.drawable.holder).into(holder.image);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView date, time, title, details;
        public ImageView image;

        public NewsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivNews);
            date = (TextView) itemView.findViewById(R.id.tvDate);
            time = (TextView) itemView.findViewById(R.id.tvTime);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            details = (TextView) itemView.findViewById(R.id.tvDetails);
        }
    }

    /**
     * Inflates with the parent's context rather than the stored one. Every position gets the same
     * layout, so viewType is ignored.
     */
    public NewsViewHolder createNewsViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_list, parent, false);
        return new NewsViewHolder(v);
    }

}
