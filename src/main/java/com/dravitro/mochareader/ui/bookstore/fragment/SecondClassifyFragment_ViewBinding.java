/*
 * Binds SecondClassifyFragment's mRvClassify field to the rv_classify view on construction and
 * nulls it in unbind. Unbinding twice throws IllegalStateException because the stored target is
 * cleared on the first call.
 */
package com.dravitro.mochareader.ui.bookstore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SecondClassifyFragment_ViewBinding implements Unbinder {
  private SecondClassifyFragment target;

  @UiThread
  public SecondClassifyFragment_ViewBinding(SecondClassifyFragment target, View source) {
    this.target = target;

    // Throws during binding if rv_classify is absent from source or is not an EasyRecyclerView.
    target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRvClassify'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvClassify = null;
  }
}
