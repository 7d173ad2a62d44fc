/*
 * Shows the reader's three page turn settings and writes each change straight back to the user
 * settings store. initUI reads each stored value through setting, which falls back to a default
 * when nothing is stored. It checks the matching control and only then attaches the listener.
 * effectButton and effectCode translate between stored effect codes and radio button ids, so the
 * two must be kept in step when an effect is added.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

import org.geometerplus.android.fanleui.constants.FBReaderConstants;

/**
 * 翻页设置: the reader's page turn effect, whether pages are pushed up and down or slid, and
 * whether the whole screen turns pages. Each choice is stored in the user settings at once.
 */
@Route(path = "/app/activity/page_turn_setting")
public class PageTurnSettingActivity extends BaseActivity<BasePresenter> {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_page_turn_setting;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.page_turn_setting_title));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();

        RadioGroup effectGroup = findViewById(R.id.rg_turn_effect);
        // check runs before the listener is attached, so showing the stored value does not write
        // it back.
        effectGroup.check(effectButton(setting(FBReaderConstants.USER_PAGE_TURN_EFFECT, FBReaderConstants.USER_PAGE_TURN_EFFECT_SIMULATION)));
        effectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change is saved at once; there is no confirm step and no undo.
                save(FBReaderConstants.USER_PAGE_TURN_EFFECT, effectCode(checkedId));
            }
        });

        RadioGroup optionGroup = findViewById(R.id.rg_turn_option);
        // Any stored value other than up-down, including none at all, selects the slide option.
        optionGroup.check(FBReaderConstants.USER_PAGE_TURN_OPTION_UPDOWN.equals(setting(FBReaderConstants.USER_PAGE_TURN_OPTION, FBReaderConstants.USER_PAGE_TURN_OPTION_SLIDE))
                ? R.id.rb_option_updown : R.id.rb_option_slide);
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                save(FBReaderConstants.USER_PAGE_TURN_OPTION, checkedId == R.id.rb_option_updown
                        ? FBReaderConstants.USER_PAGE_TURN_OPTION_UPDOWN : FBReaderConstants.USER_PAGE_TURN_OPTION_SLIDE);
            }
        });

        Switch fullScreen = findViewById(R.id.switch_full_screen);
        // The switch is on only when the stored value equals the open code; any other value, or
        // none, shows it off.
        fullScreen.setChecked(FBReaderConstants.USER_PAGE_TURN_OPTION_SCREEN_OPEN.equals(setting(FBReaderConstants.USER_PAGE_TURN_OPTION_SCREEN, FBReaderConstants.USER_PAGE_TURN_OPTION_SCREEN_CLOSE)));
        fullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                save(FBReaderConstants.USER_PAGE_TURN_OPTION_SCREEN, isChecked
                        ? FBReaderConstants.USER_PAGE_TURN_OPTION_SCREEN_OPEN : FBReaderConstants.USER_PAGE_TURN_OPTION_SCREEN_CLOSE);
            }
        });
    }

    private String setting(String key, String defaultValue) {
        String value = SPConfig.getUserSettingInfo(this, key);
        // Both null and empty stored values give the default, so setting never returns null when
        // the default is not null.
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /**
     * Each change is a separate write under its own key, so one setting never overwrites another.
     */
    private void save(String key, String value) {
        SPConfig.editUserSettingInfo(this, key, value);
    }

    private static int effectButton(String code) {
        // code is never null here, because setting substitutes the default; a switch on a null
        // string would throw NullPointerException.
        switch (code) {
            case FBReaderConstants.USER_PAGE_TURN_EFFECT_SIMPLICITY:
                return R.id.rb_effect_simplicity;
            case FBReaderConstants.USER_PAGE_TURN_EFFECT_SHIFT:
                return R.id.rb_effect_shift;
            case FBReaderConstants.USER_PAGE_TURN_EFFECT_NONE:
                return R.id.rb_effect_none;
            default:
                // An unknown or unset code selects the simulation button, which matches the
                // default passed in initUI.
                return R.id.rb_effect_simulation;
        }
    }

    /**
     * The inverse of effectButton. An id with no branch, such as the simulation button's, returns
     * the simulation code.
     */
    private static String effectCode(int buttonId) {
        if (buttonId == R.id.rb_effect_simplicity) {
            return FBReaderConstants.USER_PAGE_TURN_EFFECT_SIMPLICITY;
        } else if (buttonId == R.id.rb_effect_shift) {
            return FBReaderConstants.USER_PAGE_TURN_EFFECT_SHIFT;
        } else if (buttonId == R.id.rb_effect_none) {
            return FBReaderConstants.USER_PAGE_TURN_EFFECT_NONE;
        }
        return FBReaderConstants.USER_PAGE_TURN_EFFECT_SIMULATION;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
