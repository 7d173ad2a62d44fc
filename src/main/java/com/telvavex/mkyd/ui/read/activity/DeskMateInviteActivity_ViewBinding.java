/*
 * Binds DeskMateInviteActivity's views. The constructor finds three required views by id and casts
 * them into the activity's fields, and it wires the back button to backClick through a debouncing
 * click listener. The one-argument constructor searches the window's decor view. unbind reverses
 * all of this.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.TitleView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class DeskMateInviteActivity_ViewBinding implements Unbinder {
  private DeskMateInviteActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View backView;

  @UiThread
  public DeskMateInviteActivity_ViewBinding(DeskMateInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeskMateInviteActivity_ViewBinding(final DeskMateInviteActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleInvite = Utils.findRequiredViewAsType(source, R.id.title_invite, "field 'mTitleInvite'", TitleView.class);
    target.mErvInvite = Utils.findRequiredViewAsType(source, R.id.erv_invite, "field 'mErvInvite'", EasyRecyclerView.class);
    target.rv_share = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rv_share'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskMateInviteActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleInvite = null;
    target.mErvInvite = null;
    target.rv_share = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
