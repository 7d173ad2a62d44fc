/*
 * Connects the three @BindView fields of AllClubRankingListFragment to views found in the inflated
 * layout, and clears them again on unbind; ButterKnife.bind in the fragment returns this object as
 * its Unbinder.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllClubRankingListFragment_ViewBinding implements Unbinder {
  private AllClubRankingListFragment target;

  @UiThread
  public AllClubRankingListFragment_ViewBinding(AllClubRankingListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.recyclerRank = Utils.findRequiredViewAsType(source, R.id.recycler_rank, "field 'recyclerRank'", RecyclerView.class);
    target.tRankDesc = Utils.findRequiredViewAsType(source, R.id.t_rank_desc, "field 'tRankDesc'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClubRankingListFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRank = null;
    target.tRankDesc = null;
    target.refreshLayout = null;
  }
}
