// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: the header a SmartRefreshLayout shows above
// its content, told of every step of a pull and a refresh.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    @NonNull
    View getView();

    /** Translate: moves down with the content; Scale: stretched to the pulled distance. */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /** The layout's theme colours (primary, accent), when it has any. */
    void setPrimaryColors(int... colors);

    /** Called when the header is set or its height changes. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /** Called on every change of the pulled distance; percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The finger was lifted far enough down to refresh. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh starts. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh finished; returns how long (ms) the finished state stays shown. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    /** The finger moved sideways while pulling (only for headers that support it). */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
