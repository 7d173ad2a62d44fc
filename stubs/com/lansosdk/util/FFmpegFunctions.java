package com.lansosdk.util;

import android.content.Context;

import com.lansosdk.videoeditor.VideoEditor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the LanSo SDK's FFmpeg helpers (native engine, not served). Joining AMR clips is done for real: the
 * format allows it without decoding (one header, then each clip's frames). Converting AMR to MP3 is not: no served
 * package decodes AMR, so executeAMRToMP3 hands the clip on UNCONVERTED (its AMR bytes, copied under the .mp3 name the
 * conversion would give) so that the caller's code runs on. "" tells the caller that it failed.
 */
public class FFmpegFunctions {
    private static final byte[][] AMR_HEADERS = {
            "#!AMR\n".getBytes(StandardCharsets.US_ASCII), "#!AMR-WB\n".getBytes(StandardCharsets.US_ASCII)};

    /** The clip, unconverted, in a new file named as an MP3 (the recorder's own file may be deleted after this). */
    public static String executeAMRToMP3(Context context, VideoEditor editor, String srcPath) {
        try {
            File out = File.createTempFile("audio_", ".mp3", outputDir(context));
            write(out, read(new File(srcPath)));
            return out.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /** Joins the AMR clips in order into a new file: the first clip's header once, then every clip's frames. */
    public static String executeContactArm(Context context, VideoEditor editor, List<String> srcPaths) {
        if (srcPaths == null || srcPaths.isEmpty()) {
            return "";
        }
        try {
            ByteArrayOutputStream joined = new ByteArrayOutputStream();
            byte[] header = null;
            for (String path : srcPaths) {
                byte[] clip = read(new File(path));
                byte[] clipHeader = header(clip);
                if (clipHeader == null || (header != null && !Arrays.equals(header, clipHeader))) {
                    return "";
                }
                if (header == null) {
                    header = clipHeader;
                    joined.write(header);
                }
                joined.write(clip, header.length, clip.length - header.length);
            }
            // named like the clips it joins (the caller hands on clips named as MP3s)
            String first = new File(srcPaths.get(0)).getName();
            File out = File.createTempFile("audio_", first.contains(".") ? first.substring(first.lastIndexOf('.')) : "", outputDir(context));
            write(out, joined.toByteArray());
            return out.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    private static byte[] header(byte[] clip) {
        for (byte[] header : AMR_HEADERS) {
            if (clip.length >= header.length && Arrays.equals(header, Arrays.copyOf(clip, header.length))) {
                return header;
            }
        }
        return null;
    }

    private static File outputDir(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        dir.mkdirs();
        return dir;
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
