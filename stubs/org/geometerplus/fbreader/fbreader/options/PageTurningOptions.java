// Stand-in for the e-book engine's page-turning settings (PageTurningOptions).
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLOption;
import org.geometerplus.zlibrary.core.view.ZLViewEnums;

public class PageTurningOptions {
    public final ZLOption<Boolean> Horizontal = new ZLOption<>(true);
    public final ZLOption<ZLViewEnums.Animation> Animation = new ZLOption<>(ZLViewEnums.Animation.slideOldStyle);
}
