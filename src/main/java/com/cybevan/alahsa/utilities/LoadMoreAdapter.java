/*
 * Adapter that always shows exactly one footer row. Its viewType field is fixed at construction
 * and picks the layout: 0 gives recyclerview_row and any other value gives recyclerview_error. It
 * also decides whether the button shows, which happens only for 1. A tap on that button hands the
 * row's progress bar to the OnLoadMoreListener and then makes the bar visible.
 */
package com.cybevan.alahsa.utilities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.cybevan.alahsa.R;

public class LoadMoreAdapter extends RecyclerView.Adapter {
    int viewType;
    LayoutInflater inflater;
    private LoadMoreAdapter.OnLoadMoreListener listener;

    /**
     * Called on each button tap with the row's progress bar.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(ProgressBar pb);
    }

    public LoadMoreAdapter(Context context, int viewType, OnLoadMoreListener onLoadMoreListener) {
        inflater = LayoutInflater.from(context);
        this.viewType = viewType;
        this.listener = onLoadMoreListener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLoadMoreViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLoadMore((LoadMoreViewHolder) holder, position);
    }

    public void bindLoadMore(final LoadMoreViewHolder holder, int position) {
        // Each bind hides the bar, so a rebound row starts without a spinner.
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.button.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
        // A null listener is allowed; the tap then only shows the bar.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLoadMore(holder.progressBar);
                }
                // Runs after the listener returns, so it overrides any hiding the listener does
                // synchronously.
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    public LoadMoreViewHolder createLoadMoreViewHolder(ViewGroup parent, int viewType) {
        View rowView;
        // Reads the viewType field, not the parameter, so every row this adapter creates shares
        // one layout.
        rowView = this.viewType == 0 ? inflater.inflate(R.layout.recyclerview_row, parent, false) : inflater.inflate(R.layout.recyclerview_error, parent, false);
        return new LoadMoreViewHolder(rowView);
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public Button button;
        public ProgressBar progressBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.button);
            progressBar = (ProgressBar) itemView.findViewById(R.id.mprogressBar);
        }
    }
}
