/*
 * Edits a club's welcome message. The field is filled from the "clubWelcomeMsg" extra, and the
 * title's "保存" action saves. Saving rejects blank text, then sends {"welcomeMsg": text} through
 * ApiUtils.modifyClub for the "clubId" extra. On success it returns the text under the
 * "welcomeMsg" extra with RESULT_OK and closes. There is no presenter; the request goes through
 * ApiUtils directly.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * 编辑欢迎语: the message new members of a club are greeted with. Saving sends it as the club's
 * "welcomeMsg" and returns it under the "welcomeMsg" extra.
 */
@Route(path = "/app/activity/editwelcome")
public class EditWelcomeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_welcome)
    EditText etWelcome;
    private String clubId;

    /**
     * The modifyAttrs JSON that sets the welcome message.
     */
    public static String welcomeAttrs(String welcomeMsg) {
        // For example, "Hi" gives {"welcomeMsg":"Hi"}. The JSON serialiser takes care of quoting
        // any special characters in the message.
        JSONObject json = new JSONObject();
        try {
            json.put("welcomeMsg", welcomeMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_welcome;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        // An empty or missing extra leaves the field blank. Otherwise the cursor is placed after
        // the prefilled text.
        String welcome = getIntent().getStringExtra("clubWelcomeMsg");
        if (!TextUtils.isEmpty(welcome)) {
            etWelcome.setText(welcome);
            etWelcome.setSelection(welcome.length());
        }
        titleBar.setTitle("编辑欢迎语");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        titleBar.addAction(new TitleBarLayout.TextAction("保存") {
            @Override
            public void performAction(View view) {
                save();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void save() {
        // The text is trimmed before it is checked, so a message of only spaces is rejected and
        // the saved text has no outer spaces.
        final String welcome = etWelcome.getText().toString().trim();
        if (TextUtils.isEmpty(welcome)) {
            ToastUtils.showShort("请输入欢迎语");
            return;
        }
        // The JSON goes through Utils.encodeString before it is sent. Only success is handled
        // here; a failure gets the observer's default handling, and the screen stays open.
        ApiUtils.modifyClub(thisActivity, clubId, Utils.encodeString(welcomeAttrs(welcome)), new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("保存成功");
                Intent data = new Intent();
                // The caller receives the same trimmed text that was sent, so it can show the new
                // message without loading it again.
                data.putExtra("welcomeMsg", welcome);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
