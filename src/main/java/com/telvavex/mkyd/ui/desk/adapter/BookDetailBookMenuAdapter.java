/*
 * Shows book lists (book menus) on a book-detail screen. Each row gets a title, a foreground cover
 * and a blurred copy of the same picture as its background. A row whose list has a coverImg shows
 * that cover. Otherwise, if it has bookImgs, it shows that image tilted and scaled. If it has
 * neither, it shows a local placeholder and clears the background. The row's bound item is stored
 * as a view tag. Each asynchronous Glide callback compares against it, so a recycled row ignores
 * bitmaps requested for an earlier item. Tapping a row opens the list's folder screen by route.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.EasyBlur;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookMenuBaseResponse;
import singapore.alpha.wzb.tlibrary.net.utils.Utils;

public class BookDetailBookMenuAdapter extends BaseContainerRecyclerAdapter<BookMenuBaseResponse, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public BookDetailBookMenuAdapter(Context context) {
        super(context, R.layout.item_book_detail_bookmenu);
        // The adapter is its own click listener, so onItemClick below handles every row tap.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMenuBaseResponse item) {
        RoundImageView bookImageView = (RoundImageView) helper.getView(R.id.img_booklist_icon);
        RoundImageView backImageView = (RoundImageView) helper.getView(R.id.img_background);
        helper.setText(R.id.t_booklist_title, item.menuTitle);
        // Remember which item this row is bound to, so loads started for an earlier item are ignored.
        helper.itemView.setTag(R.id.img_background, item);
        // The cover is loaded twice: once through GlideImageLoader for the rounded foreground, and
        // once as a raw bitmap so it can be blurred into the background.
        if(!TextUtils.isEmpty(item.coverImg)){
            helper.setGone(R.id.img_book_list_tag, true);
            bookImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadRoundDefaultCornorImage(item.coverImg, bookImageView);
            // Runs asynchronously. By the time it completes, this holder may have been rebound to
            // another item, which is why the tag check comes first.
            Glide.with(getContext())
                    .asBitmap()
                    .load(item.coverImg)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Reference comparison against the tag set above. If the row has been
                            // rebound since this request started, the result is dropped and the
                            // newer item's images are kept.
                            if (helper.itemView.getTag(R.id.img_background) != item) {
                                return;
                            }
                            // The blur runs on the callback thread with radius 8 and, per the
                            // inline comment, shrinks the bitmap by a factor of 20 before
                            // blurring. Both cover paths use these same settings.
                            Bitmap blurredBitmap = EasyBlur.with(Utils.getContext())
                                    .bitmap(resource) //要模糊的图片
                                    .radius(8)//模糊半径
                                    .scale(20) //指定模糊前缩小的倍数
                                    .policy(EasyBlur.BlurPolicy.FAST_BLUR) //使用fastBlur
                                    .blur();
                            backImageView.setImageBitmap(blurredBitmap);
                        }
                    });
        }
        else if(!TextUtils.isEmpty(item.bookImgs)) {
            helper.setGone(R.id.img_book_list_tag, true);
            // Cancels any load still targeting the foreground view before this row starts its own
            // bitmap load.
            Glide.with(mContext).clear(bookImageView);
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.bookImgs)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (helper.itemView.getTag(R.id.img_background) != item) {
                                return;
                            }
                            bookImageView.setImageBitmap(resource);
                            bookImageView.setScaleType(ImageView.ScaleType.MATRIX);
                            Matrix matrix = new Matrix();
                            // Because every call is a pre-concatenation, each pixel is first
                            // scaled by 1.25, then rotated 30 degrees, then shifted up by
                            // dp2px(70)/1.75. On a screen where 70dp is 210px, that shift is
                            // 120px.
                            matrix.preTranslate(0, -SizeUtils.dp2px(70)/1.75f);
                            matrix.preRotate(30);
                            matrix.preScale(1.25f, 1.25f);
                            bookImageView.setImageMatrix(matrix);
                            Bitmap blurredBitmap = EasyBlur.with(Utils.getContext())
                                    .bitmap(resource) //要模糊的图片
                                    .radius(8)//模糊半径
                                    .scale(20) //指定模糊前缩小的倍数
                                    .policy(EasyBlur.BlurPolicy.FAST_BLUR) //使用fastBlur
                                    .blur();
                            backImageView.setImageBitmap(blurredBitmap);
                        }
                    });
        }else{
            // With neither image available, the placeholder is shown center-cropped, and the
            // background bitmap is nulled so a recycled row shows no stale blur.
            bookImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setGone(R.id.img_book_list_tag, true);
            GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null, bookImageView);
            backImageView.setImageBitmap(null);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BookMenuBaseResponse response = getData().get(position);
        // Opens the folder-detail route and passes the tapped list's bookmenuid as folderId.
        ARouter.getInstance().build("/app/activity/BookFolderDetail")
                .withString("folderId", response.bookmenuid)
                .navigation();
    }
}
