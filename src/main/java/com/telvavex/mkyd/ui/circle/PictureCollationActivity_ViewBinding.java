/*
 * Connects PictureCollationActivity's title bar, picture grid and delete button to the views with
 * matching ids, and clears them in unbind. Each lookup throws when the id is missing or the view
 * has another type, naming the field in the message. The one-argument form searches the decor
 * view, so the content view must already be set.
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

/** Binds PictureCollationActivity's views. */
public class PictureCollationActivity_ViewBinding implements Unbinder {
  private PictureCollationActivity target;

  @UiThread
  public PictureCollationActivity_ViewBinding(PictureCollationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureCollationActivity_ViewBinding(PictureCollationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureCollationActivity target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvDelete = null;
  }
}
