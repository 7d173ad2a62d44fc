/*
 * Base for reader actions: a subclass is built with the reader activity and the reader
 * application, and reaches both through two protected final fields that are fixed at construction.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

/**
 * An action of the reader that works on the reader activity and the engine's reader application.
 */
public abstract class BaseReaderAction extends ZLApplication.ZLAction {
    protected final FBReader BaseActivity;
    protected final FBReaderApp Reader;

    protected BaseReaderAction(FBReader baseActivity, FBReaderApp reader) {
        BaseActivity = baseActivity;
        Reader = reader;
    }
}
