/*
 * Binds ClassifyActivity's title root, root layout, title view and both category lists to views
 * found by id under a root view, which is the decor view when none is given. Back-image clicks
 * reach backClick through a debouncing listener. unbind nulls every bound field and removes that
 * listener. It throws IllegalStateException if the binding has already been cleared.
 */
package com.dravitro.mochareader.ui.bookstore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.telvavex.mkyd.widget.TitleView;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity activity;

  private View backView;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(final ClassifyActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error.
    activity.rl_title_root = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rl_title_root'", RelativeLayout.class);
    activity.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    activity.mTvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'mTvClassify'", TitleView.class);
    activity.mRvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRvClassify'", RecyclerView.class);
    activity.mRvSecondClassify = Utils.findRequiredViewAsType(source, R.id.rv_second_classify, "field 'mRvSecondClassify'", RecyclerView.class);
    // The back view is held here, not on the activity, so unbind can later detach its click
    // listener.
    backView = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity activity = this.activity;
    // A null activity reference is what marks the binding as already cleared, so it is tested
    // before anything else is touched.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rl_title_root = null;
    activity.ll_root = null;
    activity.mTvClassify = null;
    activity.mRvClassify = null;
    activity.mRvSecondClassify = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
