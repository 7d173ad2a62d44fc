/*
 * Fetches a list of native ads from the ad API in the background and hands the result to a
 * callback on the Android main thread. A signed parameter map feeds a blocking GET request inside
 * an Observable that runs on the IO scheduler. Its list or failure then reaches an observer on the
 * main thread, which forwards it to the callback when one was given.
 */
package com.dravitro.adlibrary.request;

import com.dravitro.adlibrary.domain.MKNative;
import com.dravitro.adlibrary.domain.MKResult;
import com.dravitro.adlibrary.listener.IRequestADCallBack;
import com.dravitro.baselibrary.net.SignUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.net.http.HttpDispatcher;
import singapore.alpha.wzb.tlibrary.net.net.http.HttpParams;
import singapore.alpha.wzb.tlibrary.net.net.RetrofitManager;

public class ADRequstDispatcher {
    /**
     * needCount is sent as a decimal string; back may be null, in which case both the result and
     * any error are dropped.
     */
    public static void loadMKNativeAd(final int needCount, final IRequestADCallBack back) {
        Observable.create(new ObservableOnSubscribe<List<MKNative>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<MKNative>> e) throws Exception {
                Map<String, String> map = new HashMap<>();
                map.put("needCount", needCount + "");
                // The sign is computed while the map holds only needCount, so the sign entry is
                // not part of its own input; a parameter added after this line would not be
                // covered by it.
                map.put("sign", SignUtil.getSign(map, "queryadv"));
                // An exception thrown by the request is passed to onError by Observable.create,
                // the same route a null response takes.
                MKResult entity = HttpDispatcher.newCallGetRequest(RetrofitManager.getBaseUrl(RetrofitManager.TYPE_API) + "queryadv", HttpParams.generateParams(map), MKResult.class);
                if (entity != null) {
                    e.onNext(entity.advList);
                    e.onComplete();
                } else {
                    // A null response becomes an error with no message, so it reaches the callback
                    // the same way as a thrown exception.
                    e.onError(new Throwable());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                notifyADLoaded((List<MKNative>) o);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                if (back != null) {
                    // Every failure reports state 0 with the same fixed message, whatever the
                    // cause.
                    back.onADError(0, "报错了");
                }
            }

            @Override
            public void onComplete() {

            }

            private void notifyADLoaded(@io.reactivex.annotations.NonNull List<MKNative> datas) {
                if (back != null) {
                    back.onADLoaded(datas);
                }
            }
        });
    }

}
