/*
 * Reports a tapped dialog entry; the view's id tells entries apart.
 */
package com.dravitro.mochareader.callback;

import android.view.View;

/**
 * 弹窗条目点击：传回被点的 view，按其 id 区分条目
 */
public interface OnDialogItemClickListener {
    void onItemClick(View v);
}
