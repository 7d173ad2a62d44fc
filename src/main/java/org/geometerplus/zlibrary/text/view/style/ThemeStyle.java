/*
 * Reads and writes the reader's look in shared preferences and turns it into colours. getStyle
 * reads the stored day/night flag, and getTheme combines that flag with the stored background
 * position. Each colour getter then switches on the theme or on the style alone. Nothing is
 * cached, so every call reflects the latest stored values.
 */
package org.geometerplus.zlibrary.text.view.style;

import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.style.Theme;
import com.dravitro.baselibrary.util.PreferencesUtil;

/**
 * The reader's day/night look. The style is kept under KEY_APP_THEME ("0" day, "1" night), the
 * key the app's screens read for brightness. In the day the page background chosen in the reader
 * settings gives the theme; at night the theme is always BLACK.
 */
public class ThemeStyle {

    private static final String KEY_BACKGROUND = "pref_reader_background";
    /** Day backgrounds in the order of the settings' background positions. */
    private static final Theme[] DAY_THEMES = {Theme.DEFAULT, Theme.WHITE, Theme.KHAKI, Theme.PINK, Theme.GREEN};

    public static Style getStyle() {
        // Any stored value other than "0" counts as night, whether it is "1" or an unexpected
        // string; a missing entry defaults to "0", which is day.
        return "0".equals(PreferencesUtil.getString(PreferencesUtil.PrefKey.KEY_APP_THEME, "0")) ? Style.LIGHT : Style.DARK;
    }

    /** Day becomes night and night becomes day; the choice is stored at once. */
    public static void switchStyle() {
        // Reads the current style before writing its opposite, so two calls in a row restore the
        // original value.
        PreferencesUtil.setString(PreferencesUtil.PrefKey.KEY_APP_THEME, getStyle() == Style.LIGHT ? "1" : "0");
    }

    public static int getBackground() {
        int position = PreferencesUtil.getInteger(KEY_BACKGROUND, 0);
        // An out-of-range position falls back to 0 so the DAY_THEMES lookup in getTheme cannot
        // index past the array; a stored 7 yields 0 (DEFAULT), and a stored 3 yields 3 (PINK).
        return position >= 0 && position < DAY_THEMES.length ? position : 0;
    }

    public static void setBackground(int position) {
        // Stores the position unchecked; getBackground clamps it when it is read.
        PreferencesUtil.setInteger(KEY_BACKGROUND, position);
    }

    public static Theme getTheme() {
        // At night the stored background is ignored but kept, so switching back to day restores
        // it.
        return getStyle() == Style.DARK ? Theme.BLACK : DAY_THEMES[getBackground()];
    }

    /** Background of the page and of the reader's bars. */
    public static int getThemeColor() {
        // Theme.DEFAULT and any theme not listed here fall to the default branch; each colour is
        // an ARGB int with alpha in the top byte.
        switch (getTheme()) {
            case WHITE:
                return 0xFFF5F5F5;
            case KHAKI:
                return 0xFFE9DFC7;
            case PINK:
                return 0xFFF6E3E1;
            case GREEN:
                return 0xFFD9EBD5;
            case BLACK:
                return 0xFF1C1C1E;
            default:
                return 0xFFFFFFFF;
        }
    }

    /** Background of the chat panel laid over the page. */
    public static int getChatThemeColor() {
        switch (getTheme()) {
            case WHITE:
                return 0xFFEFEFEF;
            case KHAKI:
                return 0xFFE2D6BA;
            case PINK:
                return 0xFFF0D8D6;
            case GREEN:
                return 0xFFCEE3C9;
            case BLACK:
                return 0xFF252527;
            default:
                return 0xFFF7F7F7;
        }
    }

    /** Background of the chat's "more" (plug-in) area. */
    public static int getBGChatMoreColor() {
        return getStyle() == Style.DARK ? 0xFF2C2C2E : 0xFFFFFFFF;
    }

    /** The dimming layer above the page while a panel is open. */
    public static int getBGChatFloatingLayerColor() {
        return getStyle() == Style.DARK ? 0x99000000 : 0x4D000000;
    }

    /** Colour of the page text. */
    public static int getFontColor() {
        return getStyle() == Style.DARK ? 0x99FFFFFF : 0xFF333333;
    }

    /** Background of the floating menus (quick buttons, "more" popup). */
    public static int getMenuColor() {
        return getStyle() == Style.DARK ? 0xFF2C2C2E : 0xFFFFFFFF;
    }
}
