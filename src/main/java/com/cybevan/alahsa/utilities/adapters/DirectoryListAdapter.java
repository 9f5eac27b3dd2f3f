/*
 * Turns a list of PaymentRecord objects into RecyclerView rows using the centers_list_row layout.
 * RecyclerView asks onCreateViewHolder for new rows, which inflateViewHolder supplies, and asks
 * onBindViewHolder to fill each shown position, which bindItem does. Each holder keeps its row's
 * four TextViews, so binding only sets text.
 */
package com.cybevan.alahsa.utilities.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.PaymentRecord;

import java.util.List;

public class DirectoryListAdapter extends RecyclerView.Adapter<DirectoryListAdapter.DirectoryViewHolder> {
    private List<PaymentRecord> items;
    private Context context;

    public DirectoryListAdapter(Context context, List<PaymentRecord> valueList) {
        this.context = context;
        items = valueList;
    }

    /**
     * Reads the list size on each call, so a null list passed to the constructor makes this throw.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DirectoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * For example, the record at position 2 has its srvTypeName shown in tvTitle, payeeName in
     * tvAddress, notes in tvPhone and payeeIndDesc in tvMobile. All four are set on each call, so
     * recycled rows carry nothing over.
     */
    public void bindItem(DirectoryViewHolder holder, int position) {
        final PaymentRecord centerItem = items.get(position);
        holder.titleView.setText(centerItem.getSrvTypeName());
        holder.addressView.setText(centerItem.getPayeeName());
        holder.phoneView.setText(centerItem.getNotes());
        holder.mobileView.setText(centerItem.getPayeeIndDesc());

    }

    public DirectoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row when it lays it out.
        View        view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.centers_list_row, parent, false);
        DirectoryViewHolder   viewHolder  = new DirectoryViewHolder(view);

        return viewHolder;
    }

    public class DirectoryViewHolder extends RecyclerView.ViewHolder  {

        public TextView titleView;
        public TextView addressView;
        public TextView mobileView;
        public TextView phoneView;


        public DirectoryViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            mobileView = (TextView) itemView.findViewById(R.id.tvMobile);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);


        }
    }

}
