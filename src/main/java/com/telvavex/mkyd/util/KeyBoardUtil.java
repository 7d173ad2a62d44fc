/*
 * Shows, hides and measures the soft keyboard. Keyboard height is the root view height minus the
 * bottom of the visible frame, less any navigation bar height, which comes from comparing the real
 * and usable display heights; any nonzero result counts as shown. keyboarRecovery takes a touch
 * event and hides the keyboard when the touch falls outside the focused EditText.
 */
package com.telvavex.mkyd.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @class describe 键盘相关的辅助类
 */
public class KeyBoardUtil {


    public static void inputShow(final Context context) {
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput reverses the current state, so this hides the keyboard if it is already
        // up.
        inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 延迟指定毫秒后为editText弹出软键盘
     */
    public static void inputShow(final Context context, final EditText editText, int delays) {
        if (null != editText) {
            // Each call creates its own Timer, and the keyboard is requested after delays
            // milliseconds on that timer's thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context
                                                                                                                 .INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                }
            }, delays);
        }

    }


    public static void inputLose(final Context context, final View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isSoftInputShown(Activity activity) {
        return getSupportSoftInputHeight(activity) != 0;
    }

    public static int getSupportSoftInputHeight(Activity activity) {
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        //计算软键盘高度
        int softInputHeight = screenHeight - r.bottom;
        // Example: root height 1920 and visible bottom 1080 give 840; on KitKat Watch and later a
        // 120-pixel bar is subtracted, leaving 720.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            //虚拟导航栏高度
            int softButtonsBarHeight = getSoftButtonsBarHeight(activity);
            // 只有在有导航栏的手机上softInputHeight才会大于导航栏高度，否则softInputHeight一直等于0
            softInputHeight = softInputHeight - softButtonsBarHeight;
        }
        return softInputHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getSoftButtonsBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Example: a real height of 1920 and a usable height of 1800 give a bar of 120; if the
        // real height is not larger, the result is 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }


    public static void keyboarRecovery(Activity context, MotionEvent motionEvent) {
        //获取当前得到焦点的View
        View v = context.getCurrentFocus();
        // Nothing happens when no view has focus or the focused view is not an EditText.
        if (isTouchOutsideEditText(v, motionEvent)) {
            //收起键盘
            hideSoftInput(context);
        }
    }

    /**
     * 隐藏键盘
     */
    private static void hideSoftInput(Activity context) {
        View view = context.getWindow().peekDecorView();
        // peekDecorView gives null before the window has a decor, and a detached view has no
        // token, so both are checked before hiding.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 判断焦点是否是EditText,且点击区域是否在EditText范围外
     */
    private static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取焦点View左上角在当前window的坐标 leftTop[0]为左上角x坐标，leftTop[1]为y坐标
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Edges count as outside. Example: an EditText at (0,100) sized 300 by 50 spans y 100
            // to 150, so a touch at y 150 returns true.
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();

            //点击范围在EditText外
            return event.getX() <= left || event.getX() >= right
                    || event.getY() <= top || event.getY() >= bottom;
        }
        return false;
    }
}
