/*
 * Connects AdActivity's two views to its fields and routes clicks on both to onAdClick. The
 * constructor looks each view up under the given root, casts it into the target's field and
 * attaches a debounced click listener. It keeps the views so unbind can later detach the listeners
 * and null the target's fields. A second unbind throws.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View adImageView;

  private View adTimeView;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onAdClick'");
    target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    adImageView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps reach onAdClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ad_time, "field 'mTvAdTime' and method 'onAdClick'");
    target.mTvAdTime = Utils.castView(view, R.id.tv_ad_time, "field 'mTvAdTime'", TextView.class);
    adTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    // A null target marks bindings that were already released, so unbinding twice fails fast
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAd = null;
    target.mTvAdTime = null;

    // Detaching the listeners stops them from keeping a reference to the finished activity.
    adImageView.setOnClickListener(null);
    adImageView = null;
    adTimeView.setOnClickListener(null);
    adTimeView = null;
  }
}
