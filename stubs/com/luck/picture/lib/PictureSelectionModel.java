// Stand-in for the customised PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib), not served by Maven
// Central in a matching form: the options of one pick. forResult opens the system picker (or camera); the picked files
// are copied into the picker's folder, GIFs filtered, and images cropped to the aspect ratio and compressed when asked.
// The options for the library's own grid, preview and crop screens (spans, sounds, zoom, frames) only style screens that
// the system picker stands in for, so they are kept without effect.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    /** The options of the last pick, read when its result arrives. */
    private static PictureSelectionModel pending;

    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private Context appContext;
    private Uri cameraUri;
    private Intent resultData;
    private List<LocalMedia> result;

    private int maxSelectNum = 9, minSelectNum, selectionMode = PictureConfig.MULTIPLE;
    private boolean enableCrop, compress, isGif, freeStyleCrop, circleDimmed, showCropFrame, showCropGrid;
    private boolean previewImage, previewVideo, previewAudio, isCamera, zoomAnim, synOrAsy, hideBottomControls, clickSound;
    private int aspectX, aspectY, cropQuality = 90, minimumCompressSize = 100, gifLimitSize, spanCount, theme;
    private int overrideWidth, overrideHeight;
    private List<LocalMedia> selectionMedia;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) { theme = themeStyleId; return this; }

    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }

    /**
     * Kept but never checked in this stub, so a pick with fewer items still comes back. The
     * library's own grid refuses to finish below this count.
     */
    public PictureSelectionModel minSelectNum(int n) { minSelectNum = n; return this; }

    public PictureSelectionModel imageSpanCount(int n) { spanCount = n; return this; }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }

    public PictureSelectionModel previewImage(boolean b) { previewImage = b; return this; }

    public PictureSelectionModel previewVideo(boolean b) { previewVideo = b; return this; }

    public PictureSelectionModel enablePreviewAudio(boolean b) { previewAudio = b; return this; }

    public PictureSelectionModel isCamera(boolean b) { isCamera = b; return this; }

    public PictureSelectionModel isZoomAnim(boolean b) { zoomAnim = b; return this; }

    /** Crop images to withAspectRatio (centred). */
    public PictureSelectionModel enableCrop(boolean b) { enableCrop = b; return this; }

    public PictureSelectionModel compress(boolean b) { compress = b; return this; }

    public PictureSelectionModel synOrAsy(boolean b) { synOrAsy = b; return this; }

    public PictureSelectionModel glideOverride(int width, int height) { overrideWidth = width; overrideHeight = height; return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { aspectX = x; aspectY = y; return this; }

    public PictureSelectionModel hideBottomControls(boolean b) { hideBottomControls = b; return this; }

    /** false leaves GIFs out of the result. */
    public PictureSelectionModel isGif(boolean b) { isGif = b; return this; }

    /** GIFs over this many MB are left out. */
    public PictureSelectionModel gifLimitSize(int mb) { gifLimitSize = mb; return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean b) { freeStyleCrop = b; return this; }

    public PictureSelectionModel circleDimmedLayer(boolean b) { circleDimmed = b; return this; }

    public PictureSelectionModel showCropFrame(boolean b) { showCropFrame = b; return this; }

    public PictureSelectionModel showCropGrid(boolean b) { showCropGrid = b; return this; }

    public PictureSelectionModel openClickSound(boolean b) { clickSound = b; return this; }

    /** Media picked before; they stay in the result ahead of the new picks, within maxSelectNum. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> list) { selectionMedia = list; return this; }

    /** JPEG quality of cropped and compressed images. */
    public PictureSelectionModel cropCompressQuality(int quality) { cropQuality = quality; return this; }

    /** Images under this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) { minimumCompressSize = kb; return this; }

    private String mimeFilter() {
        return mimeType == PictureMimeType.ofVideo() ? "video/*" : mimeType == PictureMimeType.ofAudio() ? "audio/*"
                : mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*";
    }

    /** Opens the picker; its answer arrives in onActivityResult(requestCode, ...). */
    public void forResult(int requestCode) {
        appContext = selector.getActivity().getApplicationContext();
        pending = this;
        Intent intent;
        if (camera) {
            boolean video = mimeType == PictureMimeType.ofVideo();
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
                cameraUri = appContext.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            } catch (RuntimeException e) {
                cameraUri = null;
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeFilter());
            if (mimeType == PictureMimeType.ofAll()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        try {
            selector.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            Toast.makeText(appContext, "无法打开相册或相机", Toast.LENGTH_SHORT).show();
        }
    }

    static List<LocalMedia> obtainResult(Intent data) {
        PictureSelectionModel m = pending;
        if (m == null) {
            return new ArrayList<>();
        }
        // Calling again with the same Intent returns a fresh copy of the cached list, so the files
        // are not copied a second time. A different Intent rebuilds the list with the last pick's
        // options.
        if (m.result == null || m.resultData != data) {
            m.resultData = data;
            m.result = m.collect(data);
        }
        return new ArrayList<>(m.result);
    }

    private List<LocalMedia> collect(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (cameraUri != null) {
            uris.add(cameraUri);
        }
        List<LocalMedia> out = new ArrayList<>();
        if (selectionMedia != null) {
            out.addAll(selectionMedia);
        }
        File dir = PictureFileUtils.getCacheDir(appContext);
        Bitmap thumbnail = data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap
                ? (Bitmap) data.getExtras().get("data") : null;
        if (uris.isEmpty() && thumbnail != null) {
            // A camera app that got no output place returns only a small picture.
            File f = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            if (writeJpeg(thumbnail, f, cropQuality)) {
                out.add(image(f.getPath(), "image/jpeg"));
            }
        }
        for (Uri uri : uris) {
            LocalMedia media = copy(uri, dir);
            if (media != null) {
                out.add(media);
            }
        }
        // The system picker has no count limit, so extra items are dropped here from the front.
        // With maxSelectNum 9, three earlier picks from selectionMedia and eight new ones make 11,
        // and the first two earlier picks are removed. SINGLE keeps only the last item. The
        // library's grid instead stops further picks at the limit.
        while (out.size() > Math.max(1, selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum)) {
            out.remove(0);
        }
        return out;
    }

    private LocalMedia copy(Uri uri, File dir) {
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        if (type == null) {
            type = "image/jpeg";
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        boolean gif = type.equals("image/gif");
        if (gif && (!isGif || (gifLimitSize > 0 && file.length() > gifLimitSize * 1024L * 1024L))) {
            file.delete();
            return null;
        }
        int kind = PictureMimeType.isPictureType(type);
        if (kind == PictureConfig.TYPE_IMAGE) {
            LocalMedia media = image(file.getPath(), type);
            if (!gif) {
                crop(media, dir);
                compress(media, dir);
            }
            return media;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setPictureType(type);
        media.setMimeType(kind == PictureConfig.TYPE_VIDEO ? PictureMimeType.ofVideo() : PictureMimeType.ofAudio());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            media.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            media.setWidth((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
            media.setHeight((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        } catch (RuntimeException ignored) {
            // Unreadable metadata leaves 0.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing left to free.
            }
        }
        return media;
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalMedia image(String path, String type) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setPictureType(type);
        media.setMimeType(PictureMimeType.ofImage());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        media.setWidth(Math.max(o.outWidth, 0));
        media.setHeight(Math.max(o.outHeight, 0));
        return media;
    }

    /** The centred part of the image with the asked aspect ratio. */
    private void crop(LocalMedia media, File dir) {
        // There is no crop screen here, unlike the library, so the centred region is taken from an
        // image first scaled so that its longest side is at most 2048 px. A 4000×3000 image
        // decodes to 2048×1536, and 1:1 then cuts 1536×1536 starting at x 256.
        if (!enableCrop || aspectX <= 0 || aspectY <= 0 || media.getWidth() <= 0) {
            return;
        }
        Bitmap src = decode(media.getPath(), 2048);
        if (src == null) {
            return;
        }
        int w = src.getWidth(), h = src.getHeight();
        int cw = Math.min(w, h * aspectX / aspectY), ch = Math.min(h, w * aspectY / aspectX);
        Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        File f = new File(dir, "CROP_" + baseName(media.getPath()) + ".jpg");
        if (writeJpeg(cut, f, cropQuality)) {
            media.setCut(true);
            media.setCutPath(f.getPath());
        }
    }

    /** A smaller JPEG copy (longest side at most 1920 px); images under minimumCompressSize KB are kept as they are. */
    private void compress(LocalMedia media, File dir) {
        if (!compress) {
            return;
        }
        String source = media.isCut() ? media.getCutPath() : media.getPath();
        if (new File(source).length() < minimumCompressSize * 1024L) {
            media.setCompressed(true);
            media.setCompressPath(source);
            return;
        }
        Bitmap bitmap = decode(source, 1920);
        File f = new File(dir, "COMPRESS_" + baseName(source) + ".jpg");
        if (bitmap != null && writeJpeg(bitmap, f, cropQuality)) {
            media.setCompressed(true);
            media.setCompressPath(f.getPath());
        }
    }

    private static String baseName(String path) {
        String name = new File(path).getName();
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap b = BitmapFactory.decodeFile(path, o);
        if (b == null) {
            return null;
        }
        float scale = Math.min(1f, maxSide / (float) Math.max(b.getWidth(), b.getHeight()));
        return scale < 1f ? Bitmap.createScaledBitmap(b, Math.round(b.getWidth() * scale), Math.round(b.getHeight() * scale), true) : b;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream os = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (Exception e) {
            return false;
        }
    }
}
