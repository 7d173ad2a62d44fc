/*
 * Binds the views of a LoginDialog layout to the dialog's fields and sends clicks on eight of them
 * to the dialog's single onViewClicked handler. The constructor looks up each view by id in the
 * given source view and casts it to the widget type of its field. For each clickable view it also
 * keeps its own reference, so that unbind can later remove the listener. unbind clears every bound
 * field on the target and every stored listener, and may run only once per instance, because a
 * second call throws.
 */
package com.telvavex.mkyd.ui.login.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class LoginDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private LoginDialog target;

  /**
   * Each viewXxx field keeps the clickable view apart from the target's typed field, because
   * unbind nulls the target's fields first and still needs these references to remove the
   * listeners.
   */
  private View viewIvClose;

  private View viewLlStep2Login;

  private View viewTIgnore;

  private View viewLlStep3Login;

  private View viewLlBoy;

  private View viewLlGirl;

  private View viewLlYkLogin;

  private View viewLlLogin;

  /**
   * findRequiredView fails if the id is missing from source, and castView fails if the view is not
   * of the requested class; the description strings name the field in that error.
   * DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
   * reaches onViewClicked once.
   */
  @UiThread
  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each view must be stored in its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_step2_login, "field 'llStep2Login' and method 'onViewClicked'");
    target.llStep2Login = Utils.castView(view, R.id.ll_step2_login, "field 'llStep2Login'", LinearLayout.class);
    viewLlStep2Login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same handler, so onViewClicked must tell them apart by
        // the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_ignore, "field 'tIgnore' and method 'onViewClicked'");
    target.tIgnore = Utils.castView(view, R.id.t_ignore, "field 'tIgnore'", TextView.class);
    viewTIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step3_login, "field 'llStep3Login' and method 'onViewClicked'");
    target.llStep3Login = Utils.castView(view, R.id.ll_step3_login, "field 'llStep3Login'", LinearLayout.class);
    viewLlStep3Login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_boy, "field 'llBoy' and method 'onViewClicked'");
    target.llBoy = Utils.castView(view, R.id.ll_boy, "field 'llBoy'", LinearLayout.class);
    viewLlBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_girl, "field 'llGirl' and method 'onViewClicked'");
    target.llGirl = Utils.castView(view, R.id.ll_girl, "field 'llGirl'", LinearLayout.class);
    viewLlGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one step, and no separate reference is
    // kept because there is no listener to remove later.
    target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step2, "field 'llStep2'", LinearLayout.class);
    target.recyclerTags = Utils.findRequiredViewAsType(source, R.id.recycler_tags, "field 'recyclerTags'", RecyclerView.class);
    target.llStep3 = Utils.findRequiredViewAsType(source, R.id.ll_step3, "field 'llStep3'", LinearLayout.class);
    target.tFree = Utils.findRequiredViewAsType(source, R.id.t_free, "field 'tFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yk_login, "field 'llYkLogin' and method 'onViewClicked'");
    target.llYkLogin = Utils.castView(view, R.id.ll_yk_login, "field 'llYkLogin'", LinearLayout.class);
    viewLlYkLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tVip = Utils.findRequiredViewAsType(source, R.id.t_vip, "field 'tVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    viewLlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step1, "field 'llStep1'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Call only after the dialog is done with its views; any later access to the cleared fields on
   * the target sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStep2Login = null;
    target.tIgnore = null;
    target.llStep3Login = null;
    target.llBoy = null;
    target.llGirl = null;
    target.llStep2 = null;
    target.recyclerTags = null;
    target.llStep3 = null;
    target.tFree = null;
    target.llYkLogin = null;
    target.tVip = null;
    target.llLogin = null;
    target.llStep1 = null;
    target.rlTop = null;
    target.ivClose = null;

    // Removing each listener drops the anonymous listener that captures the dialog, so a view that
    // outlives the dialog no longer keeps it reachable.
    viewLlStep2Login.setOnClickListener(null);
    viewLlStep2Login = null;
    viewTIgnore.setOnClickListener(null);
    viewTIgnore = null;
    viewLlStep3Login.setOnClickListener(null);
    viewLlStep3Login = null;
    viewLlBoy.setOnClickListener(null);
    viewLlBoy = null;
    viewLlGirl.setOnClickListener(null);
    viewLlGirl = null;
    viewLlYkLogin.setOnClickListener(null);
    viewLlYkLogin = null;
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
