/*
 * Ties a SpellDeskMateActivity to its layout with ButterKnife helpers. The constructor fills three
 * activity fields and puts debounced listeners on three views, all calling onSortClick. unbind
 * undoes both and works once per binding.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.telvavex.mkyd.R;

public class SpellDeskMateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has already been released.
   */
  private SpellDeskMateActivity target;

  /**
   * Views with listeners are held here because tv_read_sort and rl_search have no activity field,
   * yet unbind must still detach their listeners.
   */
  private View searchDeleteView;
  private View readSortView;
  private View searchView;

  @UiThread
  public SpellDeskMateActivity_ViewBinding(SpellDeskMateActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellDeskMateActivity_ViewBinding(final SpellDeskMateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'iv_search_delete' and method 'onSortClick'");
    target.iv_search_delete = Utils.castView(view, R.id.iv_search_delete, "field 'iv_search_delete'", ImageView.class);
    searchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners pass the clicked view, so onSortClick must tell them apart by view
        // or id.
        target.onSortClick(v);
      }
    });
    target.mErvDeskmate = Utils.findRequiredViewAsType(source, R.id.erv_deskmate, "field 'mErvDeskmate'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_sort, "method 'onSortClick'");
    readSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onSortClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellDeskMateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInfo = null;
    target.iv_search_delete = null;
    target.mErvDeskmate = null;

    // The anonymous listeners capture target; detaching them stops views that outlive the activity
    // from keeping it reachable.
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
    readSortView.setOnClickListener(null);
    readSortView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
