/*
 * Reuses the whole send flow of ClubSendBagActivity and changes three points: a layout with a days
 * field, the days read from that field at send time, and an event posted after a successful send.
 */
package com.dravitro.imsdk.pocket;

import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.event.circle.PocketEvent;
import com.dravitro.imsdk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends a club's red packet for its new members, claimable for the days given. Once sent, the
 * admins' packet list (PocketEvent 0) loads again.
 */
@Route(path = "/im/activity/freshSendPocket")
public class FreshSendPocketActivity extends ClubSendBagActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_fresh_send_pocket;
    }

    @Override
    protected String validDays() {
        // The field is looked up on every send, so it must exist in activity_fresh_send_pocket.
        return ((EditText) findViewById(R.id.et_bag_days)).getText().toString().trim();
    }

    @Override
    protected void onSent() {
        EventBus.getDefault().post(new PocketEvent(0));
    }
}
