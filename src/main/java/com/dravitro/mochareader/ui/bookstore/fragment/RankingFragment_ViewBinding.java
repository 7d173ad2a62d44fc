/*
 * Binds RankingFragment's mRvRanking field to the rv_ranking view when built, and clears it again
 * in unbind. Once target is nulled, a second unbind throws IllegalStateException instead of
 * silently doing nothing.
 */
package com.dravitro.mochareader.ui.bookstore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    // Fails if rv_ranking is missing from source or is not an EasyRecyclerView, so a layout change
    // shows up at bind time.
    target.mRvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'mRvRanking'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRanking = null;
  }
}
