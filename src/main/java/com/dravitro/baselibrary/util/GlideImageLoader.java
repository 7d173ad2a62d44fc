/*
 * Static helpers that load an image link, a file or a resource id into an ImageView through Glide.
 * Each variant picks its own placeholder, error drawable, disk cache policy and transforms, such
 * as center crop with rounded corners, circles, rotation or blur. Several variants first pass the
 * link through Utils.validateImageUrl and append a suffix constant from AppConstants before
 * loading. No state is kept between calls, and each call starts its own request. Two variants
 * attach listeners: one reduces the loaded bitmap's Palette to a single colour and reports it, and
 * one plays a GIF once and reports when its playback time has elapsed.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.util.glidepalette.BitmapPalette;
import com.dravitro.baselibrary.util.glidepalette.GlidePalette;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Glide ties a request's lifetime to the context passed to with(...). Most methods here pass the
 * context returned by the tlibrary Utils rather than the view's own. loadHeadImage, loadBlurImage
 * and loadImageGetMainColor use the view's context, and loadOneTimeGif uses the caller's.
 */
public class GlideImageLoader {

    /**
     * 默认显示
     *
     * @param stringLink
     * @param imageView
     */
    public static void display(String stringLink, ImageView imageView) {
        // Here a null view is treated as a caller error and throws, while a view with a null
        // context only skips the load; the header variants below return quietly in both cases.
        if (imageView == null) {
            throw new RuntimeException("图片控件不能为null");
        }
        if (imageView.getContext() == null) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // showing the same link again need not download it again; the default drawable covers both
        // the loading state and the failed state.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.drawable_placeholder_default)
                .error(R.drawable.drawable_placeholder_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(stringLink)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图书封面图标
     *
     * @param stringLink
     * @param imageView
     */
    public static void loadBookIcon(String stringLink, ImageView imageView) {
        if (imageView == null) {
            throw new RuntimeException("图片控件不能为null");
        }

        // No emptiness check runs before this step, so a null or empty link still reaches
        // validateImageUrl and still gets the book-cover suffix appended.
        String url = Utils.validateImageUrl(stringLink) + AppConstants.IMAGE_URL_BOOK_PARAM;

        if (imageView.getContext() == null)
            return;

        // No disk cache strategy is set here, so Glide's default policy applies, unlike in display
        // above.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.drawable_placeholder_default)
                .error(R.drawable.drawable_placeholder_default);

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角图书封面图标，设置了圆角5dp
     *
     * @param stringLink
     * @param imageView
     */
    public static void loadBookRoundIcon(String stringLink, ImageView imageView) {
        if (imageView == null) {
            throw new RuntimeException("图片控件不能为null");
        }

        String url = Utils.validateImageUrl(stringLink) + AppConstants.IMAGE_URL_BOOK_PARAM;

        if (imageView.getContext() == null)
            return;

        if (imageView.getContext() == null)
            return;

        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image that
        // fills the view; RoundedCorners takes pixels, which is why the 5 goes through
        // SizeUtils.dp2px first.
        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.drawable.drawable_cornor_placeholder_default))
                .into(imageView);
    }

    /**
     * 加载头像图片，默认显示为圆形图片
     *
     * @param stringLink
     * @param imageView
     */
    public static void loadImageToHeader(String stringLink, ImageView imageView) {
        // An empty link or a missing view returns without touching the view, so a reused view
        // keeps whatever it showed before.
        if (TextUtils.isEmpty(stringLink) || imageView == null)
            return;

        // Avatars get the header suffix constant rather than the book-cover one used above.
        String url = Utils.validateImageUrl(stringLink) + AppConstants.IMAGE_URL_HEADER_PARAM;

        if (imageView.getContext() == null)
            return;

        // Only a placeholder is given; with no error drawable, Glide falls back to showing the
        // placeholder when the load fails.
        RequestOptions options = new RequestOptions()
                .transform(new GlideCircleTransform())
                .placeholder(R.drawable.drawable_circle_placeholder_default);

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same as loadImageToHeader, except that no suffix is appended, so the validated link is
     * requested as it is.
     */
    public static void loadCircleImage(String stringLink, ImageView imageView) {
        if (TextUtils.isEmpty(stringLink) || imageView == null)
            return;

        String url = Utils.validateImageUrl(stringLink);

        if (imageView.getContext() == null)
            return;

        RequestOptions options = new RequestOptions()
                .transform(new GlideCircleTransform())
                .placeholder(R.drawable.drawable_circle_placeholder_default);

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载头像图片到CircleImageView，默认显示为圆形图片
     *
     * @param stringLink
     * @param imageView
     */
    public static void loadImageToCircleHeader(String stringLink, CircleImageView imageView) {
        // Takes a CircleImageView but still applies the circle transform and the header suffix,
        // exactly as loadImageToHeader does.
        if (TextUtils.isEmpty(stringLink) || imageView == null)
            return;

        String url = Utils.validateImageUrl(stringLink) + AppConstants.IMAGE_URL_HEADER_PARAM;

        if (imageView.getContext() == null)
            return;

        RequestOptions options = new RequestOptions()
                .transform(new GlideCircleTransform())
                .placeholder(R.drawable.drawable_circle_placeholder_default);

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载动态图片
     *
     * @param stringLink 初始图片地址
     * @param imageView
     */
    public static void loadDynamicDefaultImage(String stringLink, ImageView imageView) {
        if (TextUtils.isEmpty(stringLink) || imageView == null)
            return;

        // Only links containing the fixed host string are validated and given the dynamic-image
        // suffix; any other link is loaded unchanged.
        String url = stringLink;
        if (stringLink.contains("static.bookapp.example")) {
            url = Utils.validateImageUrl(stringLink) + AppConstants.IMAGE_URL_DYNAMIC_PARAM;
        }
        if (imageView.getContext() == null)
            return;

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.drawable_placeholder_default)
                .error(R.drawable.drawable_placeholder_default);

        // asBitmap decodes a single static bitmap, so an animated GIF shows only its first frame
        // here.
        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载动态图片，转换为设置圆角后的图片
     *
     * @param stringLink
     * @param imageView
     */
    public static void loadDynamicRoundDefaultCornerImage(String stringLink, ImageView imageView) {
        if (TextUtils.isEmpty(stringLink) || imageView == null)
            return;
        // The link is rewritten as in loadDynamicDefaultImage, but the load runs without asBitmap
        // and with a 5 dp crop-and-round transform.
        String url = stringLink;
        if (stringLink.contains("static.bookapp.example")) {
            url = Utils.validateImageUrl(stringLink) + AppConstants.IMAGE_URL_DYNAMIC_PARAM;
        }

        if (imageView.getContext() == null)
            return;

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.drawable.drawable_cornor_placeholder_default))
                .into(imageView);
    }

    /**
     * 加载动态图片，转换为设置圆角后的图片
     *
     * @param stringLink
     * @param imageView
     */
    public static void loadDynamicRoundDefaultCornerImageAsBitmap(String stringLink, ImageView imageView) {
        if (TextUtils.isEmpty(stringLink) || imageView == null)
            return;
        String url = stringLink;
        if (stringLink.contains("static.bookapp.example")) {
            url = Utils.validateImageUrl(stringLink) + AppConstants.IMAGE_URL_DYNAMIC_PARAM;
        }

        if (imageView.getContext() == null)
            return;

        // DiskCacheStrategy.NONE skips the disk cache entirely, so each load fetches again unless
        // the memory cache still holds the result.
        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(5)))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.drawable_cornor_placeholder_default))
                .into(imageView);
    }

    /**
     * The view comes first in the parameters, and the link is not checked; with a null link, Glide
     * shows the error drawable, which here is the same placeholder used while loading.
     */
    public static void loadQuickLookImage(ImageView imageView, String stringLink) {
        if (imageView == null)
            return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.drawable_cat_placeholder)
                .error(R.drawable.drawable_cat_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(stringLink)
                .apply(options)
                .into(imageView);
    }


    /**
     * 加载本地图片资源
     *
     * @param id
     * @param imageView
     */
    public static void loadLocalImage(int id, ImageView imageView) {
        if (imageView == null)
            return;
        if (imageView.getContext() == null)
            return;
        // No options are applied, so Glide's defaults hold and no placeholder is shown while the
        // resource loads.
        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(id)
                .into(imageView);
    }

    public static void loadImageFile(ImageView imageView, String fileName) {
        if (imageView == null || imageView.getContext() == null)
            return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.drawable_placeholder_default)
                .error(R.drawable.drawable_placeholder_default);

        // fileName is treated as a path on the device; if the file is missing, the load fails and
        // the default drawable appears through error().
        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(new File(fileName))
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角默认带5dp的圆角图片
     *
     * @param stringLink
     * @param imageView
     */
    public static void loadRoundImage(String stringLink, ImageView imageView) {
        // Only a missing view or context stops the load; an empty link is still passed on to
        // Glide.
        if (imageView == null || imageView.getContext() == null)
            return;

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(5)))
                .placeholder(R.drawable.drawable_placeholder_color);

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(stringLink)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.drawable.drawable_placeholder_color))
                .into(imageView);
    }

    /**
     * 加载桌面书籍图标圆角默认带5dp的圆角图片
     *
     * @param stringLink
     * @param imageView
     */
    public static void loadBookMenuDefaultImage(String stringLink, ImageView imageView) {
        if (imageView == null)
            return;

        // An empty link sets the default desk icon directly, without starting a request. A failed
        // load falls back to the same icon through error(), so both cases end on that icon.
        if (TextUtils.isEmpty(stringLink)) {
            imageView.setImageResource(R.drawable.icon_desk_book_menu_default);
        } else {
            if (imageView.getContext() == null)
                return;

            RoundedCorners roundedCorners = new RoundedCorners(SizeUtils.dp2px(5));
            Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                    .load(stringLink)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(),
                                    new RoundedCorners(SizeUtils.dp2px(5)))
                            .placeholder(R.drawable.drawable_placeholder_color)
                            .error(R.drawable.icon_desk_book_menu_default))
                    .into(imageView);
        }
    }

    /**
     * 加载指定圆角大小（dp）的圆角图片
     *
     * @param stringLink
     * @param imageView
     * @param radius
     */
    public static void loadRoundImage(String stringLink, ImageView imageView, int radius) {
        if (TextUtils.isEmpty(stringLink) || imageView == null || imageView.getContext() == null)
            return;
        RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .placeholder(R.drawable.drawable_placeholder_color);

        // radius is taken in dp and goes through SizeUtils.dp2px before reaching RoundedCorners,
        // which expects pixels.
        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(stringLink)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(radius)))
                        .placeholder(R.drawable.drawable_placeholder_color))
                .into(imageView);
    }

    public static void loadRoundDefaultCornorImage(String stringLink, ImageView imageView) {
        // Empty links return early here; the overload below takes the view first and skips the
        // link check.
        if (TextUtils.isEmpty(stringLink) || imageView == null || imageView.getContext() == null)
            return;

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(stringLink)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.drawable.drawable_cornor_placeholder_default))
                .into(imageView);
    }

    /**
     * Unlike the String-first overload, an empty or null link is still handed to Glide here, so
     * the view falls back to the corner placeholder.
     */
    public static void loadRoundDefaultCornorImage(ImageView imageView, String stringLink) {
        if (imageView == null || imageView.getContext() == null)
            return;

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(stringLink)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.drawable.drawable_cornor_placeholder_default))
                .into(imageView);
    }


    /**
     * Same as the 5 dp corner loader but with a 2 dp radius.
     */
    public static void loadRoundDefaultCorner2Image(String stringLink, ImageView imageView) {
        if (TextUtils.isEmpty(stringLink) || imageView == null || imageView.getContext() == null)
            return;

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(stringLink)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(2)))
                        .placeholder(R.drawable.drawable_cornor_placeholder_default))
                .into(imageView);
    }

    public static void loadRotateImage(String stringLink, ImageView imageView, float angel) {
        if (TextUtils.isEmpty(stringLink) || imageView == null || imageView.getContext() == null)
            return;

        // override with a single size asks for a square half the screen width, for example 540 by
        // 540 when getScreenWidth returns 1080. CenterCrop and then GlideRotateTransform with the
        // given angle run in that order.
        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(stringLink)
                .apply(new RequestOptions()
                        .override(ScreenUtils.getScreenWidth() / 2)
                        .transforms(new CenterCrop(), new GlideRotateTransform(angel))
                        .placeholder(R.drawable.drawable_cornor_placeholder_default))
                .into(imageView);
    }

    /**
     * Only an error drawable is set, so nothing is shown while loading, and the view's own context
     * governs the request's lifetime.
     */
    public static void loadHeadImage(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.personal_center_boy);

        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Rounds all four corners by delegating with every corner flag set to true.
     */
    public static void loadBlurImage(ImageView imageView, String url, int blurValue, int radius) {
        loadBlurImage(imageView, url, blurValue, radius, true, true, true, true);
    }

    public static void loadBlurImage(ImageView imageView, String url, int blurValue, int radius, boolean isTopLeft, boolean isTopRight, boolean isBottomLeft, boolean isBottomRight) {

        GlideBlurTransformation glideBlurTransformation = new GlideBlurTransformation(blurValue);
        GlideRoundedCornersTransform glideRoundedCornersTransform = new GlideRoundedCornersTransform(imageView.getContext(), radius);
        // The flags are passed in the order top-left, top-right, bottom-left, bottom-right.
        glideRoundedCornersTransform.setNeedCorner(isTopLeft, isTopRight, isBottomLeft, isBottomRight);
        // override(300) limits the decoded size to 300 by 300 pixels before the transforms run;
        // the blur is applied first and the corner rounding second, in the order they are listed.
        RequestOptions requestOptions = new RequestOptions()
                .override(300)
                .transforms(glideBlurTransformation, glideRoundedCornersTransform);

        // The cross-fade blends the placeholder or the previous drawable into the new image
        // instead of swapping it in at once.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadRoundDefaultCornorImage(int id, ImageView imageView) {
        // 0 is never a valid Android resource id, so it is treated like an empty link and the
        // method returns early.
        if (id == 0 || imageView == null || imageView.getContext() == null)
            return;

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .load(id)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.drawable.drawable_cornor_placeholder_default))
                .into(imageView);
    }

    /**
     * Bitmap decoding with no disk cache, as in loadDynamicRoundDefaultCornerImageAsBitmap, but
     * the link is loaded as given, without rewriting.
     */
    public static void loadRoundDefaultCornorImageAsBitmap(String stringLink, ImageView imageView) {
        if (TextUtils.isEmpty(stringLink) || imageView == null || imageView.getContext() == null)
            return;

        Glide.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                .asBitmap()
                .load(stringLink)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(5)))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.drawable_cornor_placeholder_default))
                .into(imageView);
    }

    /**
     * Loads the link into the view with the listener built by GlidePalette. Its palette callback
     * reduces six swatches to one colour and sends it to getMainColor. The RequestListener passed
     * through setGlideListener forwards the ready drawable to the caller. The view is not
     * null-checked.
     */
    public static void loadImageGetMainColor(String stringLink, ImageView imageView, GetUrlMainColorListener listener) {
        Glide.with(imageView.getContext())
                .load(stringLink)
                .listener(GlidePalette.with(stringLink)
                        .intoCallBack(new BitmapPalette.CallBack() {
                            @Override
                            public void onPaletteLoaded(@Nullable Palette palette) {
                                // When the palette is null, the method returns without calling
                                // getMainColor.
                                if (palette == null)
                                    return;

                                Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();//鲜艳
                                Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();//暗且鲜艳
                                Palette.Swatch lightVibrantSwatch = palette.getLightVibrantSwatch();//亮且鲜艳
                                Palette.Swatch mutedSwatch = palette.getMutedSwatch();//柔和
                                Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();//暗且柔和
                                Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();//亮且柔和
                                // slaverColor 为像素数最多的颜色，mainColor 为像素数第二多的颜色
                                int mainColor;
                                int mainColorPop;
                                int slaverColor;
                                int slaverColorPop;
                                // The six swatches are scanned in a fixed order, keeping the two
                                // largest populations; a value of 0 in a colour or a population
                                // stands for none found yet.
                                if (vibrantSwatch != null) {
                                    slaverColor = vibrantSwatch.getRgb();
                                    slaverColorPop = vibrantSwatch.getPopulation();
                                } else {
                                    slaverColor = 0;
                                    slaverColorPop = 0;
                                }
                                // At this point the runner-up slot is still empty, so a dark
                                // vibrant swatch with a smaller non-zero population goes straight
                                // into mainColor. A larger one pushes the vibrant colour down into
                                // mainColor. For example, vibrant 100 pixels and dark vibrant 300
                                // give slaver = dark vibrant (300) and main = vibrant (100).
                                if (darkVibrantSwatch != null) {
                                    if (darkVibrantSwatch.getPopulation() > slaverColorPop) {
                                        mainColor = slaverColor;
                                        mainColorPop = slaverColorPop;
                                        slaverColor = darkVibrantSwatch.getRgb();
                                        slaverColorPop = darkVibrantSwatch.getPopulation();
                                    } else {
                                        if (darkVibrantSwatch.getPopulation() > 0) {
                                            mainColor = darkVibrantSwatch.getRgb();
                                            mainColorPop = darkVibrantSwatch.getPopulation();
                                        } else {
                                            mainColor = 0;
                                            mainColorPop = 0;
                                        }
                                    }
                                } else {
                                    mainColor = 0;
                                    mainColorPop = 0;
                                }

                                // Each remaining swatch follows the same pattern: beating the
                                // leader moves the old leader into mainColor, and beating only the
                                // runner-up replaces mainColor. Continuing the example, light
                                // vibrant at 200 is below 300 but above 100, so it becomes
                                // mainColor. Comparisons are strict, so on a tie the swatch seen
                                // earlier is kept.
                                if (lightVibrantSwatch != null) {
                                    if (lightVibrantSwatch.getPopulation() > slaverColorPop) {
                                        mainColor = slaverColor;
                                        mainColorPop = slaverColorPop;
                                        slaverColor = lightVibrantSwatch.getRgb();
                                        slaverColorPop = lightVibrantSwatch.getPopulation();
                                    } else {
                                        if (lightVibrantSwatch.getPopulation() > mainColorPop) {
                                            mainColor = lightVibrantSwatch.getRgb();
                                            mainColorPop = lightVibrantSwatch.getPopulation();
                                        }
                                    }
                                }

                                if (mutedSwatch != null) {
                                    if (mutedSwatch.getPopulation() > slaverColorPop) {
                                        mainColor = slaverColor;
                                        mainColorPop = slaverColorPop;
                                        slaverColor = mutedSwatch.getRgb();
                                        slaverColorPop = mutedSwatch.getPopulation();
                                    } else {
                                        if (mutedSwatch.getPopulation() > mainColorPop) {
                                            mainColor = mutedSwatch.getRgb();
                                            mainColorPop = mutedSwatch.getPopulation();
                                        }
                                    }
                                }

                                if (darkMutedSwatch != null) {
                                    if (darkMutedSwatch.getPopulation() > slaverColorPop) {
                                        mainColor = slaverColor;
                                        mainColorPop = slaverColorPop;
                                        slaverColor = darkMutedSwatch.getRgb();
                                        slaverColorPop = darkMutedSwatch.getPopulation();
                                    } else {
                                        if (darkMutedSwatch.getPopulation() > mainColorPop) {
                                            mainColor = darkMutedSwatch.getRgb();
                                            mainColorPop = darkMutedSwatch.getPopulation();
                                        }
                                    }
                                }

                                if (lightMutedSwatch != null) {
                                    if (lightMutedSwatch.getPopulation() > slaverColorPop) {
                                        mainColor = slaverColor;
                                        mainColorPop = slaverColorPop;
                                        slaverColor = lightMutedSwatch.getRgb();
                                        slaverColorPop = lightMutedSwatch.getPopulation();
                                    } else {
                                        if (lightMutedSwatch.getPopulation() > mainColorPop) {
                                            mainColor = lightMutedSwatch.getRgb();
                                            mainColorPop = lightMutedSwatch.getPopulation();
                                        }
                                    }
                                }

                                // Nothing is reported when no swatch had any pixels, that is, when
                                // slaverColor or its population is still 0.
                                if (slaverColor != 0 && slaverColorPop != 0) {

                                    // With only one usable swatch, its colour is reported as it
                                    // is, without averaging.
                                    if (mainColor == 0 || mainColorPop == 0) {
                                        int alpha = Color.alpha(slaverColor);
                                        int red = Color.red(slaverColor);
                                        int green = Color.green(slaverColor);
                                        int blue = Color.blue(slaverColor);
                                        StringBuilder sb = new StringBuilder();
                                        String r = Integer.toHexString(Color.red(slaverColor));
                                        String g = Integer.toHexString(Color.green(slaverColor));
                                        String b = Integer.toHexString(Color.blue(slaverColor));
                                        // Integer.toHexString drops leading zeros, so single-digit
                                        // channels are padded; for example, red 5 gives "5", which
                                        // becomes "05", keeping six hex digits after the '#'.
                                        // Alpha is left out of the string and is passed
                                        // separately.
                                        r = r.length() == 1 ? "0" + r : r;
                                        g = g.length() == 1 ? "0" + g : g;
                                        b = b.length() == 1 ? "0" + b : b;
                                        String colorString = sb.append("#").append(r).append(g).append(b).toString();
                                        LogUtils.i("zjz", "取mainColor颜色=" + slaverColor + ",string=" + colorString);
                                        if (listener != null) {
                                            listener.getMainColor(colorString, slaverColor, alpha, red, green, blue);
                                        }
                                    } else {
                                        // The two colours are averaged channel by channel with
                                        // integer division, so odd sums round down. For example,
                                        // 0xFF204060 and 0xFF6080A0 give 0xFF406080, reported as
                                        // "#406080", and red channels 0x21 and 0x60 would give
                                        // 0x40.
                                        int averageColor = Color.argb((Color.alpha(slaverColor) + Color.alpha(mainColor)) / 2,
                                                (Color.red(slaverColor) + Color.red(mainColor)) / 2,
                                                (Color.green(slaverColor) + Color.green(mainColor)) / 2,
                                                (Color.blue(slaverColor) + Color.blue(mainColor)) / 2);
                                        int averageAlpha = Color.alpha(averageColor);
                                        int averageRed = Color.red(averageColor);
                                        int averageGreen = Color.green(averageColor);
                                        int averageBlue = Color.blue(averageColor);
                                        StringBuilder sb = new StringBuilder();
                                        String r = Integer.toHexString(Color.red(averageColor));
                                        String g = Integer.toHexString(Color.green(averageColor));
                                        String b = Integer.toHexString(Color.blue(averageColor));
                                        r = r.length() == 1 ? "0" + r : r;
                                        g = g.length() == 1 ? "0" + g : g;
                                        b = b.length() == 1 ? "0" + b : b;
                                        String colorString = sb.append("#").append(r).append(g).append(b).toString();
                                        LogUtils.i("zjz", "取平均颜色=" + averageColor + ",string=" + colorString);
                                        if (listener != null) {
                                            listener.getMainColor(colorString, averageColor, averageAlpha, averageRed, averageGreen, averageBlue);
                                        }
                                    }

                                }

                            }
                        })
                        .setGlideListener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                                // Returning false leaves the failure handling on the target to
                                // Glide.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                                if (listener != null) {
                                    // The cast to Drawable holds because the request has no
                                    // asBitmap. Returning false afterwards still lets Glide set
                                    // the drawable on the view once the caller has been told.
                                    listener.onResourceReady((Drawable) o, o2, target, dataSource, b);
                                }
                                return false;
                            }
                        }))
                .into(imageView);
    }

    /**
     * 播放一次gif
     *
     * @param context    上下文
     * @param stringLink gif文件地址
     * @param imageView  显示gif的控件
     */
    public static void loadOneTimeGif(Context context, String stringLink, ImageView imageView, GifListener gifListener) {
        // Decodes the link as a GIF, crops it and rounds its corners, and keeps only the
        // transformed result on disk (DiskCacheStrategy.RESOURCE); the listener then limits
        // playback to one loop and times its end.
        Glide.with(context)
                .asGif()
                .load(stringLink)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(5)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                        LogUtils.i("zjz", "onLoadFailed=" + e.getMessage());
                        // On this path the failure is only logged, and gifPlayComplete is never
                        // scheduled.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                        GifDrawable gifDrawable = (GifDrawable) o;

                        try {
                            // gifPlayStart fires before any reflection, so it is called even when
                            // the duration lookup below fails.
                            gifListener.gifPlayStart();

                            // 通过反射读取每一帧的时长，累加得到播放一次的总时长
                            Field stateField = GifDrawable.class.getDeclaredField("state");
                            stateField.setAccessible(true);
                            // The chain follows GifDrawable's state, then its frame loader, then
                            // that loader's decoder. These are private Glide members, so if any
                            // name lookup fails, control lands in one of the catch blocks below.
                            Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);
                            Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);
                            Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Object gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(gifDrawable)));
                            // getDelay(i) gives the display time of frame i in milliseconds.
                            Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            getDelayMethod.setAccessible(true);
                            // setLoopCount(1) stops the animation after one pass, which matches
                            // the single-pass duration summed below.
                            gifDrawable.setLoopCount(1);
                            int totalDuration = 0;
                            // Example: three frames with delays of 100, 100 and 200 ms sum to 400,
                            // so gifPlayComplete is posted 400 ms later.
                            for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                                int duration = (int) getDelayMethod.invoke(gifDecoder, i);
                                totalDuration += duration;
                            }
                            // The delay counts from the moment the resource is ready, and
                            // postDelayed runs the callback on the view's thread.
                            imageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (gifListener != null) {
                                        gifListener.gifPlayComplete();
                                    }
                                }
                            },totalDuration);

                        } catch (NoSuchFieldException e) {
                            // Reflection failures are only printed: the GIF is still handed to the
                            // view, but no completion callback is scheduled.
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide put the GifDrawable into the view, where it
                        // starts playing.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Callbacks for loadImageGetMainColor: onResourceReady gets the loaded drawable as Glide
     * reported it, and getMainColor gets the chosen colour as a "#rrggbb" string, as an int, and
     * as separate alpha, red, green and blue values.
     */
    public interface GetUrlMainColorListener {
        void onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean b);

        void getMainColor(String hexColor, int intColor, int alpha, int r, int g, int b);
    }

    /**
     * Callbacks for loadOneTimeGif: gifPlayStart fires once the GIF is ready, and gifPlayComplete
     * fires after the summed frame delays of one loop.
     */
    public interface GifListener{
        void gifPlayStart();
        void gifPlayComplete();
    }
}
