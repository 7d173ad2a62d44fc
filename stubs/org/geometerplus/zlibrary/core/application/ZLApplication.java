// Stand-in for the e-book engine's application core (ZLApplication of the FBReaderJ-based renderer, not rebuilt here):
// keeps the popup panels and named actions that the app's reader UI registers, shows one panel at a time and runs
// actions by id.
package org.geometerplus.zlibrary.core.application;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.zlibrary.core.view.ZLViewWidget;

public abstract class ZLApplication {
    private static ZLApplication ourInstance;

    public static ZLApplication Instance() {
        return ourInstance;
    }

    private final Map<String, PopupPanel> myPopups = new HashMap<>();
    private final Map<String, ZLAction> myActions = new HashMap<>();
    private PopupPanel myActivePopup;
    private Context myContext;
    private ZLViewWidget myViewWidget;

    protected ZLApplication() {
        ourInstance = this;
    }

    /** The activity the reader currently runs in. */
    public Context getContext() {
        return myContext;
    }

    /**
     * Takes the context and widget directly, where FBReaderJ's ZLApplication takes an application
     * window object.
     */
    public void setWindow(Context context, ZLViewWidget widget) {
        myContext = context;
        myViewWidget = widget;
    }

    public ZLViewWidget getViewWidget() {
        return myViewWidget;
    }

    public final void addAction(String actionId, ZLAction action) {
        myActions.put(actionId, action);
    }

    /** Runs the action registered under the id; an unknown id does nothing. */
    public final void runAction(String actionId, Object... params) {
        ZLAction action = myActions.get(actionId);
        if (action != null) {
            action.checkAndRun(params);
        }
    }

    public final PopupPanel getActivePopup() {
        return myActivePopup;
    }

    public final PopupPanel getPopupById(String id) {
        return myPopups.get(id);
    }

    public final void hideActivePopup() {
        if (myActivePopup != null) {
            myActivePopup.hide_();
            myActivePopup = null;
        }
    }

    /** Hides the open panel, if another one, and shows the panel with the id. */
    public final void showPopup(String id) {
        hideActivePopup();
        myActivePopup = myPopups.get(id);
        if (myActivePopup != null) {
            myActivePopup.show_();
        }
    }

    public abstract static class PopupPanel {
        protected final ZLApplication Application;

        protected PopupPanel(ZLApplication application) {
            application.myPopups.put(getId(), this);
            Application = application;
        }

        public abstract String getId();

        protected abstract void update();

        protected abstract void hide_();

        protected abstract void show_();
    }

    public abstract static class ZLAction {
        public boolean isEnabled() {
            return true;
        }

        public final boolean checkAndRun(Object... params) {
            if (isEnabled()) {
                run(params);
                return true;
            }
            return false;
        }

        protected abstract void run(Object... params);
    }
}
