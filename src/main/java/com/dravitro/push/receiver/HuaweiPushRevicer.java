/*
 * Fans each push broadcast out to every registered callback, passing the intent unchanged so each
 * callback picks the action and extras it needs. Registration and delivery share the static
 * CALLBACKS list, guarded by its own monitor. Delivery first copies the live callbacks under that
 * lock, pruning cleared references, and then calls them outside it.
 */
package com.dravitro.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Relays Huawei push broadcasts to the screens that registered: a new device token
 * (ACTION_UPDATE_TOKEN, the token in the extra of the same name) and a notification message
 * (ACTION_UPDATE_UI, its JSON in "pushMsg"). Screens are held weakly, so a closed screen drops out.
 */
public class HuaweiPushRevicer extends BroadcastReceiver {
    public static final String ACTION_UPDATE_TOKEN = "action.updateToken";
    public static final String ACTION_UPDATE_UI = "action.updateUI";

    /**
     * Static, so registrations outlive the receiver instances created per broadcast; an entry is
     * removed only after its callback has been collected and a broadcast arrives.
     */
    private static final List<WeakReference<IPushCallback>> CALLBACKS = new ArrayList<>();

    /**
     * Each call adds a new weak entry, so registering the same callback twice delivers every
     * broadcast to it twice.
     */
    public static void registerPushCallback(IPushCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.add(new WeakReference<>(callback));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<IPushCallback> callbacks = new ArrayList<>();
        synchronized (CALLBACKS) {
            Iterator<WeakReference<IPushCallback>> it = CALLBACKS.iterator();
            while (it.hasNext()) {
                IPushCallback callback = it.next().get();
                if (callback == null) {
                    it.remove();
                } else {
                    callbacks.add(callback);
                }
            }
        }
        // Runs on the copy after the lock is released, so a callback that registers another one
        // doesn't change the list being walked, and a slow callback doesn't block registration on
        // other threads.
        for (IPushCallback callback : callbacks) {
            callback.onReceive(intent);
        }
    }

    public interface IPushCallback {
        void onReceive(Intent intent);
    }
}
