/*
 * Presenter for the login screen. It routes a third-party login to LoginModel by platform number,
 * then turns the model's success and fail callbacks into one loginResult call on the view with the
 * type and a boolean outcome.
 */
package com.dravitro.mochareader.ui.login.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.mochareader.ui.login.model.LoginModel;
import com.dravitro.mochareader.ui.login.view.LoginView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class LoginPresenter extends BasePresenter<LoginView> {
    private final LoginModel model;


    public LoginPresenter(LoginView view, RxAppCompatActivity activity) {
        attachView(view);
        model = new LoginModel(activity);
    }


    /*第三方登录*/
    public void authorizationLogin(int type, String accessToken, String openId, String nickName, String icon, String sex) {

        // Type 1 sends only the access token, as the WeChat code; types 2 and 3 also pass open id,
        // nickname, icon and sex. Any other type starts no request but still installs the callback
        // below.
        switch (type) {
            case 1://微信登录
                model.wechatLogin(accessToken);
                break;
            case 2://qq登录
                model.qqLogin(accessToken, openId, nickName, icon, sex);
                break;
            case 3://微博登录
                model.weiboLogin(accessToken, openId, nickName, icon, sex);
                break;
        }

        // The callback is installed after the request starts. It still receives the result because
        // the model reads its callback field only when the response arrives.
        model.setCallBack(new LoginModel.loginResultCallBack() {
            @Override
            public void success(int type) {
                mvpView.loginResult(type, true);
            }

            @Override
            public void fail(int type, String msg) {
                mvpView.loginResult(type, false);
            }
        });
    }

    //判断是否需要补全性别
    public boolean checkSexStatus() {
        return model.judgeSexToService();
    }
}
