/*
 * Collects permission names, expanding group names and dropping repeats, then request splits them
 * into already granted and still needed against the front activity. Needed ones are asked through
 * a RequestFragment that carries this owner and the granted list; an optional rationale hook can
 * pause before the dialog. Every path ends in deliver, which calls onGranted only when nothing was
 * denied and onDenied otherwise. rationale and callback must be set before request.
 */
package com.dravitro.baselibrary.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.util.ActivityManagerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission request on the activity in front: permissions already granted are answered
 * at once, the rest are asked through a headless fragment added to that activity.
 * Groups ("android.permission-group.MICROPHONE") stand for their permissions.
 */
public class PermissionUtils {
    /**
     * Expanded names without repeats, in first-seen order; fixed at construction.
     */
    private final List<String> permissions = new ArrayList<>();
    private OnRationaleListener rationaleListener;
    private FullCallback callback;

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            /**
             * @param again true to show the system dialog, false to treat the permissions as denied
             */
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    private PermissionUtils(String... permissionsOrGroups) {
        // LinkedHashSet keeps first-seen order while removing repeats: STORAGE followed by
        // READ_EXTERNAL_STORAGE yields only read and write, in that order.
        Set<String> set = new LinkedHashSet<>();
        for (String p : permissionsOrGroups) {
            set.addAll(Arrays.asList(expand(p)));
        }
        permissions.addAll(set);
    }

    public static PermissionUtils permission(String... permissionsOrGroups) {
        return new PermissionUtils(permissionsOrGroups);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        final Activity top = ActivityManagerUtil.getAppManager().currentActivity();
        final List<String> granted = new ArrayList<>();
        final List<String> toRequest = new ArrayList<>();
        for (String p : permissions) {
            // With no front activity nothing can be checked, so every permission counts as still
            // to request.
            if (top != null && ContextCompat.checkSelfPermission(top, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                toRequest.add(p);
            }
        }
        if (toRequest.isEmpty()) {
            deliver(granted, new ArrayList<String>(), new ArrayList<String>());
            return;
        }
        // Without a FragmentActivity, a null one included, no dialog can be shown, so the missing
        // permissions are reported denied, none of them forever.
        if (!(top instanceof FragmentActivity)) {
            deliver(granted, new ArrayList<String>(), toRequest);
            return;
        }
        boolean showRationale = false;
        // One permission with a pending rationale is enough to send the whole request through the
        // rationale listener.
        for (String p : toRequest) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(top, p);
        }
        // Without a rationale listener the dialog is shown directly even when a rationale is due.
        if (showRationale && rationaleListener != null) {
            rationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                @Override
                public void again(boolean again) {
                    if (again) {
                        ask((FragmentActivity) top, granted, toRequest);
                    } else {
                        deliver(granted, new ArrayList<String>(), toRequest);
                    }
                }
            });
        } else {
            ask((FragmentActivity) top, granted, toRequest);
        }
    }

    /**
     * Owner and granted list are set on fields, not arguments, so a fragment recreated by the
     * system arrives without them; only the permission names survive in the bundle.
     */
    private void ask(FragmentActivity activity, List<String> granted, List<String> toRequest) {
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.alreadyGranted = granted;
        Bundle args = new Bundle();
        args.putStringArray("permissions", toRequest.toArray(new String[0]));
        fragment.setArguments(args);
        // Allowing state loss keeps the commit from throwing when the activity has already saved
        // its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    private void deliver(List<String> granted, List<String> deniedForever, List<String> denied) {
        // With no callback the outcome is dropped, though the fragment still removes itself.
        if (callback == null) {
            return;
        }
        // A single denial among several makes the whole request a denial, and the granted list is
        // then not passed on.
        if (denied.isEmpty()) {
            callback.onGranted(granted);
        } else {
            callback.onDenied(deniedForever, denied);
        }
    }

    private static String[] expand(String permissionOrGroup) {
        switch (permissionOrGroup) {
            case "android.permission-group.MICROPHONE":
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case "android.permission-group.STORAGE":
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case "android.permission-group.CAMERA":
                return new String[]{Manifest.permission.CAMERA};
            case "android.permission-group.LOCATION":
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case "android.permission-group.PHONE":
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            default:
                // Anything other than these five group names is taken as a single permission name.
                return new String[]{permissionOrGroup};
        }
    }

    /**
     * Asks once when added and removes itself after the answer.
     */
    public static class RequestFragment extends Fragment {
        private PermissionUtils owner;
        private List<String> alreadyGranted;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                // Recreated by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(getArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The copy starts from the permissions found granted before asking, so onGranted sees
            // the full set.
            List<String> granted = new ArrayList<>(alreadyGranted);
            List<String> denied = new ArrayList<>();
            List<String> deniedForever = new ArrayList<>();
            // An empty result means the request was interrupted, so every asked permission is
            // treated as denied, but not forever.
            if (permissions.length == 0) {
                denied.addAll(Arrays.asList(getArguments().getStringArray("permissions")));
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    // After a denial, no rationale means the user chose not to be asked again, so
                    // the permission also goes to the forever list.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        deniedForever.add(permissions[i]);
                    }
                }
            }
            // The manager is null once the fragment is detached, and then there is nothing to
            // remove.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            owner.deliver(granted, deniedForever, denied);
        }
    }
}
