/*
 * Lays out a list of days as a seven-column grid whose height is rows times the cell height, and
 * turns taps and long presses on it into calls on the owning CalendarView. CalendarView sets
 * mDelegate and the cell height, then hands in the days through setItems. onSizeChanged derives
 * the cell width and text baseline, which itemAt and the subclasses' onDraw read. The paints are
 * set up once in the constructor for subclasses to draw with.
 */
package com.dravitro.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of MonthView and WeekView: the paints the cell renderers draw with, the cell size
 * and the days shown, and the taps on a cell, which CalendarView turns into selection and
 * listener calls.
 */
abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    /** baseline of a day number centred in its cell */
    protected float mTextBaseLine;

    /**
     * Days in row-major order, seven per row; setItems replaces the list as a whole.
     */
    List<Calendar> mItems = new ArrayList<>();
    /**
     * Owning CalendarView, set right after construction; while it is null, taps are ignored and no
     * day counts as selected.
     */
    CalendarView mDelegate;

    private final GestureDetector gestureDetector;

    BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        initTextPaint(mCurMonthTextPaint, 0xFF333333, textSize);
        initTextPaint(mOtherMonthTextPaint, 0xFFBBBBBB, textSize);
        initTextPaint(mCurDayTextPaint, 0xFFE8554D, textSize);
        initTextPaint(mSchemeTextPaint, 0xFF333333, textSize);
        initTextPaint(mSelectTextPaint, Color.WHITE, textSize);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFFE0B2);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFE8554D);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Consuming the down event keeps the view receiving the rest of the gesture, which
                // the tap and long-press callbacks need.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar calendar = itemAt(e.getX(), e.getY());
                if (calendar != null && mDelegate != null) {
                    mDelegate.onItemClick(calendar);
                }
                // False when no day was hit, such as a tap below the last row.
                return calendar != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Calendar calendar = itemAt(e.getX(), e.getY());
                if (calendar != null && mDelegate != null) {
                    mDelegate.onItemLongClick(calendar);
                }
            }
        });
    }

    private static void initTextPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
    }

    void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
        requestLayout();
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    boolean isSelected(Calendar calendar) {
        // Compares by date only, so the selected day matches even though each grid holds its own
        // new Calendar objects.
        return mDelegate != null && calendar.equals(mDelegate.mSelected);
    }

    int rows() {
        // Rounds up to whole rows: 35 days give 5, 36 would give 6, and an empty list gives 0, so
        // the view measures 0 high.
        return (mItems.size() + 6) / 7;
    }

    Calendar itemAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0 || x < 0 || y < 0) {
            return null;
        }
        // Row from y, column from x, with the column clamped to 6 for the pixels left over when
        // the width is not a multiple of 7. With width 1080, cells are 154 wide and x=1079 gives
        // 7, which is clamped to 6; y=170 with 80-pixel cells is row 2, giving index 20.
        int index = ((int) y / mItemHeight) * 7 + Math.min(6, (int) x / mItemWidth);
        return index < mItems.size() ? mItems.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, rows() * mItemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this puts the middle of the text at the
        // middle of the cell: a 120-pixel cell with ascent -40 and descent 10 gives 60 + 15 = 75.
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** runs before each drawing of the grid */
    protected void onPreviewHook() {
    }
}
