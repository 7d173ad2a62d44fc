/*
 * Static starters pack a url array, a start index, the counter's visibility and a full-screen flag
 * into the intent. initUI reads these back and builds an adapter that makes one image view per
 * url. It keeps the counter in step with the selected page.
 */
package com.dravitro.baselibrary.basemvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures to swipe through, opened at the tapped one, with an "index/total" counter.
 * A tap on a picture closes the screen.
 */
public class PicturePreviewActivity extends BaseActivity {
    private static final String KEY_URLS = "urls";
    private static final String KEY_POSITION = "position";
    private static final String KEY_INDICATOR_VISIBILITY = "indicatorVisibility";
    private static final String KEY_IMMERSIVE = "immersive";

    private ViewPager viewPager;
    private TextView indexText;
    private String[] urls;

    public static void startActivity(Context context, int position, List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        // Each picked item adds its local path in list order, so position indexes into the same
        // order.
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        // This form always shows the counter and never goes full screen.
        startActivity(context, paths.toArray(new String[0]), position, View.VISIBLE, false);
    }

    public static void startActivity(Context context, String[] urls, int position, int indicatorVisibility, boolean immersive) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra(KEY_URLS, urls);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_INDICATOR_VISIBILITY, indicatorVisibility);
        intent.putExtra(KEY_IMMERSIVE, immersive);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_base_picture_preview;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        Intent intent = getIntent();
        urls = intent.getStringArrayExtra(KEY_URLS);
        if (urls == null) {
            // A missing array becomes empty, so the adapter count and the counter text need no
            // null checks.
            urls = new String[0];
        }
        if (intent.getBooleanExtra(KEY_IMMERSIVE, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        viewPager = findViewById(R.id.vp_picture_preview);
        indexText = findViewById(R.id.tv_picture_index);
        // The extra carries a View visibility constant and defaults to VISIBLE.
        indexText.setVisibility(intent.getIntExtra(KEY_INDICATOR_VISIBILITY, View.VISIBLE));
        viewPager.setAdapter(new PicturePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the requested index into the array. With 5 urls, 7 becomes 4 and -2 becomes 0.
        int position = Math.max(0, Math.min(intent.getIntExtra(KEY_POSITION, 0), urls.length - 1));
        viewPager.setCurrentItem(position, false);
        // The counter is also set directly, so the first page does not depend on a page-change
        // callback.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shows a one-based index, so page 0 of 5 reads "1/5".
        indexText.setText((position + 1) + "/" + urls.length);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key, so comparing identity is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide loads the url or path in the background and ties the request to this
            // activity's lifecycle.
            Glide.with(PicturePreviewActivity.this).load(urls[position]).into(imageView);
            // The view fills the page. destroyItem removes this same view when the pager drops the
            // page.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
