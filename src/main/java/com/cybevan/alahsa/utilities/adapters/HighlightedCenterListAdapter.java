/*
 * Shows CallRecord entries in a RecyclerView with the centers_list_row layout, like the other list
 * adapters, but draws the caller name in the accent color. inflateViewHolder builds each row and a
 * holder that caches its four TextViews. bindItem fills them for the record at each position. The
 * context given to the constructor is used only to look up that color.
 */
package com.cybevan.alahsa.utilities.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.CallRecord;

import java.util.List;

public class HighlightedCenterListAdapter extends RecyclerView.Adapter<HighlightedCenterListAdapter.HighlightedCenterViewHolder> {
    private List<CallRecord> items;
    /**
     * Read in bindItem to look up R.color.colorAccent, so it must not be null.
     */
    private Context context;

    public HighlightedCenterListAdapter(Context context, List<CallRecord> valueList) {
        this.context = context;
        items = valueList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HighlightedCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HighlightedCenterViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The reason goes to tvTitle, callerName to tvAddress, callDesc to tvPhone and callType to
     * tvMobile.
     */
    public void bindItem(HighlightedCenterViewHolder holder, int position) {
        final CallRecord centerItem = items.get(position);
        holder.titleView.setText(centerItem.getReason());
        holder.addressView.setText(centerItem.getCallerName());
        // The color is set on every bind, so every row shows it, whether new or recycled.
        holder.addressView.setTextColor(context.getColor(R.color.colorAccent));
        holder.phoneView.setText(centerItem.getCallDesc());
        holder.mobileView.setText(centerItem.getCallType());

    }

    public HighlightedCenterViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView adds
        // it.
        View        view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.centers_list_row, parent, false);
        HighlightedCenterViewHolder   viewHolder  = new HighlightedCenterViewHolder(view);

        return viewHolder;
    }

    public class HighlightedCenterViewHolder extends RecyclerView.ViewHolder  {

        public TextView titleView;
        public TextView addressView;
        public TextView mobileView;
        public TextView phoneView;


        public HighlightedCenterViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            mobileView = (TextView) itemView.findViewById(R.id.tvMobile);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);


        }
    }

}
