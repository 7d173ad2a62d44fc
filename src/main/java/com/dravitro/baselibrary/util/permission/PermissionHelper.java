/*
 * Fixed entry points for the permission groups the app uses, all sent through one private request
 * that hands the group names to PermissionUtils, always agrees to ask again after a rationale, and
 * maps the full callback onto simple granted and denied listeners. A separate check tells whether
 * recording audio really works, probing the microphone on older Android versions.
 */
package com.dravitro.baselibrary.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * The permission groups the screens ask for; the granted listener runs only when all of a group
 * is granted.
 */
public class PermissionHelper {

    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    public interface OnPermissionDeniedListener {
        void onPermissionDenied();
    }

    public static void requestStorage(OnPermissionGrantedListener listener) {
        request(listener, null, "android.permission-group.STORAGE");
    }

    public static void requestMicrophone(OnPermissionGrantedListener listener) {
        request(listener, null, "android.permission-group.MICROPHONE");
    }

    public static void requestCamera(OnPermissionGrantedListener listener) {
        request(listener, null, "android.permission-group.CAMERA");
    }

    public static void requestLocation(OnPermissionGrantedListener listener) {
        request(listener, null, "android.permission-group.LOCATION");
    }

    /**
     * Only this overload takes a denied listener; the other requests ignore a refusal.
     */
    public static void requestLocation(OnPermissionGrantedListener granted, OnPermissionDeniedListener denied) {
        request(granted, denied, "android.permission-group.LOCATION");
    }

    public static void requestPhoneAndStorage(OnPermissionGrantedListener listener) {
        // Both groups form one request, so the listener fires only once phone state and both
        // storage permissions are all granted.
        request(listener, null, "android.permission-group.PHONE", "android.permission-group.STORAGE");
    }

    private static void request(final OnPermissionGrantedListener granted, final OnPermissionDeniedListener denied, String... groups) {
        PermissionUtils.permission(groups)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(ShouldRequest shouldRequest) {
                        // Agreeing at once means the system dialog appears again with no
                        // explanation shown first.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        if (granted != null) {
                            granted.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Both denied lists are ignored, so callers cannot tell a permanent
                        // refusal from a temporary one.
                        if (denied != null) {
                            denied.onPermissionDenied();
                        }
                    }
                })
                .request();
    }

    /**
     * Whether the app may record. Before Android 6.0 the permission is granted at install, so
     * recording is tried instead, since some systems block it anyway.
     */
    public static boolean isHasRecordPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // From Android 6.0 the runtime check is taken as final and no recording is tried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        // If this size query fails it returns a negative error code, the constructor then throws,
        // and the catch answers false.
        int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
            // Recording counts only if the recorder reports it is actually capturing after start.
            return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (Exception e) {
            return false;
        } finally {
            // The recorder is released on every path, including after the return value is chosen,
            // so the probe never keeps the microphone.
            if (record != null) {
                record.release();
            }
        }
    }
}
