/*
 * Connects the six bound views of CircleAnnounceDialog and routes taps on tvSend to onViewClicked.
 * unbind nulls the fields, removes that click listener and refuses to run twice. The dialog keeps
 * the returned object and calls unbind from onDestroyView.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleAnnounceDialog_ViewBinding implements Unbinder {
  private CircleAnnounceDialog target;

  /**
   * Kept so that unbind can detach the click listener from the send view after the target's tvSend
   * field has been cleared.
   */
  private View sendButtonView;

  @UiThread
  public CircleAnnounceDialog_ViewBinding(final CircleAnnounceDialog target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.editInput, "field 'editInput'", EditText.class);
    View view;
    // The send view is looked up once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    sendButtonView = view;
    // The debouncing listener ignores taps that arrive too soon after a previous one, so a quick
    // double tap does not post an announcement twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAnnounceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.editInput = null;
    target.tvSend = null;
    target.llInput = null;
    target.llRoot = null;

    // Removing the listener stops the view from keeping a reference back to the dialog through the
    // click handler.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
