/*
 * Shows a card with a reading party's logo and name, taken from the launch extras, and shares a
 * picture of that card to WeChat, WeChat Moments or QQ. initUI fills the card and wires the three
 * buttons. onClick maps each button to a platform, and share() renders the card's scroll view into
 * a bitmap and hands it to UMShareUtils. UMShareUtils reports back through the four callback
 * methods at the end, and only success and error show a toast.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.geometerplus.android.fanleui.utils.ShareUtils;

/**
 * 读书会分享卡片: a card with the reading party's logo and name, shared as a picture.
 */
public class ReadingPartyShareActivity extends BaseActivity<BasePresenter> implements View.OnClickListener, UMShareUtils.UMShareResultCallBack {
    /**
     * Set in initUI and rendered by share(), so the picture that gets shared is exactly what the
     * card shows at tap time.
     */
    private ScrollView cardView;

    public static void startActivity(Context context, String clubLogo, String clubId, String clubName) {
        Intent intent = new Intent(context, ReadingPartyShareActivity.class);
        intent.putExtra("clubLogo", clubLogo);
        intent.putExtra("clubId", clubId);
        intent.putExtra("clubName", clubName);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reading_party_share;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.reading_party_share_title));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        cardView = findViewById(R.id.sv_card);
        GlideImageLoader.display(getIntent().getStringExtra("clubLogo"), (ImageView) findViewById(R.id.iv_club_logo));
        ((TextView) findViewById(R.id.t_club_name)).setText(getIntent().getStringExtra("clubName"));
        findViewById(R.id.ll_wechat).setOnClickListener(this);
        findViewById(R.id.ll_wechat_circle).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter because this page makes no request of its own; sharing goes
        // straight through UMShareUtils.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the three share buttons have this listener, and any other id falls through without
        // sharing.
        switch (v.getId()) {
            case R.id.ll_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_wechat_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_qq:
                share(SHARE_MEDIA.QQ);
                break;
        }
    }

    private void share(SHARE_MEDIA platform) {
        // A tap that comes too soon after the previous one is dropped, so one quick double press
        // starts only one share.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // The bitmap is rendered again on every tap rather than cached, so a change to the card
        // after the page opened is still captured.
        Bitmap card = ShareUtils.getBitmapByScrollView(cardView);
        // When rendering yields no bitmap, the tap ends silently, with no share and no toast.
        if (card != null) {
            // This activity passes itself as the callback, so the outcome of the share comes back
            // through the onUMShare methods below.
            UMShareUtils.shareImageBitmap(thisActivity, card, platform, null, this);
        }
    }

    /**
     * Start and cancel show nothing; only a share that finished, well or badly, gives the user a
     * toast.
     */
    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.showShort("分享失败");
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {
    }
}
