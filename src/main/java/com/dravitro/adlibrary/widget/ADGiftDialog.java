/*
 * Gift dialog that, when confirmed, loads and plays a rewarded video and then reports a stored
 * gift count to its listener. Confirming closes the dialog, shows a progress indicator and
 * requests a READER_VIDEO ad with this dialog as callback. onVideoLoad then shows the video, and
 * show and click events are reported. The progress indicator is hidden on show, error or no data,
 * and onVideoClose passes obtainCount on.
 */
package com.dravitro.adlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.manager.ADPlugManager;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.ProgressUtils;

public class ADGiftDialog extends BaseDialog implements View.OnClickListener, View.OnTouchListener, IPlugVideoADCallBack {

    private OnADGiftDialogListener giftListener;

    public interface OnADGiftDialogListener {

        void onGiftAction(int count);
    }

    private TextView titleView;
    private int obtainCount;

    public ADGiftDialog(Context context) {
        // The layout is set in the constructor and not in onCreate, so setObtainCount can write
        // the title before the dialog is shown.
        super(context, R.style.style_default_dialog);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_ad_gift);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.dialog_container).setOnTouchListener(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
           dismiss();
            // mContext is cast to Activity here and in onVideoLoad, so the dialog must be built
            // with an Activity context or these calls throw ClassCastException.
            ProgressUtils.showProgress((Activity) mContext, "加载中...");
            ADPlugManager.plug().loadVideoAD( mContext,ADPPlat.READER_VIDEO, this);

        }
    }

    /**
     * Call this before confirm is tapped, since obtainCount starts at 0 and is the value
     * onVideoClose reports.
     */
    public void setObtainCount(int count) {
        this.obtainCount = count;
        titleView.setText(mContext.getString(R.string.ad_dialog_get_gift, obtainCount));
    }




    public void setOnADGiftDialogListener(OnADGiftDialogListener adActionListener) {
        this.giftListener = adActionListener;
    }

    @Override
    public void onVideoLoad() {
        ADPlugManager.plug().showVideoAD((Activity) mContext);
    }

    @Override
    public void onADShow(ADResult adResult) {
        ReportShareEventUtils.reportTaskRewardVideoShow(mContext, adResult.adPid, adResult.adEvent, "3");
        ProgressUtils.dismissProgress();
    }

    @Override
    public void onADClick(ADResult adResult) {
        ReportShareEventUtils.reportTaskRewardVideoClick(mContext, adResult.adPid, adResult.adEvent, "3");
    }

    @Override
    public void onADError(int state, String msg) {
        ProgressUtils.dismissProgress();
    }

    @Override
    public void onVideoClose() {
        if (giftListener != null) {
            // The count is sent on close whatever onVideoReward received, because that callback is
            // empty.
            giftListener.onGiftAction(obtainCount);
        }
    }

    @Override
    public void onADEvent(ADAction event, Object... obj) {

    }

    @Override
    public void onVideoReward(boolean isReward, int type, String stime) {

    }

    @Override
    public void onADComplete() {

    }

    @Override
    public void onADNoData() {
        ProgressUtils.dismissProgress();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = findViewById(R.id.layout_content).getTop();
        int bottom = findViewById(R.id.layout_content).getBottom();

        // As in ADFreeDialog, only releases above or below the content close the dialog, and all
        // touches on the container are consumed.
        if (event.getAction() == MotionEvent.ACTION_UP && (event.getY() > bottom || event.getY() < top)) {
            dismiss();
        }
        return true;
    }
}
