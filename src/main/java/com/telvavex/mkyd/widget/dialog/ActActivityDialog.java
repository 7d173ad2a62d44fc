/*
 * Shows a promotional picture in a transparent dialog that outside taps do not close. setResponse
 * stores the entry and starts a Glide load into the picture, so the callback should be set first
 * for loadSuccess to be heard. Every way out, whether the close icon, a picture tap or the back
 * key, reaches dismissDialog through the dismiss listener, since both buttons end in dismiss().
 */
package com.telvavex.mkyd.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravitro.baselibrary.container.BaseDialog;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ActPrizeResponse;

/**
 * 活动弹框: the activity's picture (the entry's content is its image address) with a close button.
 * The picture loads when the entry is set; loadSuccess is reported once it is ready. A tap on the
 * picture hands the entry to onBackgroundClick and closes the dialog.
 */
public class ActActivityDialog extends BaseDialog implements View.OnClickListener {

    private final ImageView backgroundImage;
    /**
     * Kept for the tap handler; it is null until setResponse runs, and then a picture tap only
     * closes the dialog.
     */
    private ActPrizeResponse.ActPrizeListEntity response;
    private OnActivityClickCallback clickCallback;

    public ActActivityDialog(Context context) {
        super(context, R.style.style_transparent_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_act_activity);
        backgroundImage = findViewById(R.id.iv_act_bg);
        backgroundImage.setOnClickListener(this);
        findViewById(R.id.iv_act_close).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The field is read when the dialog closes, so a callback set after construction
                // is still used.
                if (clickCallback != null) {
                    clickCallback.dismissDialog();
                }
            }
        });
    }

    public void setResponse(ActPrizeResponse.ActPrizeListEntity response) {
        this.response = response;
        // response must not be null: its content field is read before the load starts.
        Glide.with(mContext).load(response.content).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false in both hooks lets Glide carry on as usual, putting the drawable
                // (or its error handling) into the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (clickCallback != null) {
                    clickCallback.loadSuccess();
                }
                return false;
            }
        }).into(backgroundImage);
    }

    public void setClickCallback(OnActivityClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog. Only a picture tap with both a callback and an entry also
        // reports the entry, and it does so before dismiss, so onBackgroundClick runs ahead of
        // dismissDialog.
        if (v.getId() == R.id.iv_act_bg && clickCallback != null && response != null) {
            clickCallback.onBackgroundClick(response);
        }
        dismiss();
    }

    public interface OnActivityClickCallback {
        void onBackgroundClick(ActPrizeResponse.ActPrizeListEntity prize);

        void dismissDialog();

        void loadSuccess();
    }
}
