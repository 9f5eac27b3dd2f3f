/*
 * Lists MessageRecord entries in a RecyclerView, each in a centers_list_row with two of its text
 * views hidden. inflateViewHolder builds the row and a holder that caches its TextViews. bindItem
 * puts the message text in tvTitle and the subject in tvAddress, then sets tvPhone and tvMobile to
 * GONE.
 */
package com.cybevan.alahsa.utilities.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.MessageRecord;

import java.util.List;

public class SummaryListAdapter extends RecyclerView.Adapter<SummaryListAdapter.SummaryViewHolder> {
    private List<MessageRecord> items;
    private Context context;

    public SummaryListAdapter(Context context, List<MessageRecord> valueList) {
        this.context = context;
        items = valueList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SummaryViewHolder holder, int position) {
        // Text comes before subject here: for a record with subject S and text T, tvTitle shows T
        // and tvAddress shows S.
        final MessageRecord centerItem = items.get(position);
        holder.titleView.setText(centerItem.getText());
        holder.addressView.setText(centerItem.getSubject());
        // GONE is applied on every bind, so rows reused from the pool stay hidden without a
        // separate reset.
        holder.phoneView.setVisibility(View.GONE);
        holder.mobileView.setVisibility(View.GONE);

    }

    public SummaryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated only for each new row; later positions reuse these rows through bindItem.
        View        view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.centers_list_row, parent, false);
        SummaryViewHolder   viewHolder  = new SummaryViewHolder(view);

        return viewHolder;
    }

    public class SummaryViewHolder extends RecyclerView.ViewHolder  {

        public TextView titleView;
        public TextView addressView;
        public TextView mobileView;
        public TextView phoneView;


        public SummaryViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            mobileView = (TextView) itemView.findViewById(R.id.tvMobile);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);


        }
    }

}
