// Stand-in for the e-book engine's key bindings (ZLKeyBindings): which action a hardware key runs, shared by every
// instance as in the engine, where the bindings are one stored setting.
package org.geometerplus.zlibrary.core.application;

import java.util.HashMap;
import java.util.Map;

public final class ZLKeyBindings {
    private static final Map<String, String> ourBindings = new HashMap<>();

    public void bindKey(int key, boolean longPress, String actionId) {
        ourBindings.put(key + (longPress ? ":long" : ":short"), actionId);
    }

    public String getBinding(int key, boolean longPress) {
        return ourBindings.get(key + (longPress ? ":long" : ":short"));
    }
}
