/*
 * Looks up the three required views of BookRankingTabActivity and assigns them to its fields.
 * unbind clears those fields again.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookRankingTabActivity_ViewBinding implements Unbinder {
  private BookRankingTabActivity target;

  @UiThread
  public BookRankingTabActivity_ViewBinding(BookRankingTabActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRankingTabActivity_ViewBinding(BookRankingTabActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if an id is missing or has
    // the wrong view type.
    target.recyclerRank = Utils.findRequiredViewAsType(source, R.id.recycler_rank, "field 'recyclerRank'", RecyclerView.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'mIndicatorView'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRankingTabActivity target = this.target;
    // target works as the bound flag: it is cleared on the first unbind, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRank = null;
    target.mIndicatorView = null;
    target.mViewPager = null;
  }
}
