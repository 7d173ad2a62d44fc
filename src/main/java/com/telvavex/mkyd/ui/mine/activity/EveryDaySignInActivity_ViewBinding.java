/*
 * Looks up six views of EveryDaySignInActivity by id and writes them into its fields: a recycler
 * view, three image views, a title text view and a linear layout. The one-argument constructor
 * uses the window's decor view as the source, so the content layout must already be set. A missing
 * id or a mismatched view type makes the lookup throw.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class EveryDaySignInActivity_ViewBinding implements Unbinder {
  private EveryDaySignInActivity target;

  @UiThread
  public EveryDaySignInActivity_ViewBinding(EveryDaySignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryDaySignInActivity_ViewBinding(EveryDaySignInActivity target, View source) {
    // The target is stored so that unbind can clear the same fields later.
    this.target = target;

    target.rvSignIn = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSignIn'", RecyclerView.class);
    target.imgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'imgHeadBg'", ImageView.class);
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then clearing target first means any second call finds null and throws
    // IllegalStateException, while this call still nulls every bound field.
    EveryDaySignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSignIn = null;
    target.imgHeadBg = null;
    target.ivBlack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.llTitle = null;
  }
}
