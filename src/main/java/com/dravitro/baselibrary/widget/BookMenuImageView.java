/*
 * A FrameLayout holding one RoundImageView cover, narrowed by a right margin, with two rounded
 * rectangles drawn in the gap behind it as stacked pages. disPlay passes the URL and the cover to
 * GlideImageLoader, and getCover exposes the same view.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.dravitro.baselibrary.util.GlideImageLoader;

/**
 * 书单封面：圆角封面图，右侧露出两层叠放的“书页”，看起来像一摞书
 */
public class BookMenuImageView extends FrameLayout {

    private final RoundImageView cover;
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pageRect = new RectF();
    private final int pageOffset;
    private final float radius;

    public BookMenuImageView(Context context) {
        this(context, null);
    }

    public BookMenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this line the pages would never be painted.
        setWillNotDraw(false);
        pageOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        cover = new RoundImageView(context);
        cover.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 右侧留出两层书页的位置
        params.rightMargin = pageOffset * 2;
        addView(cover, params);
    }

    public android.widget.ImageView getCover() {
        return cover;
    }

    /**
     * 加载封面图片
     */
    public void disPlay(String url) {
        GlideImageLoader.loadRoundDefaultCornorImage(url, cover);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the cover is painted over both pages.
        super.onDraw(canvas);
        int h = getHeight();
        int w = getWidth();
        // 最底层书页最浅，越靠近封面越深，上下各缩进一些
        pagePaint.setColor(0xFFE8E8E8);
        // Take pageOffset 8 px and width 200 px: the cover ends at 184. This back page spans 168
        // to 200, and the front page below spans 160 to 192, so each shows past the cover's edge.
        pageRect.set(w - pageOffset * 4, pageOffset * 2, w, h - pageOffset * 2);
        canvas.drawRoundRect(pageRect, radius, radius, pagePaint);
        pagePaint.setColor(0xFFD0D0D0);
        pageRect.set(w - pageOffset * 5, pageOffset, w - pageOffset, h - pageOffset);
        canvas.drawRoundRect(pageRect, radius, radius, pagePaint);
    }
}
