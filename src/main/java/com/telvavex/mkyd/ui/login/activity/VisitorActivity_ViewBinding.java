/*
 * Wires VisitorActivity's views from a root view and routes clicks on the avatar and the confirm
 * button to onViewClicked. Each required lookup fails with the given description if the id is
 * missing or has the wrong type. unbind nulls the target's view fields and removes both click
 * listeners.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorActivity_ViewBinding implements Unbinder {
  private VisitorActivity target;

  private View civVisitorHeadView;

  private View btnSureView;

  @UiThread
  public VisitorActivity_ViewBinding(VisitorActivity target) {
    // The one-argument form binds against the activity's decor view, so ids anywhere in its window
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorActivity_ViewBinding(final VisitorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.civ_visitor_head, "field 'mCivVisitorHead' and method 'onViewClicked'");
    target.mCivVisitorHead = Utils.castView(view, R.id.civ_visitor_head, "field 'mCivVisitorHead'", CircleImageView.class);
    civVisitorHeadView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one's frame has
    // passed, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtVisitor = Utils.findRequiredViewAsType(source, R.id.et_visitor, "field 'mEtVisitor'", EditText.class);
    target.mEtInvitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'mEtInvitation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onViewClicked'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivVisitorHead = null;
    target.mEtVisitor = null;
    target.mEtInvitation = null;
    target.btn_sure = null;

    civVisitorHeadView.setOnClickListener(null);
    civVisitorHeadView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
