/*
 * MKPlugWrapper implements it: a null or empty list becomes onADNoData, and otherwise the first ad
 * is built.
 */
package com.dravitro.adlibrary.listener;

import com.dravitro.adlibrary.domain.MKNative;

import java.util.List;

/**
 * Answer of ADRequstDispatcher.loadMKNativeAd.
 */
public interface IRequestADCallBack {
    void onADLoaded(List<MKNative> ads);

    void onADError(int state, String msg);
}
