/*
 * Shows a list of EmployeeRecord entries in a RecyclerView, with one centers_list_row per record.
 * onCreateViewHolder hands off to inflateViewHolder, whose holder looks up the row's four
 * TextViews once. onBindViewHolder hands off to bindItem, which fills those views from the record
 * at the given position. The list passed to the constructor is kept as given, so the item count
 * follows that list.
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

public class BranchListAdapter extends RecyclerView.Adapter<BranchListAdapter.BranchViewHolder> {
    /**
     * Not copied, and a null list makes getItemCount throw.
     */
    private List<EmployeeRecord> items;
    private Context context;

    public BranchListAdapter(Context context, List<EmployeeRecord> valueList) {
        this.context = context;
        items = valueList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BranchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BranchViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Maps the record onto the shared row layout by slot, not by meaning: hosName goes to tvTitle,
     * empName to tvAddress, expireDate to tvPhone and status to tvMobile.
     */
    public void bindItem(BranchViewHolder holder, int position) {
        final EmployeeRecord centerItem = items.get(position);
        holder.titleView.setText(centerItem.getHosName());
        holder.addressView.setText(centerItem.getEmpName());
        holder.phoneView.setText(centerItem.getExpireDate());
        holder.mobileView.setText(centerItem.getStatus());

    }

    public BranchViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row gets its layout params.
        View        view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.centers_list_row, parent, false);
        BranchViewHolder   viewHolder  = new BranchViewHolder(view);

        return viewHolder;
    }

    public class BranchViewHolder extends RecyclerView.ViewHolder  {

        public TextView titleView;
        public TextView addressView;
        public TextView mobileView;
        public TextView phoneView;


        public BranchViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            mobileView = (TextView) itemView.findViewById(R.id.tvMobile);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);


        }
    }

}
