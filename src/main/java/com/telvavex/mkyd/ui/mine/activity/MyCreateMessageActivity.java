/*
 * Screen for writing and publishing a new conversation message to another user. The launching
 * intent supplies the target user id, a focus status that decides whether the secret checkbox is
 * shown, and a createType that is echoed back in the success event. Typing updates a character
 * counter and enables publishing only for non-blank text. Publishing goes through
 * ConversationPresenter, which answers via createConversationResult. A global layout listener
 * measures the soft keyboard and pushes the bottom bar up above it.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.CreateMessageEvent;
import com.telvavex.mkyd.ui.mine.presenter.ConversationPresenter;
import com.telvavex.mkyd.ui.mine.view.CreateConversationView;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class MyCreateMessageActivity extends BaseActivity<ConversationPresenter> implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CreateConversationView {
    private TextView wordCountText;
    private EditText messageEdit;
    private TextView publishButton;
    /**
     * Used only in the counter text here; for example, 12 characters shows "12/200".
     */
    private int maxLength = 200;
    private LinearLayout rootLayout;
    /**
     * Last measured keyboard height in pixels, kept so the layout listener can skip passes where
     * it has not changed.
     */
    private int keyboardHeight;
    private RelativeLayout bottomLayout;
    private CheckBox secretCheckBox;
    /**
     * Sent with each publish: "1" by default and "2" while the secret checkbox is checked.
     */
    private String secretFlag = "1";
    private String toUserId = "";
    private String createType;

    public static void startActivity(Activity activity, String toUserId, String focusStatus, String createType) {
        Intent intent = new Intent(activity, MyCreateMessageActivity.class);
        intent.putExtra("toUserId", toUserId);
        intent.putExtra("focusStatus", focusStatus);
        intent.putExtra("createType", createType);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_create_message;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        toUserId = getIntent().getStringExtra("toUserId");
        createType = getIntent().getStringExtra("createType");
        String focusStatus = getIntent().getStringExtra("focusStatus");
        LogUtils.i("CreateMessage", "focusStatus=" + focusStatus);

        publishButton = (TextView) findViewById(R.id.t_publish);
        publishButton.setOnClickListener(this);
        wordCountText = (TextView) findViewById(R.id.t_num);
        messageEdit = (EditText)findViewById(R.id.et_message);
        messageEdit.addTextChangedListener(this);
        rootLayout = (LinearLayout)findViewById(R.id.ll_root);
        bottomLayout = (RelativeLayout)findViewById(R.id.rl_bottom);
        secretCheckBox = (CheckBox)findViewById(R.id.cb_secret);
        secretCheckBox.setOnCheckedChangeListener(this);
        // focusStatus must be present in the intent, since equals is called on it; the secret
        // option is shown only for "2".
        if (focusStatus.equals("2")){
            secretCheckBox.setVisibility(View.VISIBLE);
        }else {
            secretCheckBox.setVisibility(View.GONE);
        }
        setupTitleBar();
        setupKeyboardListener();
    }

    private void setupTitleBar() {
        TitleBarLayout titleBarLayout= (TitleBarLayout)findViewById(R.id.title_bar);
        titleBarLayout.setTitle("创建消息");
        titleBarLayout.setTitleSize(17f);
        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupKeyboardListener(){
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override

            public void onGlobalLayout() {

                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int statusBarHeight = getStatusBarHeight();
                int screenHeight = rootLayout.getRootView().getHeight();

                if (r.top != statusBarHeight) {
                    // 沉浸式状态栏时r.top可能为0，统一以状态栏高度为准
                    r.top = statusBarHeight;
                }
                // Keyboard height is the root view height minus the visible frame height minus the
                // virtual key bar height. For example, a 1920 screen with top 60, bottom 1100 and
                // no virtual keys gives 1920 - 1040 = 880.
                int keyboardHeight = screenHeight - (r.bottom - r.top)-Utils.getVirtualKeyboardHeight();

                // Setting layout params requests another layout, which fires this listener again;
                // returning on an unchanged height ends that cycle.
                if (keyboardHeight == MyCreateMessageActivity.this.keyboardHeight)
                    return;

                MyCreateMessageActivity.this.keyboardHeight = keyboardHeight;
                // Any height under 300 px counts as the keyboard being hidden.
                if (keyboardHeight < 300) {
                    // 键盘收起，底部栏回到原位
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout
                            .LayoutParams.MATCH_PARENT, SizeUtils.dp2px(43));
                    layoutParams2.setMargins(0, 0, 0, 0);
                    bottomLayout.setLayoutParams(layoutParams2);

                } else {
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout
                            .LayoutParams.MATCH_PARENT, SizeUtils.dp2px(43));
                    // Raises the 43dp bar by the keyboard height less the status bar height; with
                    // the numbers above, the bottom margin is 880 - 60 = 820.
                    layoutParams2.setMargins(0, 0, 0, keyboardHeight - statusBarHeight);
                    bottomLayout.setLayoutParams(layoutParams2);
                }
            }
        });
    }

    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter(thisActivity, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        wordCountText.setText(s.length()+"/"+maxLength);
        // Publishing is enabled only when the text has a non-whitespace character; for example, "
        // " disables it while the counter still shows 3.
        publishButton.setEnabled(s.toString().trim().length()== 0? false: true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.t_publish:
                // Taps that DoubleUtils reports as too fast are dropped, so a quick double tap
                // does not send the message twice.
                if (!DoubleUtils.isFastDoubleClick()){
                    // The content passes through Utils.formatContent before sending, while
                    // toUserId and secretFlag come from the intent and the checkbox.
                    String conversationContent = Utils.formatContent(messageEdit.getText()
                            .toString());
                    mvpPresenter.createConversation(toUserId, conversationContent, secretFlag);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void createConversationResult(boolean isSuccess) {
        // On failure nothing happens here, and the screen stays open with the text intact.
        if (isSuccess){
            ToastUtils.showShort("发布成功");
            // Subscribers on the default EventBus learn of the new message, tagged with the
            // createType this screen was launched with.
            EventBus.getDefault().post(new CreateMessageEvent("success", createType));
            MyCreateMessageActivity.this.finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        secretFlag = isChecked?"2":"1";
    }
}
