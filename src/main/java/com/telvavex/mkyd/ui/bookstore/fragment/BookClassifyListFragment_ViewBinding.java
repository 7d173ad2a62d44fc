/*
 * Connects BookClassifyListFragment to its layout: each annotated field is looked up by id and
 * cast, and a click on the filter row calls openFilterClick. unbind reverses this and may run only
 * once per binding.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.container.LoadingOrEmptyLayout;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookClassifyListFragment_ViewBinding implements Unbinder {
  private BookClassifyListFragment target;

  /**
   * The filter row is kept here so that unbind can remove the click listener it set.
   */
  private View lfc_ViewSource;

  @UiThread
  public BookClassifyListFragment_ViewBinding(BookClassifyListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change that drops one of these ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_base_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.llSelectTag = Utils.findRequiredViewAsType(source, R.id.ll_select_tag, "field 'llSelectTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_open_filter, "field 'llOpenFilter' and method 'openFilterClick'");
    target.llOpenFilter = Utils.castView(view, R.id.ll_open_filter, "field 'llOpenFilter'", LinearLayout.class);
    lfc_ViewSource = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so the
    // popup is not toggled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilterClick();
      }
    });
    target.mCustomLoadingOrEmptyLayout = Utils.findRequiredViewAsType(source, R.id.custom_loading_empty_layout, "field 'mCustomLoadingOrEmptyLayout'", LoadingOrEmptyLayout.class);
    target.ivTriangularArrow = Utils.findRequiredViewAsType(source, R.id.iv_triangular_arrow, "field 'ivTriangularArrow'", CheckBox.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClassifyListFragment target = this.target;
    // A second unbind throws instead of failing silently, which shows when cleanup runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layoutContainer = null;
    target.llSelectTag = null;
    target.llOpenFilter = null;
    target.mCustomLoadingOrEmptyLayout = null;
    target.ivTriangularArrow = null;
    target.tvFilter = null;

    // Detaching the listener drops the view's reference to the fragment through the click
    // callback.
    lfc_ViewSource.setOnClickListener(null);
    lfc_ViewSource = null;
  }
}
