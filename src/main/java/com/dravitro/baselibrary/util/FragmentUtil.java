/*
 * Static helpers that create a fragment by reflection and run single add, replace, show or hide
 * transactions on a given FragmentManager.
 */
package com.dravitro.baselibrary.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment creation and transactions; every transaction is committed allowing state loss.
 */
public class FragmentUtil {

    public static Fragment createFragment(Class<? extends Fragment> cls) {
        return createFragment(cls, null);
    }

    /**
     * Instantiates the fragment through its public no-argument constructor and sets the arguments.
     */
    public static Fragment createFragment(Class<? extends Fragment> cls, Bundle args) {
        try {
            // Needs a public no-argument constructor; the checked reflection failures are rethrown
            // as a RuntimeException naming the class.
            Fragment fragment = cls.newInstance();
            // A null bundle leaves the fragment without arguments.
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("cannot create " + cls.getName(), e);
        }
    }

    public static void addFragment(FragmentManager manager, int containerViewId, Fragment fragment) {
        // commitAllowingStateLoss doesn't throw after state is saved, but the change can be lost
        // if the activity is restored; the commit is scheduled, not run at once.
        manager.beginTransaction().add(containerViewId, fragment).commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager manager, int containerViewId, Fragment fragment) {
        // Removes any fragments already in that container before adding this one.
        manager.beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss();
    }

    public static void showFragment(FragmentManager manager, Fragment fragment) {
        // Only changes visibility, so the fragment must already be added.
        manager.beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public static void hideFragment(FragmentManager manager, Fragment fragment) {
        manager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }
}
