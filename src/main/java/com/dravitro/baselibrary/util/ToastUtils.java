/*
 * Keeps one Toast in a static field and routes every request through runOnMain, so toasts are
 * always created and shown on the main looper, whatever thread asks. Each show cancels the
 * previous toast before replacing the field, so a quick series of messages leaves only the latest
 * on screen.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravitro.baselibrary.R;

/**
 * Toasts on the application context; a new toast replaces the one still showing. Callable from
 * any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside main-thread runnables, so accesses never overlap.
     */
    private static Toast toast;

    private static Context context() {
        return singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext();
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(context().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * The context argument is ignored; the application context from context() is used, as
     * everywhere else.
     */
    public static void show(Context context, CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * A centred toast with a title line and a reward line, e.g. "领取成功" and "书豆+5".
     */
    public static void showCustomShort(String title, String content) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // the toast sets centre gravity itself.
        View view = LayoutInflater.from(context()).inflate(R.layout.base_toast_custom, null);
        ((TextView) view.findViewById(R.id.tv_base_toast_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_base_toast_content)).setText(content);
        showView(view);
    }

    /**
     * A centred toast with the VIP badge above the message.
     */
    public static void showCustomVipShort(String msg) {
        View view = LayoutInflater.from(context()).inflate(R.layout.base_toast_custom_vip, null);
        ((TextView) view.findViewById(R.id.tv_base_toast_vip_msg)).setText(msg);
        showView(view);
    }

    private static void show(final CharSequence text, final int duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancel();
                toast = Toast.makeText(context(), text, duration);
                toast.show();
            }
        });
    }

    private static void showView(final View view) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancel();
                toast = new Toast(context());
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the toast runs at once, before this call returns. From any other
        // thread it is posted and runs later in the main queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
