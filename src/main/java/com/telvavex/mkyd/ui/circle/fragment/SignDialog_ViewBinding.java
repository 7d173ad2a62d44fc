/*
 * Connects SignDialog's annotated fields to the views in its inflated layout and sends clicks on
 * the help, close, guide and operation views to SignDialog.onViewClicked. The constructor does the
 * binding and keeps each clickable view so unbind can later detach its listener. unbind clears
 * every field it set and refuses a second call.
 */
package com.telvavex.mkyd.ui.circle.fragment;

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

import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.HorizontalProgressBar;
import com.telvavex.mkyd.R;

public class SignDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is what marks the binding as already cleared.
   */
  private SignDialog target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View rlGuideView;

  private View tvBtnOperaView;

  private View ivHelpView;

  private View ivCloseView;

  @UiThread
  public SignDialog_ViewBinding(final SignDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup fails with an exception naming the field if the id is
    // missing or the view is of the wrong type.
    target.ivCatBg = Utils.findRequiredViewAsType(source, R.id.ivCatBg, "field 'ivCatBg'", ImageView.class);
    target.tvTotalReadTime = Utils.findRequiredViewAsType(source, R.id.tvTotalReadTime, "field 'tvTotalReadTime'", CenterOverStrikingTextView.class);
    target.tvCompleteTasks = Utils.findRequiredViewAsType(source, R.id.tvCompleteTasks, "field 'tvCompleteTasks'", TextView.class);
    target.tvTotalTasks = Utils.findRequiredViewAsType(source, R.id.tvTotalTasks, "field 'tvTotalTasks'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", HorizontalProgressBar.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rvTask, "field 'rvTask'", RecyclerView.class);
    target.tvSignTips = Utils.findRequiredViewAsType(source, R.id.tvSignTips, "field 'tvSignTips'", TextView.class);
    // rlGuide is both a field and a click source, so it is found once and then cast and wired.
    view = Utils.findRequiredView(source, R.id.rlGuide, "field 'rlGuide' and method 'onViewClicked'");
    target.rlGuide = Utils.castView(view, R.id.rlGuide, "field 'rlGuide'", RelativeLayout.class);
    rlGuideView = view;
    // The listener is a DebouncingOnClickListener, which drops rapid repeat clicks before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnOpera, "field 'tvBtnOpera' and method 'onViewClicked'");
    target.tvBtnOpera = Utils.castView(view, R.id.tvBtnOpera, "field 'tvBtnOpera'", TextView.class);
    tvBtnOperaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The help and close views are only click sources, so no fields are assigned for them.
    view = Utils.findRequiredView(source, R.id.ivHelp, "method 'onViewClicked'");
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDialog target = this.target;
    // A second unbind call throws rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the dialog from holding views after its view is destroyed.
    target.ivCatBg = null;
    target.tvTotalReadTime = null;
    target.tvCompleteTasks = null;
    target.tvTotalTasks = null;
    target.ll = null;
    target.progress = null;
    target.rvTask = null;
    target.tvSignTips = null;
    target.rlGuide = null;
    target.tvBtnOpera = null;

    // Listener references to the dialog are removed before the view references are dropped.
    rlGuideView.setOnClickListener(null);
    rlGuideView = null;
    tvBtnOperaView.setOnClickListener(null);
    tvBtnOperaView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
