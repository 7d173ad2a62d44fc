// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude.easyrecyclerview), not served by Maven Central: a row of a
// RecyclerArrayAdapter, inflated from a layout and given its item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Shows one item; RecyclerArrayAdapter calls it for every bind. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The position in the adapter's data, leaving out the header rows. */
    protected int getDataPosition() {
        ViewParent parent = itemView.getParent();
        RecyclerView.Adapter adapter = parent instanceof RecyclerView ? ((RecyclerView) parent).getAdapter() : null;
        int headers = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getHeaderCount() : 0;
        return getAdapterPosition() - headers;
    }
}
