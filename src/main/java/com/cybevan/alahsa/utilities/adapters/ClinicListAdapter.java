/*
 * Lists LicenseRecord entries in a RecyclerView, reusing the centers_list_row layout shared by the
 * other list adapters. Rows are created through inflateViewHolder and bound through bindItem. The
 * holder stores the four TextViews found in each row, so bindItem can write to them directly. The
 * list is held by reference, so getItemCount reflects its current size.
 */
package com.cybevan.alahsa.utilities.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.LicenseRecord;

import java.util.List;

public class ClinicListAdapter extends RecyclerView.Adapter<ClinicListAdapter.ClinicViewHolder> {
    private List<LicenseRecord> items;
    private Context context;

    public ClinicListAdapter(Context context, List<LicenseRecord> valueList) {
        this.context = context;
        items = valueList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ClinicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClinicViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Fills all four slots on every bind, so a recycled row never shows text from an earlier
     * record: licenseDate goes in tvTitle, nationality in tvAddress, hospital in tvPhone and name
     * in tvMobile.
     */
    public void bindItem(ClinicViewHolder holder, int position) {
        final LicenseRecord centerItem = items.get(position);
        holder.titleView.setText(centerItem.getLicenseDate());
        holder.addressView.setText(centerItem.getNationality());
        holder.phoneView.setText(centerItem.getHospital());
        holder.mobileView.setText(centerItem.getName());

    }

    public ClinicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Called once per new row; rows that scroll off screen are bound again through
        // onBindViewHolder rather than inflated again.
        View        view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.centers_list_row, parent, false);
        ClinicViewHolder   viewHolder  = new ClinicViewHolder(view);

        return viewHolder;
    }

    public class ClinicViewHolder extends RecyclerView.ViewHolder  {

        public TextView titleView;
        public TextView addressView;
        public TextView mobileView;
        public TextView phoneView;


        public ClinicViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            mobileView = (TextView) itemView.findViewById(R.id.tvMobile);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);


        }
    }

}
