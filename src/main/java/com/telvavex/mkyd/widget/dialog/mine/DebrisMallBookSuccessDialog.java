/*
 * Confirms a book exchanged for fragments. The dialog is built once, and each showDialog call
 * fills the cover and name from a shop list item and then shows it, so one instance can be reused
 * for later exchanges. Its only button dismisses.
 */
package com.telvavex.mkyd.widget.dialog.mine;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryChipShopListResponse;

/**
 * 碎片兑换书籍成功: the cover and name of the book exchanged.
 */
public class DebrisMallBookSuccessDialog extends BaseDialog {

    private final ImageView coverImage;
    private final TextView nameText;

    public DebrisMallBookSuccessDialog(Context context) {
        super(context, R.style.style_transparent_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_debris_mall_success);
        coverImage = findViewById(R.id.iv_debris_cover);
        nameText = findViewById(R.id.tv_debris_name);
        findViewById(R.id.tv_debris_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * item must not be null; its reward name is shown as the book name.
     */
    public void showDialog(QueryChipShopListResponse.ListEntity item) {
        GlideImageLoader.loadBookIcon(item.getCoverImg(), coverImage);
        nameText.setText(item.getRewardName());
        // Shown only after both views are filled, so a reused dialog never shows the previous
        // item.
        show();
    }
}
