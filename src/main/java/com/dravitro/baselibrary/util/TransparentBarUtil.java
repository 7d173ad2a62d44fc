/*
 * Makes the activity's status bar transparent, dark grey or translucent so content can draw under
 * it, then offers a spacer view or top padding of status-bar height to keep content from being
 * covered. setStatusBar chooses the style from StatusBarUtil.getStatusBarType, switches off the
 * SystemBarTintManager tint, and calls StatusBarLightMode unless intactLayout is true. Heights
 * come from the system dimen "status_bar_height", or 0 when it is not found. toggleStatusBar is an
 * instance method that only sets or clears FLAG_FULLSCREEN.
 */
package com.dravitro.baselibrary.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏的工具类
 */
public class TransparentBarUtil {

    public static void setStatusBar(Activity activity) {
        setStatusBar(activity, false);
    }

    public static void setStatusBar(Activity activity, boolean intactLayout) {
        int type = StatusBarUtil.getStatusBarType(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Type 0 gets the dark grey bar and any other type a transparent one; on KitKat both
            // end up translucent.
            if (type == 0) {
                applyStatusBarStyle(activity, false);
            } else {
                applyStatusBarStyle(activity, true);
            }
            SystemBarTintManager mTintManager = new SystemBarTintManager(activity);
            //不设置状态栏背景色
            mTintManager.setStatusBarTintEnabled(false);
        }
        if (!intactLayout) {
            StatusBarUtil.StatusBarLightMode(activity);
        }
    }

    /**
     * 在4.4及以上版本添加一个占位符，用于填充状态栏区域
     */
    public static View addStatusBar(Activity activity) {
        // 1080 is a marker meaning transparent, so the int 1080 itself can never be used as a real
        // color.
        return addStatusBar(activity, 1080);
    }

    /**
     * 在4.4及以上版本添加一个占位符，用于填充状态栏区域（color为1080时使用透明色）
     */
    public static View addStatusBar(Activity activity, int color) {
        View view = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat nothing is added and callers get null, so they must check before using
            // the view.
            return null;
        }
        //获取根视图并设置参数(宽度占满，高度为状态栏高度)
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        //创建新view并设置背景色
        view = new View(activity);
        if (color == 1080)
            view.setBackgroundColor(Color.parseColor("#00000000"));
        else
            view.setBackgroundColor(color);
        //将view添加到根视图
        rootView.addView(view, lParams);
        //设置内容视图适应系统窗口并裁剪内边距
        ViewGroup mContentView = (ViewGroup) rootView.getChildAt(0);
        // The spacer was appended last, so child 0 is the layout that was already there; if
        // content was empty it is the spacer itself.
        mContentView.setFitsSystemWindows(true);
        mContentView.setClipToPadding(true);
        return view;
    }

    public static void addStatusBarPadding(View view) {
        // Left, right and bottom padding are overwritten with 0.
        view.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        return getDimenPixelSizeByName(Resources.getSystem(), "status_bar_height");
    }

    /**
     * 根据资源名获取系统dimen资源的像素尺寸，找不到时返回0
     */
    private static int getDimenPixelSizeByName(Resources resources, String dimenName) {
        int resourceId = resources.getIdentifier(dimenName, "dimen", "android");
        // getIdentifier returns 0 when the name is unknown, which gives a height of 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    @TargetApi(19)
    private static void applyStatusBarStyle(Activity activity, boolean isTransparent) {
        Window window = activity.getWindow();
        window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps
            // the insets the same when bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (isTransparent)
                window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            else
                window.setStatusBarColor(Color.parseColor("#333333"));
        } else {
            // On KitKat there is no setStatusBarColor, so isTransparent is ignored and the
            // system's translucent bar is used.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //隐藏或显示状态栏
    public void toggleStatusBar(Activity activity, boolean show) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (!show) {
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The changed flags take effect only once written back; clearing with AND NOT leaves every
        // other flag as it was.
        window.setAttributes(attributes);
    }
}
