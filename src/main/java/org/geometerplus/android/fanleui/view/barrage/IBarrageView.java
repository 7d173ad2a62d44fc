/*
 * Contract the adapter uses to add items, reuse pooled views and read timing.
 */
package org.geometerplus.android.fanleui.view.barrage;

import android.view.View;

public interface IBarrageView{

    void addBarrageItem(View view, int type);

    View getCacheView(int type);

    long getInterval();

    int getRepeat();
}
