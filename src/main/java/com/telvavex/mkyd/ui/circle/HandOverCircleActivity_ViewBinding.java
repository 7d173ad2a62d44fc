/*
 * Connects HandOverCircleActivity's title bar, member-count text and member list to the views with
 * matching ids, and clears them in unbind. Each lookup throws if the id is missing or the view has
 * another type, and the error message names the field. The one-argument form searches the window's
 * decor view, so the content view must already be set.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

/** Binds HandOverCircleActivity's views. */
public class HandOverCircleActivity_ViewBinding implements Unbinder {
  private HandOverCircleActivity target;

  @UiThread
  public HandOverCircleActivity_ViewBinding(HandOverCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandOverCircleActivity_ViewBinding(HandOverCircleActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandOverCircleActivity target = this.target;
    // Bindings are one-shot: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMemberNum = null;
    target.recyclerView = null;
  }
}
