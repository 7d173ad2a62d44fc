/*
 * Connects IntegralCountActivity's title bar, date text, total text and record list to the views
 * with matching ids, and clears them in unbind; IntegralMasterCountActivity inherits these fields.
 * Each lookup throws if the id is missing or the view has another type, and the message names the
 * field. The one-argument form searches the decor view, so the content view must be set first.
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

public class IntegralCountActivity_ViewBinding implements Unbinder {
  private IntegralCountActivity target;

  @UiThread
  public IntegralCountActivity_ViewBinding(IntegralCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralCountActivity_ViewBinding(IntegralCountActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralCountActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvDate = null;
    target.tvTotal = null;
    target.recyclerView = null;
  }
}
