/*
 * Fills the gift screen's title bar and its two lists from the window by id before initUI uses
 * them. unbind clears the same three fields.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

/** Binds CirclePresidentGiftBagActivity's views. */
public class CirclePresidentGiftBagActivity_ViewBinding implements Unbinder {
  private CirclePresidentGiftBagActivity target;

  @UiThread
  public CirclePresidentGiftBagActivity_ViewBinding(CirclePresidentGiftBagActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirclePresidentGiftBagActivity_ViewBinding(CirclePresidentGiftBagActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is not of the given class. The
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.rvGiftLevel = Utils.findRequiredViewAsType(source, R.id.rv_gift_level, "field 'rvGiftLevel'", RecyclerView.class);
    target.rvGiftRecord = Utils.findRequiredViewAsType(source, R.id.rv_gift_record, "field 'rvGiftRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePresidentGiftBagActivity target = this.target;
    // Guards against unbinding twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvGiftLevel = null;
    target.rvGiftRecord = null;
  }
}
