// Stand-in for the e-book engine's reader application (FBReaderApp, not rebuilt here): the engine's settings and the
// actions and panels of the reader; the reader activity (FBReader) registers them.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.fbreader.fbreader.options.PageTurningOptions;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.application.ZLApplication;

/**
 * Holds only view and page-turning options, unlike FBReaderJ's full FBReaderApp.
 */
public final class FBReaderApp extends ZLApplication {
    public final ViewOptions ViewOptions = new ViewOptions();
    public final PageTurningOptions PageTurningOptions = new PageTurningOptions();
}
