/*
 * Fills item_book rows from subscribed-book entries, and the row at adapter position 0 is drawn as
 * a search entry whatever its item holds. Other rows show a single book for type "1" or a book
 * list for type "4" by choosing which of two layouts, llBookItem or llBookMenuItem, is visible.
 * The darkTheme flag, set through changeTheme, picks the text colour for both name views on every
 * bind.
 */
package com.dravitro.imsdk.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.imsdk.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * Description:我的书籍适配器
 */
public class MyBookAdapter extends BaseQuickAdapter<BookSubscribeListResponse.ListEntity, BaseViewHolder> {

    /**
     * Chooses white_35 (true) or color_text2 (false) for the name texts; it starts false and
     * changes only through changeTheme.
     */
    private boolean darkTheme;

    public MyBookAdapter() {
        super(R.layout.item_book);
        darkTheme = false;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSubscribeListResponse.ListEntity item) {
        // Position 0 ignores the item's data: it shows the search drawable and label, reveals
        // ivSearch and shows only the single-book layout.
        if (helper.getAdapterPosition() == 0) {
            helper.setImageResource(R.id.ivBook,R.drawable.drawable_search);
            helper.setText(R.id.tvBookName,"搜索");
            helper.setGone(R.id.ivSearch,true);
            helper.setImageResource(R.id.ivSearch,R.drawable.icon_bb_search);
            helper.setGone(R.id.llBookItem, true);
            helper.setGone(R.id.llBookMenuItem, false);
        } else {
            // getType() is dereferenced directly, so every entry past position 0 needs a non-null
            // type; type "1" shows cover and name in the single-book layout and hides ivSearch.
            if (item.getType().equals("1")) {
                GlideImageLoader.loadBookIcon(item.getCoverimg(), (BookImageView) helper.getView(R.id.ivBook));
                helper.setText(R.id.tvBookName, item.getBookname());
                helper.setGone(R.id.llBookItem, true);
                helper.setGone(R.id.llBookMenuItem, false);
                helper.setGone(R.id.ivSearch,false);
            } else if (item.getType().equals("4")) {    //type=4 书单
                // The book-list cover comes from the first available source: coverImg, then
                // bookImgs, then a plain shape drawable, and only that last case reveals ivNull.
                helper.setText(R.id.tvBookMenuName, item.getMenuTitle());
                helper.setGone(R.id.llBookItem, false);
                helper.setGone(R.id.llBookMenuItem, true);
                RoundImageView coverImage = helper.getView(R.id.ivBookCover);
                if (!TextUtils.isEmpty(item.getCoverImg())) {
                    GlideImageLoader.display(item.getCoverImg(), coverImage);
                    coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    helper.setGone(R.id.ivNull, false);
                } else if (!TextUtils.isEmpty(item.getBookImgs())) {
                    // Overriding onResourceReady replaces the target's default bitmap handling, so
                    // the fitted cover is swapped for a hand-built MATRIX transform.
                    Glide.with(mContext).asBitmap().load(item.getBookImgs()).into(new BitmapImageViewTarget(coverImage) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            coverImage.setImageBitmap(resource);
                            coverImage.setScaleType(ImageView.ScaleType.MATRIX);
                            Matrix matrix = new Matrix();
                            // Because each call is a pre-operation, the image is scaled by 1.25,
                            // then rotated 30 degrees, then moved up by dp2px(70)/1.75; at density
                            // 2 that is 140 px / 1.75 = 80 px.
                            matrix.preTranslate(0,-DensityUtil.dp2px(70f)/1.75f);
                            matrix.preRotate(30);
                            matrix.preScale(1.25f, 1.25f);
                            coverImage.setImageMatrix(matrix);
                        }
                    });
                    helper.setGone(R.id.ivNull, false);
                } else {
                    GlideImageLoader.loadLocalImage(R.drawable.shape_5_f2f2f2, coverImage);
                    helper.setGone(R.id.ivNull, true);
                }
            }
        }
        // Colours are set after all branches, so they apply to the search row and to both layouts
        // alike.
        helper.setTextColor(R.id.tvBookName, darkTheme ?
                mContext.getResources().getColor(R.color.white_35) : mContext.getResources().getColor(R.color.color_text2));
        helper.setTextColor(R.id.tvBookMenuName, darkTheme ?
                mContext.getResources().getColor(R.color.white_35) : mContext.getResources().getColor(R.color.color_text2));
    }

    /**
     * notifyDataSetChanged rebinds every visible row so the new text colour appears at once.
     */
    public void changeTheme(boolean flag) {
        this.darkTheme = flag;
        notifyDataSetChanged();
    }

}
