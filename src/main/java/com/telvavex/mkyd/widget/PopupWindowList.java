/*
 * Builds and shows a popup list of strings next to a point on the screen. Callers set the anchor
 * and the data, plus an optional size, animation, focus setting and click listener, then call one
 * of the two show methods. Each show inflates a fresh container, fills a ListView through an
 * ArrayAdapter, fills in a default width and height, and creates a new PopupWindow in popupWindow,
 * so isShowing and hide act on the latest window. The first show takes its point from
 * MainActivity's static getX and getY, the second from a touch event's raw coordinates. Both shift
 * the popup left or up when the point lies in the right or lower half of the screen size read by
 * setHeightWidth.
 */
package com.telvavex.mkyd.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.activity.MainActivity;

import java.util.List;

/**
 * popupwindow list
 *
 * 可以设置popWindow显示的大小和动画style
 */
public class PopupWindowList {
    private Context context;
    //popuwindow  需要定位的view
    private View anchorView;
    //popuwindow 显示的数据
    private List<String> itemData;
    //popuwindow  显示的style
    private int animStyle;
    //popuwindow  显示时宽
    private int popupWidth;
    //popuwindow  显示时高
    private int popupHeight;

    //获取到的屏幕宽度
    private int screenWidth;
    //获取到的屏幕的高度
    private int screenHeight;

    /**
     * Replaced on each show; setOnItemClickListener also updates the current list.
     */
    private ListView listView;
    private PopupWindow popupWindow;

    /**
     * 设置弹出的popup 是否可以获得焦点
     */
    private boolean modal;
    /**
     * 监听器
     */
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * The screen size is captured once here, and setHeightWidth must be called again for later
     * size changes to affect placement.
     */
    public PopupWindowList(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context;
        setHeightWidth();
    }

    /**
     * 设置popupwindow  需要定位的view
     * @param anchorView View
     */
    public void setAnchorView(@Nullable View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * 设置popuwindow 显示的数据
     * @param itemData List
     */
    public void setItemData(List<String> itemData) {
        // The list is handed to the ArrayAdapter in show, so it must be set before show is called.
        this.itemData = itemData;
    }

    /**
     * 设置popuwindow  显示的style
     * @param animStyle int
     */
    public void setPopAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    /**
     * 设置popuwindow  显示时宽
     * @param  popupWidth int
     */
    public void setPopupWindowWidth(int popupWidth){
        this.popupWidth=popupWidth;
    }
    /**
     * 设置popuwindow  显示时高
     * @param  popupHeight int
     */
    public void setPopupWindowHeight(int popupHeight){
        this.popupHeight=popupHeight;
    }

    /**
     * 设置popupwindow 是否可获取焦点
     * @param modal boolean
     */
    public void setModal(boolean modal) {
        this.modal = modal;
    }

    /**
     * popup window 显示的状态
     */
    public boolean isShowing() {
        // Returns false before the first show, because popupWindow is still null.
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 隐藏popup window
     */
    public void hide() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置item点击事件监听
     * @param itemClickListener AdapterView.OnItemClickListener
     */
    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener itemClickListener) {
        // The listener is stored for future shows and also attached to the list already built, if
        // any.
        this.itemClickListener = itemClickListener;
        if (listView != null) {
            listView.setOnItemClickListener(this.itemClickListener);
        }
    }

    /**
     * 获取view的 边界信息
     * @param view View
     * @return Rect
     */
    public Rect locateView(View view) {
        int[] loc_int = new int[2];
        // A null view, or a NullPointerException from getLocationOnScreen, yields null, and show
        // then returns without displaying anything.
        if (view == null) {
            return null;
        }
        try {
            view.getLocationOnScreen(loc_int);
        } catch (NullPointerException e) {
            return null;
        }
        Rect location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        // Screen-space bounds, e.g. a 50x40 view at (100, 200) gives left 100, top 200, right 150,
        // bottom 240.
        location.right = location.left + view.getWidth();
        location.bottom = location.top + view.getHeight();
        return location;
    }

    /**
     * 在 MainActivity 记录的坐标处显示 popup，方向由坐标所在的屏幕区域决定
     */
    public void show(PopupWindow.OnDismissListener onDismissListener) {
        // The anchor is required even though the position comes from MainActivity, because
        // showAtLocation needs a view from the target window.
        if (this.anchorView == null) {
            throw new IllegalArgumentException("PopupWindow show location view can  not be null");
        }

        if (itemData == null) {
            throw new IllegalArgumentException("please fill ListView Data");
        }

        View popContainer = LayoutInflater.from(context).inflate(R.layout.layout_desk_popwindow, null, false);
        final RelativeLayout shadow = popContainer.findViewById(R.id.shadow);
        listView = popContainer.findViewById(R.id.list_view);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, itemData));
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
        shadow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        // Measuring with UNSPECIFIED lets getMeasuredHeight report the list's natural height,
        // which is used for the default popup height.
        listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

        // The default is written back into the field, so later shows reuse this width instead of
        // computing it again.
        if(popupWidth==0){
            //popupwindow显示时的宽度（预留可修改）
            popupWidth = SizeUtils.dp2px(194);
        }

        if(popupHeight==0){
            //popupwindow显示时的高度
            popupHeight = itemData.size() * listView.getMeasuredHeight() + SizeUtils.dp2px(25);
            if(popupHeight > screenHeight/2){
                popupHeight = screenHeight/2;
            }
        }

        popupWindow = new PopupWindow(popContainer, popupWidth, popupHeight);

        //显示弹窗的动画风格
        if (animStyle != 0) {
            popupWindow.setAnimationStyle(animStyle);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(modal);

        // A non-null background drawable is set so that outside touches can dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(onDismissListener);
        // The rectangle is only used as a check, so if the anchor cannot be located, the window is
        // created but never shown.
        Rect targetRect = locateView(this.anchorView);
        if (targetRect == null) {
            return;
        }
        int popX=MainActivity.getX;
        int popY=MainActivity.getY;

        // In the right half the popup is shifted left by its width so that it ends at the point,
        // e.g. x 800 on a 1080px screen with width 582 becomes 218.
        if (popX > screenWidth / 2) {
            popX = popX - popupWidth;
        }
        // In the lower half the popup is shifted up by its height so that its bottom edge sits at
        // the point.
        if (popY > screenHeight / 2) {
            popY = popY - popupHeight;
        }

        // With NO_GRAVITY, x and y are taken as offsets from the window's top-left corner.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popX, popY);
    }

    /**
     * 根据触摸事件的位置显示
     * @param event MotionEvent
     * @param onDismissListener PopupWindow.OnDismissListener
     */
    public void show(MotionEvent event, PopupWindow.OnDismissListener onDismissListener) {
        // A null event shows nothing and throws nothing, while the anchor and data checks below
        // apply only when an event is present.
        if (event != null) {
            // Raw coordinates are screen-relative, matching the screen size used for the
            // half-screen tests.
            float clickX = event.getRawX();
            float clickY = event.getRawY();

            if (this.anchorView == null) {
                throw new IllegalArgumentException("PopupWindow show location view can  not be null");
            }

            if (itemData == null) {
                throw new IllegalArgumentException("please fill ListView Data");
            }

            View popContainer = LayoutInflater.from(context).inflate(R.layout.layout_desk_popwindow, null, false);
            final RelativeLayout shadow = popContainer.findViewById(R.id.shadow);
            listView = popContainer.findViewById(R.id.list_view);
            listView.setVerticalScrollBarEnabled(false);
            listView.setDivider(null);
            listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, itemData));
            if (itemClickListener != null) {
                listView.setOnItemClickListener(itemClickListener);
            }

            shadow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
            listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

            if(popupWidth==0){
                //popupwindow显示时的宽度
                popupWidth = SizeUtils.dp2px(194);
            }

            if(popupHeight==0){
                //popupwindow显示时的高度
                popupHeight = itemData.size() * listView.getMeasuredHeight() + SizeUtils.dp2px(25);
                if(popupHeight > screenHeight/2){
                    popupHeight = screenHeight/2;
                }
            }
            popupWindow = new PopupWindow(popContainer, popupWidth, popupHeight);
            //显示弹窗的动画风格
            if (animStyle != 0) {
                popupWindow.setAnimationStyle(animStyle);
            }

            popupWindow.setOutsideTouchable(true);
            //设置懂的popupwindow 是否可获取焦点（是否可拉取焦点）
            popupWindow.setFocusable(modal);

            popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
            popupWindow.setOnDismissListener(onDismissListener);
            //x 轴
            float popX = 0;
            //y 轴
            float popY = 0;

            //显示的区域和手机屏幕的状态
            //1. 显示区域 2:3 1:3  popuwindow 显示的起始位置 和动画不一样
            if (clickX<= screenWidth / 2) {
                // popX starts at 0, so in the left half the popup's left edge is the touch x.
                popX = clickX - popX;
                if (clickY < screenHeight / 2) {
                    //1. 2:3
                    popY = clickY;
                    // Each quadrant sets its own animation style, replacing any animStyle applied
                    // above.
                    popupWindow.setAnimationStyle(R.style.pop_anim_left_top);

                } else {
                    //2. 1:3
                    popY = clickY - popupHeight - popY;
                    // In the lower half the popup's bottom edge sits at the touch, e.g. y 1500
                    // with height 525 gives 975.
                    popupWindow.setAnimationStyle(R.style.pop_anim_left_bottom);
                }

            } else {
                // In the right half the popup's right edge sits at the touch, e.g. x 900 with
                // width 582 gives 318.
                popX = popX + (clickX - popupWidth);
                if (clickY < screenHeight / 2) {
                    //3. 2:3
                    popY = clickY;
                    popupWindow.setAnimationStyle(R.style.pop_anim_right_top);
                } else {
                    //4. 1:3
                    popY = clickY - popupHeight;
                    popupWindow.setAnimationStyle(R.style.pop_anim_right_bottom);
                }

            }

            // The float coordinates are truncated, not rounded, when cast to int.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int)popX,(int) popY);
        }
    }

    /**获取手机屏幕的具体高度宽度信息*/
    public void setHeightWidth() {
        //获取窗口管理器
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If the window manager is null, the point stays (0, 0).
        Point point=new Point();
        if (null != wm) {
            //获取手机的尺寸
            wm.getDefaultDisplay().getSize(point);
        }
        // Zero readings are ignored, so the previous values are kept, and in the constructor those
        // are 0.
        if (point.x != 0) {
            //显示的手机宽度高度
            screenWidth = point.x;
        }
        if (point.y != 0) {
            screenHeight = point.y;
        }
    }

}
