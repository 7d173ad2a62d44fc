/*
 * Binds SubscribeReadFragment's annotated view fields from the inflated root and routes clicks on
 * the sort row, history icon and download icon to viewClicked. unbind reverses this once: it
 * clears the fields and listeners and rejects a second call.
 */
package com.dravitro.mochareader.ui.desk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SubscribeReadFragment_ViewBinding implements Unbinder {
  private SubscribeReadFragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View historyView;
  private View downLoadView;
  private View sortView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout or has
   * the wrong type, using the description strings in the message.
   */
  @UiThread
  public SubscribeReadFragment_ViewBinding(final SubscribeReadFragment target, View source) {
    this.target = target;

    View view;
    target.rl_title_root = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rl_title_root'", RelativeLayout.class);
    target.mRvReadBook = Utils.findRequiredViewAsType(source, R.id.erv_read_book, "field 'mRvReadBook'", EasyRecyclerView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    // ll_sort is both a bound field and a click source, so the view is found once, cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'll_sort' and method 'viewClicked'");
    target.ll_sort = Utils.castView(view, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    sortView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks that follow in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'viewClicked'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_load, "method 'viewClicked'");
    downLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeReadFragment target = this.target;
    // The target reference serves as the bound flag: after the first unbind it is null and another
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_root = null;
    target.mRvReadBook = null;
    target.tv_sort = null;
    target.ll_sort = null;
    target.iv_sort = null;

    sortView.setOnClickListener(null);
    sortView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    downLoadView.setOnClickListener(null);
    downLoadView = null;
  }
}
