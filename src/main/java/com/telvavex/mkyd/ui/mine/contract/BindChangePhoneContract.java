/*
 * Declares the callbacks and requests for a phone-rebinding flow: request a code by type and
 * phone, check a code, then bind a new phone with a code.
 */
package com.telvavex.mkyd.ui.mine.contract;

public interface BindChangePhoneContract {

    interface View {
        void onGetCodeComplete(int type);
        void onCheckCodeComplete();
        void onBindChangeComplete(String newPhone);
    }

    interface Presenter {
        void getPhoneCode(int type, String phone);
        void checkPhoneCode(String phone, String code);
        void bindChangePhone(String originPhone, String newPhone, String code);
    }
}
