/*
 * Builds a list of short page names for a report by trimming a fixed suffix off class simple
 * names. taskActivityName puts the given page first. It then appends the names of the activities
 * returned by ActivityManagerUtil.getAppManager().getActivities(), in reverse of the order they
 * are returned. The first entry equal to the current name is dropped so that page is not listed
 * twice. reportFragmentName reuses that list and only rewrites its first entry.
 */
package com.dravitro.baselibrary.util.report;

import android.app.Activity;

import com.dravitro.baselibrary.util.ActivityManagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Page names for the view-stack report: class names without their "Activity"/"Fragment" suffix,
 * the current page first, then the activities below it.
 */
public class ActivitySubStringHelper {

    /**
     * "SearchActivity" gives "Search".
     */
    public static String subActivityName(String simpleName) {
        return strip(simpleName, "Activity");
    }

    /**
     * "SearchTopicFragment" gives "SearchTopic".
     */
    public static String subFragmentName(String simpleName) {
        return strip(simpleName, "Fragment");
    }

    /**
     * The current activity's short name followed by those of the open activities below it, e.g.
     * ["Search", "Main"].
     */
    public static List<String> taskActivityName(String simpleName) {
        String current = subActivityName(simpleName);
        List<String> names = new ArrayList<>();
        names.add(current);
        boolean skippedCurrent = false;
        // Only the first match is skipped, so a second instance of the same activity further down
        // still appears. A null simpleName never matches and stays as a null first entry.
        for (String name : stackNamesFromTop()) {
            if (!skippedCurrent && name.equals(current)) {
                skippedCurrent = true;
                continue;
            }
            names.add(name);
        }
        return names;
    }

    /**
     * Like taskActivityName, with the first entry naming the shown fragment as
     * "activity_fragment", e.g. ["Search_SearchTopic2", "Main"].
     */
    public static List<String> reportFragmentName(String activityName, String fragmentName) {
        List<String> names = taskActivityName(activityName);
        // The first entry uses activityName exactly as passed, without stripping: "Search" and
        // "SearchTopic2" give "Search_SearchTopic2".
        names.set(0, activityName + "_" + fragmentName);
        return names;
    }

    private static List<String> stackNamesFromTop() {
        List<String> names = new ArrayList<>();
        for (Activity activity : ActivityManagerUtil.getAppManager().getActivities()) {
            // Inserting at index 0 reverses the order getActivities yields, so the last activity
            // it returns comes first.
            names.add(0, subActivityName(activity.getClass().getSimpleName()));
        }
        return names;
    }

    private static String strip(String name, String suffix) {
        // A name equal to the suffix, such as "Activity", is returned unchanged rather than
        // emptied, and null passes through as null.
        if (name != null && name.endsWith(suffix) && name.length() > suffix.length()) {
            return name.substring(0, name.length() - suffix.length());
        }
        return name;
    }
}
