/*
 * Assigns DownloadingFragment.mRvDownloadIng from rv_download_ing and clears it on unbind. unbind
 * drops target first, so a second call throws IllegalStateException.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
    private DownloadingFragment target;

    @UiThread
    public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
        this.target = target;

        // A required lookup, so a missing view or one that is not a RecyclerView fails here.
        target.mRvDownloadIng = Utils.findRequiredViewAsType(source, R.id.rv_download_ing, "field 'mRvDownloadIng'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDownloadIng = null;
    }
}
