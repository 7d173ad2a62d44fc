/*
 * Draws a 3×3 pattern-lock grid and turns one touch gesture into an ordered list of selected
 * cells. Touch events feed pickCell. It hit-tests the point, inserts any cell skipped by a
 * straight two-cell jump, and records each cell both in selectedCells (order) and selectedGrid
 * (membership); onDraw renders from those two structures. When the finger lifts, the pattern is
 * judged by length alone. The Callback then receives the status, the grid and a byte value derived
 * from the cell sequence, and a short pattern is shown in the error color and cleared after a
 * delayed reset. mStatus decides which touches are accepted, and resetPattern returns everything
 * to IDLE.
 */
package com.selroza.patternLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selroza.dns.R;
import com.wangyin.platform.CryptoUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class NineCellsView extends View {
    /**
     * Thin outline paint for the nine empty circles; its color is set once here and not changed
     * anywhere else.
     */
    public Paint mPaint;
    public Path mPath;
    /**
     * Reused triangle path for direction arrows; it is rewound before each arrow is built.
     */
    public Path arrowPath;
    /**
     * Last pointer position seen while drawing; it is only recorded and exposed through
     * getTouchX/getTouchY, and onDraw does not read it.
     */
    public float mTouchX;
    public float mTouchY;
    /**
     * Size of one grid cell, a third of the view; it stays zero until onSizeChanged runs, so
     * hit-testing before layout finds no cell.
     */
    public int cellWidth;
    public int cellHeight;
    public Callback callback;
    public int normalColor;
    public int errorColor;
    public Paint pathPaint;
    public Paint outerRingPaint;
    /**
     * Fill paint shared by dots and arrows; onDraw switches it between white, normalColor and
     * errorColor while drawing, so its color after a draw is not the one last set by a status
     * change.
     */
    public Paint fillPaint;
    public CryptoUtils cryptoUtils;

    /**
     * One grid position plus the direction to the cell picked after it; rotation stays -1 until a
     * following cell is picked, and onDraw draws no arrow for a negative rotation.
     */
    public static class Cell {
        public int row;
        public int column;
        public float rotation = -1f;

        /**
         * Row-major number from 1 to 9: row 1, column 2 gives 1*3+2+1 = 6. These digits form the
         * string used by getPatternCryptoValue.
         */
        public int getValue() {
            return row * 3 + column + 1;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static int getRow(Cell cell) {
            return cell.row;
        }

        public static int getColumn(Cell cell) {
            return cell.column;
        }

        public static float getRotation(Cell cell) {
            return cell.rotation;
        }
    }

    /**
     * Membership mirror of selectedCells, indexed [row][column]; both must be updated together,
     * because getCellAt rejects cells marked here and pickCell checks it before inserting a middle
     * cell.
     */
    public boolean[][] selectedGrid = new boolean[3][3];
    public ArrayList<Cell> selectedCells = new ArrayList<>();
    public int hitSize;
    /**
     * Values held in mStatus: IDLE accepts a new gesture, DRAWING accepts moves, and CORRECT and
     * WRONG are set when the finger lifts or through setStatus.
     */
    public final int STATUS_DRAWING = 1;
    public final int STATUS_CORRECT = 2;
    public final int STATUS_WRONG = 3;
    public final int IDLE = 0;
    public int mStatus = IDLE;
    /**
     * Posted with a one-second delay after a wrong pattern or any setStatus call; it is removed on
     * a new touch after an error and on detach.
     */
    public Runnable resetRunnable;
    /**
     * Default pixel sizes; onSizeChanged replaces all four from the view width.
     */
    public int pointRadius = 80;
    public int ringRadius = 30;
    public int arrowOffset = 58;
    public int arrowSize = 10;

    public NineCellsView(@NonNull Context context){
        this(context, null);
    }
    public NineCellsView(@NonNull Context context, @Nullable AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }

    public NineCellsView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
        initResources(context);
    }

    public void setActionUpCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Builds the paints, paths and reset task once per view; both colors come from resources and
     * CryptoUtils is created on the application context.
     */
    private void initResources(Context context) {
        cryptoUtils = CryptoUtils.newInstance(context.getApplicationContext());
        normalColor = context.getResources().getColor(R.color.color_4682B4);
        errorColor = context.getResources().getColor(R.color.color_8B2500);

        mPaint = new Paint();
        mPaint.setColor(normalColor);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2);

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);// 设置抗锯齿
        pathPaint.setDither(true);// 设置画笔的抖动
        pathPaint.setColor(normalColor);// 设置画笔颜色
        pathPaint.setStyle(Paint.Style.STROKE);// 设置画笔风格
        pathPaint.setStrokeWidth(2);// 设置画笔宽度

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);// 设置抗锯齿
        fillPaint.setDither(true);// 设置画笔的抖动

        outerRingPaint = new Paint();
        outerRingPaint.setAntiAlias(true);// 设置抗锯齿
        outerRingPaint.setDither(true);// 设置画笔的抖动
        outerRingPaint.setStyle(Paint.Style.STROKE);// 设置画笔风格
        outerRingPaint.setStrokeJoin(Paint.Join.ROUND);
        outerRingPaint.setStrokeCap(Paint.Cap.ROUND);
        outerRingPaint.setStrokeWidth(2);// 设置画笔宽度

        mPath = new Path();
        arrowPath = new Path();

        resetRunnable = new Runnable() {
            @Override
            public void run() {
                resetPattern();
            }
        };
        setAccessibilityDelegate(null);
    }

    /**
     * Resolves one dimension: UNSPECIFIED keeps the suggested minimum, AT_MOST takes the larger of
     * the limit and that minimum, and EXACTLY or any other mode takes the spec size. With AT_MOST
     * 1080 and minimum 0 the result is 1080.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                defaultSize = Math.max(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
            default:
                defaultSize = specSize;
                break;
        }
        return defaultSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferredWidth = getSuggestedMinimumWidth();
        int preferredHeight = getSuggestedMinimumHeight();

        int width = measureSize(widthMeasureSpec, preferredWidth);
        int height = measureSize(heightMeasureSpec, preferredHeight);

        // Uses the smaller side for both dimensions, so the view is always square; width 1080 and
        // height 1500 measure as 1080×1080.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // With w = 900: cellWidth 300, hitSize 200, pointRadius 112, ringRadius 40, arrowOffset
        // 80, arrowSize 13, all by integer division.
        cellWidth = w / 3;
        cellHeight = h / 3;
        // The hit area is the middle two thirds of each cell, so points in the outer band of a
        // cell pick nothing.
        hitSize = cellWidth * 2/3;
        pointRadius = w / 8;
        ringRadius = w / 22;
        arrowOffset = ringRadius * 2;
        arrowSize = ringRadius / 3;
        Log.d("pattern_lock","w:"+w);
        Log.d("pattern_lock","h:"+h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchedPoint = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch after an error cancels the pending delayed reset and clears at once,
                // so the next gesture starts from an empty grid.
                if(mStatus == STATUS_WRONG){
                    getHandler().removeCallbacks(resetRunnable);
                    resetPattern();
                    mStatus = IDLE;
                }
                // Drawing starts only if the first touch lands inside a hit area; otherwise the
                // status stays IDLE and later moves are ignored. A down touch in CORRECT or
                // DRAWING status changes nothing.
                if (mStatus == IDLE) {
                    Cell pickCell = pickCell(event.getX(), event.getY());
                    if (pickCell != null) {
                        mStatus = STATUS_DRAWING;
                        pathPaint.setColor(normalColor);
                        fillPaint.setColor(normalColor);
                        invalidate();
                    }
                }
                // Returning true keeps this view as the target for the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Every move is recorded, but a redraw is requested only when a new cell joins the
                // pattern.
                if (mStatus == STATUS_DRAWING) {
                    mTouchX = event.getX();
                    mTouchY = event.getY();
                    Cell pickCell = pickCell(event.getX(), event.getY());
                    if (pickCell != null) {
                        invalidate();
                        return true;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Any lift is judged through onPatternFinished; with no cell picked the count is
                // zero, so it reports WRONG.
                onPatternFinished();
                break;
            case MotionEvent.ACTION_CANCEL:
                resetPattern();
                break;
            default:
                break;
        }
        // Only lift, cancel and other actions reach the superclass handler; down and move return
        // early.
        touchedPoint = super.onTouchEvent(event);
        return touchedPoint;
    }

    /**
     * Adds the hit cell to the pattern, first inserting the cell it jumped over. When there is no
     * gap, the computed gap coordinates equal the last cell, which is already marked in
     * selectedGrid, so nothing extra is added. Example: last (0,0) and hit (2,2) adds (1,1) then
     * (2,2); last (0,0) and hit (2,1) adds only (2,1). Returns null when no new cell was hit.
     */
    private Cell pickCell(float eventX, float eventY) {
        Cell hitCellView = getCellAt(eventX, eventY);
        if (hitCellView != null) {
            if (!selectedCells.isEmpty()) {
                Cell lastCell = selectedCells.get(selectedCells.size() - 1);
                int fillInGapRow = Cell.getRow(lastCell);
                int fillInGapColumn = Cell.getColumn(lastCell);
                int rowDiff = Cell.getRow(hitCellView) - Cell.getRow(lastCell);
                int columnDiff = Cell.getColumn(hitCellView) - Cell.getColumn(lastCell);
                // A two-row jump has a middle cell only when the column change is 0 or 2; a change
                // of 1 column leaves none.
                if (Math.abs(rowDiff) == 2 && Math.abs(columnDiff) != 1) {
                    fillInGapRow = Cell.getRow(lastCell) + (rowDiff > 0 ? 1 : -1);
                }

                if (Math.abs(columnDiff) == 2 && Math.abs(rowDiff) != 1) {
                    fillInGapColumn = Cell.getColumn(lastCell) + (columnDiff > 0 ? 1 : -1);
                }
                // The previous cell's arrow points toward the new hit; an inserted middle cell
                // copies that angle because it lies on the same line.
                lastCell.setRotation(getArrowAngle(rowDiff, columnDiff));
                // If the middle cell is already selected, the line passes over it without adding
                // it again.
                if (!selectedGrid[fillInGapRow][fillInGapColumn]) {
                    Cell newCell = new Cell(fillInGapRow, fillInGapColumn);
                    newCell.setRotation(Cell.getRotation(lastCell));
                    selectedGrid[Cell.getRow(newCell)][Cell.getColumn(newCell)] = true;
                    selectedCells.add(newCell);
                }
            }

            selectedGrid[Cell.getRow(hitCellView)][Cell.getColumn(hitCellView)] = true;
            selectedCells.add(hitCellView);
        }

        return hitCellView;
    }

    /**
     * Returns a new Cell only for a point inside the hit area of a cell not yet selected, so each
     * cell joins the pattern at most once.
     */
    private Cell getCellAt(float eventX, float eventY) {
        int rowHit = getRowIndex(eventY);
        if (rowHit < 0) {
            return null;
        }

        int columnHit = getColumnIndex(eventX);
        if (columnHit < 0) {
            return null;
        }
        if (selectedGrid[rowHit][columnHit]) {
            return null;
        }
        return new Cell(rowHit, columnHit);
    }

    /**
     * Maps a row/column step to a clockwise canvas rotation in degrees, where 0 points up, 90
     * right, 180 down and 270 left, matching the upward arrow built in onDraw. Steps with unequal
     * parts use the nearest whole degree: rowDiff -1 with columnDiff 2 gives 63, close to
     * atan(2/1) = 63.4. Any pair not listed, including 0,0, returns -1, which onDraw treats as no
     * arrow.
     */
    private float getArrowAngle(int rowDiff, int columnDiff) {
        if (rowDiff == 0) {
            if (columnDiff > 0) {
                return 90;
            } else if (columnDiff < 0) {
                return 270;
            }
        }

        if (columnDiff == 0) {
            if (rowDiff > 0) {
                return 180;
            } else if (rowDiff < 0) {
                return 0;
            }
        }

        if (rowDiff == 1) {
            switch (columnDiff) {
                case -1:
                    return 225;
                case -2:
                    return 243;
                case 1:
                    return 135;
                case 2:
                    return 117;
                default:
                    break;
            }
        }

        if (rowDiff == -1) {
            switch (columnDiff) {
                case -1:
                    return 315;
                case -2:
                    return 297;
                case 1:
                    return 45;
                case 2:
                    return 63;
                default:
                    break;
            }
        }

        if (rowDiff == 2) {
            switch (columnDiff) {
                case -1:
                    return 207;
                case -2:
                    return 225;
                case 1:
                    return 153;
                case 2:
                    return 135;
                default:
                    break;
            }
        }

        if (rowDiff == -2) {
            switch (columnDiff) {
                case -1:
                    return 333;
                case -2:
                    return 315;
                case 1:
                    return 27;
                case 2:
                    return 45;
                default:
                    break;
            }
        }

        return -1;
    }

    /**
     * The band for row i spans from i*cellHeight + padding to that plus hitSize, with both bounds
     * excluded; with cellHeight 300 and hitSize 200, row 1 accepts y strictly between 350 and 550.
     */
    private int getRowIndex(float eventY) {
        int cellHitAreaVerticalPadding = (cellHeight - hitSize) / 2;

        for (int i=0;i<3;i++){
            int topY = i * cellHeight + cellHitAreaVerticalPadding;
            if (eventY > topY
                    && eventY < (topY + hitSize)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same banding as getRowIndex, applied to x and cellWidth.
     */
    private int getColumnIndex(float eventX) {
        int cellHitAreaHorizontalPadding = (cellWidth - hitSize) / 2;
        for (int i=0;i<3;i++){
            int leftX =  i * cellWidth + cellHitAreaHorizontalPadding;
            if (eventX > leftX
                    && eventX < (leftX + hitSize)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Judges on length only: four or more cells, counting inserted middle cells, give CORRECT, and
     * fewer give WRONG. Both branches pass the live selectedGrid array to the callback, so
     * setActionUpCallback must have been called before the first lift. Only WRONG redraws and
     * schedules the one-second automatic reset.
     */
    private void onPatternFinished() {
        if (selectedCells.size() >= 4) {
            mStatus = STATUS_CORRECT;
            pathPaint.setColor(normalColor);
            outerRingPaint.setColor(normalColor);
            fillPaint.setColor(normalColor);
            callback.onPatternComplete(mStatus,selectedGrid,getPatternCryptoValue());
        } else {
            mStatus = STATUS_WRONG;
            pathPaint.setColor(errorColor);
            outerRingPaint.setColor(errorColor);
            fillPaint.setColor(errorColor);
            callback.onPatternComplete(mStatus,selectedGrid,getPatternCryptoValue());
            invalidate();
            getHandler().postDelayed(resetRunnable, 1000);
        }
    }

    /**
     * Lets the caller override the result, recoloring for CORRECT or WRONG and leaving colors
     * unchanged for other values; every call also posts the delayed reset, so any status set here
     * returns to IDLE after about one second.
     */
    public void setStatus(int status) {
        mStatus = status;
        if(mStatus == STATUS_CORRECT){
            pathPaint.setColor(normalColor);
            outerRingPaint.setColor(normalColor);
            fillPaint.setColor(normalColor);
        }else if(mStatus == STATUS_WRONG){
            pathPaint.setColor(errorColor);
            outerRingPaint.setColor(errorColor);
            fillPaint.setColor(errorColor);
        }
        invalidate();
        getHandler().postDelayed(resetRunnable, 1000);
    }

    /**
     * Center of the last selected cell in view pixels, or -1 when nothing is selected; column 2
     * with cellWidth 300 gives 600 + 150 = 750.
     */
    public float getLastCellCenterX(){
        if (!selectedCells.isEmpty()) {
            Cell lastCell = selectedCells.get(selectedCells.size() - 1);
            return (float) (cellWidth * Cell.getColumn(lastCell) + cellWidth / 2);
        }
        return -1;
    }

    public float getLastCellCenterY(){
        if (!selectedCells.isEmpty()) {
            Cell lastCell = selectedCells.get(selectedCells.size() - 1);
            return (float) (cellHeight * Cell.getRow(lastCell) + cellHeight / 2);
        }
        return -1;
    }

    /**
     * Writes the ordered cells as a decimal digit string, so cells (0,0), (0,1), (1,1) give "125",
     * and passes its bytes to cryptoUtils.b. It returns the bytes after the first five only when
     * those five read "00000"; otherwise it returns null.
     */
    public byte[] getPatternCryptoValue(){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i=0;i<selectedCells.size();i++){
            stringBuffer.append(selectedCells.get(i).getValue());
        }
        byte[] source = stringBuffer.toString().getBytes();
        byte[] enCryptoData = cryptoUtils.b(source,source.length);
        byte[] verifyData = Arrays.copyOfRange(enCryptoData, 0, 5);
        if(verifyData != null && new String(verifyData).equals("00000")){
            return Arrays.copyOfRange(enCryptoData, 5, enCryptoData.length);
        }
        return null;
    }

    /**
     * Recomputes the pattern value and feeds it to cryptoUtils.a, applying the same five-byte
     * "00000" prefix check; returns null if either step's output lacks that prefix.
     */
    public byte[] getSourceData(){
        byte[] enCryptoData = getPatternCryptoValue();
        if(enCryptoData != null){
            byte[] deCryptoData = cryptoUtils.a(enCryptoData,enCryptoData.length);
            byte[] verifyData = Arrays.copyOfRange(deCryptoData, 0, 5);
            if(verifyData != null && new String(verifyData).equals("00000")){
                return Arrays.copyOfRange(deCryptoData, 5, deCryptoData.length);
            }
        }
        return null;
    }

    public int getStatus() {
        return mStatus;
    }

    public float getTouchX() {
        return mTouchX;
    }

    public float getTouchY() {
        return mTouchY;
    }

    /**
     * Clears both selection structures together, restores normal colors and IDLE, and redraws;
     * runs from resetRunnable, on ACTION_CANCEL and on a new touch after an error.
     */
    public void resetPattern() {
        selectedCells.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                selectedGrid[row][column] = false;
            }
        }
        pathPaint.setColor(normalColor);
        outerRingPaint.setColor(normalColor);
        fillPaint.setColor(normalColor);
        mStatus = IDLE;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending reset so it cannot run after the view leaves the window.
        getHandler().removeCallbacks(resetRunnable);
    }

    /**
     * Paints in layers: empty outlines, then the polyline through selected centers, then for each
     * selected cell a white disc that hides the line inside the circle, an inner dot and a
     * direction arrow. The CORRECT and WRONG passes then repaint the selected cells on top in
     * their status color.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                canvas.save();
                canvas.drawCircle(cellWidth * column + (cellWidth / 2), cellHeight * row + (cellHeight / 2), pointRadius, mPaint);
                canvas.restore();
            }
        }
        mPath.rewind();
        // 依次连接所有选中的点
        int count = selectedCells.size();
        for (int i = 0; i < count; i++) {
            Cell lastCell = selectedCells.get(i);
            int lastCenterX = cellWidth * Cell.getColumn(lastCell) + (cellWidth / 2);
            int lastCenterY = cellHeight * Cell.getRow(lastCell) + (cellHeight / 2);
            if(i==0){
                mPath.moveTo(lastCenterX, lastCenterY);
            }else{
                mPath.lineTo(lastCenterX, lastCenterY);
            }
            // The growing path is stroked once per cell; the last stroke holds every segment, so
            // the picture equals one draw after the loop.
            canvas.drawPath(mPath, pathPaint);// 绘制连线
        }

        arrowPath.rewind();
        for (int i = 0; i < count; i++) {
            Cell lastCell = selectedCells.get(i);
            int lastCenterX = cellWidth * Cell.getColumn(lastCell) + (cellWidth / 2);
            int lastCenterY = cellHeight * Cell.getRow(lastCell) + (cellHeight / 2);
            // The color goes back to normalColor right after the disc, so dots in this loop are
            // always normal-colored; the status passes below recolor them.
            fillPaint.setColor(Color.WHITE);
            canvas.drawCircle(lastCenterX, lastCenterY, pointRadius, fillPaint);
            fillPaint.setColor(normalColor);
            canvas.drawCircle(lastCenterX, lastCenterY, ringRadius, fillPaint);

            // The last cell, and any cell whose step had no angle, gets no arrow.
            if(Cell.getRotation(lastCell)<0){
                continue;
            }

            arrowPath.rewind();
            // Builds a triangle with its apex arrowOffset above the center and its base arrowSize
            // lower, pointing up; rotating the canvas around the center turns it toward the next
            // cell. With arrowOffset 80 and arrowSize 13, the apex is 80 px up and the 26 px base
            // sits 67 px up.
            arrowPath.moveTo(lastCenterX,lastCenterY - arrowOffset);
            arrowPath.lineTo(lastCenterX + arrowSize,lastCenterY - arrowOffset + arrowSize);
            arrowPath.lineTo(lastCenterX - arrowSize,lastCenterY - arrowOffset + arrowSize);
            arrowPath.close();
            canvas.save();
            canvas.rotate(Cell.getRotation(lastCell),lastCenterX,lastCenterY);
            canvas.drawPath(arrowPath, fillPaint);
            canvas.restore();
        }

        // Walks the grid rather than the list, so order plays no part here: each selected cell
        // gets a normal-color dot and an outerRingPaint ring.
        if(mStatus == STATUS_CORRECT){
            fillPaint.setColor(normalColor);
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    if(selectedGrid[row][column]){
                        canvas.save();
                        canvas.drawCircle(cellWidth * column + (cellWidth / 2), cellHeight * row + (cellHeight / 2), ringRadius, fillPaint);
                        canvas.drawCircle(cellWidth * column + (cellWidth / 2), cellHeight * row + (cellHeight / 2), pointRadius, outerRingPaint);
                        canvas.restore();
                    }
                }
            }
        }

        // Repaints each selected cell's dot and ring in errorColor, plus its arrow for every cell
        // except the last.
        if(mStatus == STATUS_WRONG){
            fillPaint.setColor(errorColor);
            for (int i = 0; i < count; i++) {
                Cell lastCell = selectedCells.get(i);
                if(selectedGrid[Cell.getRow(lastCell)][Cell.getColumn(lastCell)]){
                    int lastCenterX = cellWidth * Cell.getColumn(lastCell) + (cellWidth / 2);
                    int lastCenterY = cellHeight * Cell.getRow(lastCell) + (cellHeight / 2);
                    canvas.drawCircle(lastCenterX, lastCenterY, ringRadius, fillPaint);
                    canvas.drawCircle(lastCenterX, lastCenterY, pointRadius, outerRingPaint);
                    if(i != count - 1){
                        arrowPath.rewind();
                        arrowPath.moveTo(lastCenterX,lastCenterY - 58);
                        arrowPath.lineTo(lastCenterX + 10,lastCenterY - 48);
                        arrowPath.lineTo(lastCenterX - 10,lastCenterY - 48);
                        arrowPath.close();
                        canvas.save();
                        canvas.rotate(Cell.getRotation(lastCell),lastCenterX,lastCenterY);
                        canvas.drawPath(arrowPath, fillPaint);
                        canvas.restore();
                    }
                }
            }
        }
    }

    /**
     * Receives the final status, the view's own selection grid (which a later reset clears in
     * place) and the value from getPatternCryptoValue, which may be null.
     */
    public interface Callback{
        void onPatternComplete(int status, boolean[][] pattern,byte[] enCryptoBytes);
    }
}
