/*
 * Submits an invitation code with a phone number and uuid through ApiUtils.bindyqcode, then
 * reports the result to the attached InvitationView. setInvitationStatus only forwards a flag to
 * the view. On failure the server's error text is URL-decoded before the view sees it.
 */
package com.telvavex.mkyd.ui.login.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.login.view.InvitationView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindYqCodeResponse;

public class InvitationPresenter extends BasePresenter<InvitationView> {
    private RxAppCompatActivity activity;

    public InvitationPresenter(RxAppCompatActivity activity, InvitationView view) {
        attachView(view);
        this.activity = activity;
    }

    public void setInvitationStatus(boolean status) {
        // Unlike the network callbacks, this call has no null check, so it requires a view to be
        // attached.
        mvpView.invitationCode(status);
    }
    public void bindYqCode(String code,String phone,String uuid){
        // The code is trimmed before sending, so " AB12 " goes out as "AB12"; a null code throws
        // before any request starts.
        ApiUtils.bindyqcode(activity, code.trim(), phone, uuid, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse bean) {
                notifyBindSuccess((BindYqCodeResponse) bean);
            }

            @Override
            public void onFail(BaseResponse bean) {
                notifyBindFailure((BindYqCodeResponse) bean);
            }
            public void notifyBindSuccess(BindYqCodeResponse bindYqCodeResponse){
                if(mvpView != null)
                    mvpView.bindYqCodeSuccess(bindYqCodeResponse);
            }

            public void notifyBindFailure(BindYqCodeResponse throwable) {
                // The base observer's failure handling runs first, then the view receives the
                // decoded error message.
                super.onFail(throwable);
                if(mvpView != null)
                    mvpView.bindYqCodeFail(decode(throwable.getErrorMsg()));
            }
        });
    }

    /** The server sends its message URL-encoded (as DefaultObserver.onFail reads it). */
    private static String decode(String msg) {
        // Decodes as UTF-8 form encoding, so "a%20b+c" becomes "a b c"; if decoding throws, for
        // example on a malformed "%" sequence or a null message, the input is returned as it came.
        try {
            return java.net.URLDecoder.decode(msg, "UTF-8");
        } catch (Exception e) {
            return msg;
        }
    }
}
