/*
 * Binds SecondClassifyActivity's view fields to views found under a source view and sends clicks
 * on img_back to backClick; unbind later nulls those fields and detaches the click listener, and
 * can run only once.
 */
package com.dravitro.mochareader.ui.bookstore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.telvavex.mkyd.widget.TitleView;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class SecondClassifyActivity_ViewBinding implements Unbinder {
  private SecondClassifyActivity target;

  private View viewImgBack;

  @UiThread
  public SecondClassifyActivity_ViewBinding(SecondClassifyActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondClassifyActivity_ViewBinding(final SecondClassifyActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when an id is missing or the view has a different
    // type, so a layout without these views fails here.
    target.rl_title_root = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rl_title_root'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", TagFlowLayout.class);
    target.mFlFeeFlag = Utils.findRequiredViewAsType(source, R.id.fl_fee_flag, "field 'mFlFeeFlag'", TagFlowLayout.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'mTvClassify'", TitleView.class);
    target.mTabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'mTabClassify'", FixedIndicatorView.class);
    target.mClassifyViewPager = Utils.findRequiredViewAsType(source, R.id.classify_view_pager, "field 'mClassifyViewPager'", ViewPager.class);
    target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    // Kept so unbind can remove the click listener from this view.
    viewImgBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach backClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondClassifyActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_root = null;
    target.tv_title = null;
    target.mFlTag = null;
    target.mFlFeeFlag = null;
    target.mTvClassify = null;
    target.mTabClassify = null;
    target.mClassifyViewPager = null;
    target.tv_condition = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
