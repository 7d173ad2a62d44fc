/*
 * Wraps an inflated layout holding a nine-cell pattern grid, a small preview of the pattern and a
 * hint text, and draws the live segment from the last chosen cell to the finger on top of them.
 * initialize inflates the layout and prepares the line paint. onFinishInflate looks up the
 * children and hooks the grid's completion callback, and onSizeChanged fixes the offsets that map
 * grid coordinates into this view. Touch dispatch sets the drawing flag that dispatchDraw reads,
 * and a recorded pattern is forwarded as bytes to the Callback given to setCallback.
 */
package com.selroza.patternLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroza.dns.R;

public class PatternLockView extends RelativeLayout {
	/**
	 * Root of the inflated pattern_lock_view layout; the grid, preview and hint views are looked
	 * up inside it, not in this view directly.
	 */
	public RelativeLayout contentView;
	public NineCellsView nineCellsView;
	public TextView descriptionView;
	public Callback mCallback;
	public NinePointsView ninePointsView;
	public Paint linePaint;
	/**
	 * Endpoints of the live segment in this view's coordinates; recomputed on each qualifying draw
	 * and zeroed on ACTION_UP.
	 */
	public float startX;
	public float startY;
	public float endX;
	public float endY;
	/**
	 * Shift from the grid's coordinates to this view's, set in onSizeChanged; they stay 0 until
	 * the first layout.
	 */
	public int offsetY;
	public int offsetX;
	/**
	 * Set while a finger is down and the grid reports status 1; dispatchDraw draws the live
	 * segment only when it is true.
	 */
	public boolean drawing;
	
	public String drawHint;
	public String retryHint;
	public String atLeast4Hint;
	public String recordHint;
	public String releaseHint;
	public String wrongHint;
	public int cellsWidth;
	public int lineColor;

	public PatternLockView(Context context) {
		this(context, null);
	}

	public PatternLockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PatternLockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}
	
	/**
	 * Must run before onFinishInflate, which searches contentView for the grid, preview and hint
	 * views that draw and touch handling depend on.
	 */
	private void initialize(Context context) {
		drawHint = context.getResources().getString(R.string.security_draw_pattern);
		retryHint = context.getResources().getString(R.string.security_draw_pattern_again);
		atLeast4Hint = context.getResources().getString(R.string.security_at_least_4_point);
		recordHint = context.getResources().getString(R.string.security_record_pattern);
		releaseHint = context.getResources().getString(R.string.security_release_after_complete);
		wrongHint = context.getString(R.string.security_pattern_wrong);
		cellsWidth = context.getResources().getDimensionPixelSize(R.dimen.nine_cells_view_width);
		lineColor = context.getResources().getColor(R.color.color_4682B4);
		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = (RelativeLayout) mInflater.inflate(R.layout.pattern_lock_view, null);
		addView(contentView);
		
	
		// 用于两两点之间连线
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(lineColor);
		linePaint.setStyle(Paint.Style.STROKE); // 设为空心
		linePaint.setStrokeWidth(3f); // 线宽
	}
	
	
	
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		// A negative center means no cell is chosen yet, so there is no start point for the
		// segment.
		if (nineCellsView.getLastCellCenterX() < 0 || nineCellsView.getLastCellCenterY() < 0 || !drawing) {
			return;
		}
		
		startX = nineCellsView.getLastCellCenterX() + offsetX;
		startY = nineCellsView.getLastCellCenterY() + offsetY;
		
		endX = nineCellsView.getTouchX() + offsetX;
		endY = nineCellsView.getTouchY() + offsetY;
		
		// Drawn after super.dispatchDraw, so the line sits above the child views.
		canvas.drawLine(startX, startY, endX, endY, this.linePaint);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// 1: the cells view is being drawn on
			if (nineCellsView.getStatus() == 1) {
				drawing = true;
				// Each DOWN or MOVE while drawing resets the hint and calls invalidate, so
				// dispatchDraw redraws the segment to the new touch point.
				descriptionView.setText(releaseHint);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the finger stops the live segment; the finished pattern is reported through
			// the grid callback set in onFinishInflate.
			drawing = false;
			startX = 0f;
			startY = 0f;
			endX = 0f;
			endY = 0f;
			invalidate();
			break;
		}		
		// The event is always passed on, so the grid still receives every touch.
		return super.dispatchTouchEvent(ev);
	}	
	
	public byte[] getPatternValue() {
		return nineCellsView.getSourceData();
	}

	/**
	 * Clears both the grid and the preview and restores the first hint; clearCells clears only the
	 * grid and leaves the preview and hint alone.
	 */
	public void reset() {
		nineCellsView.resetPattern();
		ninePointsView.clearPattern();
		descriptionView.setText(drawHint);
	}

	public void clearCells() {
		nineCellsView.resetPattern();
	}
	
	public void showRetryHint() {
		// Uses the same status values that the completion callback checks; the hint text is set
		// here directly.
		nineCellsView.setStatus(2);
		descriptionView.setText(retryHint);
	}
	
	public void showWrongHint() {
		nineCellsView.setStatus(3);
		descriptionView.setText(wrongHint);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		nineCellsView = (NineCellsView) contentView.findViewById(R.id.nice_cells_view);
		descriptionView = (TextView) contentView.findViewById(R.id.description_tv);
		ninePointsView = (NinePointsView) contentView.findViewById(R.id.nice_points_view);
		
		nineCellsView.setActionUpCallback(new NineCellsView.Callback() {
			@Override
			public void onPatternComplete(int status, boolean[][] pattern, byte[] data) {
				// Status 2 records the pattern: the preview mirrors it and the bytes go to
				// mCallback, which must already be set through setCallback. Status 3 only changes
				// the hint.
				if (status == 2) {
					descriptionView.setText(recordHint);
					ninePointsView.setPattern(pattern);
					mCallback.onPatternComplete(data);
				} else if (status == 3) {
					descriptionView.setText(atLeast4Hint);
				}
			}
		});
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Places the grid at the bottom and centered horizontally: with w 1080, h 1500 and
		// cellsWidth 900, offsetX is 90 and offsetY is 600.
		offsetY = h - cellsWidth;
		offsetX = (w - cellsWidth) / 2;
	}

	public void setCallback(Callback callback) {
		this.mCallback = callback;
	}
	
	public void setDisplayNinePointsNavigator(boolean visible) {
		if (visible) {
			ninePointsView.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE also frees the preview's layout space.
			ninePointsView.setVisibility(View.GONE);
		}
	}
	
	public interface Callback {
		
		void onPatternComplete(byte[] data);
	}
}
