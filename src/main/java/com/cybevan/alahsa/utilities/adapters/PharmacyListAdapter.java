/*
 * Binds PaymentRecord2 entries to RecyclerView rows using centers_list_row. inflateViewHolder
 * creates each row with a holder that finds all four TextViews. bindItem writes the title, address
 * and phone of the record at each position.
 */
package com.cybevan.alahsa.utilities.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.PaymentRecord2;

import java.util.List;

public class PharmacyListAdapter extends RecyclerView.Adapter<PharmacyListAdapter.PharmacyViewHolder> {
    /**
     * Held by reference, and both getItemCount and bindItem read it, so both see any change made
     * to the caller's list.
     */
    private List<PaymentRecord2> items;
    private Context context;

    public PharmacyListAdapter(Context context, List<PaymentRecord2> valueList) {
        this.context = context;
        items = valueList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PharmacyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PharmacyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Only three of the four views are written: mobileView is never set here, so on every row,
     * fresh or recycled, it keeps whatever the layout supplies.
     */
    public void bindItem(PharmacyViewHolder holder, int position) {
        final PaymentRecord2 centerItem = items.get(position);
        holder.titleView.setText(centerItem.getTitle());
        holder.addressView.setText(centerItem.getAddress());
        holder.phoneView.setText(centerItem.getPhone());

    }

    public PharmacyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent here, because RecyclerView does that itself after
        // onCreateViewHolder returns.
        View        view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.centers_list_row, parent, false);
        PharmacyViewHolder   viewHolder  = new PharmacyViewHolder(view);

        return viewHolder;
    }

    public class PharmacyViewHolder extends RecyclerView.ViewHolder  {

        public TextView titleView;
        public TextView addressView;
        public TextView mobileView;
        public TextView phoneView;


        public PharmacyViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            mobileView = (TextView) itemView.findViewById(R.id.tvMobile);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);


        }
    }

}
