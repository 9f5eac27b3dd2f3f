/*
 * Lists CardRecord entries in a RecyclerView, using only two of the four text slots in the shared
 * centers_list_row layout. inflateViewHolder builds each row and a holder that keeps its
 * TextViews. bindItem writes a fixed label followed by the card number into tvTitle, and a second
 * fixed label followed by the description into tvAddress. It then hides the other two views.
 */
package com.cybevan.alahsa.utilities.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevan.alahsa.R;
import com.cybevan.alahsa.model.CardRecord;

import java.util.List;

public class LicenseListAdapter extends RecyclerView.Adapter<LicenseListAdapter.LicenseViewHolder> {
    private List<CardRecord> items;
    private Context context;

    public LicenseListAdapter(Context context, List<CardRecord> valueList) {
        this.context = context;
        items = valueList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LicenseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(LicenseViewHolder holder, int position) {
        final CardRecord centerItem = items.get(position);
        // The label is a fixed Unicode-escaped string joined with the value by string
        // concatenation, so a null card number appears as the text null.
        holder.titleView.setText("\u0631\u0642\u0645 \u0627\u0644\u0631\u062e\u0635\u0629 : "+centerItem.getCardNo());
        holder.addressView.setText("\u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a : "+centerItem.getDescription());
        // Set to GONE rather than INVISIBLE so the hidden views take up no space; every row is
        // hidden the same way, so recycled rows need no reset to VISIBLE.
        holder.phoneView.setVisibility(View.GONE);
        holder.mobileView.setVisibility(View.GONE);

    }

    public LicenseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View        view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.centers_list_row, parent, false);
        LicenseViewHolder   viewHolder  = new LicenseViewHolder(view);

        return viewHolder;
    }

    public class LicenseViewHolder extends RecyclerView.ViewHolder  {

        public TextView titleView;
        public TextView addressView;
        public TextView mobileView;
        public TextView phoneView;


        public LicenseViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            mobileView = (TextView) itemView.findViewById(R.id.tvMobile);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);


        }
    }

}
