/*
 * Builder around a PopupWindow. The setters only store options; apply() inflates or takes the
 * content view and creates the window from those options; showAtAnchorView measures the content,
 * turns the chosen gravities into offsets and shows the popup relative to the anchor. Options
 * changed after apply() only take effect on a later apply(). When dimming is on, a black drawable
 * is added to the activity root view's overlay before showing. onDismiss removes it, because this
 * object registers itself as the window's dismiss listener, and then calls the caller's listener.
 */
package com.dravitro.baselibrary.widget.popup.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * PopupWindow 的链式封装：create() → setContentView/… → apply() → showAtAnchorView。
 * 可在弹出时让所在页面变暗。
 */
public class EasyPopup implements PopupWindow.OnDismissListener {

    /**
     * 纵向位置：与锚点的关系
     */
    public static final int Y_CENTER = 0;
    public static final int Y_ABOVE = 1;
    public static final int Y_BELOW = 2;
    public static final int Y_ALIGN_TOP = 3;
    public static final int Y_ALIGN_BOTTOM = 4;
    /**
     * 横向位置：与锚点的关系
     */
    public static final int X_CENTER = 0;
    public static final int X_LEFT = 1;
    public static final int X_RIGHT = 2;
    public static final int X_ALIGN_LEFT = 3;
    public static final int X_ALIGN_RIGHT = 4;

    /**
     * Null until apply() runs; isShowing and dismiss both handle that case.
     */
    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    /**
     * Zero means contentView is used as given. Each setContentView form clears the source set by
     * the other.
     */
    private int layoutId;
    /**
     * WRAP_CONTENT is negative, so showAtAnchorView falls back to the measured content size for
     * these defaults.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Zero keeps the PopupWindow's default animation.
     */
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    /**
     * Multiplied by 255 to get the overlay alpha: 0.7 gives 178.
     */
    private float dimValue = 0.7f;
    /**
     * The dim drawable and the root view it was added to, kept as a pair so the same drawable can
     * be removed later.
     */
    private ColorDrawable dimDrawable;
    private ViewGroup dimView;
    private OnViewListener onViewListener;
    private PopupWindow.OnDismissListener onDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    /**
     * The context must not be null, because apply() inflates with it; the layout is only inflated
     * there.
     */
    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.contentView = null;
        return this;
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        this.context = contentView.getContext();
        this.layoutId = 0;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * 是否可获得焦点并在点击外部时关闭
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    /**
     * 弹出时是否让页面变暗
     */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    /**
     * 变暗程度，0~1
     */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /**
     * 按已设置的参数生成弹窗，之后才能显示
     */
    public EasyPopup apply() {
        if (contentView == null) {
            // Inflated with a null parent, so the popup's size comes from width and height rather
            // than from the layout root's own parameters.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        // Every call creates a new PopupWindow from the current options.
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // Sets a transparent background on the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This object is the window's dismiss listener, so the dim cleanup always runs before the
        // caller's listener.
        popupWindow.setOnDismissListener(this);
        if (onViewListener != null) {
            // Runs once per apply(), with the content view, after the window has been created.
            onViewListener.initViews(contentView);
        }
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Unchecked cast: if the caller asks for the wrong T, the ClassCastException appears at
        // the caller.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 相对锚点显示
     *
     * @param yGravity Y_CENTER / Y_ABOVE / Y_BELOW / Y_ALIGN_TOP / Y_ALIGN_BOTTOM
     * @param xGravity X_CENTER / X_LEFT / X_RIGHT / X_ALIGN_LEFT / X_ALIGN_RIGHT
     * @param x        在计算结果上再偏移的像素
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        // Creates the window here if the caller skipped apply().
        if (popupWindow == null) {
            apply();
        }
        // Measured without limits so that wrap-content sizes are known before the window lays out;
        // a positive width or height set explicitly takes precedence over the measurement.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = width > 0 ? width : contentView.getMeasuredWidth();
        int popupHeight = height > 0 ? height : contentView.getMeasuredHeight();
        // Example: an anchor of 200x80 and a popup of 300x100 with X_CENTER and Y_ABOVE give x =
        // (200 - 300) / 2 = -50 and y = -100 - 80 = -180, which centres the popup just above the
        // anchor.
        int offsetX = calculateX(anchor, xGravity, popupWidth) + x;
        int offsetY = calculateY(anchor, yGravity, popupHeight) + y;
        // The dim goes onto the activity window's root view, so the popup, which lives in its own
        // window, is not darkened.
        showDim(anchor);
        // showAsDropDown 以锚点左下角为原点
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    /**
     * Offsets are measured from the anchor's left edge. LEFT puts the popup's right edge on that
     * edge, RIGHT starts the popup at the anchor's right edge, ALIGN_RIGHT lines up the right
     * edges, and unknown values centre the popup.
     */
    private int calculateX(View anchor, int xGravity, int popupWidth) {
        switch (xGravity) {
            case X_LEFT:
                return -popupWidth;
            case X_RIGHT:
                return anchor.getWidth();
            case X_ALIGN_LEFT:
                return 0;
            case X_ALIGN_RIGHT:
                return anchor.getWidth() - popupWidth;
            case X_CENTER:
            default:
                return (anchor.getWidth() - popupWidth) / 2;
        }
    }

    /**
     * Offsets are measured from the anchor's bottom edge. ALIGN_TOP moves up one full anchor
     * height, CENTER moves up half of the anchor height plus the popup height so the two centres
     * meet, and unknown values mean BELOW.
     */
    private int calculateY(View anchor, int yGravity, int popupHeight) {
        switch (yGravity) {
            case Y_ABOVE:
                return -popupHeight - anchor.getHeight();
            case Y_ALIGN_TOP:
                return -anchor.getHeight();
            case Y_ALIGN_BOTTOM:
                return -popupHeight;
            case Y_CENTER:
                return -(anchor.getHeight() + popupHeight) / 2;
            case Y_BELOW:
            default:
                return 0;
        }
    }

    private void showDim(View anchor) {
        // Does nothing when dimming is off or when the anchor's context is not an Activity
        // instance.
        if (!backgroundDimEnable || !(anchor.getContext() instanceof Activity)) {
            return;
        }
        // Removes any overlay left from an earlier show, so showing the popup again does not stack
        // dim layers.
        if (dimView != null && dimDrawable != null) {
            dimView.getOverlay().remove(dimDrawable);
        }
        dimView = (ViewGroup) ((Activity) anchor.getContext()).getWindow().getDecorView().getRootView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        // Sized to the root view as it is now; a later resize does not update the drawable.
        dimDrawable.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        ViewGroupOverlay overlay = dimView.getOverlay();
        overlay.add(dimDrawable);
    }

    @Override
    public void onDismiss() {
        // Clearing the fields makes a second dismiss leave the overlay alone.
        if (dimView != null && dimDrawable != null) {
            dimView.getOverlay().remove(dimDrawable);
            dimView = null;
            dimDrawable = null;
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Hook for binding views inside the content. It is called from apply(), so it must be set
     * before apply().
     */
    public interface OnViewListener {
        /**
         * apply() 时回调，用于初始化弹窗内的view
         */
        void initViews(View view);
    }
}
