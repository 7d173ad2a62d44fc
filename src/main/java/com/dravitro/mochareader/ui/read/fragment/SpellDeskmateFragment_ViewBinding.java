/*
 * Connects SpellDeskmateFragment's two view fields and its sort-icon click to the inflated layout,
 * and undoes this on unbind. The constructor fails if either view id is missing or has the wrong
 * type. Sort taps go through a debouncing listener to onSortClick.
 */
package com.dravitro.mochareader.ui.read.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SpellDeskmateFragment_ViewBinding implements Unbinder {
  private SpellDeskmateFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View sortView;

  @UiThread
  public SpellDeskmateFragment_ViewBinding(final SpellDeskmateFragment target, View source) {
    this.target = target;

    View view;
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mErvDeskmate = Utils.findRequiredViewAsType(source, R.id.erv_deskmate, "field 'mErvDeskmate'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_read_sort, "method 'onSortClick'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick();
      }
    });
  }

  /**
   * Runs once: a second call finds target null and throws. It clears the fragment's view fields
   * and the sort listener so the views no longer hold the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpellDeskmateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInfo = null;
    target.mErvDeskmate = null;

    sortView.setOnClickListener(null);
    sortView = null;
  }
}
