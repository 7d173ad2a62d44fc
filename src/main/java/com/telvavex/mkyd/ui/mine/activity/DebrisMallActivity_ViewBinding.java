/*
 * Binds the chip-count text view and the recycler view of DebrisMallActivity by id, and releases
 * them on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws, naming the field, if a view is missing or of the wrong type.
 * unbind nulls both fields and may run only once.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class DebrisMallActivity_ViewBinding implements Unbinder {
  private DebrisMallActivity target;

  @UiThread
  public DebrisMallActivity_ViewBinding(DebrisMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebrisMallActivity_ViewBinding(DebrisMallActivity target, View source) {
    this.target = target;

    target.tv_debris_num = Utils.findRequiredViewAsType(source, R.id.tv_debris_num, "field 'tv_debris_num'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebrisMallActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_debris_num = null;
    target.mRecyclerView = null;
  }
}
