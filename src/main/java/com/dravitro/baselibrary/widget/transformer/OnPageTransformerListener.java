/*
 * Callback interface receiving a page view and a float position.
 */
package com.dravitro.baselibrary.widget.transformer;

import android.view.View;

public interface OnPageTransformerListener {

    void onPageTransformerListener(View page, float position);
}
