/*
 * Looks up SexActivity's two gender images in the layout and stores them in the activity; unbind
 * nulls them and throws if the bindings were already cleared.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;

public class SexActivity_ViewBinding implements Unbinder {
  private SexActivity target;

  @UiThread
  public SexActivity_ViewBinding(SexActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexActivity_ViewBinding(final SexActivity target, View source) {
    this.target = target;

    target.mIvSexMen = Utils.findRequiredViewAsType(source, R.id.iv_sex_men, "field 'mIvSexMen'", ImageView.class);
    target.mIvSexWomen = Utils.findRequiredViewAsType(source, R.id.iv_sex_women, "field 'mIvSexWomen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexActivity target = this.target;
    // Guards against a second unbind, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSexMen = null;
    target.mIvSexWomen = null;
  }
}
