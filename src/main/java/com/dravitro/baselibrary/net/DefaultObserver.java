/*
 * Adapts RxJava's Observer to the server's response envelope. onNext splits on the code, and
 * onError turns a transport failure into a toast and a call to onFail(null). Both the success and
 * the error path end in onCompleteRequest. Subclasses implement onSuccess and may override onFail
 * to react to specific StatusCode values; they call super to keep the toast.
 */
package com.dravitro.baselibrary.net;

import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * Observer of the server calls. A response with code 1 goes to onSuccess; any other code goes to
 * onFail, which by default shows the server's (URL-encoded) errorMsg. A request that fails before a
 * response arrives shows the network error and goes to onFail with null.
 */
public abstract class DefaultObserver<T extends BaseResponse> implements Observer<T> {

    /**
     * Response codes that callers test for in onFail.
     */
    public enum StatusCode {
        /**
         * The only code that onNext treats as success.
         */
        SUCCESS(1),
        /**
         * The user is already a member of the club.
         */
        CLUBMEMBER(201),
        /**
         * The club admits members only after approval.
         */
        JOIN_CLUB_NEED_VERIFY(202),
        INTRGRAL_NOT_ENOUGH(301),
        /**
         * The exchange limit of the item is reached.
         */
        NUM_NOT_ENOUGH(302);

        private final int code;

        StatusCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Kept for subclasses; the default handlers show their toasts without it.
     */
    protected Context context;

    public DefaultObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        // A null response counts as a failure and reaches onFail as null, the same as a network
        // error.
        if (response != null && response.getCode() == StatusCode.SUCCESS.getCode()) {
            onSuccess(response);
        } else {
            onFail(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("DefaultObserver", "request failed: " + e);
        ToastUtils.showShort(R.string.error_network_connect);
        // onFail runs before onCompleteRequest, so a subclass sees the failure before its cleanup
        // runs. RxJava does not call onComplete after onError, so onCompleteRequest has to be
        // called here.
        onFail(null);
        onCompleteRequest();
    }

    @Override
    public void onComplete() {
        onCompleteRequest();
    }

    /**
     * Runs once the request has ended, after success or failure.
     */
    public void onCompleteRequest() {
    }

    public abstract void onSuccess(T response);

    /**
     * response is null when the request failed before the server answered.
     */
    public void onFail(T response) {
        // A null or blank errorMsg shows nothing, so such a failed call ends without a message.
        if (response == null || TextUtils.isEmpty(response.getErrorMsg())) {
            return;
        }
        String message = response.getErrorMsg();
        try {
            // Decoding turns %XX escapes and '+' into characters; for example "Not+found" becomes
            // "Not found". A malformed escape throws, and the raw text is shown instead.
            message = URLDecoder.decode(message, "UTF-8");
        } catch (Exception e) {
            // not URL-encoded: shown as it came
        }
        ToastUtils.showShort(message);
    }
}
