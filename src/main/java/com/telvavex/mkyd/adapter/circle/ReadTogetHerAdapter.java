/*
 * Binds each book-menu entry into a grid cell. It first sizes the cover area from the screen
 * width, then picks one of three cover modes. If there is a cover URL, it is shown centre-cropped.
 * Otherwise, if there is a book image URL, that image is loaded as a full-size bitmap and drawn
 * through a custom matrix. Otherwise the cover view is hidden and the no-cover placeholder is
 * shown. After that, it fills in the title, avatar, nickname, browse count and book count, and
 * sets a tag whose label and colour depend on the menu flag.
 */
package com.telvavex.mkyd.adapter.circle;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookMenuResponse;

public class ReadTogetHerAdapter extends BaseQuickAdapter<ClubBookMenuResponse.BookMenuInfoListBean, BaseViewHolder> {

    public ReadTogetHerAdapter() {
        super(R.layout.item_club_book_meun);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ClubBookMenuResponse.BookMenuInfoListBean baseBean) {
        RelativeLayout rl_cover_root = (RelativeLayout) viewHolder.getView(R.id.rl_cover_root);
        // Half of the screen width left after a 50dp margin. For example, a 1080px screen at 3x
        // density gives (1080 - 150) / 2 = 465px. The same value sets the container height and the
        // matrix shift, so the two stay in step.
        final int coverHeight = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50)) / 2;
        final RoundImageView coverView = (RoundImageView) viewHolder.getView(R.id.ivBookCover);
        ((LinearLayout.LayoutParams) rl_cover_root.getLayoutParams()).height = coverHeight;
        if (!TextUtils.isEmpty(baseBean.getCoverImg())) {
            coverView.setVisibility(View.VISIBLE);
            GlideImageLoader.display(baseBean.getCoverImg(), coverView);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // In BaseViewHolder, setGone with false makes the view GONE, so the placeholder is
            // hidden here.
            viewHolder.setGone(R.id.ll_no_cover, false);
        } else if (!TextUtils.isEmpty(baseBean.getBookImgs())) {
            coverView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .asBitmap()
                    .load(baseBean.getBookImgs())
                    .override(Target.SIZE_ORIGINAL)
                    .into(new ViewTarget(coverView) {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            // The raw ViewTarget hands over an Object; the cast holds because
                            // the request was built with asBitmap().
                            applyCoverMatrix((Bitmap) resource, transition);
                        }

                        // Pre-concatenated operations apply to points in reverse call order. The
                        // image is scaled by 2.25 first, then rotated 30 degrees, then shifted up
                        // by coverHeight / 1.75; with coverHeight 465 that shift is about 265.7px.
                        public void applyCoverMatrix(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            coverView.setImageBitmap(bitmap);
                            // ImageView honours setImageMatrix only under the MATRIX scale type,
                            // so this must be set for the transform to show.
                            coverView.setScaleType(ImageView.ScaleType.MATRIX);
                            Matrix matrix = new Matrix();
                            matrix.preTranslate(0, -coverHeight / 1.75f);
                            matrix.preRotate(30);
                            matrix.preScale(2.25f, 2.25f);
                            coverView.setImageMatrix(matrix);
                        }
                    });
            // The placeholder is hidden at once, before the asynchronous bitmap arrives.
            viewHolder.setGone(R.id.ll_no_cover, false);
        } else {
            coverView.setVisibility(View.GONE);
            viewHolder.setGone(R.id.ll_no_cover, true);
        }
        viewHolder.setText(R.id.tvTitle, baseBean.getMenuTitle());
        GlideImageLoader.loadImageToHeader(baseBean.getHeadPic(), (ImageView) viewHolder.getView(R.id.ivHead));
        viewHolder.setText(R.id.tvBookMenuUname, baseBean.getNickName());
        viewHolder.setText(R.id.tvBookMenuPnum, String.format("%s", Utils.formatIntegerNum2TenThousand(baseBean.getBrowseNum())));
        viewHolder.setText(R.id.tvBookNums, String.format("%s本", baseBean.getBookNum()));
        // The book count is shown only when it is above zero.
        viewHolder.setGone(R.id.tvBookNums, baseBean.getBookNum() > 0);
        // Only flag value 2 gets the red tag; every other value, including 0, gets the blue one.
        if (2 == baseBean.getMenuFlag()) {
            viewHolder.setText(R.id.tvReadTag, "热读");
            viewHolder.setBackgroundColor(R.id.tvReadTag, ContextCompat.getColor(mContext, R.color.color_red));
        } else {
            viewHolder.setText(R.id.tvReadTag, "共读");
            viewHolder.setBackgroundColor(R.id.tvReadTag, ContextCompat.getColor(mContext, R.color.color_blue));
        }
    }
}
