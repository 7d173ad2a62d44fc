/*
 * The constructor looks up the required list view in the inflated layout and stores it on the
 * fragment; unbind clears that reference exactly once.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.telvavex.mkyd.R;

/**
 * Binds CollectPostFragment's post list; unbind() releases it.
 */
public class CollectPostFragment_ViewBinding implements Unbinder {
  private CollectPostFragment target;

  @UiThread
  public CollectPostFragment_ViewBinding(CollectPostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field in its message.
    target.mErvPost = Utils.findRequiredViewAsType(source, R.id.erv_post, "field 'mErvPost'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectPostFragment target = this.target;
    // A second unbind throws instead of passing silently, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErvPost = null;
  }
}
