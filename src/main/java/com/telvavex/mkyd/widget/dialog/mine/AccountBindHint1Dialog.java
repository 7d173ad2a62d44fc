/*
 * Resolves a bind conflict. setBindAccountData fills the message from the server's bind info, and
 * each button dismisses the dialog before telling the OnAccountBindCallback what to do. Switch
 * calls checkoutAccount, merge calls bindAccount with the conflicting account's user id, code and
 * type, and the close mark only dismisses. Without bind info the merge tap only closes the dialog.
 */
package com.telvavex.mkyd.widget.dialog.mine;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseDialog;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.BindAccountResponse;

/**
 * 账号冲突: the account to bind already belongs to another user. The user can switch to that
 * account or merge it into this one.
 */
public class AccountBindHint1Dialog extends BaseDialog implements View.OnClickListener {

    private final TextView contentText;
    /**
     * Kept from setBindAccountData so the merge button can pass its id, code and type later.
     */
    private BindAccountResponse.BindInfoEntry bindInfo;
    private OnAccountBindCallback bindCallback;

    public AccountBindHint1Dialog(Context context) {
        super(context, R.style.style_transparent_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_account_bind_hint1);
        contentText = findViewById(R.id.tv_bind_hint_content);
        findViewById(R.id.tv_bind_hint_switch).setOnClickListener(this);
        findViewById(R.id.tv_bind_hint_combine).setOnClickListener(this);
        findViewById(R.id.iv_bind_hint_close).setOnClickListener(this);
    }

    public void setBindCallback(OnAccountBindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    public void setBindAccountData(BindAccountResponse response) {
        bindInfo = response.bindInfo;
        if (bindInfo != null) {
            // %1$s takes the kind of account and %2$s the nickname of the account that already
            // holds it. With no bind info, the text keeps its layout default.
            contentText.setText(String.format("该%1$s已绑定账号“%2$s”，可切换到该账号，或将其合并到当前账号。",
                    bindInfo.bindType, bindInfo.bindNickName));
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissed for every button, even when no callback is set.
        dismiss();
        if (bindCallback == null) {
            return;
        }
        if (v.getId() == R.id.tv_bind_hint_switch) {
            bindCallback.checkoutAccount();
        } else if (v.getId() == R.id.tv_bind_hint_combine && bindInfo != null) {
            bindCallback.bindAccount(bindInfo.bindUserId, bindInfo.bindCode, bindInfo.bindType);
        }
    }

    public interface OnAccountBindCallback {
        void checkoutAccount();

        /**
         * @param bindType the kind of account, e.g. "微信", "QQ号", "手机号", "微博"
         */
        void bindAccount(String id, String key, String bindType);
    }
}
