/*
 * Presenter for binding or changing the account phone number: it requests a verification code,
 * checks it, then submits the old and new numbers with the code. Each success is reported to the
 * contract view. Every request casts mContext to RxAppCompatActivity, so the presenter has to be
 * built with such an activity. Only success paths are handled here.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.mine.contract.BindChangePhoneContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;

public class BindChangePhonePresenter extends BaseCommonPresenter<BindChangePhoneContract.View>
        implements BindChangePhoneContract.Presenter {

    public static final int VERIFY_ORI = 1;
    public static final int VERIFY_NEW = 2;

    public BindChangePhonePresenter(Context context, BindChangePhoneContract.View contractView) {
        super(context, contractView);
    }

    @Override
    public void getPhoneCode(int type, String phone) {
        // type is not sent with the request; it is handed back unchanged to onGetCodeComplete, so
        // a call made with VERIFY_NEW reports VERIFY_NEW.
        ApiUtils.getphonecode((RxAppCompatActivity) mContext, phone, new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse t) {
                mContractView.onGetCodeComplete(type);
            }
        });
    }

    @Override
    public void checkPhoneCode(String phone, String code) {
        ApiUtils.checkphonecode((RxAppCompatActivity) mContext, phone, code, new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse t) {
                mContractView.onCheckCodeComplete();
            }
        });
    }

    @Override
    public void bindChangePhone(String oldPhone, String newPhone, String code) {
        ApiUtils.changephoneno((RxAppCompatActivity) mContext, oldPhone, newPhone, code, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleBindChangeResponse((PhoneCodeLoginResponse) t);
            }

            // The reply body is not read; the view gets the new number the caller passed in.
            public void handleBindChangeResponse(PhoneCodeLoginResponse response){
                mContractView.onBindChangeComplete(newPhone);
            }
        });
    }
}
