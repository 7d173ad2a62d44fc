/*
 * Binds each book-menu entry into a list row: name, title, formatted member and book counts, a
 * rounded icon, a blurred background and a strip of overlapping round member avatars. The icon and
 * the background both come from the same image URL. The icon uses the shared loader. The
 * background is fetched as a bitmap through Glide, blurred and set by hand. The row's current URL
 * is stored as a view tag, so a late result for an earlier item is dropped. The avatars come from
 * a pipe-separated string in the item.
 */
package com.telvavex.mkyd.ui.booklist.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.EasyBlur;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.QuerySysBookMenuInfoListResponse;

/**
 * 召集令列表适配器
 */

public class ConveneListAdapter extends BaseQuickAdapter<QuerySysBookMenuInfoListResponse.SysBookMenuInfoList, BaseViewHolder> {

    /**
     * Every row inflates the same item layout.
     */
    public ConveneListAdapter() {
        super(R.layout.adapter_convenelist_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuerySysBookMenuInfoListResponse.SysBookMenuInfoList item) {
        // The member and book counts both pass through Utils.formatTosepara before display.
        helper.setText(R.id.t_recommend, item.menuName)
                .setText(R.id.t_convene_des, item.menuTitle)
                .setText(R.id.t_member, Utils.formatTosepara(item.userNum))
                .setText(R.id.t_book_number, Utils.formatTosepara(item.bookNum));
        ImageView imageView = helper.getView(R.id.img_booklist_icon);
        GlideImageLoader.loadRoundDefaultCornorImage(item.img, imageView);
        final RoundImageView coverImage = helper.getView(R.id.iv_covering);
        final String coverUrl = item.img;
        // The tag, keyed by the view's own id, records which URL this row now expects, for the
        // check in onResourceReady.
        coverImage.setTag(R.id.iv_covering, coverUrl);
        // The bitmap arrives asynchronously, possibly after the recycled holder has been rebound
        // to another item.
        Glide.with(mContext).asBitmap().load(item.img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // For example, the row is bound to URL A, then rebound to B before A's bitmap
                // arrives; the tag now reads B, so A's bitmap is dropped. TextUtils.equals treats
                // two nulls as equal.
                if (!TextUtils.equals((String) coverImage.getTag(R.id.iv_covering), coverUrl)) {
                    return;
                }
                applyBlurBackground(bitmap, transition);
            }

            // The image is shrunk 20 times, then fast-blurred with radius 8. Only the blurred copy
            // is shown; the icon above keeps the sharp image.
            public void applyBlurBackground(@NonNull final Bitmap blurBitmap, @Nullable Transition<? super Bitmap> transition) {
                //设置背景高斯模糊
                Bitmap bitmap = EasyBlur.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                        .bitmap(blurBitmap) //要模糊的图片
                        .radius(8)//模糊半径
                        .scale(20)//指定模糊前缩小的倍数
                        .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                        .blur();
                coverImage.setImageBitmap(bitmap);
            }
        });
        //群成员头像
        bindHeadPics(helper.getView(R.id.ll_users), item.headPics);
    }

    /**
     * Null or empty headPics hides the whole strip. Otherwise the strip is rebuilt from scratch on
     * each bind.
     */
    private void bindHeadPics(LinearLayout linearLayout, String headPics) {
        if (TextUtils.isEmpty(headPics)) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);

            // "[|]" is a regex character class matching a literal pipe; a bare "|" would be an
            // alternation of empty patterns. For example, "a|b|c" gives three URLs, and trailing
            // empty pieces are dropped by split.
            String[] headPicsArray = headPics.split("[|]");
            // Holders are recycled, so without this the avatars from earlier binds would pile up.
            linearLayout.removeAllViews();
            int totalLength = headPicsArray.length;
            for (int i = 0; i < totalLength; i++) {
                CircleImageView circleImageView = new CircleImageView(mContext);
                circleImageView.setBorderColor(mContext.getResources().getColor(R.color.white));
                circleImageView.setBorderWidth(SizeUtils.dp2px(1));
                GlideImageLoader.loadImageToCircleHeader(headPicsArray[i], circleImageView);
                // Each avatar is a 20dp square with a 1dp white border.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                // A negative right margin of 8dp pulls the next avatar over this one. The last
                // avatar gets none. For example, three avatars take 12 + 12 + 20 = 44dp.
                if (i != totalLength - 1) {
                    layoutParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                }
                circleImageView.setLayoutParams(layoutParams);
                linearLayout.addView(circleImageView);
            }
        }
    }


}
