/*
 * Finds CircleAnnounceActivity's title bar, refresh layout, list, publish bar, input and send
 * button by id and assigns them to its fields. unbind() nulls them again and may run only once.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavex.mkyd.R;

/** Binds CircleAnnounceActivity's views. */
public class CircleAnnounceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); that state is what makes a second unbind() fail.
   */
  private CircleAnnounceActivity target;

  @UiThread
  public CircleAnnounceActivity_ViewBinding(CircleAnnounceActivity target) {
    // Searches the whole window, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleAnnounceActivity_ViewBinding(final CircleAnnounceActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at bind time, naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The publish bar is bound as a plain View, so any layout type works there.
    target.llPublish = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'llPublish'", View.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAnnounceActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared.
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llPublish = null;
    target.etContent = null;
    target.tvSend = null;
  }
}
