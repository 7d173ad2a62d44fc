/*
 * Serves the publish screen with two requests: the list of available background music, which goes
 * straight to the caller's observer, and publishing a new dynamic post, whose outcome is mapped
 * onto a RequestCallBack. Before sending, only token, audioInfo, title, keys and touser pass
 * through Utils.encodeString; every other field is sent as given.
 */
package com.dravitro.mochareader.ui.read.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.BgmResponse;

public class ReleaseInitiateFindReadeModel {
    private RxAppCompatActivity activity;

    public ReleaseInitiateFindReadeModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 查询可用的背景音乐列表数据
     */
    public void queryBgm(DefaultObserver<BgmResponse> callBack){
        ApiUtils.queryBgm(activity,callBack);
    }


    /**
     * 发布一个找旷读的数据
     */
    public void addDynamicNew(String token,
                              String dyEnum, String genreid, String wordcount,
                              String paraid, String parasenid, String dIlinkurl, String dLinkurl,
                              String lIlinkurl, String dContext, String picInfo,
                              String audioInfo, String longitude, String latitude, String address,
                              String title, String bookendBgid, String keys,
                              String flages, String touser,final RequestCallBack<BaseResponse> callBack) {
        // Encoding happens here, so callers must pass raw text; a value that is already encoded
        // would be encoded a second time.
        ApiUtils.addDynamicNew(activity, Utils.encodeString(token), dyEnum, genreid, wordcount,
                paraid, parasenid, dIlinkurl, dLinkurl, lIlinkurl,
                dContext, picInfo, Utils.encodeString(audioInfo), longitude,
                latitude, address, Utils.encodeString(title),
                bookendBgid, Utils.encodeString(keys), flages, Utils.encodeString(touser),
                new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callBack.success(baseResponse);
                    }
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        // The base observer's failure handling runs before the caller gets
                        // load_fail. On success the whole BaseResponse is handed on, but on
                        // failure only the error key is.
                        super.onFail(baseResponse);
                        callBack.onError("load_fail");
                    }
                });
    }
}
