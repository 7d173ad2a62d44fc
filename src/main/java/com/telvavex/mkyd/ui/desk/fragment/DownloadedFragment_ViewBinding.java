/*
 * Binds DownloadedFragment's RecyclerView field to the view with id rv_downloaded inside the given
 * root view, and clears that field on unbind. Unbind works only once: it nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  @UiThread
  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    target.mRvDownloaded = Utils.findRequiredViewAsType(source, R.id.rv_downloaded, "field 'mRvDownloaded'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDownloaded = null;
  }
}
