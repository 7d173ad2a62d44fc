/*
 * Builds a popup whose root is a vertical LinearLayout holding the inflated content and an arrow
 * view, ordered by gravity so the arrow faces the anchor. show() measures that root and computes a
 * screen position beside the anchor, clamped to the screen width. It then shifts the arrow under
 * the anchor's center, optionally opens a full-screen overlay window first, and shows the popup.
 * Every way of closing ends in onDismiss, which removes the overlay. Builder holds all the
 * options, and the anchor view and content layout must be set before show().
 */
package com.dravitro.baselibrary.widget.tooltips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dravitro.baselibrary.widget.popup.TriangleDrawable;

/**
 * 指向锚点的气泡提示：内容布局加一个指向锚点中心的小三角，显示在锚点上方（Gravity.TOP）或下方（Gravity.BOTTOM）。
 * modal 时盖一层遮罩（可在锚点处挖出高亮区域）。
 */
public class SimpleTooltip implements PopupWindow.OnDismissListener {

    public static final int HIGHLIGHT_SHAPE_OVAL = 0;
    public static final int HIGHLIGHT_SHAPE_RECTANGULAR = 1;
    public static final int HIGHLIGHT_SHAPE_NONE = 2;
    /**
     * 列表类弹窗：内容贴屏幕左边，只有箭头对准锚点
     */
    public static final int TYPE_LIST = 1;

    private final Builder builder;
    private final PopupWindow popupWindow;
    private final View contentView;
    private final View arrowView;
    /**
     * Non-null only while a modal overlay is showing; cleared in onDismiss.
     */
    private PopupWindow overlayWindow;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        contentView = LayoutInflater.from(context).inflate(builder.contentLayout, null);
        arrowView = new View(context);
        // The drawable gets TriangleDrawable.BOTTOM when the tooltip sits above the anchor and TOP
        // otherwise; its color is independent of the content's own background.
        arrowView.setBackground(new TriangleDrawable(builder.gravity == Gravity.TOP ? TriangleDrawable.BOTTOM : TriangleDrawable.TOP, builder.arrowColor));
        arrowView.setVisibility(builder.showArrow ? View.VISIBLE : View.GONE);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Builder padding becomes margins around the content, so it also separates the content
        // from the arrow.
        contentParams.setMargins(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) builder.arrowWidth, (int) builder.arrowHeight);
        // Any gravity other than Gravity.TOP is laid out as the below-anchor case, with the arrow
        // first.
        if (builder.gravity == Gravity.TOP) {
            container.addView(contentView, contentParams);
            container.addView(arrowView, arrowParams);
        } else {
            container.addView(arrowView, arrowParams);
            container.addView(contentView, contentParams);
        }

        popupWindow = new PopupWindow(container, builder.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // dismissOnOutsideTouch makes the popup both outside-touchable and focusable, so outside
        // taps and the back key can close it.
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setFocusable(builder.dismissOnOutsideTouch);
        // 0 means no custom animation style, and the PopupWindow default is kept.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setOnDismissListener(this);
        if (builder.dismissOnInsideTouch) {
            // Children that consume a touch keep it; touches reaching the container are all
            // consumed so that ACTION_UP arrives, and the popup then closes.
            container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Looks up views inside the inflated content only, not in the arrow or the container.
     */
    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        View anchor = builder.anchorView;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        View root = popupWindow.getContentView();
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        // A positive builder width is measured exactly; WRAP_CONTENT (the default) and
        // MATCH_PARENT are both measured at most the screen width.
        root.measure(View.MeasureSpec.makeMeasureSpec(builder.width > 0 ? builder.width : screenWidth,
                builder.width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = root.getMeasuredWidth();
        int popupHeight = root.getMeasuredHeight();
        int anchorCenterX = location[0] + anchor.getWidth() / 2;
        int x = builder.type == TYPE_LIST ? 0 : anchorCenterX - popupWidth / 2;
        // Example: a 1080px screen, a 400px popup and an anchor center at 1000 give x = 800, which
        // is clamped to 680 so the popup stays on screen.
        x = Math.max(0, Math.min(x, screenWidth - popupWidth));
        // The vertical position is not clamped, so a tooltip near a screen edge can extend past
        // it.
        int y = builder.gravity == Gravity.TOP
                ? location[1] - popupHeight - builder.margin
                : location[1] + anchor.getHeight() + builder.margin;
        // 三角对准锚点中心
        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        // Continuing the example with a 26px arrow, the margin is 1000 - 680 - 13 = 307; it takes
        // effect when the popup is laid out on show.
        arrowParams.leftMargin = Math.max(0, anchorCenterX - x - (int) builder.arrowWidth / 2);
        arrowView.setLayoutParams(arrowParams);
        if (builder.modal) {
            // The overlay window opens before the tooltip, so the tooltip is added after it and
            // sits on top.
            showOverlay(anchor, location);
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private void showOverlay(View anchor, int[] location) {
        // The hole is the anchor's bounds, in the screen coordinates taken by show().
        final RectF hole = new RectF(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        // With the default transparentOverlay, the overlay is invisible but still receives taps
        // outside the tooltip.
        final int color = builder.transparentOverlay ? Color.TRANSPARENT : builder.overlayColor;
        final int shape = builder.highlightShape;
        View overlay = new View(builder.context) {
            private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                // Drawing in a software layer lets the CLEAR paint cut the hole out of the overlay
                // color.
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(color);
                // HIGHLIGHT_SHAPE_NONE, or any other value, draws no hole.
                if (shape == HIGHLIGHT_SHAPE_OVAL) {
                    canvas.drawOval(hole, clearPaint);
                } else if (shape == HIGHLIGHT_SHAPE_RECTANGULAR) {
                    canvas.drawRect(hole, clearPaint);
                }
            }
        };
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With dismissOnOutsideTouch false, taps on the overlay are absorbed and do
                // nothing.
                if (builder.dismissOnOutsideTouch) {
                    dismiss();
                }
            }
        });
        overlayWindow = new PopupWindow(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        overlayWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismiss() {
        // dismiss() on a showing popup reaches onDismiss through the listener; otherwise onDismiss
        // is called directly so a leftover overlay is still removed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            onDismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Runs for every popup dismissal, including outside taps and the back key, so the overlay
        // closes together with the tooltip.
        if (overlayWindow != null) {
            overlayWindow.dismiss();
            overlayWindow = null;
        }
    }

    /**
     * Defaults: the arrow is shown, 13dp by 7dp and black; the tooltip sits below the anchor and
     * is not modal; the width is WRAP_CONTENT; the overlay is transparent with an oval hole;
     * outside and inside touches both dismiss.
     */
    public static class Builder {
        private final Context context;
        private View anchorView;
        private int contentLayout;
        private int margin;
        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;
        private boolean showArrow = true;
        private float arrowWidth;
        private float arrowHeight;
        private int arrowColor = Color.BLACK;
        private int gravity = Gravity.BOTTOM;
        private boolean modal;
        private int type;
        private int animationStyle;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean transparentOverlay = true;
        private int highlightShape = HIGHLIGHT_SHAPE_OVAL;
        private int overlayColor = 0x99000000;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;

        public Builder(Context context) {
            this.context = context;
            float density = context.getResources().getDisplayMetrics().density;
            arrowWidth = 13 * density;
            arrowHeight = 7 * density;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder contentView(int layoutRes) {
            this.contentLayout = layoutRes;
            return this;
        }

        /**
         * 锚点与气泡之间的距离（dimen 资源）
         */
        public Builder margin(int dimenRes) {
            // Converted to whole pixels at once, unlike arrowWidth and arrowHeight, which take
            // pixel values directly.
            this.margin = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * 内容四周的留白（dimen 资源）
         */
        public Builder padding(int left, int top, int right, int bottom) {
            paddingLeft = context.getResources().getDimensionPixelSize(left);
            paddingTop = context.getResources().getDimensionPixelSize(top);
            paddingRight = context.getResources().getDimensionPixelSize(right);
            paddingBottom = context.getResources().getDimensionPixelSize(bottom);
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        /**
         * Gravity.TOP 显示在锚点上方，Gravity.BOTTOM 显示在下方
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        /**
         * TYPE_LIST pins the popup to x = 0; any other value centers it on the anchor.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * Takes a pixel width or a LayoutParams constant; it is used both as the PopupWindow width
         * and in show()'s measuring.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * true 时遮罩透明（只拦截点击）
         */
        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        /**
         * 遮罩在锚点处挖空的形状：HIGHLIGHT_SHAPE_OVAL / RECTANGULAR / NONE
         */
        public Builder highlightShape(int highlightShape) {
            this.highlightShape = highlightShape;
            return this;
        }

        public Builder overlayWindowBackgroundColor(int color) {
            this.overlayColor = color;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
