/*
 * Connects LoginActivity's views to its fields and its click handler. The constructor looks up the
 * background image and the tourist text as fields. It gives each of six views (tourist, weibo,
 * wechat, qq, phone, protocol) a listener that forwards to target.onLoginClick. Each of the six
 * views is also kept here so that unbind can detach its listener. unbind may run only once; it
 * clears the target's fields and every kept view reference.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View touristView;

  private View weiboView;

  private View wechatView;

  private View qqView;

  private View phoneView;

  private View protocolView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so each required id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
    // description names the field in that error.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tourist, "field 'tv_tourist' and method 'onLoginClick'");
    // The single lookup above serves two purposes: the view is stored as the tv_tourist field and
    // also gets the click listener.
    target.tv_tourist = Utils.castView(view, R.id.tv_tourist, "field 'tv_tourist'", TextView.class);
    touristView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onLoginClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    // The social and phone buttons have no field on the target; only this local reference is kept,
    // so unbind can reach the view.
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'onLoginClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onLoginClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onLoginClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onLoginClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onLoginClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.tv_tourist = null;

    // Each anonymous listener holds the activity, so it is removed from its view before the
    // reference is dropped.
    touristView.setOnClickListener(null);
    touristView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
