/*
 * Attaches CollectDeskmateFragment's deskmate list view to the fragment and releases it on unbind.
 */
package com.dravitro.mochareader.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.jude.easyrecyclerview.EasyRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;

public class CollectDeskmateFragment_ViewBinding implements Unbinder {
  private CollectDeskmateFragment target;

  /**
   * Only a source-view constructor exists, so the caller passes the fragment's inflated root; a
   * missing erv_deskmate view makes the lookup fail.
   */
  @UiThread
  public CollectDeskmateFragment_ViewBinding(final CollectDeskmateFragment target, View source) {
    this.target = target;

    target.mErvDeskmate = Utils.findRequiredViewAsType(source, R.id.erv_deskmate, "field 'mErvDeskmate'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDeskmateFragment target = this.target;
    // A second unbind throws, because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErvDeskmate = null;
  }
}
