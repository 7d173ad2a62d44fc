/*
 * Turns reading content into shareable images and files. shareWithImg inflates a share card off
 * screen, fills in the user's nickname and the current time, and asks getQrcode to write a QR code
 * file on a new thread. When that succeeds, the card gets the QR bitmap and the text and is
 * measured and laid out by hand. getBitmapByScrollView then draws it to a bitmap, savePic writes
 * it under getStoragePath, and the saved path goes to the caller's callback. savePicByTime writes
 * a bitmap under a caller-chosen name and reports through SaveBitmapToLocalCallBack, while
 * getBitmapFromView renders any view at a fixed size.
 */
package org.geometerplus.android.fanleui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.QRCodeUtil;
import com.dravitro.baselibrary.util.TimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.geometerplus.android.fanleui.callback.ShareDataCallBack;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.utils.ScreenUtil;

/**
 * 分享相关
 */
public class ShareUtils {
    /**
     * Result hooks for savePicByTime: success after the file is written and closed, failed when
     * opening or writing throws.
     */
    public interface SaveBitmapToLocalCallBack {
        void success();
        void failed();
    }

    SaveBitmapToLocalCallBack saveCallBack;


    /**
     * 分享Bitmap到第三方
     *
     * @param con 上下文
     * @param scribingContent 内容
     * @param headPic  头像地址
     * @param bookName 书名
     * @param bookAuthor 作者
     * @param qrContent  二维码
     * @param shareType  分享类型
     */
    public static void shareWithImg(Context con, String scribingContent,
                                     String headPic, String bookName, String bookAuthor, String qrContent, final String shareType,
                                     final ShareDataCallBack<String> callBack) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(con).inflate(R.layout.share_view_to_img_layout, null);

        final ScrollView bitmap = (ScrollView) view.findViewById(R.id.share_view_to_img_sv_root);
        final ConstraintLayout cl_root = (ConstraintLayout)view.findViewById(R.id.cl_root);
        final TextView tv_scribing_content = (TextView) view.findViewById(R.id.tv_scribing_content);
        final TextView tv_book_name = (TextView) view.findViewById(R.id.tv_book_name);
        final TextView tv_book_author = (TextView) view.findViewById(R.id.tv_book_author);
        final TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        final ImageView qrCode = (ImageView) view.findViewById(R.id.share_view_to_img_iv_qrcode);

        cl_root.getLayoutParams().width = ScreenUtil.getScreenWidth(con);
        String userName = SPConfig.getUserInfo(con, "nickName");

        // Names over 10 characters are cut to their first 8 plus an ellipsis, so a 12-character
        // name becomes 11 characters.
        if(!TextUtils.isEmpty(userName)&&userName.length()>10){
            userName = userName.substring(0,8)+"...";
        }
        String time = TimeUtils.getNowString(TimeUtils.format5);
        tv_user_name.setText(String.format(con.getString(R.string.share_view_to_img_name_and_time), userName, time));

        // This callback runs on getQrcode's worker thread, so filling the views, drawing, saving
        // and the caller's onSuccess all happen off the UI thread; if QR creation fails, the
        // caller gets no callback at all.
        getQrcode(con, qrContent, shareType, new ShareDataCallBack() {
            @Override
            public void onSuccess(Object obj, String shareType) {
                showShareImage((String) obj, shareType);
            }

            public void showShareImage(String qrPath, String shareType) {
                if (qrPath != null) {
                    // Decodes the file the QR step just wrote into the card's image view.
                    qrCode.setImageBitmap(BitmapFactory.decodeFile(qrPath));
                }
                tv_scribing_content.setText(scribingContent);
                tv_book_name.setText("《"+bookName+"》");
                tv_book_author.setText(bookAuthor);

                // UNSPECIFIED lets the detached view size itself to its content. An inflated view
                // that is never attached has no size until it is measured and laid out here, and
                // getBitmapByScrollView reads those measured sizes.
                int width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                view.measure(width, height);
                Log.e("testshare","with:"+view.getMeasuredWidth()+" measureWith:"+width);
                view.layout(0, 0, view.getMeasuredWidth(),view.getMeasuredHeight());
                view.setLayoutParams(params);
                // Output goes to an img folder under the app storage path; if writing fails,
                // savePic returns an empty string, and that empty path is still passed on.
                String imgPathDir =   getStoragePath(con) + File.separator + "img";
                String imgPath = savePic( ShareUtils.getBitmapByScrollView(bitmap),imgPathDir );
                callBack.onSuccess(imgPath, shareType);
            }
        });
    }



    /**
     * 获取二维码
     *
     * @param con
     * @param qrContent
     * @param callBack
     * @param shareType
     */
    public static void getQrcode(final Context con, final String qrContent, final String shareType, final ShareDataCallBack<String> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both overloads write the same fixed file, so overlapping calls overwrite each
                // other's QR image.
                String path = getStoragePath(con) + File.separator + "qr_share_text.jpg";
                // Renders a 300 by 300 QR image with the app logo; onSuccess runs only when
                // createQRImage reports success.
                boolean b = QRCodeUtil.createQRImage(qrContent, 300, 300,
                        BitmapFactory.decodeResource(con.getResources(), R.mipmap.ic_logo), path);
                if (b) {
                    callBack.onSuccess(path, shareType);
                }
            }
        }).start();
    }


    public static void getQrcode(final Context con, final String qrContent, final String shareType, final boolean isLogo, final ShareDataCallBack<String> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = getStoragePath(con) + File.separator + "qr_share_text.jpg";
                boolean b = QRCodeUtil.createQRImage(qrContent, 300, 300,
                        isLogo?BitmapFactory.decodeResource(con.getResources(), R.mipmap.ic_logo):null, path);
                if (b) {
                    callBack.onSuccess(path, shareType);
                }
            }
        }).start();
    }

    /**
     * ScrollView 转图片
     * @param scrollView
     * @return
     */
    public static Bitmap getBitmapByScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取子view实际总高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Summing the children's measured heights captures the full scrollable content, not
            // just the viewport. The view must already be measured, since Bitmap.createBitmap
            // rejects a zero width or height.
            h += scrollView.getChildAt(i).getMeasuredHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * NestedScrollView 转图片
     * @param scrollView
     * @param titleH
     * @return
     */
    public static Bitmap getBitmapByScrollView(NestedScrollView scrollView, int titleH) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取子view实际总高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getMeasuredHeight();
        }
        // titleH extends the bitmap height, e.g. 1200 px of content with titleH 150 gives a 1350
        // px bitmap.
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h+titleH,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }
    /**
     * @param view 任意view
     * @param width 生成bitmap 的宽
     * @param height 生成bitmap 的高
     * @return
     */
    public static Bitmap getBitmapFromView(View view, int width, int height) {
        // EXACTLY forces the requested size whatever the view's layout params say, and layout
        // places the view at the origin so draw fills the whole bitmap.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(
                        width,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        height,
                        View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // RGB_565 stores 2 bytes per pixel, half of ARGB_8888, so 1080 by 1920 takes about 4 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        view.draw(canvas);
        return bitmap;
    }
    /**
     * 保存图片到本地
     * @param bitmap
     * @param filedir
     * @return
     */
    public static String savePic(Bitmap bitmap, String filedir) {
        // Names have one-second resolution, so two saves into one folder within the same second
        // write the same file; Locale.US keeps the digits ASCII on any device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        FileOutputStream fos = null;
        File file = new File(filedir);
        // Creates the folder and any missing parents when the path is not an existing directory.
        if (!file.isDirectory()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String filepath = file.getAbsolutePath() + "/" + sdf.format(new Date())+ ".png";
        try {
            fos = new FileOutputStream(filepath);
            if (null != fos) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            }
            // Returns the absolute file path on success, or an empty string when opening or
            // writing throws.
            return filepath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 保存图片到本地
     * @param bitmap
     * @param fileName 图片名字
     * @return
     */
    public static String savePicByTime(Bitmap bitmap,String fileDir,String fileName,SaveBitmapToLocalCallBack callBack) {
        LogUtils.i("devlog", "filedir=" + fileDir);
        FileOutputStream fos = null;
        File dir = new File(fileDir);
        if (!dir.exists()) {
            File fileNoMe = new File(fileDir);
            fileNoMe.mkdirs();
        }
        String filepath = "";
        // An empty or null fileName falls back to the current time in milliseconds; "abc" gives
        // fileDir/abc.png.
        if (TextUtils.isEmpty(fileName)) {
            filepath = fileDir + "/" + System.currentTimeMillis()+".png";
        } else {
            filepath = fileDir + "/" + fileName+".png";
        }
        try {
            fos = new FileOutputStream(filepath);
            if (null != fos) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            }
            // success fires only after the stream has been flushed and closed.
            if (callBack != null) {
                callBack.success();
            }
            return filepath;
        } catch (FileNotFoundException e) {
            // On failure the callback's failed method is reached, and the method returns an empty
            // string.
            if (callBack != null) {
                callBack.failed();
            }
            LogUtils.i("devlog", "FileNotFoundException_e.message=" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            if (callBack != null) {
                callBack.failed();
            }
            e.printStackTrace();
            LogUtils.i("devlog", "IOException_e.message=" + e.getMessage());
        }
        if (callBack != null) {
            callBack.failed();
        }
        return "";
    }


    /**
     * 获取最终的存储路径
     *
     * @param mContext
     * @return
     */
    private static String getStoragePath(Context mContext) {

        String path = "";
        //判断外部存储是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File file = mContext.getExternalFilesDir(null);  //路径 ： “Android/data/你的包名/files”
            if (file != null) {
                return file.getAbsolutePath();
            }
        }

        path = mContext.getFilesDir().getAbsolutePath();      //路径 ： data/data/packagename/files
        return path;
    }



}
