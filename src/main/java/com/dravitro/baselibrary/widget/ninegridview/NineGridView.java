/*
 * Shows up to nine thumbnail cells built from an adapter's ImageInfo list. setAdapter rebuilds the
 * children, picks the row and column counts and starts the image loads. onMeasure then works out
 * one cell size from the width it is offered, or from the single-image cap and ratio. onLayout
 * places the cells with the same columnCount, gridWidth and gridHeight fields, so the layout is
 * only right after a measure pass that followed setAdapter. A click sends the adapter the cell
 * index and the whole list, not just the first nine pictures.
 */
package com.dravitro.baselibrary.widget.ninegridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravitro.baselibrary.util.GlideImageLoader;

import java.util.List;

/**
 * 动态配图的九宫格：1张按 singleImageRatio 显示一张大图；4张排成2x2；其余每行3张，最多9张，
 * 超出的张数在第9张上显示“+N”。点击图片交给 adapter 处理。
 */
public class NineGridView extends ViewGroup {

    /**
     * Most cells ever created; the ninth cell carries the overflow count.
     */
    private static final int MAX_SIZE = 9;

    /**
     * Spacing between cells (3dp) and the cap on a single image's width and height (250dp), both
     * converted to pixels once in the constructor.
     */
    private final int gridSpacing;
    private final int singleImageSize;
    private float singleImageRatio = 1.0f;
    private int columnCount;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;
    private NineGridViewAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        singleImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
    }

    /**
     * 单张图片的宽高比（宽/高）
     */
    public void setSingleImageRatio(float singleImageRatio) {
        this.singleImageRatio = singleImageRatio;
        requestLayout();
    }

    /**
     * Removes the old cells first, so calling it again replaces them. A null or empty list hides
     * the view with GONE and leaves the previous row and column counts as they were.
     */
    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ImageInfo> list = adapter.getImageInfo();
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Example: 12 pictures give count 9, three rows of three, and the ninth cell shows +3.
        // Five pictures give 3 columns and (5 + 2) / 3 = 2 rows.
        int count = Math.min(list.size(), MAX_SIZE);
        // Four pictures form a 2x2 square instead of a row of three plus one.
        if (count == 4) {
            rowCount = 2;
            columnCount = 2;
        } else {
            columnCount = count == 1 ? 1 : 3;
            // Ceiling division, so a partial last row still counts as a row.
            rowCount = (count + columnCount - 1) / columnCount;
        }
        for (int i = 0; i < count; i++) {
            // Captured for each cell so its listener reports its own position.
            final int index = i;
            GridImageView imageView = new GridImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only the last visible cell gets the overflow number, and only when the list is
            // longer than nine.
            if (i == MAX_SIZE - 1 && list.size() > MAX_SIZE) {
                imageView.moreNum = list.size() - MAX_SIZE;
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the full list, so the handler can page through pictures beyond the
                    // ninth.
                    NineGridView.this.adapter.onImageItemClick(getContext(), NineGridView.this, index, NineGridView.this.adapter.getImageInfo());
                }
            });
            addView(imageView);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(list.get(i).thumbnailUrl, imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width mode is ignored and the spec size is taken as the available width; the height
        // spec is never read, because the height comes from the grid.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        // With no cells, or no room after padding, the view measures as the offered width and zero
        // height.
        if (getChildCount() > 0 && totalWidth > 0) {
            if (getChildCount() == 1) {
                gridWidth = Math.min(singleImageSize, totalWidth);
                // Example: 1080px available and 250dp = 750px at 3x density, so the width is 750.
                // A ratio of 0.5 gives a height of 1500, which exceeds 750, so the width shrinks
                // by 0.5 to 375 and the height becomes 750.
                gridHeight = (int) (gridWidth / singleImageRatio);
                // 竖长图限制高度，按比例收窄
                if (gridHeight > singleImageSize) {
                    float ratio = singleImageSize * 1.0f / gridHeight;
                    gridWidth = (int) (gridWidth * ratio);
                    gridHeight = singleImageSize;
                }
            } else {
                // 四宫格与九宫格的格子一样大，都按一行三格算
                gridWidth = gridHeight = (totalWidth - gridSpacing * 2) / 3;
            }
            // The measured width is the grid's own width plus padding, so a single image or a 2x2
            // grid can be narrower than the offered width.
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                // Each child is forced to the exact cell size so that CENTER_CROP fills the whole
                // cell.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cells fill row by row: cell i sits at column i % columnCount and row i / columnCount. In
        // a 3-column grid, cell 4 lands at row 1, column 1, one cell width plus one spacing from
        // the left padding.
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columnCount;
            int column = i % columnCount;
            int left = (gridWidth + gridSpacing) * column + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * row + getPaddingTop();
            getChildAt(i).layout(left, top, left + gridWidth, top + gridHeight);
        }
    }

    /**
     * 格子里的图片，最后一格可叠加“+N”
     */
    static class GridImageView extends ImageView {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int moreNum;

        GridImageView(Context context) {
            super(context);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (moreNum > 0) {
                canvas.drawColor(0x88000000);
                // Ascent is negative, so subtracting half of ascent plus descent moves the
                // baseline down until the glyphs are centred vertically instead of sitting on the
                // midline.
                float y = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText("+" + moreNum, getWidth() / 2f, y, textPaint);
            }
        }
    }
}
