/*
 * Shows EmployeeRecord entries in a RecyclerView, using the same row layout and record type as
 * BranchListAdapter but placing the fields in other slots. onCreateViewHolder and onBindViewHolder
 * only forward to inflateViewHolder and bindItem. Those two methods are public and can be called
 * directly with a parent or with a holder and a position.
 */
package com.cybevan.alahsa.utilities.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.EmployeeRecord;

import java.util.List;

public class OfficeListAdapter extends RecyclerView.Adapter<OfficeListAdapter.OfficeViewHolder> {
    /**
     * The caller's list, not a copy; each getItemCount call reads its size again.
     */
    private List<EmployeeRecord> items;
    private Context context;

    public OfficeListAdapter(Context context, List<EmployeeRecord> valueList) {
        this.context = context;
        items = valueList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OfficeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OfficeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * empName goes to tvTitle, expireDate to tvAddress, hosName to tvPhone and jobName to
     * tvMobile; position comes straight from RecyclerView and indexes the list.
     */
    public void bindItem(OfficeViewHolder holder, int position) {
        final EmployeeRecord centerItem = items.get(position);
        holder.titleView.setText(centerItem.getEmpName());
        holder.addressView.setText(centerItem.getExpireDate());
        holder.phoneView.setText(centerItem.getHosName());
        holder.mobileView.setText(centerItem.getJobName());

    }

    public OfficeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View        view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.centers_list_row, parent, false);
        OfficeViewHolder   viewHolder  = new OfficeViewHolder(view);

        return viewHolder;
    }

    public class OfficeViewHolder extends RecyclerView.ViewHolder  {

        public TextView titleView;
        public TextView addressView;
        public TextView mobileView;
        public TextView phoneView;


        /**
         * findViewById runs here once per row instead of on every bind, and each id must be
         * present in centers_list_row.
         */
        public OfficeViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            mobileView = (TextView) itemView.findViewById(R.id.tvMobile);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);


        }
    }

}
