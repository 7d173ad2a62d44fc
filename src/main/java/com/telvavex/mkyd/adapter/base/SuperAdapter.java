package com.telvavex.mkyd.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvavex.mkyd.callback.OnItemClickListener;

/**
 * Plain RecyclerView adapter base: subclasses create their SuperViewHolder and bind it, calling
 * super.onBindViewHolder first, which makes the row report taps to the item click listener.
 */
public abstract class SuperAdapter extends RecyclerView.Adapter<SuperViewHolder> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows moves made since binding.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }
}
