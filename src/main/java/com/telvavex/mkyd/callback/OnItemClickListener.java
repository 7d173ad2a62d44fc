package com.telvavex.mkyd.callback;

import android.view.View;

/**
 * Row tap in a plain RecyclerView adapter: the tapped view and its adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
