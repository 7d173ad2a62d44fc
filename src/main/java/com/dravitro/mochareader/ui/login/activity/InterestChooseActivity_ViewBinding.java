/*
 * Connects the interest screen's three view fields and its Next button click to the layout views,
 * and releases them again in unbind.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;

public class InterestChooseActivity_ViewBinding implements Unbinder {
  private InterestChooseActivity target;

  private View clickView;

  @UiThread
  public InterestChooseActivity_ViewBinding(InterestChooseActivity target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestChooseActivity_ViewBinding(final InterestChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    // One lookup serves both the mBtnNext field and the click handler, and it fails if btn_next is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    // Kept so that unbind can detach the click listener.
    clickView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap gives one onNextClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestChooseActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChoose = null;
    target.mLlAdd = null;
    target.mBtnNext = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
