// Stand-in for the e-book engine's options (ZLBooleanOption, ZLEnumOption, ZLIntegerOption): a setting the renderer
// reads, held in memory here.
package org.geometerplus.zlibrary.core.options;

public class ZLOption<T> {
    private T myValue;

    public ZLOption(T defaultValue) {
        myValue = defaultValue;
    }

    public T getValue() {
        return myValue;
    }

    public void setValue(T value) {
        myValue = value;
    }
}
