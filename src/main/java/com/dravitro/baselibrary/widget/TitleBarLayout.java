/*
 * Custom ViewGroup with three children created in code: a left TextView for icon and/or text, a
 * vertical center column holding title and subtitle, and a right LinearLayout that collects action
 * buttons. onMeasure fixes every child to the bar height and reserves the wider side on both edges
 * so the title stays centered. When immersive, it adds the status bar height, and onLayout shifts
 * all children below that inset. Actions are built from Action objects, tagged with them for later
 * lookup, and share the text color and size held in fields.
 */
package com.dravitro.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回（图标/文字），中间标题（标题里的 "\n" 之后为副标题），右侧一组动作按钮。
 * 沉浸式时顶部让出状态栏高度。
 */
public class TitleBarLayout extends ViewGroup {

    /**
     * The bar height and padding are in dp, the text sizes in sp, and each is converted where it
     * is used.
     */
    private static final int DEFAULT_BAR_HEIGHT = 44;
    private static final int DEFAULT_ACTION_TEXT_SIZE = 15;
    private static final int DEFAULT_TITLE_SIZE = 18;
    private static final int DEFAULT_SUB_TITLE_SIZE = 12;
    private static final int DEFAULT_PADDING = 12;

    private final TextView leftText;
    private final LinearLayout centerLayout;
    private final TextView titleText;
    private final TextView subTitleText;
    private final LinearLayout rightLayout;

    /**
     * Pixel values derived once from the dp defaults in the constructor.
     */
    private final int barHeight;
    private final int outPadding;
    private int actionTextColor = Color.parseColor("#333333");
    private int actionTextSize = DEFAULT_ACTION_TEXT_SIZE;
    /**
     * When true, the view is taller by the status bar height and children are pushed down by it.
     */
    private boolean immersive;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp2px(DEFAULT_BAR_HEIGHT);
        outPadding = dp2px(DEFAULT_PADDING);

        leftText = new TextView(context);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_ACTION_TEXT_SIZE);
        leftText.setSingleLine();
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding(outPadding, 0, outPadding, 0);

        centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TITLE_SIZE);
        titleText.setSingleLine();
        titleText.setGravity(Gravity.CENTER);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        subTitleText = new TextView(context);
        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_SUB_TITLE_SIZE);
        subTitleText.setSingleLine();
        subTitleText.setGravity(Gravity.CENTER);
        subTitleText.setVisibility(GONE);
        centerLayout.addView(titleText);
        centerLayout.addView(subTitleText);

        rightLayout = new LinearLayout(context);
        rightLayout.setPadding(outPadding, 0, outPadding, 0);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);

        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // No LayoutParams are given because the center column is measured explicitly in onMeasure
        // instead of through measureChild.
        addView(centerLayout);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusBarHeight() {
        // Reads the platform's own dimension from system resources and returns 0 when the
        // identifier is missing.
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
        // Height and child offsets depend on this flag, so a new layout pass is needed.
        requestLayout();
    }

    public void setLeftImageResource(int resId) {
        // The icon goes at the start of the text, so an icon and text can show together.
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    /**
     * 点击左侧关闭所在的Activity
     */
    public void setLeftClickFinish() {
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the view's context is an Activity; otherwise the click does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setLeftTextSize(float size) {
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    /**
     * 标题中含 "\n" 时，其后的部分显示为副标题
     */
    public void setTitle(CharSequence title) {
        if (title == null) {
            title = "";
        }
        // Splits at the first line break only. For example, "Club\nRanking" gives title "Club" and
        // subtitle "Ranking"; any later breaks stay in the single-line subtitle.
        int index = title.toString().indexOf("\n");
        if (index >= 0) {
            titleText.setText(title.subSequence(0, index));
            subTitleText.setText(title.subSequence(index + 1, title.length()));
            subTitleText.setVisibility(VISIBLE);
        } else {
            titleText.setText(title);
            // The subtitle is hidden so the centered column holds only the title.
            subTitleText.setVisibility(GONE);
        }
    }

    public void setTitleSize(float size) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleBold(boolean bold) {
        titleText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setSubTitleSize(float size) {
        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setSubTitleColor(int color) {
        subTitleText.setTextColor(color);
    }

    /**
     * 之后添加的文字动作使用此颜色，已添加的同时更新
     */
    public void setActionTextColor(int color) {
        // Stored for actions added later. Existing text actions are updated in the loop, and image
        // actions are skipped.
        actionTextColor = color;
        for (int i = 0; i < rightLayout.getChildCount(); i++) {
            View child = rightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public void setActionTextSize(int size) {
        // In sp, the same unit addAction uses for new text actions.
        actionTextSize = size;
        for (int i = 0; i < rightLayout.getChildCount(); i++) {
            View child = rightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    /**
     * 在右侧末尾添加一个动作，返回生成的按钮view
     */
    public View addAction(final Action action) {
        View view;
        // A nonzero drawable wins, so an action that supplies both a drawable and text shows only
        // the image.
        if (action.getDrawable() != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            image.setScaleType(ImageView.ScaleType.CENTER);
            if (action instanceof ImageAction) {
                // Alpha applies only to ImageAction; other Action types with a drawable show at
                // full opacity.
                image.setAlpha(((ImageAction) action).alpha);
            }
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(action.getText());
            text.setTextColor(actionTextColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, actionTextSize);
            text.setGravity(Gravity.CENTER);
            view = text;
        }
        // Half the outer padding on each side, so neighboring actions end up one outer padding
        // apart.
        view.setPadding(outPadding / 2, 0, outPadding / 2, 0);
        // The tag lets getViewByAction find this view from the same Action object.
        view.setTag(action);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // Appended at the end, so getActionViewByIndex counts in order of addition, starting at 0.
        rightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void removeAllActions() {
        rightLayout.removeAllViews();
    }

    public View getActionViewByIndex(int index) {
        // ViewGroup.getChildAt returns null for an index out of range.
        return rightLayout.getChildAt(index);
    }

    public View getViewByAction(Action action) {
        // findViewWithTag matches tags with equals, which for these Action classes is object
        // identity.
        return rightLayout.findViewWithTag(action);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is used and the mode is ignored, so the bar takes all the width it is
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int statusBar = immersive ? getStatusBarHeight() : 0;
        // Children are measured at exactly the bar height, which does not include the status bar.
        int heightSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        measureChild(leftText, widthMeasureSpec, heightSpec);
        measureChild(rightLayout, widthMeasureSpec, heightSpec);
        // 标题居中，两侧取较宽的一边对称留空
        int side = Math.max(leftText.getMeasuredWidth(), rightLayout.getMeasuredWidth());
        // Example: width 360, left 48, right 96 gives side 96 and a center 168 wide. The result is
        // clamped at 0 when both sides together are too wide.
        int centerWidth = Math.max(0, width - side * 2);
        centerLayout.measure(MeasureSpec.makeMeasureSpec(centerWidth, MeasureSpec.EXACTLY), heightSpec);
        // The total height includes the status bar, so the content area stays at barHeight.
        setMeasuredDimension(width, barHeight + statusBar);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = immersive ? getStatusBarHeight() : 0;
        int width = r - l;
        // Children start at top, which is below the status bar inset when immersive.
        leftText.layout(0, top, leftText.getMeasuredWidth(), top + leftText.getMeasuredHeight());
        rightLayout.layout(width - rightLayout.getMeasuredWidth(), top, width, top + rightLayout.getMeasuredHeight());
        // The center column is placed in the middle of the full width, matching the symmetric
        // space reserved in onMeasure.
        int side = (width - centerLayout.getMeasuredWidth()) / 2;
        centerLayout.layout(side, top, side + centerLayout.getMeasuredWidth(), top + centerLayout.getMeasuredHeight());
    }

    private int dp2px(float dp) {
        // The int cast truncates, for example 12dp at density 2.625 is 31.5 and becomes 31px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 标题栏右侧的一个动作：图片或文字二选一
     */
    public interface Action {
        /**
         * Shown when getDrawable returns 0.
         */
        String getText();

        /**
         * Drawable resource id; 0 selects the text branch in addAction.
         */
        int getDrawable();

        /**
         * Receives the clicked action view.
         */
        void performAction(View view);
    }

    public static abstract class ImageAction implements Action {
        private final int drawable;
        /**
         * Passed to ImageView.setAlpha in addAction.
         */
        private final float alpha;

        public ImageAction(int drawable) {
            this(drawable, 1f);
        }

        /**
         * @param alpha 图标透明度，如 0.35 表示暂不可用的样子
         */
        public ImageAction(int drawable, float alpha) {
            this.drawable = drawable;
            this.alpha = alpha;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getText() {
            // There is no text; addAction shows this action as an image whenever its drawable id
            // is nonzero.
            return null;
        }
    }

    public static abstract class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            // Returning 0 sends TextAction into the text branch of addAction.
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
