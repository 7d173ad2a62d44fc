/*
 * Shows five switches, each bound to one user setting. onCreate wires them through bind, which
 * loads the stored value and writes back every change at once. The back arrow closes the screen.
 */
package org.geometerplus.android.fanleui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.dravitro.baselibrary.constants.SPConfig;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.geometerplus.android.fanleui.constants.FBReaderConstants;
import org.geometerplus.zlibrary.ui.android.R;

/**
 * The reader's "do not disturb" settings: barrages, system notices, rest reminder, the on-page
 * tool bar and buying the next chapter automatically, each stored as "1" (on) or "0" (off).
 */
public class FbreaderSettingActivity extends RxAppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fbreader_setting);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The defaults differ: barrage, system notice and tool bar start on, while rest reminder
        // and auto-buy start off.
        bind(R.id.switch_barrage, FBReaderConstants.USER_SETTING_IS_BARRAGE, true);
        bind(R.id.switch_system_notice, FBReaderConstants.USER_SETTING_IS_SYSTEM_NOTICE, true);
        bind(R.id.switch_rest_reminder, FBReaderConstants.USER_SETTING_IS_REST_REMINDER, false);
        bind(R.id.switch_show_line, FBReaderConstants.USER_SETTING_IS_SHOW_LINE, true);
        bind(R.id.switch_auto_buy, FBReaderConstants.USER_SETTING_IS_AUTOBUY, false);
    }

    /** An unset value counts as defaultOn, as the reader reads it. */
    private void bind(int switchId, final String key, boolean defaultOn) {
        CompoundButton button = (CompoundButton) findViewById(switchId);
        String value = SPConfig.getUserSettingInfo(this, key);
        // Any stored value other than "1" reads as off, for example "0" or "true".
        button.setChecked(value == null ? defaultOn : "1".equals(value));
        // The listener is set after setChecked, so loading the stored value does not write it
        // back.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPConfig.editUserSettingInfo(FbreaderSettingActivity.this, key, isChecked ? "1" : "0");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered as a click source, so any click here closes the
        // screen.
        finish();
    }
}
