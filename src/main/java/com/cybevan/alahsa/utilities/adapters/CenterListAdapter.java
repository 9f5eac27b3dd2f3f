/*
 * Binds a list of CenterItem objects to a RecyclerView using the centers_list_row layout.
 * RecyclerView calls onCreateViewHolder, which delegates to inflateViewHolder, and then calls
 * onBindViewHolder for each shown position, which delegates to bindItem. Each holder caches its
 * row's four TextViews, so rebinding a recycled row only changes their text.
 */
package com.cybevan.alahsa.utilities.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.CenterItem;

import java.util.List;

public class CenterListAdapter extends RecyclerView.Adapter<CenterListAdapter.CenterViewHolder> {
    private List<CenterItem> items;
    private Context context;

    public CenterListAdapter(Context context, List<CenterItem> valueList) {
        this.context = context;
        items = valueList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CenterViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * position must lie in 0 to getItemCount()-1, or List.get throws. Here the item's fields match
     * the view names: title, address, phone and mobile each go to the view of that name.
     */
    public void bindItem(CenterViewHolder holder, int position) {
        final CenterItem centerItem = items.get(position);
        holder.titleView.setText(centerItem.getTitle());
        holder.addressView.setText(centerItem.getAddress());
        holder.phoneView.setText(centerItem.getPhone());
        holder.mobileView.setText(centerItem.getMobile());

    }

    public CenterViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View        view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.centers_list_row, parent, false);
        CenterViewHolder   viewHolder  = new CenterViewHolder(view);

        return viewHolder;
    }

    public class CenterViewHolder extends RecyclerView.ViewHolder  {

        public TextView titleView;
        public TextView addressView;
        public TextView mobileView;
        public TextView phoneView;


        /**
         * Each id must exist in centers_list_row; otherwise findViewById returns null and the
         * first setText in bindItem throws.
         */
        public CenterViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            mobileView = (TextView) itemView.findViewById(R.id.tvMobile);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);


        }
    }

}
