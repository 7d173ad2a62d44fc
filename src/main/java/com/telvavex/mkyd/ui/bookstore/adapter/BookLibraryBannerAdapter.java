/*
 * Builds one page view per banner entry for an LMBanners carousel, using one of two layouts picked
 * by layoutType. Layout "1" shows the banner image alone. Layout "2" shows a book cover, title and
 * description over a background whose gradient is tinted from the image's main color. Both layouts
 * size their box to the screen width less 40dp at a 335:120 ratio and pass clicks to the optional
 * click listener. The resource callback receives the URL and position once a layout-"2" image
 * reports its main color, and both listeners are read when that event happens, not when the view
 * is built.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.GradientColorView;
import com.telvavex.mkyd.R;
import com.shizhefei.lbanners.LMBanners;
import com.shizhefei.lbanners.adapter.LBaseAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;

/**
 * @desription banner适配器
 */
public class BookLibraryBannerAdapter implements LBaseAdapter<BookLibraryListResponse.BookLibraryListEntity.BannerListEntity> {
    /**
     * Used to inflate every page; the context passed into getView is only forwarded to the click
     * listener.
     */
    private Context context;
    private BookLibraryBannerItemOnClickListener itemClickListener;
    /**
     * Chooses the layout in getView: the two-argument constructor sets "1", and the three-argument
     * one takes the value as given; for a value other than "1" or "2", getView returns null.
     */
    private String layoutType;
    /**
     * Optional; it is read inside the color callback, so one set after getView still receives
     * results for views already built.
     */
    private BookLibraryBannerResourceCallBack resourceCallBack;

    public BookLibraryBannerAdapter(Context context) {
        this.context = context;
    }

    public BookLibraryBannerAdapter(Context context, BookLibraryBannerItemOnClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.layoutType = "1";
    }

    public BookLibraryBannerAdapter(Context context, String layoutType, BookLibraryBannerItemOnClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.layoutType = layoutType;
    }

    /**
     * A new view is inflated on every call, so no state carries over between pages; it is inflated
     * with no parent, which is why layout params are set by hand below.
     */
    @Override
    public View getView(final LMBanners banners, final Context context, final int position, final BookLibraryListResponse.BookLibraryListEntity.BannerListEntity bannerListEntity) {
        View view = null;
        if (this.layoutType.equals("1")) {//单图banner
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_book_library_banner, null);
            ImageView iv_img = view.findViewById(R.id.img_banner);
            GlideImageLoader.display(bannerListEntity.banner, iv_img);

            // Width is the screen width minus 40dp, and height keeps a 335:120 ratio using integer
            // division: if dp2px(40) gives 120 on a 1080px screen, width is 960 and height is
            // 960*120/335 = 343.
            int banner_width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
            int banner_height = banner_width * 120 / 335;
            iv_img.setLayoutParams(new FrameLayout.LayoutParams(banner_width, banner_height));

            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be null or replaced through
                    // the setter; the position and entity are those captured when the page was
                    // built.
                    if (itemClickListener != null) {
                        itemClickListener.onBannerItemClick(banners, context, position, bannerListEntity);
                    }
                }
            });
        } else if (this.layoutType.equals("2")) {//背景banner
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_book_library_banner2, null);
            ImageView iv_img = view.findViewById(R.id.img_banner);
            GradientColorView gradient_view = view.findViewById(R.id.gradient_view);
            RelativeLayout rl_image_root = view.findViewById(R.id.rl_image_root);
            TextView tv_book_name = view.findViewById(R.id.t_book_name);
            TextView tv_book_desc = view.findViewById(R.id.t_book_desc);

            int banner_width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
            int banner_height = banner_width * 120 / 335;
            // Here the computed size goes on the root that takes clicks, not on the image view
            // itself.
            rl_image_root.setLayoutParams(new FrameLayout.LayoutParams(banner_width, banner_height));

            BookImageView img_book = view.findViewById(R.id.img_book);
            GlideImageLoader.loadImageGetMainColor(bannerListEntity.banner, img_book, new GlideImageLoader.GetUrlMainColorListener() {

                @Override
                public void getMainColor(String url, int mainColor, int alpha, int red, int green, int blue) {
                    // The gradient stops run from the main color to the same RGB at 80% and then
                    // 10% of its alpha; with alpha 255 the two later stops get alpha 204 and 26,
                    // because Math.round(25.5) rounds up.
                    gradient_view.setColors(new int[]{mainColor, Color.argb(Math.round(alpha * 0.8f), red, green, blue), Color.argb(Math.round(alpha * 0.1f), red, green, blue)});
                    if (resourceCallBack != null)
                        resourceCallBack.onBannerResourceLoadSuccess(url, position);

                }

                @Override
                public void onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    // The drawable delivered by the loader is placed in the background image view,
                    // while the cover view is the one handed to the loader.
                    iv_img.setImageDrawable(drawable);
                }
            });
            // The name and description are set only when non-empty; otherwise the freshly inflated
            // views keep the layout's default text.
            if (!TextUtils.isEmpty(bannerListEntity.bookName)) {
                tv_book_name.setText(bannerListEntity.bookName);
            }
            if (!TextUtils.isEmpty(bannerListEntity.desc)) {
                tv_book_desc.setText(bannerListEntity.desc);
            }
            rl_image_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBannerItemClick(banners, context, position, bannerListEntity);
                    }
                }
            });
        }
        return view;
    }


    public void setBookLibraryBannerItemOnClickListener(BookLibraryBannerItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the carousel, the context LMBanners passed to getView, the page position and the
     * banner entry.
     */
    public interface BookLibraryBannerItemOnClickListener {
        void onBannerItemClick(LMBanners banners, Context context, int position, BookLibraryListResponse.BookLibraryListEntity.BannerListEntity bannerListEntity);
    }

    public void setBookLibraryBannerResourceCallBack(BookLibraryBannerResourceCallBack resourceCallBack) {
        this.resourceCallBack = resourceCallBack;
    }


    /**
     * Called with the banner URL and page position each time a layout-"2" page reports its main
     * color.
     */
    public interface BookLibraryBannerResourceCallBack {
        void onBannerResourceLoadSuccess(String url, int position);
    }
}
