package com.telvavex.mkyd.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder base of SuperAdapter; subclasses look up their views in the constructor.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    public SuperViewHolder(View itemView) {
        super(itemView);
    }
}
