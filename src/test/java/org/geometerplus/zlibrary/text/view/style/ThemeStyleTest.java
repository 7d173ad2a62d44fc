/*
 * Checks that ThemeStyle.switchStyle toggles between the light and dark styles, swaps the page
 * theme with them, and saves the choice through PreferencesUtil under KEY_APP_THEME: "1" for dark
 * and "0" for light. setBackground(3) first puts the page on PINK, so the second switch can be
 * seen to bring that theme back after BLACK.
 */
package org.geometerplus.zlibrary.text.view.style;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.style.Theme;
import com.dravitro.baselibrary.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeStyleTest {

    @Test
    public void nightIsStoredForTheAppAndBlackensThePageUntilDayComesBack() {
        ThemeStyle.setBackground(3);
        assertEquals(Style.LIGHT, ThemeStyle.getStyle());
        assertEquals(Theme.PINK, ThemeStyle.getTheme());

        ThemeStyle.switchStyle();
        assertEquals(Style.DARK, ThemeStyle.getStyle());
        assertEquals(Theme.BLACK, ThemeStyle.getTheme());
        assertEquals("1", PreferencesUtil.getString(PreferencesUtil.PrefKey.KEY_APP_THEME, "0"));

        ThemeStyle.switchStyle();
        assertEquals(Theme.PINK, ThemeStyle.getTheme());
        assertEquals("0", PreferencesUtil.getString(PreferencesUtil.PrefKey.KEY_APP_THEME, "0"));
    }
}
