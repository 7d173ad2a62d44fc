/*
 * Binds each book-list entry: club information, a cover, title, formatted read count and up to
 * five overlapping reader avatars. The cover source goes by priority: coverImg first, then
 * bookImgs drawn through a custom matrix, then a local placeholder.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;

public class ChooseBookListAdapter extends BaseContainerRecyclerAdapter<ChooseBookMenuResponse.ListEntity, BaseViewHolder> {
    public ChooseBookListAdapter(Context context) {
        super(context, R.layout.item_choose_booklist);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseBookMenuResponse.ListEntity listEntity) {
        //俱乐部信息
        ImageView imgClubLogo = (ImageView) holder.getView(R.id.imgClubLogo);
        GlideImageLoader.loadRoundImage(listEntity.clubLogo, imgClubLogo);
        holder.setText(R.id.tClubLevel,listEntity.clubLevel);
        holder.setText(R.id.tClubName,listEntity.clubName);

        final RoundImageView imgIcon = holder.getView(R.id.img_icon);
        // Every branch sets the scale type itself because a reused view may still have MATRIX from
        // the bookImgs branch, which would skew a cropped cover.
        if (!TextUtils.isEmpty(listEntity.coverImg)) {
            imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadRoundDefaultCornorImage(listEntity.coverImg, imgIcon);
        } else if (!TextUtils.isEmpty(listEntity.bookImgs)) {
            // Loaded as a bitmap with 5 dp rounded corners and a placeholder, so the target below
            // gets the bitmap itself and can position it.
            Glide.with(getContext()).asBitmap().load(listEntity.bookImgs).apply(new RequestOptions()
                    .transforms(new RoundedCorners(SizeUtils.dp2px(5)))
                    .placeholder(R.drawable.drawable_cornor_placeholder_default)).into(new BitmapImageViewTarget(imgIcon) {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The bitmap is set here rather than through the parent target. The scale type
                    // must be MATRIX for setImageMatrix to take effect.
                    imgIcon.setImageBitmap(resource);
                    imgIcon.setScaleType(ImageView.ScaleType.MATRIX);
                    // The pre-calls compose in reverse, so each bitmap point is first scaled by
                    // 1.75, then rotated 30 degrees, then shifted up by h.
                    Matrix matrix = new Matrix();
                    // h is 134 dp divided by the scale; at density 3 that is 402 / 1.75, about
                    // 229.7 px.
                    float h = SizeUtils.dp2px(134) / 1.75f;
                    matrix.preTranslate(0, -h);
                    matrix.preRotate(30);
                    matrix.preScale(1.75f, 1.75f);
                    imgIcon.setImageMatrix(matrix);
                }
            });
        } else {
            imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null, imgIcon);
        }
        // A null or empty title shows as empty text.
        holder.setText(R.id.t_booklist_title, TextUtils.isEmpty(listEntity.title) ? "" : listEntity.title);
        holder.setText(R.id.t_booklist_user_num, Utils.formatLongNum2TenThousand(listEntity.readNum));

        if(null==listEntity.userList || listEntity.userList.size()==0){
            ((LinearLayout) holder.getView(R.id.ll_booklist_users)).removeAllViews();
        }else {
            LinearLayout llUserImgContainerView = holder.getView(R.id.ll_booklist_users);
            llUserImgContainerView.removeAllViews();
            int userNumLength = listEntity.userList.size();
            // At most five avatars are drawn however long userList is, and each list element
            // itself is handed to the loader as the image source.
            if (listEntity.userList.size() > 5) {
                userNumLength = 5;
            }
            for (int i = 0; i < userNumLength; i++) {
                CircleImageView imageView = new CircleImageView(getContext());
                imageView.setBorderColor(getContext().getResources().getColor(R.color.white));
                imageView.setBorderWidth(SizeUtils.dp2px(1));
                GlideImageLoader.loadImageToCircleHeader(listEntity.userList.get(i), imageView);
                LinearLayout.LayoutParams userItemParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                // All avatars but the last take a -8 dp right margin so the 20 dp circles overlap;
                // five of them span 68 dp.
                if (i != userNumLength - 1) {
                    userItemParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                }
                imageView.setLayoutParams(userItemParams);
                llUserImgContainerView.addView(imageView);
            }
        }
    }
}
