/*
 * Builds a full-width, centred prompt with an optional image, title and content and one or two
 * buttons, styled by a type string, and forwards button presses and cancellation to a Complete
 * listener. Every constructor stores context, type and flags before calling initDialog, which
 * reads them to inflate the layout, apply type-specific colours, gravity and text size, set
 * visibilities and size the window. After construction, setContentGravity and setImageResource
 * adjust single views. showTimerDialog shows the dialog with the confirm button locked until a
 * ButtonCountDownTimer counts down and re-enables it.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.R;

/**
 * 文件描述：中央带标题提示框
 */
public class PromptCenterDialog extends Dialog implements View.OnClickListener{
    private ImageView imageView;
    private TextView titleView,contentView,confirmView,cancelView;
    private View spaceView,lineView;
    /**
     * Stays null with the two-argument constructor; every use checks for null first.
     */
    private Complete completeListener;
    private Context context;
    /**
     * When false, OK reports confirm() but leaves the dialog open. Constructors also pass this
     * value as initDialog's third argument, which decides cancel by back press and outside tap.
     */
    private boolean dismissOnConfirm;
    public static final String TYPE_1 = "1";
    public static final String TYPE_RULE = "type_rule";
    public static final String TYPE_CONTENT_CENTER = "type_content_center";
    public static final String TYPE_RED_PACKET_REMIND = "type_red_packet_remind";
    public static final String TYPE_TASK_RESIGN = "type_task_resign";
    public static final String TYPE_TASK_REDPACKET_NOTICE = "type_task_redpacket_notice";
    /**
     * Chooses the styling branch in initDialog. It must be non-null, since a switch on a null
     * String throws NullPointerException.
     */
    private String type;

    /**
     * Holds a timer only while a countdown runs; cancelTimer, also reached from onFinish, sets it
     * back to null.
     */
    private ButtonCountDownTimer timer;

    public PromptCenterDialog(@NonNull Context context, String type) {
        super(context);
        this.context=context;
        dismissOnConfirm=true;
        this.type = type;
        // Empty title and content hide both text views, and the cancel button is shown. With no
        // listener set, either button only dismisses.
        initDialog("","",true,true,"","");
    }
    public PromptCenterDialog(Context context, String title, String content, String type, Complete completeListener) {
        super(context);
        this.completeListener=completeListener;
        this.context=context;
        dismissOnConfirm=true;
        this.type = type;
        initDialog(title,content,true,true,"","");
    }
    public PromptCenterDialog(Context context,String title,String content,boolean dismissOnConfirm,String type,Complete completeListener){
        super(context);
        this.completeListener=completeListener;
        this.context=context;
        this.dismissOnConfirm=dismissOnConfirm;
        this.type = type;
        initDialog(title,content,dismissOnConfirm,true,"","");
    }
    public PromptCenterDialog(Context context,String title,String content,boolean dismissOnConfirm,String type,boolean cancelable,String okText,Complete completeListener){
        super(context);
        this.completeListener=completeListener;
        this.context=context;
        this.dismissOnConfirm=dismissOnConfirm;
        this.type =type;
        initDialog(title,content,dismissOnConfirm,cancelable,okText,"");
    }
    public PromptCenterDialog(Context context,String title,String content,boolean dismissOnConfirm,String type,boolean cancelable,String okText,String cancelText,Complete completeListener){
        super(context);
        this.completeListener=completeListener;
        this.context=context;
        this.dismissOnConfirm=dismissOnConfirm;
        this.type =type;
        initDialog(title,content,dismissOnConfirm,cancelable,okText,cancelText);
    }
    /**
     * Same as the previous constructor but takes CharSequence content, so styled text reaches
     * setText in initDialog.
     */
    public PromptCenterDialog(Context context, String title, CharSequence content, boolean dismissOnConfirm, String type, boolean cancelable, String okText, String cancelText, Complete completeListener){
        super(context);
        this.completeListener=completeListener;
        this.context=context;
        this.dismissOnConfirm=dismissOnConfirm;
        this.type =type;
        initDialog(title,content,dismissOnConfirm,cancelable,okText,cancelText);
    }

    /**
     * The third parameter decides whether back press and outside taps cancel; the fourth decides
     * whether the cancel button and its divider line appear.
     */
    public void initDialog(String title, CharSequence content, boolean cancelable, boolean isCancel, String okTxt, String noTxt) {
        Window window = getWindow();
        // Android throws if requestFeature runs after content is added, so this call must precede
        // setContentView. It removes the platform title, leaving only the inflated title view.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_prompt_center_dialog, null);
        setContentView(view);

        imageView = view.findViewById(R.id.iv_image);
        titleView = view.findViewById(R.id.t_title);
        contentView = view.findViewById(R.id.t_content);
        confirmView = view.findViewById(R.id.t_ok);
        cancelView = view.findViewById(R.id.t_cancel);
        lineView = view.findViewById(R.id.v_line);
        spaceView = view.findViewById(R.id.v_space);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // Each case sets only some attributes, and anything unset keeps the layout's values. "3"
        // and "4" are matched as literal strings, and any unmatched type takes the default branch
        // with centred content.
        switch (type){
            case PromptCenterDialog.TYPE_1:
                confirmView.setTextColor(context.getResources().getColor(R.color.color_main_tone));
                cancelView.setTextColor(context.getResources().getColor(R.color.color_text1));
                contentView.setGravity(Gravity.CENTER);
                break;
            case "3":
                contentView.setGravity(Gravity.CENTER);
                confirmView.setTextColor(context.getResources().getColor(R.color.dc5757));
                cancelView.setTextColor(context.getResources().getColor(R.color.color_text1));
                titleView.setTextColor(context.getResources().getColor(R.color.black));
                contentView.setTextColor(context.getResources().getColor(R.color.color_text1));
                break;
            case "4":
                contentView.setGravity(Gravity.CENTER);
                contentView.setTextColor(context.getResources().getColor(R.color.color_warning));
                confirmView.setTextColor(context.getResources().getColor(R.color.color_text1));
                cancelView.setTextColor(context.getResources().getColor(R.color.color_main_tone));
                break;
            case PromptCenterDialog.TYPE_RULE:
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                contentView.setGravity(Gravity.START);
                confirmView.setTextColor(context.getResources().getColor(R.color.color_text1));
                cancelView.setTextColor(context.getResources().getColor(R.color.color_main_tone));
                break;
            case PromptCenterDialog.TYPE_TASK_RESIGN:
                contentView.setTextSize(15);
                contentView.setGravity(Gravity.START);
                confirmView.setTextColor(context.getResources().getColor(R.color.color_main_tone));
                cancelView.setTextColor(context.getResources().getColor(R.color.color_text1));
                break;
            case PromptCenterDialog.TYPE_TASK_REDPACKET_NOTICE:
                contentView.setTextSize(15);
                contentView.setGravity(Gravity.START);
                confirmView.setTextColor(context.getResources().getColor(R.color.color_main_tone));
                cancelView.setTextColor(context.getResources().getColor(R.color.color_text1));
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case PromptCenterDialog.TYPE_CONTENT_CENTER:
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                contentView.setGravity(Gravity.CENTER);
                confirmView.setTextColor(context.getResources().getColor(R.color.color_text1));
                cancelView.setTextColor(context.getResources().getColor(R.color.color_main_tone));
                break;
            case PromptCenterDialog.TYPE_RED_PACKET_REMIND:
                contentView.setTextSize(16);
                contentView.setGravity(Gravity.CENTER);
                confirmView.setTextColor(context.getResources().getColor(R.color.color_text1));
                cancelView.setTextColor(context.getResources().getColor(R.color.color_text1));
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(context.getResources().getColor(R.color.black));
                break;
            default:
                contentView.setGravity(Gravity.CENTER);
                confirmView.setTextColor(context.getResources().getColor(R.color.color_text1));
                cancelView.setTextColor(context.getResources().getColor(R.color.color_main_tone));
        }
        // Hiding the cancel button also hides the divider, and the confirm button then takes a
        // single-button background.
        cancelView.setVisibility(isCancel ? View.VISIBLE : View.GONE);
        lineView.setVisibility(isCancel ? View.VISIBLE : View.GONE);
        if(!isCancel) {
            confirmView.setBackgroundResource(R.drawable.selector_dialog_single_text);
        }
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // An empty okTxt or noTxt keeps the button text defined in the layout.
        if(!TextUtils.isEmpty(okTxt)) {
            confirmView.setText(okTxt);
        }
        if(!TextUtils.isEmpty(noTxt)) {
            cancelView.setText(noTxt);
        }
        if(!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // The spacer between title and content shows only when both are non-empty.
        spaceView.setVisibility(TextUtils.isEmpty(title) || TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        // Runs only when the dialog is cancelled by back press or outside tap. The cancel button
        // goes through dismiss(), which does not fire this listener, so cancel() is not reported
        // twice.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (completeListener!=null)
                    completeListener.cancel();
            }
        });
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置位置
        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // Makes the window as wide as the display; with the transparent background set next, the
        // visible shape comes from the inflated layout.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dismisses before notifying, in the same order as the OK branch.
        if(id == R.id.t_cancel){
            dismiss();
            if(completeListener!=null){
                completeListener.cancel();
            }
        }else if(id ==R.id. t_ok){
            // With dismissOnConfirm false, the dialog stays visible after confirm(), and closing
            // is left to the listener or the user.
            if(dismissOnConfirm)
            dismiss();
            if(completeListener!=null){
                completeListener.confirm();
            }
        }
    }
    /**
     * Overrides the gravity chosen by the type switch; contentView is bound in initDialog, so this
     * works at any time after construction.
     */
    public void setContentGravity(int gravity){
        contentView.setGravity(gravity);
    }

    /**
     * The image view stays hidden unless this is called.
     */
    public void setImageResource(int imageResource){
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(imageResource);
    }

    /**
     * Calls show() first and then forces cancel by back press and outside tap, whatever the
     * constructor chose. The countdown label is captured from the confirm text at this moment, so
     * any custom OK text must already be set.
     */
    public void showTimerDialog(long millisInFuture){
        show();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        confirmView.setEnabled(false);
        confirmView.setTextColor(context.getResources().getColor(R.color.color_59000000));
        this.timer = new ButtonCountDownTimer(millisInFuture, 1000,confirmView.getText().toString());
        this.timer.start();
    }

    /**
     * Does nothing when no timer is held, so it can be called again from onFinish after the
     * countdown ends.
     */
    public void cancelTimer(){
        if (null != timer){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * A non-static inner class, so it can reach confirmView, context and the dialog's
     * setCancelable.
     */
    class ButtonCountDownTimer extends CountDownTimer {
        private String label;

        public ButtonCountDownTimer(long millisInFuture, long countDownInterval,String label){
            super(millisInFuture,countDownInterval);
            this.label = label;
        }

        @Override public void onTick(long millisUntilFinished) {
            // Seconds are floored by integer division: 2999 ms left shows label(2), and 999 ms
            // shows label(0).
            confirmView.setText(label+"(" + millisUntilFinished/1000 + ")");
        }

        /**
         * Restores the plain label and enables the button, recolouring it with color_text1
         * whatever colour the type switch had set, then drops the timer reference.
         */
        @Override public void onFinish() {
            setCancelable(true);
            confirmView.setEnabled(true);
            confirmView.setText(label);
            confirmView.setTextColor(context.getResources().getColor(R.color.color_text1));
            cancelTimer();
        }
    }
}
