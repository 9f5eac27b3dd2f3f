/*
 * Presents CourseRecord entries as rows of a RecyclerView built from centers_list_row.
 * inflateViewHolder creates each row and its holder, which resolves the four TextView ids once.
 * For each position RecyclerView asks for, bindItem then writes one record's dates, class name and
 * description into those views.
 */
package com.cybevan.alahsa.utilities.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.CourseRecord;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactViewHolder> {
    /**
     * The caller's list, not a copy; entries are read by index on each bind.
     */
    private List<CourseRecord> items;
    private Context context;

    public ContactListAdapter(Context context, List<CourseRecord> valueList) {
        this.context = context;
        items = valueList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The start date goes to tvTitle, the end date to tvAddress, the class name to tvPhone and the
     * description to tvMobile; the view names come from the shared layout and do not describe the
     * content.
     */
    public void bindItem(ContactViewHolder holder, int position) {
        final CourseRecord centerItem = items.get(position);
        holder.titleView.setText(centerItem.getStartDate());
        holder.addressView.setText(centerItem.getEndDate());
        holder.phoneView.setText(centerItem.getClassName());
        holder.mobileView.setText(centerItem.getDescription());

    }

    public ContactViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View        view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.centers_list_row, parent, false);
        ContactViewHolder   viewHolder  = new ContactViewHolder(view);

        return viewHolder;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder  {

        public TextView titleView;
        public TextView addressView;
        public TextView mobileView;
        public TextView phoneView;


        /**
         * Runs once per inflated row, and the views found here are reused for every record bound
         * to this holder.
         */
        public ContactViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            mobileView = (TextView) itemView.findViewById(R.id.tvMobile);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);


        }
    }

}
