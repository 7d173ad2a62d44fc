/*
 * Screen for sending a red packet into a club. The send button reads the three inputs and the
 * launching intent, and makes one addhongbao request. On success it shows a toast, may report the
 * club task, runs the onSent hook and closes. Subclasses change the screen through getLayout,
 * validDays and onSent, and keep the request itself. No presenter is used; the request goes
 * straight through ApiUtils.
 */
package com.dravitro.imsdk.pocket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.imsdk.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AddHongbaoResponse;

/**
 * Sends a red packet of beans into a club: how many packets, how many beans in all and a message.
 * Opened by route with the club ("clubId") and the packet's kind ("hongBaoType"); with
 * "isNeedReport" the club task of sending a packet is reported once it is sent.
 */
@Route(path = "/im/activity/clubSendBag")
public class ClubSendBagActivity extends BaseActivity<BasePresenter> {
    /**
     * These extra keys must match what the route's callers put into the intent. A missing club id
     * or type is passed on as null.
     */
    private static final String EXTRA_CLUB_ID = "clubId";
    private static final String EXTRA_TYPE = "hongBaoType";
    private static final String EXTRA_REPORT = "isNeedReport";
    /**
     * Packets are paid in beans ("C1"; "C2" is money).
     */
    private static final String MONEY_TYPE_BEANS = "C1";
    /**
     * Sent unchanged as the type argument of every request from this screen and its subclass.
     */
    private static final String TYPE = "1";

    private EditText etNum;
    private EditText etCoins;
    private EditText etMsg;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_send_bag;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen makes its requests through ApiUtils directly.
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        etNum = findViewById(R.id.et_bag_num);
        etCoins = findViewById(R.id.et_bag_coins);
        etMsg = findViewById(R.id.et_bag_msg);
        findViewById(R.id.iv_bag_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_bag_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /**
     * How many days the packet can be claimed; a club packet leaves it to the server.
     */
    protected String validDays() {
        return null;
    }

    /**
     * Called once the server holds the packet.
     */
    protected void onSent() {
    }

    private void send() {
        Intent intent = getIntent();
        // The club id is read at send time and kept final, so the success callback reports for the
        // same club.
        final String clubId = intent.getStringExtra(EXTRA_CLUB_ID);
        // The inputs are trimmed and passed as text, so parsing the numbers is left to the
        // request. validDays() is called here, so a subclass's field is read at the moment of
        // sending.
        ApiUtils.addhongbao(thisActivity, clubId, etNum.getText().toString().trim(), etCoins.getText().toString().trim(),
                MONEY_TYPE_BEANS, etMsg.getText().toString().trim(), TYPE, validDays(), intent.getStringExtra(EXTRA_TYPE), null,
                new DefaultObserver<AddHongbaoResponse>(this) {
                    @Override
                    public void onSuccess(AddHongbaoResponse response) {
                        ToastUtils.showShort(R.string.pocket_sent);
                        // The task report runs only when the opener asked for it, and it uses the
                        // stored user id of the signed-in user.
                        if (getIntent().getBooleanExtra(EXTRA_REPORT, false)) {
                            ReportAddIntegeral.addIntegeralNew(thisActivity, clubId, ReportAddIntegeral.REDBAG,
                                    SPConfig.getUserInfo(thisActivity, "userid"));
                        }
                        // onSent runs before finish, so a subclass's hook still runs while the
                        // screen exists.
                        onSent();
                        finish();
                    }
                });
    }
}
