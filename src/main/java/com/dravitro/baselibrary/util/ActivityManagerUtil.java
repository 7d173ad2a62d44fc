/*
 * A single lazily created instance holds a Stack of activities that callers push with addActivity
 * and drop with finishActivity. currentActivity reads the top, finishAllActivity finishes all of
 * them and empties the stack, and getActivities and findExistActivity read it without changing it.
 * The stack holds strong references, so an activity stays reachable until it is removed.
 */
package com.dravitro.baselibrary.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the open activities in a stack (BaseContainerActivity adds itself on create and is removed
 * on destroy), so any code can reach the top one or close them all.
 */
public class ActivityManagerUtil {
    private static ActivityManagerUtil instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManagerUtil() {
    }

    /**
     * synchronized, so two threads asking at once still get the same instance.
     */
    public static synchronized ActivityManagerUtil getAppManager() {
        if (instance == null) {
            instance = new ActivityManagerUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The most recently added activity, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed from the stack even when it is already finishing, so the stack never keeps
            // it.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Loops over a copy, so the stack can change during the loop without a
        // ConcurrentModificationException; the stack is then cleared in one step.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * The open activities, oldest first.
     */
    public List<Activity> getActivities() {
        return new ArrayList<>(activityStack);
    }

    public boolean findExistActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Exact class match: an instance of a subclass of cls doesn't count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the fragment into the container with its tag, so it can be found again by tag after
     * the activity is recreated.
     */
    public static void addFragmentToActivityWithTag(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        // commitAllowingStateLoss doesn't throw after the activity has saved its state, but the
        // added fragment can then be lost if the activity is restored.
        fragmentManager.beginTransaction().add(frameId, fragment, tag).commitAllowingStateLoss();
    }
}
