/*
 * Builds LMBanners pages for official topic entries. Each page shows a background from the entry's
 * img URL or, when that is blank, a local shape picked by position. It also shows the topic name
 * wrapped in '#'. The image size is fixed from the screen width, and taps go to the listener given
 * at construction.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.shizhefei.lbanners.LMBanners;
import com.shizhefei.lbanners.adapter.LBaseAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicMainResponse;

public class DynamicTopicMainBannerAdapter implements LBaseAdapter<DynamicTopicMainResponse.OfficialListEntity> {
    private Context context;
    private TopicBannerItemOnClickListener topicBannerItemClickListener;

    public DynamicTopicMainBannerAdapter(Context context, TopicBannerItemOnClickListener topicBannerItemClickListener) {
        this.context = context;
        this.topicBannerItemClickListener = topicBannerItemClickListener;
    }

    @Override
    public View getView(final LMBanners banner, Context context, final int position, final DynamicTopicMainResponse.OfficialListEntity item) {
        // A fresh view is inflated for each page without a parent, using the stored context.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_dynamic_topic_main_banner, null);
        final ImageView imgBg = (ImageView) view.findViewById(R.id.img_banner);
        TextView tTitle = (TextView) view.findViewById(R.id.t_topic_title);

        // A non-empty img loads with rounded corners. Otherwise positions 0 to 4 load shapes 1 to
        // 5, and positions from 5 on load nothing.
        if (!TextUtils.isEmpty(item.img)) {
            GlideImageLoader.loadRoundDefaultCornorImage(item.img, imgBg);
        } else {
            switch (position) {
                case 0:
                    GlideImageLoader.loadLocalImage(R.drawable.shape_dynamic_topic1,imgBg);
                    break;
                case 1:
                    GlideImageLoader.loadLocalImage(R.drawable.shape_dynamic_topic2,imgBg);
                    break;
                case 2:
                    GlideImageLoader.loadLocalImage(R.drawable.shape_dynamic_topic3,imgBg);
                    break;
                case 3:
                    GlideImageLoader.loadLocalImage(R.drawable.shape_dynamic_topic4,imgBg);
                    break;
                case 4:
                    GlideImageLoader.loadLocalImage(R.drawable.shape_dynamic_topic5,imgBg);
                    break;
            }
        }
        tTitle.setText(String.format("#%s#", item.topicName));
        //按屏幕宽度固定图片尺寸
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
        // The height is width * 89 / 335 in integer maths. For example, a width of 960 gives 85440
        // / 335 = 255.
        int height = width * 89 / 335;

        // These RelativeLayout params replace the image's XML size on every page.
        imgBg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        imgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored.
                if (topicBannerItemClickListener != null)
                    topicBannerItemClickListener.onBannerItemClick(banner, context, position, item);

            }
        });
        return view;
    }

    /**
     * 话题banner点击回调
     */
    public interface TopicBannerItemOnClickListener {
        /**
         * Receives the banner, the context from getView, the page position and that page's entry.
         */
        void onBannerItemClick(LMBanners banner, Context context, int position, DynamicTopicMainResponse.OfficialListEntity o);

    }
}
