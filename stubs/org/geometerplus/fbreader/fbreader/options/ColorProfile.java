// Stand-in for the e-book engine's colour profile (ColorProfile): the page background, kept by the app's ThemeStyle.
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLOption;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;

public class ColorProfile {
    /** Position of the chosen page background in the reader settings. */
    public final ZLOption<Integer> BackgroundPositionOption = new ZLOption<Integer>(0) {
        @Override
        public Integer getValue() {
            return ThemeStyle.getBackground();
        }

        @Override
        public void setValue(Integer value) {
            ThemeStyle.setBackground(value);
        }
    };
}
