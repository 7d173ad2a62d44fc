/*
 * Assigns the invitation screen's eight views to the matching fields of MyInvitationActivity: five
 * share rows, the WebView, the title bar and the progress bar. unbind nulls all of them again. The
 * one-argument constructor searches the whole window through its decor view.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.ObservableWebView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class MyInvitationActivity_ViewBinding implements Unbinder {
  private MyInvitationActivity target;

  @UiThread
  public MyInvitationActivity_ViewBinding(MyInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvitationActivity_ViewBinding(MyInvitationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the message names the field.
    target.llInviteWx = Utils.findRequiredViewAsType(source, R.id.ll_invite_wx, "field 'llInviteWx'", LinearLayout.class);
    target.llInviteWxCircle = Utils.findRequiredViewAsType(source, R.id.ll_invite_wx_circle, "field 'llInviteWxCircle'", LinearLayout.class);
    target.llInviteQq = Utils.findRequiredViewAsType(source, R.id.ll_invite_qq, "field 'llInviteQq'", LinearLayout.class);
    target.llInviteQqCircle = Utils.findRequiredViewAsType(source, R.id.ll_invite_qq_circle, "field 'llInviteQqCircle'", LinearLayout.class);
    target.llInviteWb = Utils.findRequiredViewAsType(source, R.id.ll_invite_wb, "field 'llInviteWb'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ObservableWebView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationActivity target = this.target;
    // A second unbind throws instead of doing nothing. The target is forgotten first, then each
    // field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInviteWx = null;
    target.llInviteWxCircle = null;
    target.llInviteQq = null;
    target.llInviteQqCircle = null;
    target.llInviteWb = null;
    target.mWebView = null;
    target.title_bar = null;
    target.progressBar = null;
  }
}
