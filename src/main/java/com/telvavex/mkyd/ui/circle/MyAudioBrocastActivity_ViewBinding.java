/*
 * Connects MyAudioBrocastActivity's title bar, refresh layout and clip list to the views with
 * matching ids, and clears them in unbind. Each lookup throws when the id is missing or the view
 * has another type, naming the field in the message. The one-argument form searches the decor
 * view, so the content view must be set first.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavex.mkyd.R;

public class MyAudioBrocastActivity_ViewBinding implements Unbinder {
  private MyAudioBrocastActivity target;

  @UiThread
  public MyAudioBrocastActivity_ViewBinding(MyAudioBrocastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAudioBrocastActivity_ViewBinding(MyAudioBrocastActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAudioBrocastActivity target = this.target;
    // unbind is one-shot; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
