package com.dravitro.mochareader.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.dravitro.mochareader.widget.flowlayout.TagFlowLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;

/**
 * Binds the activity's views and routes the four bottom buttons to bottomClick. unbind undoes
 * both.
 */
public class DeskBookDetailsActivity_ViewBinding implements Unbinder {
  private DeskBookDetailsActivity activity;

  private View addDeskView;
  private View attentionView;
  private View voteView;
  private View freeReadView;

  @UiThread
  public DeskBookDetailsActivity_ViewBinding(DeskBookDetailsActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeskBookDetailsActivity_ViewBinding(final DeskBookDetailsActivity target, View source) {
    this.activity = target;

    View view;
    target.mIvCovering = Utils.findRequiredViewAsType(source, R.id.iv_covering, "field 'mIvCovering'", ImageView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTotalWords = Utils.findRequiredViewAsType(source, R.id.total_words, "field 'mTotalWords'", TextView.class);
    target.mTvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'mTvAttr'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.mLlAttr = Utils.findRequiredViewAsType(source, R.id.ll_attr, "field 'mLlAttr'", LinearLayout.class);
    target.mTagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'mTagFlowlayout'", TagFlowLayout.class);
    // Views bound to the method are kept in fields so unbind can remove their listeners. tv_vote
    // and tv_free_read are bound only to the method.
    view = Utils.findRequiredView(source, R.id.tv_add_desk, "field 'tv_add_desk' and method 'bottomClick'");
    target.tv_add_desk = Utils.castView(view, R.id.tv_add_desk, "field 'tv_add_desk'", TextView.class);
    addDeskView = view;
    // Rapid repeat clicks are debounced here before bottomClick applies its own fast-double-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'bottomClick'");
    target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomClick(p0);
      }
    });
    target.mTabBook = Utils.findRequiredViewAsType(source, R.id.tab_book, "field 'mTabBook'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.book_view_pager, "field 'viewPager'", ViewPager.class);
    target.title_divide = Utils.findRequiredView(source, R.id.title_divide, "field 'title_divide'");
    view = Utils.findRequiredView(source, R.id.tv_vote, "method 'bottomClick'");
    voteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_read, "method 'bottomClick'");
    freeReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskBookDetailsActivity target = activity;
    // A second unbind throws. activity is cleared first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mIvCovering = null;
    target.mTvBookName = null;
    target.mTvAuthor = null;
    target.mTotalWords = null;
    target.mTvAttr = null;
    target.tv_price = null;
    target.mLlAttr = null;
    target.mTagFlowlayout = null;
    target.tv_add_desk = null;
    target.tv_attention = null;
    target.mTabBook = null;
    target.viewPager = null;
    target.title_divide = null;

    // Removing the listeners stops these views from reaching the activity through target.
    addDeskView.setOnClickListener(null);
    addDeskView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    voteView.setOnClickListener(null);
    voteView = null;
    freeReadView.setOnClickListener(null);
    freeReadView = null;
  }
}
