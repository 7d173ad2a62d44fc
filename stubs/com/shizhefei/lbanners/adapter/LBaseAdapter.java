// Stand-in for the lbanners adapter (com.shizhefei.lbanners), not served by Maven Central: builds the view of one banner page.
package com.shizhefei.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.shizhefei.lbanners.LMBanners;

public interface LBaseAdapter<T> {
    View getView(LMBanners banner, Context context, int position, T data);
}
