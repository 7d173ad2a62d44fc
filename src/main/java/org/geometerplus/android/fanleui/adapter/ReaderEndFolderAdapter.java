/*
 * Lists recommended book folders on the reader's end page, up to a fixed maximum. Each row shows a
 * blurred copy of a folder image as its backdrop, with a foreground image over it. Glide loads the
 * images as bitmaps so that EasyBlur can blur them before they are displayed. Tapping a row routes
 * to the folder detail screen, keyed by the folder's bookmenuid.
 */
package org.geometerplus.android.fanleui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.dravitro.baselibrary.util.TextUtil;

import java.util.List;

import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.ReaderEndRecommResponse;
import singapore.alpha.wzb.tlibrary.net.utils.Utils;

public class ReaderEndFolderAdapter extends BaseContainerRecyclerAdapter<ReaderEndRecommResponse.Folder, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private int maxItemCount;

    public ReaderEndFolderAdapter(Context context, List<ReaderEndRecommResponse.Folder> group, int maxCount) {
        super(context, R.layout.item_reader_end_recomm_folder, group);
        maxItemCount = maxCount;
        setOnItemClickListener(this);
    }

    @Override
    protected int getDefItemViewCount() {
        // Uses the same cap as the club list: 2 folders with a maximum of 5 give 2 rows, and 7
        // folders give 5. A null list gives 0.
        int count = mData == null ? 0 : mData.size();
        return count >= maxItemCount ? maxItemCount : count;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReaderEndRecommResponse.Folder item) {
        String img;
        if (item.bookNum >= 3) {
            img = item.bookImgs;
        } else img = item.coverImg;

        ImageView gaussImage = holder.getView(R.id.riv_folder_gauss);
        ImageView folderImage = holder.getView(R.id.riv_folder_image);

        // coverImg wins: when it is present it supplies both the blurred backdrop and the sharp
        // foreground. bookImgs is used only when coverImg is empty, and when both are empty
        // neither image is set during this bind.
        if (!TextUtil.isEmpty(item.coverImg)) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.coverImg)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            applyBlurredCover(bitmap, transition);
                        }

                        public void applyBlurredCover(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // Blurs with radius 8 and scale 20 under the FAST_BLUR policy. The
                            // result goes only to the backdrop view, because this branch loads the
                            // foreground separately below.
                            Bitmap result = EasyBlur.with(Utils.getContext())
                                    .bitmap(bitmap)
                                    .radius(8)
                                    .scale(20)
                                    .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                    .blur();
                            gaussImage.setImageBitmap(result);
                        }

                    });
            // Loads the same cover into the foreground through GlideImageLoader, running alongside
            // the bitmap request used for the blur.
            GlideImageLoader.display(item.coverImg, folderImage);
        } else if (!TextUtil.isEmpty(item.bookImgs)) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.bookImgs)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            applyBlurredCover(bitmap, transition);
                        }

                        public void applyBlurredCover(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap result = EasyBlur.with(Utils.getContext())
                                    .bitmap(bitmap)
                                    .radius(8)
                                    .scale(20)
                                    .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                    .blur();
                            // In this branch one loaded bitmap feeds both views, the blurred copy
                            // behind and the original in front, so no other call loads the
                            // foreground here.
                            gaussImage.setImageBitmap(result);
                            folderImage.setImageBitmap(bitmap);
                            // The MATRIX scale type is needed for setImageMatrix to take effect;
                            // any other scale type makes the view compute its own matrix.
                            folderImage.setScaleType(ImageView.ScaleType.MATRIX);
                            Matrix matrix = new Matrix();
                            // Pre-operations apply in reverse order of the calls, so each point is
                            // first scaled by 1.25, then rotated 30 degrees, then shifted up by
                            // 72dp divided by 1.75, about 41dp.
                            matrix.preTranslate(0, -SizeUtils.dp2px(72) / 1.75f);
                            matrix.preRotate(30f);
                            matrix.preScale(1.25f, 1.25f);
                            folderImage.setImageMatrix(matrix);
                        }

                    });

        }
        // The title is set whether or not either image branch ran.
        holder.setText(R.id.tv_folder_name, item.menuTitle);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes by path string and passes the folder's bookmenuid under the key "folderId".
        ARouter.getInstance().build("/app/activity/BookFolderDetail").withString("folderId", mData.get(position).bookmenuid).navigation();
    }
}
