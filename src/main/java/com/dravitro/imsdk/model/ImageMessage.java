/*
 * Wraps a Tencent IM image message for the chat list. It either builds a new outgoing message from
 * a local file path or wraps a received one, then draws it into the bubble that the Message base
 * class prepares. showMessage clears the bubble and stops early for revoked messages. While
 * sending, it shows a thumbnail decoded from the local file; once sent, it loads the original
 * image's URL through Glide at a size chosen by showThumb. Tapping a sent image posts an
 * ImageClickEvent on EventBus, and save downloads the original image into the cache directory
 * under its uuid.
 */
package com.dravitro.imsdk.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.adapter.ChatAdapter.ViewHolder;
import com.dravitro.imsdk.even.ImageClickEvent;
import com.dravitro.imsdk.util.FileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

public class ImageMessage extends Message {
    private static final String TAG = "ImageMessage";

    /**
     * Wraps an existing message; showMessage and save cast element 0 to TIMImageElem, so it must
     * be an image element.
     */
    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 构造函数，根据图片路径构造一个图片消息
     *
     * @param path 图片路径
     */
    public ImageMessage(String path) {
        // Delegates with highPriority false, so the element gets level 1.
        this(path, false);
    }

    /**
     * 构造函数，根据图片路径构造一个图片消息
     *
     * @param path          图片路径
     */
    public ImageMessage(String path, boolean highPriority) {
        message = new TIMMessage();
        TIMImageElem e = new TIMImageElem();
        e.setPath(path);
        // Level 0 when highPriority is set, 1 otherwise.
        e.setLevel(highPriority ? 0 : 1);
        message.addElement(e);
    }

    private boolean isDownloading;

    @Override
    public void showMessage(final ViewHolder viewHolder, final Context context, boolean isForward, final String fromType) {

        // Rows are recycled, so earlier children and any old click listener are removed before
        // anything is drawn.
        clearView(viewHolder);

        if (checkRevoke(viewHolder)) { // 消息已撤回
            return;
        }
        // A non-image first element would throw ClassCastException here.
        final TIMImageElem e = (TIMImageElem) message.getElement(0);
        // Only Sending and SendSucc add content; other statuses leave the bubble empty apart from
        // the indicators set by showStatus.
        switch (message.status()) {
            case Sending:
                // There is no remote URL while sending, so the preview comes from the local file
                // path.
                final ImageView image = new ImageView(Utils.getContext());
                Bitmap thumb = getThumb(e.getPath());
                image.setImageBitmap(thumb);
                clearView(viewHolder);
                getBubbleView(viewHolder).addView(image);
                break;
            case SendSucc:

                // Only the Original entry drives display and click handling; other image types in
                // the list are skipped.
                for (final TIMImage timImage : e.getImageList()) {
                    if (timImage.getType() == TIMImageType.Original) {
                        showThumb(viewHolder, timImage.getUuid(), timImage.getUrl(), context, timImage.getWidth(), timImage.getHeight());
                        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The sender's own nickname comes from stored preferences, falling
                                // back to the sender profile when that is empty.
                                String nickName = "";
                                if (message.isSelf()) {
                                    nickName = SPConfig.getUserInfo(context, "nickName");
                                }
                                if (TextUtil.isEmpty(nickName) && message.getSenderProfile() != null) {
                                    nickName = message.getSenderProfile().getNickName();
                                }
                                navToImageview(timImage, nickName, context, fromType);
                            }
                        });
                    }
                }
                break;
        }
        // Both VIP icons are hidden for image messages, whichever side the bubble is on.
        viewHolder.ivVipCatRight.setVisibility(View.GONE);
        viewHolder.ivVipCatLeft.setVisibility(View.GONE);
        // Runs last so the sending and error indicators match the current status.
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String revoke = getRevokeSummary();
        // A revoked message shows the revoke text instead of the generic image summary.
        return revoke == null ? Utils.getContext().getString(R.string.summary_image) : revoke;
    }

    @Override
    public void save() {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        for (final TIMImage timImage : e.getImageList()) {
            // Only the original-resolution image is saved.
            if (timImage.getType() != TIMImageType.Original) continue;
            final String uuid = timImage.getUuid();
            // The cache file is named uuid + ".jpg"; if it already exists, a toast is shown and
            // the loop ends without downloading.
            if (FileUtil.isCacheFileExist(uuid + ".jpg")) {
                Toast.makeText(Utils.getContext(), Utils.getContext().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
                break;
            }
            // The download is asynchronous: success shows a toast, and failure is only logged with
            // its code and message.
            timImage.getImage(FileUtil.getCacheFilePath(uuid + ".jpg"), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "getFile failed. code: " + i + " errmsg: " + s);
                }

                @Override
                public void onSuccess() {
                    Toast.makeText(Utils.getContext(), Utils.getContext().getString(R.string.save_succ), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Reads the file twice, first bounds only to get its size, then with a power-of-two
     * inSampleSize so the longer side lands near 198 px, then rotates by EXIF. Returns null if the
     * decode fails or reading EXIF throws IOException.
     */
    private Bitmap getThumb(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int nw, nh;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int num = 198;// 缩放
        // Fits the image inside 198 px keeping its aspect, using integer math; for example
        // 4000x3000 gives nw 198 and nh 148.
        if (w > h) {
            nw = num;
            nh = num * h / w;
        } else {
            nh = num;
            nw = num * w / h;
        }
        int be = 1;
        // Doubles be while half the size divided by be still beats both targets. For 4000x3000, bh
        // 1500 and bw 2000 give be 2, 4, 8, 16, and it stops at 16 because 1500/16 = 93 is not
        // above 148.
        if (h > nh || w > nw) { // 计算缩放比
            be = 1;
            int bh = h / 2;
            int bw = w / 2;
            while (bh / be > nh && bw / be > nw) {
                be *= 2;
            }
        }
        Bitmap bitmap = null;
        try {
            opts.inSampleSize = be;
            opts.inJustDecodeBounds = false;

            Matrix matrix = new Matrix();
            Bitmap bitmap1 = BitmapFactory.decodeFile(path, opts);
            // Returns null when the file cannot be decoded.
            if (bitmap1 == null) {
                return null;
            }

            ExifInterface exifInterface = new ExifInterface(path);
            int rotate = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only 90 and 180 degree tags rotate the image; any other orientation value leaves it
            // as decoded.
            switch (rotate) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
            }
            // With an identity matrix this is a plain copy; the filter flag smooths a rotated
            // result.
            bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);

        } catch (IOException ex) {

        }
        return bitmap;
    }

    /**
     * Chooses the Glide override size from the image's pixel size (weight is the width) so the
     * view stays between 44 dp and 150 dp. num is height divided by width.
     */
    private void showThumb(ViewHolder holder, String id, String path, final Context context, long weight, long height) {
        try {
            ImageView image = new ImageView(Utils.getContext());

            int max = SizeUtils.dp2px(150);
            int maxV = SizeUtils.dp2px(150);
            int min = SizeUtils.dp2px(44);
            int minV = SizeUtils.dp2px(44);
            float num;
            // An unknown dimension of 0 gives a ratio of 1 and avoids dividing by zero.
            if (height == 0 || weight == 0) {
                num = (float) minV / min;
            } else {
                num = (float) height / weight;
            }
            RequestOptions opts;
            // 图片的宽高都不大于最大值
            if (weight <= max && height <= max) {
                // 图片的宽或高不小于最小值
                if (weight >= min || height >= min) {
                    // The image fits the maximum and one side reaches the minimum, so its own
                    // pixel size is used.
                    opts = new RequestOptions().override((int) weight, (int) height);
                } else {
                    // 纵图
                    if (num > 1) {
                        // Both sides are below the minimum, so the longer side is raised to the
                        // minimum. For example, 20x40 with a 132 px minimum gives 66x132.
                        int reqWidth = (int) (minV / num);
                        opts = new RequestOptions().override(reqWidth, minV);
                    } else {
                        int reqHeight = (int) (min * num);
                        opts = new RequestOptions().override(min, reqHeight);
                    }
                }
            } else {
                // 纵图
                if (num > 1) {
                    // 宽高比最多按 2.2 计算
                    int reqWidth = (int) (maxV / Math.min(num, 2.2));
                    // The image is too large, so the longer side is clamped to the maximum and the
                    // ratio is capped at 2.2. For example, 1000x3000 with a 450 px maximum gives
                    // num 3, capped to 2.2, for 204x450.
                    opts = new RequestOptions().override(reqWidth, maxV);
                } else {
                    int reqHeight = (int) (max * Math.min(num, 2.2));
                    opts = new RequestOptions().override(max, reqHeight);
                }
            }
            // Glide loads the URL asynchronously into the view, which is added to the bubble
            // straight away.
            Glide.with(context).load(path).apply(opts).into(image);
            getBubbleView(holder).addView(image);
        } catch (Exception e) {
        }
    }

    /**
     * 设置图片监听事件
     */
    private void setImageEvent(ViewHolder holder, String path, final Context context) {
        getBubbleView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void navToImageview(TIMImage timImage, String nickName, Context context, String fromType) {
        // The event carries fromType and the original URL; nothing is posted when the URL is null.
        if (timImage.getUrl() != null) {
            EventBus.getDefault().post(new ImageClickEvent(fromType, timImage.getUrl()));
        }
    }
}
