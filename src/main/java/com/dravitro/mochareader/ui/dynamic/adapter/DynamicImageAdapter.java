/*
 * Builds each page of an LMBanners carousel from one image URL string. getView inflates one of two
 * item layouts, chosen by the type code, and loads the URL into its img_banner view through
 * GlideImageLoader. Taps are forwarded to an optional BannerItemOnClickListener, which can be
 * given to a constructor or replaced later with the setter. The tap handler reads the field only
 * when a click happens, so a later setter call also affects views that were already built.
 */
package com.dravitro.mochareader.ui.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.shizhefei.lbanners.LMBanners;
import com.shizhefei.lbanners.adapter.LBaseAdapter;

public class DynamicImageAdapter implements LBaseAdapter<String> {

    private Context context;

    private BannerItemOnClickListener itemClickListener;

    /**
     * Layout selector: "1" is the default that the first two constructors set, and "2" picks the
     * layout_reading_party_banner_item layout.
     */
    private String type;

    public DynamicImageAdapter(Context context) {
        this.context = context;
        this.type = "1";
    }

    public DynamicImageAdapter(Context context, BannerItemOnClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.type = "1";

    }

    public DynamicImageAdapter(Context context, String type, BannerItemOnClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.type = type;

    }

    @Override
    public View getView(final LMBanners banner, Context context, final int position, final String url) {
        View view = null;
        // Inflation uses the adapter's own context, not the context parameter that the banner
        // passes in. The null root means no parent layout params are applied to the item's root
        // view.
        if (type.equals("1")) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_dynamic_img_item, null);
        } else if (type.equals("2")) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_reading_party_banner_item, null);
        }

        // Both item layouts must contain an img_banner view for this lookup and the image load to
        // work.
        ImageView bannerImage = (ImageView) view.findViewById(R.id.img_banner);

        RequestOptions options = new RequestOptions()
                .error(R.drawable.iv_visitor_men);

        GlideImageLoader.display(url, bannerImage);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The callback gets the getView context parameter, captured by the anonymous
                    // class, together with the bound position and URL.
                    itemClickListener.onBannerItemClick(banner, context, position, url);
                }
            }
        });

        return view;
    }

    /** banner点击监听*/
    public interface BannerItemOnClickListener{
        void onBannerItemClick(LMBanners banner, Context context, int pos, String image);
    }

    /** 设置 Banner 监听器*/
    public void setBannerItemOnClickListener(BannerItemOnClickListener listener){
        this.itemClickListener=listener;
    }
}
