/*
 * Extends the general ad callback with a banner selection event and a cancel event.
 */
package com.dravitro.adlibrary.listener;

/**
 * Banner 监听接口
 */

public interface IBannerADCallBack extends IPlugADCallBack {

    void onSelect(int type, String text);

    void onCancel();
}
