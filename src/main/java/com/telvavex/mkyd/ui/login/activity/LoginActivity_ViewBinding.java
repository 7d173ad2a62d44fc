/*
 * Binds LoginActivity's views and click handlers. The constructor looks up each required view by
 * id in a source view and stores typed references into the activity's fields. It also attaches
 * debounced listeners that call onLoginClick(v) for every clickable view except iv_phone, which
 * calls onPhoneClick(). The clicked views are kept here too, so unbind can detach their listeners
 * and clear the activity's fields; unbind works once per binding.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * Each of these fields holds a view with a listener, so unbind can remove it; views such as
   * iv_weibo have no activity field, so this is the only reference kept to them.
   */
  private View viewTvTourist;

  private View viewIvBack;

  private View viewIvWeibo;

  private View viewIvWechat;

  private View viewIvQq;

  private View viewTvProtocol;

  private View viewTvPrivacyProtocol;

  private View viewTvShowTourist;

  private View viewTvShowLogin;

  private View viewRlMan;

  private View viewRlWoman;

  private View viewIvPhone;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // missing; castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_tourist, "field 'tv_tourist' and method 'onLoginClick'");
    target.tv_tourist = Utils.castView(view, R.id.tv_tourist, "field 'tv_tourist'", TextView.class);
    viewTvTourist = view;
    // DebouncingOnClickListener drops further clicks until the first one's handling has been
    // posted back to the main thread, so a double tap calls onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onLoginClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    // Views with no click handler are only looked up and cast; a missing id fails here during
    // binding, not later when the view is used.
    target.ll_input_phone = Utils.findRequiredViewAsType(source, R.id.ll_input_phone, "field 'll_input_phone'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.tv_login_type = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tv_login_type'", TextView.class);
    target.iv_login_type = Utils.findRequiredViewAsType(source, R.id.iv_login_type, "field 'iv_login_type'", ImageView.class);
    target.rl_title_root = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rl_title_root'", RelativeLayout.class);
    // view_dicider is bound as a plain View, so no type check is made.
    target.view_dicider = Utils.findRequiredView(source, R.id.view_dicider, "field 'view_dicider'");
    target.ll_tourist = Utils.findRequiredViewAsType(source, R.id.ll_tourist, "field 'll_tourist'", LinearLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.personal_center_boy = Utils.findRequiredViewAsType(source, R.id.personal_center_boy, "field 'personal_center_boy'", CircleImageView.class);
    target.personal_center_girl = Utils.findRequiredViewAsType(source, R.id.personal_center_girl, "field 'personal_center_girl'", CircleImageView.class);
    target.rl_login_root = Utils.findRequiredViewAsType(source, R.id.rl_login_root, "field 'rl_login_root'", RelativeLayout.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'onLoginClick'");
    viewIvWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onLoginClick'");
    viewIvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onLoginClick'");
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onLoginClick'");
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onLoginClick'");
    viewTvPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_tourist, "method 'onLoginClick'");
    viewTvShowTourist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_login, "method 'onLoginClick'");
    viewTvShowLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_man, "method 'onLoginClick'");
    viewRlMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_woman, "method 'onLoginClick'");
    viewRlWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    // iv_phone is the one view routed to onPhoneClick, which takes no argument, so the clicked
    // view is not passed on.
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onPhoneClick'");
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity's views be released with the binding.
    target.tv_tourist = null;
    target.iv_back = null;
    target.ll_input_phone = null;
    target.mEtPhone = null;
    target.tv_login_type = null;
    target.iv_login_type = null;
    target.rl_title_root = null;
    target.view_dicider = null;
    target.ll_tourist = null;
    target.ll_login = null;
    target.personal_center_boy = null;
    target.personal_center_girl = null;
    target.rl_login_root = null;
    target.img_cover = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding the activity reachable.
    viewTvTourist.setOnClickListener(null);
    viewTvTourist = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvWeibo.setOnClickListener(null);
    viewIvWeibo = null;
    viewIvWechat.setOnClickListener(null);
    viewIvWechat = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewTvPrivacyProtocol.setOnClickListener(null);
    viewTvPrivacyProtocol = null;
    viewTvShowTourist.setOnClickListener(null);
    viewTvShowTourist = null;
    viewTvShowLogin.setOnClickListener(null);
    viewTvShowLogin = null;
    viewRlMan.setOnClickListener(null);
    viewRlMan = null;
    viewRlWoman.setOnClickListener(null);
    viewRlWoman = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
  }
}
