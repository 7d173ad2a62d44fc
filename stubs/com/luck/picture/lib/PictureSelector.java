// Stand-in for the customised PictureSelector 2.x (com.luck.picture.lib), not served by Maven Central in a matching form:
// opens the system picker or camera for images, videos or audio (the result comes back to the caller's
// onActivityResult), turns that result into LocalMedia files, and previews picked media full screen.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;
    private int themeStyle;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    /** The result comes back to the fragment's onActivityResult. */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Picks from the device's files; mimeType is a PictureMimeType.of... value. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** Takes a new photo (or video) with the camera app. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** The style of the preview screens. */
    public PictureSelector themeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
        return this;
    }

    Activity getActivity() {
        return activity;
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The media picked in the result of forResult; empty when nothing was picked. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the picked list from the result Intent's extras. This stub also needs
        // the options of the last forResult, held in a static, so a result that arrives after the
        // app's process was restarted gives an empty list.
        return PictureSelectionModel.obtainResult(data);
    }

    private Context themed() {
        return themeStyle != 0 ? new ContextThemeWrapper(activity, themeStyle) : activity;
    }

    private Dialog fullScreen(View content) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        return dialog;
    }

    /** Shows the images full screen, starting at position; a tap closes them. */
    public void openExternalPreview(int position, final List<LocalMedia> medias) {
        // The library previews in activities of its own. This stub shows a full-screen dialog
        // instead, which the back key or a tap on an image closes.
        final Context context = themed();
        ViewPager pager = new ViewPager(context);
        final Dialog dialog = fullScreen(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                LocalMedia m = medias.get(i);
                String path = m.isCompressed() ? m.getCompressPath() : m.isCut() ? m.getCutPath() : m.getPath();
                Glide.with(context).load(path).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.show();
    }

    /** Plays a video full screen with playback controls. */
    public void externalPictureVideo(String path) {
        FrameLayout frame = new FrameLayout(themed());
        VideoView video = new VideoView(themed());
        frame.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(themed());
        video.setMediaController(controller);
        video.setVideoPath(path);
        fullScreen(frame).show();
        video.start();
    }

    /** Plays an audio file; closing the screen stops it. */
    public void externalPictureAudio(String path) {
        final MediaPlayer player = new MediaPlayer();
        TextView text = new TextView(themed());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setText("正在播放…");
        final Dialog dialog = fullScreen(text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                player.release();
            }
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            text.setText("无法播放");
        }
        dialog.show();
    }
}
