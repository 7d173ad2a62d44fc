// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator), not served by Maven Central:
// builds the titles (IPagerTitleView, each also a View) and the indicator (an IPagerIndicator View, or null) of a
// CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Holds a single observer that each setObserver replaces, unlike the library's adapter, which
 * keeps a list of registered DataSetObservers.
 */
public abstract class CommonNavigatorAdapter {
    private Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** Makes the navigator rebuild its titles. */
    public final void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }

    public final void setObserver(Runnable observer) {
        this.observer = observer;
    }
}
