/*
 * Binds AdActivity's view fields to their layout ids and routes clicks on the ad image and the
 * skip label to onAdClick. The constructor looks up each required view and assigns it to the
 * target. It keeps the two clickable views so that unbind can later detach their listeners and
 * clear every field.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View adImageView;

  private View adTimeView;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // The single-argument form binds against the activity's decor view, which means the whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onAdClick'");
    target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    adImageView = view;
    // The debouncing listener drops rapid repeat taps, so onAdClick is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ad_time, "field 'mTvAdTime' and method 'onAdClick'");
    target.mTvAdTime = Utils.castView(view, R.id.tv_ad_time, "field 'mTvAdTime'", TextView.class);
    adTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdClick(v);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.fl_ad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'fl_ad'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAd = null;
    target.mTvAdTime = null;
    target.ll_bottom = null;
    target.rl_root = null;
    target.fl_ad = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which
    // reference the activity.
    adImageView.setOnClickListener(null);
    adImageView = null;
    adTimeView.setOnClickListener(null);
    adTimeView = null;
  }
}
