/*
 * Scrolls item views from right to left across horizontal lanes stacked down the view.
 * addBarrageItem measures each item, sizes the lanes from the first item's height, picks a lane
 * with chooseLine and findFreeLine inside the gravity bands, and picks a speed with computeSpeed
 * according to the model. A ValueAnimator then moves the item's left edge from viewWidth to minus
 * its width, laying the child out on every frame. When an item finishes, it is removed from the
 * view and pooled by type in viewCaches for the adapter to reuse through getCacheView. The handler
 * counts finished items and halves the pools once the count reaches MAX_COUNT.
 */
package org.geometerplus.android.fanleui.view.barrage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.dravitro.baselibrary.util.SizeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarrageDataSource;

public class BarrageView extends ViewGroup implements IBarrageView{


    /**
     * Gravity values are bit flags: bit 0 is the top third of the lanes, bit 1 the middle third
     * and bit 2 the bottom third, so GRAVITY_FULL (0x7) allows all three.
     */
    public static  final  int GRAVITY_TOP=0X1;
    public static  final  int GRAVITY_MIDDLE=0X2;
    public static  final  int GRAVITY_BOTTOM=0X4;
    public static  final  int GRAVITY_FULL=0X7;

    /**
     * MODEL_COLLISION_DETECTION limits speed so an item cannot catch the one ahead in its lane,
     * MODEL_RANDOM varies speed randomly around the base, and MODEL_CUSTOM uses the base speed
     * with a fixed 6 second duration.
     */
    public static  final  int  MODEL_COLLISION_DETECTION=1;
    public static  final  int  MODEL_RANDOM=2;
    public static  final  int MODEL_CUSTOM=3;

    private  int  lineCount;
    private  int lineGap;
    private  int[] lineSpeeds;

    /**
     * Counts finished items through the handler; it is reset to the remaining pool size after each
     * shrink.
     */
    public int count=0;
    private  int model=MODEL_RANDOM;
    /**
     * Pixels per second: addBarrageItem divides the travel distance by it to get whole seconds.
     */
    private  int speed=100;
    private  int waveSpeed=20;
    public long interval;
    private  boolean destroyed=false;
    private  int gravity=GRAVITY_TOP;
    public  static  final  int DEFAULT_SPEED =200;
    public  static  final  int DEFAULT_WAVE_SPEED =20;
    private  int viewWidth;
    private  int viewHeight;
    private  BarrageAdapter adapter;
    private int repeatCount;
    public  static  final  int  MAX_COUNT=500;
    /**
     * -1 means unset; the first added item's measured height fills it unless setSingleLineHeight
     * ran first.
     */
    private  int singleLineHeight=-1;
    private  boolean interceptTouch=false;

    private Random random=new Random();

    private CountDownLatch latch=new CountDownLatch(1);

    /**
     * Animators stopped by the middle-pause rule; they receive no more frames, so resetAnimator
     * must cancel them directly.
     */
    private List<ValueAnimator> pausedAnimators =new ArrayList<>();

    private List<View> lineViews=new ArrayList<>();

    public  static  final  String  TAG="BarrageView";

    /**
     * One FIFO pool of finished item views per barrage type.
     */
    private SparseArray<LinkedList<View>> viewCaches=new SparseArray<>();

    private  BarrageHandler handler=new BarrageHandler(this);

    /**
     * Holds the view only weakly, so a queued message does not keep a discarded view alive.
     */
    static  class  BarrageHandler extends Handler{

        private WeakReference<BarrageView> viewRef;

        BarrageHandler(BarrageView view){
            viewRef=new WeakReference<BarrageView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Below MAX_COUNT each finished item just raises the count; at the limit the
                    // pools are halved and counting restarts from what is left.
                    if(viewRef.get().count<MAX_COUNT){
                        viewRef.get().count++;
                    }else{
                        viewRef.get().shrinkCacheSize();
                        viewRef.get().count=viewRef.get().getCacheSize();
                    }
                    break;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarrageView(Context context) {
        this(context,null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public  void setAdapter(BarrageAdapter adapter){
        this.adapter=adapter;
        adapter.setBarrageView(this);
    }

    /**
     * Each option is applied only when it differs from its "unset" value. Speed and wave change
     * together and only when both are non-zero. OptionsData defaults repeat to 1 and
     * interceptTouch to true, so a fresh Options still sets those two.
     */
    public  void setOptions(Options options){
        if(options==null)return;
        if(options.data.gravity!=-1){
            gravity=options.data.gravity;
        }
        if(options.data.interval>0){
            interval=options.data.interval;
        }
        if(options.data.speed!=0
                &&options.data.waveSpeed!=0){
            speed=options.data.speed;
            waveSpeed=options.data.waveSpeed;
        }
        if(options.data.model!=0){
            model=options.data.model;
        }
        if(options.data.repeat!=0){
            repeatCount=options.data.repeat;
        }
        interceptTouch=options.data.interceptTouch;
    }

    /**
     * Synchronized with the other pool methods; the list for a type is created on its first view.
     */
    public synchronized void addViewToCaches(int type,View view){
        if(viewCaches.get(type)==null){
            LinkedList<View> cache=new LinkedList<>();
            cache.add(view);
            viewCaches.put(type,cache);
        }else{
            viewCaches.get(type).add(view);
        }
    }

    /**
     * Returns null when the type has no pool yet or its pool is empty, since poll returns null on
     * an empty list.
     */
    public synchronized View removeViewFromCaches(int type){
        View view=null;
        if(viewCaches.indexOfKey(type)>=0){
            view=viewCaches.get(type).poll();
        }
        return view;
    }

    /**
     * Only types listed by adapter.getTypeList() are counted, so views pooled under any other type
     * are not included.
     */
    public  int getCacheSize(){
        int count=0;
        for(Integer type:(Set<Integer>) adapter.getTypeList()){
            if(viewCaches.indexOfKey(type)>=0){
                count+=viewCaches.get(type).size();
            }
        }
        return  count;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onMeasure 已经测量完所有子view的大小，这里不需要处理
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When true, every touch is consumed here before children see it, so items get no clicks;
        // Options.setClick(true) turns this off.
        if(interceptTouch){
            return  true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    // 测量逻辑
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The raw spec sizes become the scroll width and the height available for lanes; both must
        // be set before the first item, because initLines and the animator read them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 只是计算子view的大小，后续用于计算子view的展示
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 测量出当前容器的大小
        int width= MeasureSpec.getSize(widthMeasureSpec);
        int height= MeasureSpec.getSize(heightMeasureSpec);
        viewWidth=width;
        viewHeight=height;
    }

    // 初始化弹幕显示的航道
    private void initLines() {
        lineGap= SizeUtils.dp2px(12);
        lineCount=(viewHeight)/(singleLineHeight+lineGap);
        for(int i=0;i<lineCount;i++){
            lineViews.add(i,null);
        }
        lineSpeeds=new int[lineCount];
        for (int i=0;i<lineCount;i++){
            lineSpeeds[i]=0;
        }
    }

    /**
     * Call before the first item to fix the lane height instead of taking it from that item.
     */
    public  void  setSingleLineHeight(int height){
        singleLineHeight=height;
    }

    @Override
    public void addBarrageItem(final View view, int barrageType){
        // 只是计算自身的大小
        view.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        final int width=view.getMeasuredWidth();
        final int height=view.getMeasuredHeight();
        if(singleLineHeight==-1){
            singleLineHeight=height;
            initLines();
        }

        int speed;
        // Animates the item's left x from the right border until the item is fully past the left
        // border.
        final ValueAnimator animator = ValueAnimator.ofInt(viewWidth, -width);
        // 根据弹幕的高度计算当前弹幕占几行，然后寻找能够放置的第一行（上中下三部分依次查找）
        final int line=chooseLine(height);
        speed=computeSpeed(line,width);
        int duration;
        // Non-custom durations are truncated to whole seconds before scaling, e.g. viewWidth 1000,
        // width 200 and speed 100 give (int)(12 + 1) * 1000 = 13000 ms.
        if(model==MODEL_CUSTOM){
            duration= 6*1000;
        }else{
            duration = (int) ((viewWidth+width)/(float)speed+1) * 1000;
        }
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        final ValueAnimator.AnimatorUpdateListener listener=new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value= (int) animation.getAnimatedValue();
                // Cancelling also fires the end listener, which pools the view, so destroyed items
                // go back to the cache.
                if(destroyed) {
                    animator.cancel();
                    BarrageView.this.removeView(view);
                }
                // 当弹幕属于可暂停类型时
                if(BarrageType.isMiddlePause(barrageType)
                        &&value<(viewWidth-width)/2){
                    // 暂停任务
                    animator.pause();
                    pausedAnimators.add(animator);
                    adapter.resetLenth();
                }else{
                    // Top is line * (lane + gap) + gap / 2, which centres the item vertically in
                    // its lane; taller items extend down into the lanes that chooseLine reserved.
                    view.layout(value,
                            line*(singleLineHeight+lineGap)+lineGap/2,
                            width+value,
                            line*(singleLineHeight+lineGap)+lineGap/2+height);
                }
            }
        };
        animator.addUpdateListener(listener);
        animator.addListener(new SimpleAnimationListener(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                BarrageView.this.removeView(view);
                BarrageAdapter.BarrageViewHolder holder= (BarrageAdapter.BarrageViewHolder) view.getTag(R.id.barrage_view_holder);
                int type=((BarrageDataSource)holder.mData).getType();
                addViewToCaches(type,view);
                // 通知 handler 统计缓存数量，必要时缩小缓存
                handler.sendEmptyMessage(0);
            }

        });
        // When the height gives zero lanes, the item is never added and its animator never starts.
        if(lineSpeeds.length>0){
            this.addView(view);
            // The speed and newest view of the lane feed computeSpeed for the next item placed in
            // it.
            lineSpeeds[line]=speed;
            // 先放在右边界之外
            view.layout(viewWidth,(singleLineHeight+lineGap)*line+lineGap/2,
                    viewWidth+width,(singleLineHeight+lineGap)*line+lineGap/2+height);
            lineViews.set(line,view);
            animator.start();
        }
    }

    /**
     * 计算策略，保证不会发生两个相同速度的View同时出现在同一航道中
     */
    private int computeSpeed(int line, int w) {
        // MODEL_RANDOM picks from speed - wave to speed + wave - 1, e.g. base 100 and wave 20 give
        // 80..119.
        int speed;
        if(model==MODEL_RANDOM){
            // 在 speed-waveVal ~ speed+waveVal 之间取一个随机值
            speed=(this.speed- waveSpeed +random.nextInt(2* waveSpeed));
        }else if(model==MODEL_CUSTOM||lineSpeeds.length==0){
            speed=(this.speed);
        }else{
            // 依据上次View的速度计算一下视图的距离
            speed=lineSpeeds[line];
            View laseView=lineViews.get(line);
            if(laseView==null){
                // 当前行无View，随机选择一个速度
                speed=(this.speed- waveSpeed +random.nextInt(2* waveSpeed));
            }else{
                // 上一个View距离右边界的距离
                int distance= (int) (viewWidth-laseView.getX());
                // 上一个View已完全进入屏幕时，限制新View的速度
                if(laseView.getWidth()<=distance){
                    // 最后的一个View距离左边的距离
                    float lastDistance=laseView.getX()+laseView.getWidth();
                    int lastTime= (int) (lastDistance/speed)+1;
                    // 最大的速度
                    int limitSpeed=Math.min(viewWidth /lastTime,this.speed+ waveSpeed);
                    if(limitSpeed<=this.speed- waveSpeed){
                        return (this.speed- waveSpeed);
                    }
                    return random.nextInt(limitSpeed-(this.speed- waveSpeed))+(this.speed- waveSpeed);
                }
            }
        }
        return speed;
    }

    /**
     * 根据控件的大小来计算占用几行
     **/
    private int chooseLine(int height) {
        int line=0;
        if(height<=singleLineHeight){
            line=findFreeLine(1);
        }else{
            int lineCount=height/singleLineHeight;
            if((singleLineHeight*lineCount)<height){
                lineCount++;
            }
            line=findFreeLine(lineCount);
        }
        return line;
    }

    /**
     * Candidate lanes are multiples of exceptCount within the enabled thirds, with each third
     * rounded to lineCount / 3. For 7 lanes the thirds are 0-1, 2-3 and 4-6, and only bottom
     * candidates are checked to fit the whole span. The lowest free candidate wins. Otherwise the
     * candidate whose newest item has the smallest right edge wins, with ties going to the lower
     * lane. If no candidate fits, the last free aligned lane from the first scan is used, or 0.
     */
    private int findFreeLine(int exceptCount) {
        // 低位为1则选中上部
        int gravityTop=gravity%2;
        // 位1 表示选中中部
        int gravityMiddle=(gravity/2)%2;
        // 位2 表示选中底部
        int gravityBottom=gravity/2/2%2;
        int exceptLine=0;
        // 按行将航道分为三部分
        int interval= (int) (lineCount/3.0f+0.5f);
        List<Integer> avalibleLines=new ArrayList<>();
        if(gravityTop==1){
            for(int i=0;i<interval;i++){
                if(i%exceptCount==0){
                    avalibleLines.add(i);
                }
            }
        }
        if(gravityMiddle==1){
            for(int i=interval;i<interval*2;i++){
                if(i%exceptCount==0){
                    avalibleLines.add(i);
                }
            }
        }
        if(gravityBottom==1){
            for(int i=interval*2;i<lineCount;i++){
                if(i%exceptCount==0&&i<=lineCount-exceptCount){
                    avalibleLines.add(i);
                }
            }
        }
        boolean avalible;
        for(int i=0;i<lineCount;i++){
            avalible=lineViews.get(i)==null;
            if(avalible&&i%exceptCount==0){
                exceptLine=i;
                if(avalibleLines.contains(i)){
                    return i;
                }
            }
        }
        float value=Integer.MAX_VALUE;
        // Every candidate reaching this loop holds a view, since a free candidate would already
        // have been returned above.
        for(int i=lineCount-1;i>=0;i--){
            if(i%exceptCount==0&&(i<=lineCount-exceptCount)&&avalibleLines.contains(i)){
                if(lineViews.get(i).getX()+lineViews.get(i).getWidth()<=value){
                    value=lineViews.get(i).getX()+lineViews.get(i).getWidth();
                    exceptLine=i;
                }
            }
        }
        return  exceptLine;
    }

    /**
     * 停止弹幕显示
     */
    public void destroy(){
        // Running animators see the flag on their next frame and cancel themselves; paused ones
        // get no frames and are cancelled in resetAnimator.
        destroyed=true;
        handler.removeCallbacksAndMessages(null);
        adapter.destroy();
        resetAnimator();
    }

    public void resetAnimator(){
        try {
            for(int i = 0; pausedAnimators !=null&& i < pausedAnimators.size(); i++){
                pausedAnimators.get(i).pause();
                pausedAnimators.get(i).cancel();
            }
        }catch (Exception e){

        }
    }

    /**
     * 缩小缓存
     */
    public synchronized void shrinkCacheSize() {
        for(Integer type:(Set<Integer>) adapter.getTypeList()){
            if(viewCaches.indexOfKey(type)>=0){
                LinkedList<View> cachesView=viewCaches.get(type);
                int total=cachesView.size();
                // 保留约一半的view
                while(cachesView.size()>(total/2.0+0.5)){
                    cachesView.pop();
                }
                viewCaches.put(type,cachesView);
            }
        }
    }

    @Override
    public View getCacheView(int type) {
        return  removeViewFromCaches(type);
    }

    @Override
    public long getInterval() {
        return interval;
    }

    @Override
    public int getRepeat() {
        return repeatCount;
    }

    /**
     * Field defaults act as "unset" markers for setOptions: 0 or -1 leave the view's values
     * unchanged.
     */
    static class  OptionsData{
        long interval;
        int speed;
        int waveSpeed;
        int model;
        int gravity=-1;
        boolean interceptTouch=true;
        int repeat=1;
    }

    public static class  Options{

        OptionsData data=new OptionsData();

        public Options setGravity(int gravity){
            data.gravity=gravity;
            return  this;
        }

        public Options setInterval(long interval){
            data.interval=interval;
            return  this;
        }

        public Options setSpeed(int speed,int waveVal){
            // Requires speed > 0 and 0 <= waveVal <= speed, so the lowest random speed, speed -
            // waveVal, is never negative.
            if(speed<waveVal||speed<=0||waveVal<0){
                throw  new RuntimeException("duration or wavValue is not correct!");
            }
            data.speed=speed;
            data.waveSpeed=waveVal;
            return  this;
        }

        public  Options setModel(int model){
            data.model=model;
            return  this;
        }

        public  Options setRepeat(int repeat){
            data.repeat=repeat;
            return  this;
        }

        /**
         * Clickable items mean the view must not intercept touches.
         */
        public  Options setClick(boolean isClick){
            data.interceptTouch=!isClick;
            return  this;
        }

    }

}
