/*
 * Receives the actions that tap handling on the reader's payment and error panels raises, such as
 * buying, sharing, refreshing, unlocking and repainting.
 */
package org.geometerplus.android.fanleui.payment;

public interface IPaymentCallback {

    void onPaymentWholeBuy();

    void onPaymentSingleBuy();

    void onPaymentRepaint();

    void onPaymentRefresh();

    void oPaymentRecharge();

    void onPaymentReport();

    void onPaymentOpenBook();

    void onPaymentUnlockAll();

    void onPaymentShare(String shareId, String ext1);
}
