/*
 * Builds LMBanners page views from image URL strings, inflating one of three layouts chosen by the
 * layoutType string and loading the URL into its img_banner view. The two shorter constructors set
 * layoutType to "1". The click listener may be given later through setBannerItemOnClickListener.
 * Because each page's click handler reads the field when tapped, a later set also reaches pages
 * already built.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.shizhefei.lbanners.LMBanners;
import com.shizhefei.lbanners.adapter.LBaseAdapter;

public class DynamicImageAdapter implements LBaseAdapter<String> {
    private Context context;
    private BannerItemOnClickListener bannerItemClickListener;
    private String layoutType;


    public DynamicImageAdapter(Context context) {
        this.context = context;
        layoutType = "1";
    }

    public DynamicImageAdapter(Context context, BannerItemOnClickListener bannerItemClickListener) {
        this.context = context;
        this.bannerItemClickListener = bannerItemClickListener;
        layoutType = "1";
    }

    public DynamicImageAdapter(Context context, String layoutType, BannerItemOnClickListener bannerItemClickListener) {
        this.context = context;
        this.bannerItemClickListener = bannerItemClickListener;
        this.layoutType = layoutType;
    }

    @Override
    public View getView(final LMBanners banner, Context context, final int position, final String url) {
        View view=null;

        if("1".equals(layoutType)){
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_dynamic_img_item, null);
        }else if("2".equals(layoutType)){
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_reading_party_banner_item, null);
        }else if("3".equals(layoutType)){
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_book_library_banner, null);
        }else{
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_dynamic_img_item, null);
        }
        final ImageView imageView = view.findViewById(R.id.img_banner);
        GlideImageLoader.display(url, imageView);
        // For layout "3", the width is the screen width minus 40dp and the height is width * 120 /
        // 335 in integer maths. For example, a 1080px screen at density 3 gives 1080 - 120 = 960
        // wide and 960 * 120 / 335 = 343 high. These FrameLayout params replace the ones from the
        // XML.
        if ("3".equals(layoutType)) {
            //按屏幕宽度固定图片尺寸
            int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
            int height = width * 120 / 335;
            imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored rather than failing.
                if (bannerItemClickListener != null)
                    bannerItemClickListener.onBannerItemClick(banner, context, position, url);

            }
        });
        return view;
    }
    /**
     * Replaces the listener. Pages already built see the change because their click handler reads
     * this field at tap time.
     */
    public void setBannerItemOnClickListener(BannerItemOnClickListener bannerItemClickListener) {
        this.bannerItemClickListener = bannerItemClickListener;
    }

    /**
     * banner点击回调
     */
    public interface BannerItemOnClickListener {
        /**
         * Receives the banner, the context given to getView, the page position and that page's
         * URL.
         */
        void onBannerItemClick(LMBanners banner, Context context, int position, String o);

    }
}
