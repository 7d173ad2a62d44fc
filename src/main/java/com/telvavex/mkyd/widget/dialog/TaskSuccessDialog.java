/*
 * One layout serves several results. The eight-argument showDialog fills every field and shows the
 * dialog, and the other entry points map a lottery prize or a sign-in result onto it. When a
 * picture address is given, the picture replaces the amount and its unit; otherwise the amount
 * shows with a unit chosen by type. Outside taps do not close the dialog, and once a listener is
 * set neither button closes it either, so the listener must call dismiss.
 */
package com.telvavex.mkyd.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.LotteryData;
import com.telvavex.mkyd.R;

/**
 * 任务完成/领奖成功: a title, a line about the reward, the amount with a coin ("type_coins") or
 * cash ("type_rmb") mark, a note and one action button; a picture replaces the amount when one is
 * given. The button and the close mark go to the listener, which decides whether to dismiss.
 */
public class TaskSuccessDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Only this value selects the cash unit; any other non-null type shows the coin unit.
     */
    public static final String TYPE_RMB = "type_rmb";
    private final TextView titleText;
    private final TextView subTitleText;
    private final TextView contentText;
    private final TextView unitText;
    private final TextView descText;
    private final TextView buttonText;
    private final ImageView rewardImage;
    private TaskSuccessClickListener clickListener;

    public TaskSuccessDialog(Context context) {
        super(context, R.style.style_transparent_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_task_success);
        titleText = findViewById(R.id.tv_task_title);
        subTitleText = findViewById(R.id.tv_task_subtitle);
        contentText = findViewById(R.id.tv_task_content);
        unitText = findViewById(R.id.tv_task_unit);
        descText = findViewById(R.id.tv_task_desc);
        buttonText = findViewById(R.id.tv_task_button);
        rewardImage = findViewById(R.id.iv_task_img);
        buttonText.setOnClickListener(this);
        findViewById(R.id.iv_task_close).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A lottery prize: its title, sub-title and picture.
     */
    public void showDialog(LotteryData data) {
        // Content is empty and type null, but a non-empty picture address takes the picture
        // branch, so neither is seen. If getImgUrl is empty, the amount area shows blank with no
        // unit.
        showDialog("恭喜获得", data.getTitle(), "", data.getSubTitle(), "确定", null, true, data.getImgUrl());
    }

    public void showDialog(String title, String subTitle, String content, String desc, String button, String type,
                           boolean showButton) {
        showDialog(title, subTitle, content, desc, button, type, showButton, null);
    }

    public void showDialog(String title, String subTitle, String content, String desc, String button, String type,
                           boolean showButton, String imgUrl) {
        titleText.setText(title);
        subTitleText.setText(subTitle);
        descText.setText(desc);
        // An empty note hides its line so the layout closes up.
        descText.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        buttonText.setText(button);
        buttonText.setVisibility(showButton ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(imgUrl)) {
            rewardImage.setVisibility(View.VISIBLE);
            GlideImageLoader.display(imgUrl, rewardImage);
            contentText.setVisibility(View.GONE);
            unitText.setVisibility(View.GONE);
        } else {
            rewardImage.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
            // A null type hides the unit. For example, content 100 with type_rmb shows 100 and 元,
            // and with type_coins it shows 100 and 书豆.
            unitText.setVisibility(type == null ? View.GONE : View.VISIBLE);
            unitText.setText(TYPE_RMB.equals(type) ? "元" : "书豆");
        }
        show();
    }

    /**
     * A sign-in result: type 1 plain, 2 a streak prize waits to be claimed, 3 a missed day can be
     * signed again; the button text follows the type.
     */
    public void showSignInDialog(int type, String title, String coins, String showMsg) {
        // Example: type 3 gives 去补签, 2 gives 去领取, and 1 or any other value gives 确定; the amount
        // always gets the coin unit.
        String button = type == 3 ? "去补签" : type == 2 ? "去领取" : "确定";
        showDialog(title, "", coins, showMsg, button, "type_coins", true);
    }

    public void setTaskSuccessClickListener(TaskSuccessClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, either button simply closes the dialog.
        if (clickListener == null) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.tv_task_button) {
            clickListener.taskSuccessButtonClick();
        } else {
            // Any view other than the action button is the close mark, the only other view with
            // this listener.
            clickListener.taskSuccessCloseClick();
        }
    }

    public interface TaskSuccessClickListener {
        void taskSuccessButtonClick();

        void taskSuccessCloseClick();
    }
}
