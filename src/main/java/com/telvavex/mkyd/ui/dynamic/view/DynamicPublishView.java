package com.telvavex.mkyd.ui.dynamic.view;

import com.dravitro.baselibrary.basemvp.BaseView;

/**
 * Callback for the publish request: success flag, message and returned data.
 */
public interface DynamicPublishView extends BaseView {
    /**
     * 设置发布动态结果
     *
     * @param code
     * @param msg
     * @param data
     */
    void setPublishResult(boolean code, String msg, String data);
}
