/*
 * Connects TestActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id, stores it in the matching field, and sends clicks on the desk, follow, vote
 * and free-read views to bottomClick. The four clickable views are also kept here so unbind can
 * detach their listeners. unbind works once; a second call throws.
 */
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
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View voteView;

  private View freeReadView;

  private View addDeskView;

  private View attentionView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mIvCovering = Utils.findRequiredViewAsType(source, R.id.iv_covering, "field 'mIvCovering'", ImageView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTotalWords = Utils.findRequiredViewAsType(source, R.id.total_words, "field 'mTotalWords'", TextView.class);
    target.mTvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'mTvAttr'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.mLlAttr = Utils.findRequiredViewAsType(source, R.id.ll_attr, "field 'mLlAttr'", LinearLayout.class);
    target.mTagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'mTagFlowlayout'", TagFlowLayout.class);
    // Desk and follow are both a field and a click target, so each is found once, cast into its
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_desk, "field 'tv_add_desk' and method 'bottomClick'");
    target.tv_add_desk = Utils.castView(view, R.id.tv_add_desk, "field 'tv_add_desk'", TextView.class);
    addDeskView = view;
    // DebouncingOnClickListener suppresses a click that comes right after another before calling
    // bottomClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'bottomClick'");
    target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomClick(v);
      }
    });
    target.mTabBook = Utils.findRequiredViewAsType(source, R.id.tab_book, "field 'mTabBook'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.book_view_pager, "field 'viewPager'", ViewPager.class);
    // Vote and free read have no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv_vote, "method 'bottomClick'");
    voteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_read, "method 'bottomClick'");
    freeReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Clearing target first makes a repeat call fail with this exception instead of writing to
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops the views from holding a reference back to the activity through
    // bottomClick.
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
