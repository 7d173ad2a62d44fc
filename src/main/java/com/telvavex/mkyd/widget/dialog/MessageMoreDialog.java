/*
 * Builds a full-width bottom sheet in two steps: step one shows collect and report buttons, step
 * two lists report reasons. Every show method calls initState first, so each showing starts at
 * step one. The report button's current text decides what a tap on it does: the delete label hands
 * the delete to the listener, and any other text advances to step two. Reason and collect taps go
 * to an optional ClickMessageMoreListener and leave the dialog open. Only cancel, back or an
 * outside touch closes it here.
 */
package com.telvavex.mkyd.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavex.mkyd.R;

/**
 * 消息页面更多弹框，包括收藏，举报，删除
 */

public class MessageMoreDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    View contentView;

    /**
     * One constant per reason button in step two; onClick passes the matching one to
     * itemReportClick.
     */
    public static  final String REPORT_POLITICAL="政治敏感";
    public static  final String REPORT_FAKE="散步虚假消息";
    public static  final String REPORT_ABUSE="进行恶意谩骂";
    public static  final String REPORT_ATTACK="人身攻击、骚扰";
    public static  final String REPORT_SEX="淫秽色情";
    public static  final String REPORT_ADVISE="欺骗广告";

    private TextView collectText;
    private TextView reportText;
    private TextView sexText;
    private TextView attackText;
    private TextView fakeText;
    private TextView adviseText;
    private TextView abuseText;
    private TextView cancelText;
    private TextView politicalText;
    private LinearLayout step1Layout;
    private LinearLayout step2Layout;
    private View divider;

    /**
     * May stay null; every callback site checks it, so taps other than cancel and the report step
     * switch do nothing until setClickMessageMoreListener is called.
     */
    ClickMessageMoreListener listener;
    public MessageMoreDialog(@NonNull Activity context) {
        super(context);
        activity = context;
        initDialog(context);
    }

    public void initDialog(Activity context) {
        Window window = this.getWindow();
        // requestFeature must come before setContentView; the framework throws if a feature is
        // requested after content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_message_more,null);
        this.setContentView(contentView);

        step1Layout = (LinearLayout) contentView.findViewById(R.id.ll_step1);
        step2Layout = (LinearLayout) contentView.findViewById(R.id.ll_step2);

        collectText = (TextView) contentView.findViewById(R.id.t_collect);
        reportText = (TextView) contentView.findViewById(R.id.t_report);
        sexText = (TextView) contentView.findViewById(R.id.t_sex);
        attackText = (TextView) contentView.findViewById(R.id.t_attack);
        fakeText = (TextView) contentView.findViewById(R.id.t_fake);
        adviseText = (TextView) contentView.findViewById(R.id.t_advise);
        abuseText = (TextView) contentView.findViewById(R.id.t_abuse);
        cancelText = (TextView) contentView.findViewById(R.id.t_cancel);
        politicalText = (TextView) contentView.findViewById(R.id.t_political);
        divider = contentView.findViewById(R.id.v_line);

        reportText.setOnClickListener(this);
        collectText.setOnClickListener(this);
        sexText.setOnClickListener(this);
        attackText.setOnClickListener(this);
        fakeText.setOnClickListener(this);
        adviseText.setOnClickListener(this);
        abuseText.setOnClickListener(this);
        politicalText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect contentViewRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(contentViewRect);
        // Width is set to the display width and gravity to bottom, so the sheet spans the screen
        // along its lower edge; the transparent window background lets the layout's own background
        // show.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    /**
     * desc  展示弹框
     */
    public void showDialog() {
        // Restores the report label and collect visibility, undoing what showDelete or hideCollect
        // may have changed on an earlier showing.
        initState();
        reportText.setText("举报");
        divider.setVisibility(View.VISIBLE);
        collectText.setVisibility(View.VISIBLE);
        this.show();
    }

    /**
     * des  展示弹框
     * @param data 收藏按钮文字
     *
     */
    public void showDialog(String data) {
        // Unlike showDialog(), this does not reset the report label, so text set by an earlier
        // showDelete remains.
        initState();
        collectText.setText(data);
        divider.setVisibility(View.VISIBLE);
        collectText.setVisibility(View.VISIBLE);
        this.show();
    }

    public void initState(){
        step1Layout.setVisibility(View.VISIBLE);
        step2Layout.setVisibility(View.GONE);
    }
    /**
     * desc  展示弹框，设置举报按钮文字
     */
    public void showDelete(String report) {
        // Leaves the collect button's visibility as an earlier call left it; call hideCollect to
        // hide it for this showing.
        initState();
        reportText.setText(report);
        this.show();
    }

    /**
     * desc 隐藏收藏按钮
     */
    public void hideCollect() {
        // Divider and collect button are hidden together; both show methods make them visible
        // again, so call this after those, not before.
        divider.setVisibility(View.GONE);
        collectText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_report://举报,或者删除(在用户自己聊天界面)
                // Only an exact match with the delete label, set through showDelete, takes the
                // delete path; any other text opens the reason list.
                if(reportText.getText().toString().equals("删除")){//删除
                    if (listener != null) {
                        // Delete reuses itemReportClick instead of its own callback; its argument
                        // matches no REPORT_ constant, which is how it differs from a report.
                        listener.itemReportClick("");
                    }
                }else{//举报
                    step1Layout.setVisibility(View.GONE);
                    step2Layout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.t_collect:
                if (listener != null) {
                    listener.itemCollectClick();
                }
                break;

            case R.id.t_sex:
                if (listener != null) {
                    listener.itemReportClick(REPORT_SEX);
                }
                break;

            case R.id.t_attack:
                if (listener != null) {
                    listener.itemReportClick(REPORT_ATTACK);
                }
                break;

            case R.id.t_fake:
                if (listener != null) {
                    listener.itemReportClick(REPORT_FAKE);
                }
                break;

            case R.id.t_advise:
                if (listener != null) {
                    listener.itemReportClick(REPORT_ADVISE);
                }
                break;

            case R.id.t_abuse:
                if (listener != null) {
                    listener.itemReportClick(REPORT_ABUSE);
                }
                break;

            case R.id.t_political:
                if (listener != null) {
                    listener.itemReportClick(REPORT_POLITICAL);
                }
                break;

            case R.id.t_cancel:
                this.dismiss();
                break;
        }
    }

    public interface ClickMessageMoreListener {

        void itemCollectClick();

        void itemReportClick(String report);
    }

    public void setClickMessageMoreListener(ClickMessageMoreListener listener) {
        this.listener = listener;
    }
}
