/*
 * Binds the BookStoreFragment's annotated fields to views found by id under the source view, and
 * routes clicks on the search and change views to viewClicked. unbind undoes all of this and can
 * run only once per binding.
 */
package com.dravitro.mochareader.ui.bookstore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.telvavex.mkyd.widget.group.BookstoreGroupView;

/**
 * Keeps the fragment until unbind; viewSearch and viewChange are stored only so unbind can detach
 * their click listeners.
 */
public class BookStoreFragment_ViewBinding implements Unbinder {
  private BookStoreFragment target;

  private View viewSearch;

  private View viewChange;

  @UiThread
  public BookStoreFragment_ViewBinding(final BookStoreFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has the wrong type, and the
    // quoted field name goes into the error message.
    target.mRvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'mRvRanking'", RecyclerView.class);
    target.mTvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'mTvRelated'", TextView.class);
    target.mRvRelated = Utils.findRequiredViewAsType(source, R.id.rv_related, "field 'mRvRelated'", RecyclerView.class);
    target.rlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'rlSearchRoot'", RelativeLayout.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", RecyclerView.class);
    target.mBgvRanking = Utils.findRequiredViewAsType(source, R.id.bgv_ranking, "field 'mBgvRanking'", BookstoreGroupView.class);
    target.mBgvRecommend = Utils.findRequiredViewAsType(source, R.id.bgv_recommend, "field 'mBgvRecommend'", BookstoreGroupView.class);
    target.bgvMatehot = Utils.findRequiredViewAsType(source, R.id.bgv_matehot, "field 'bgvMatehot'", BookstoreGroupView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mRvMateHot = Utils.findRequiredViewAsType(source, R.id.rv_mate_hot, "field 'mRvMateHot'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_relate = Utils.findRequiredViewAsType(source, R.id.ll_relate, "field 'll_relate'", LinearLayout.class);
    target.root_scroll = Utils.findRequiredViewAsType(source, R.id.root_scroll, "field 'root_scroll'", NestedScrollView.class);
    target.iv_update = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'iv_update'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'viewClicked'");
    viewSearch = view;
    // A DebouncingOnClickListener drops rapid repeat taps before they reach viewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change, "method 'viewClicked'");
    viewChange = view;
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
    BookStoreFragment target = this.target;
    // Clearing target first means a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds references to the views.
    target.mRvRanking = null;
    target.mTvRelated = null;
    target.mRvRelated = null;
    target.rlSearchRoot = null;
    target.mGridview = null;
    target.mBgvRanking = null;
    target.mBgvRecommend = null;
    target.bgvMatehot = null;
    target.mRvRecommend = null;
    target.mRvMateHot = null;
    target.ll_root = null;
    target.ll_relate = null;
    target.root_scroll = null;
    target.iv_update = null;

    // Detaches both click listeners, so clicks after unbind no longer call viewClicked on the
    // fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
  }
}
