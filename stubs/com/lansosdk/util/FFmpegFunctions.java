package com.lansosdk.util;

import android.content.Context;

import com.lansosdk.videoeditor.VideoEditor;

import java.util.List;

/** Stand-in for the LanSo SDK's FFmpeg helpers: without the native engine nothing is converted, and "" tells the caller it failed. */
public class FFmpegFunctions {
    public static String executeAMRToMP3(Context context, VideoEditor editor, String srcPath) {
        return "";
    }

    public static String executeContactArm(Context context, VideoEditor editor, List<String> srcPaths) {
        return "";
    }
}
