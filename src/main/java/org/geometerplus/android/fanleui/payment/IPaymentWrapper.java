/*
 * Contract between the reader and its overlay panel. The panel supplies a view for each case,
 * takes the Payment to show, answers taps by page coordinates and says whether it takes touches.
 * It also keeps a Status and error details and can be reset; its actions go to the
 * IPaymentCallback set on it.
 */
package org.geometerplus.android.fanleui.payment;

import android.view.View;

import com.dravitro.baselibrary.payment.Payment;

import org.geometerplus.fbreader.fbreader.Status;

/**
 * The panels the reader draws over a page that cannot be shown as text: the payment page of an
 * unpaid chapter, a chapter that failed to load and a network error. Taps on them are resolved
 * into IPaymentCallback actions.
 */
public interface IPaymentWrapper {

    View getPaymentView(Payment payment);

    View getChapterErrorView();

    View getNetErrorView();

    void injectData(Payment payment);

    boolean onSingleTapEvent(int x, int y);

    boolean canTouchEvent();

    boolean isCanvasPanel();

    void setStatus(Status status);

    void setStatus(boolean enableShare, Status status);

    Status getStatus();

    void setIPaymentCallback(IPaymentCallback callback);

    void reset();

    void setErrorMsg(String errorMsg);

    void setErrorCode(int errorCode);
}
