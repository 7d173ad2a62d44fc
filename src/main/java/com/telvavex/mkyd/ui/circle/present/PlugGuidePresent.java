/*
 * Presenter that attaches a PlugGuideView and keeps a Context. Its guide methods all have empty
 * bodies, so calling them has no effect on the view.
 */
package com.telvavex.mkyd.ui.circle.present;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.telvavex.mkyd.ui.circle.module.PlugGuideBeam;
import com.telvavex.mkyd.ui.circle.view.PlugGuideView;

import java.util.List;

public class PlugGuidePresent extends BasePresenter<PlugGuideView>  {
    private Context context;

    public PlugGuidePresent(Context context, PlugGuideView view) {
        attachView(view);
        this.context = context;
    }

    public void guideViewControl(@NonNull List<PlugGuideBeam> list, @NonNull GridLayoutManager gridLayoutManager) {
    }

    private void highlightGuideTarget(View parentView) {
    }

    private void positionGuideTarget(View guideTargetView) {
    }

    private void anchorGuideViews(View anchorView, View targetView) {
    }

    public void showSetGuideView() {
    }

}
