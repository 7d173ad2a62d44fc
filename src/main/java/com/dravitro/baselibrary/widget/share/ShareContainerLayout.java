/*
 * Builds a horizontal row of equally weighted icon-and-label items from two parallel resource
 * arrays, and routes each tap by its position. The first item goes to the make-card listener.
 * Every other item picks a SHARE_MEDIA platform and a code string and hands them, with the
 * ShareContent ids, to UMShareUtils.getShareType. builder supplies the activity and content that
 * platform taps need, and inject creates the views. Until builder has run, platform taps do
 * nothing, while the first item still works.
 */
package com.dravitro.baselibrary.widget.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 页面内嵌的一排分享入口：第一个为“生成卡片”，其后为各分享平台。
 * 先 builder 设置内容，再 inject 生成入口。
 */
public class ShareContainerLayout extends LinearLayout {

    private RxAppCompatActivity activity;
    private ShareContent shareContent;
    private OnMakeCardClickListener makeCardClickListener;

    public ShareContainerLayout(Context context) {
        this(context, null);
    }

    public ShareContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public ShareContainerLayout builder(RxAppCompatActivity activity, ShareContent shareContent) {
        this.activity = activity;
        this.shareContent = shareContent;
        return this;
    }

    public void setOnMakeCardClickListener(OnMakeCardClickListener listener) {
        this.makeCardClickListener = listener;
    }

    /**
     * 按分享名称与图标数组生成入口（重复调用会重建）
     */
    public void inject() {
        // Clearing first makes a repeated inject call rebuild the row instead of appending a
        // second set.
        removeAllViews();
        String[] names = getResources().getStringArray(R.array.share_dialog_with_card_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.share_dialog_with_card_drawable);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        for (int i = 0; i < names.length; i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            // The names array drives the loop; if the icon array is shorter, or entry i is not a
            // resource, the fallback drawable is used.
            icon.setImageResource(icons.getResourceId(i, R.drawable.icon_invite_wx));
            item.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView name = new TextView(getContext());
            name.setText(names[i]);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.parseColor("#666666"));
            name.setGravity(Gravity.CENTER);
            item.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            // Zero width with weight 1 splits the row width evenly among all items.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Recycled only after the loop, because every item reads from it.
        icons.recycle();
    }

    private void onItemClick(int position) {
        // Position 0 is the make-card entry and never reaches the share utility; without a
        // listener the tap is a no-op.
        if (position == 0) {
            if (makeCardClickListener != null) {
                makeCardClickListener.onMakeCardClick();
            }
            return;
        }
        if (activity == null || shareContent == null) {
            return;
        }
        SHARE_MEDIA platform;
        String shareMobile;
        // Shifting by one maps the second item to case 0; the fifth item and any later ones fall
        // to the default case.
        switch (position - 1) {
            case 0:
                platform = SHARE_MEDIA.WEIXIN;
                shareMobile = "1";
                break;
            case 1:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareMobile = "2";
                break;
            case 2:
                platform = SHARE_MEDIA.QQ;
                shareMobile = "4";
                break;
            case 3:
                platform = SHARE_MEDIA.QZONE;
                shareMobile = "5";
                break;
            default:
                platform = SHARE_MEDIA.SINA;
                shareMobile = "0";
                break;
        }
        // The code string and the trailing empty and null arguments are passed through unchanged;
        // ShareContent values that were never set arrive as null.
        UMShareUtils.getShareType(activity, shareContent.getShareId(), shareContent.getExt1(), shareMobile, platform,
                "", "", "", null);
    }
}
