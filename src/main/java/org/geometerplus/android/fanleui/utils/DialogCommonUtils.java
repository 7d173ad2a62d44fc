/*
 * Builds and shows one-off dialogs from inflated layouts: a notice with one close button, a desk
 * invite that forwards its tap, an announcement text, and a join request that collects a reason.
 * Callers chain Builder setters and then call one create method. That method makes a new Dialog
 * and stores it in the dialog field, so dismiss() closes the latest one. It then shows the dialog
 * and sizes its window through applyLayout from width, heightRadio and bottomGravity. The
 * Builder's context must be an Activity, because every create method casts it for applyLayout.
 */
package org.geometerplus.android.fanleui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;

import org.geometerplus.zlibrary.ui.android.R;

/**
 * 描述:通用dialog
 */
public class DialogCommonUtils {

    public static class Builder {
        private Context context;
        /**
         * Dialog width in tenths of the screen width; the default 9 gives 90 percent, e.g. 972 px
         * on a 1080 px screen.
         */
        private int width=9;
        private boolean bottomGravity = false;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener closeClickListener;
        private View.OnClickListener rightClickListener;
        private DialogInterface.OnDismissListener dismissListener;
        /**
         * Holds the dialog from the last create call; the button listeners close it through
         * dismiss().
         */
        private Dialog dialog;
        private String title;
        /**
         * Dialog height as a fraction of the screen width, not its height; 0 leaves the window
         * height unchanged.
         */
        private float heightRadio;
        private String content;
        private String contentMid;
        private String btnStr;
        private int midDraw;
        private int photoIndex;
        /**
         * Receives the trimmed reason from the join dialog; when null, the reason is dropped after
         * the dialog closes.
         */
        private DialogCommonCallBack.callBackString callBack;
        private String callTest;
        private int viewVisible;

        public int getPhotoIndex() {
            return photoIndex;
        }

        /**
         * Stores the context only; nothing is inflated until a create method runs.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBottomGravty(boolean bottomGravity) {
            this.bottomGravity = bottomGravity;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentMid(String content) {
            this.contentMid = content;
            return this;
        }

        public Builder setBtnStr(String btnStr) {
            this.btnStr = btnStr;
            return this;
        }

        public Builder setCallTest(String callTest) {
            this.callTest = callTest;
            return this;
        }

        public Builder setViewVisible(int viewVisible) {
            this.viewVisible = viewVisible;
            return this;
        }

        public Builder setMidDraw(int midDraw) {
            this.midDraw = midDraw;
            return this;
        }


        public Builder setHeightRadio(float heightRadio) {
            this.heightRadio = heightRadio;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setLeftClickistener(View.OnClickListener clickListener) {
            this.leftClickListener = clickListener;
            return this;
        }

        public Builder setCloseClickistener(View.OnClickListener clickListener) {
            this.closeClickListener = clickListener;
            return this;
        }

        public Builder setRightClickistener(View.OnClickListener clickListener) {
            this.rightClickListener = clickListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.dismissListener = onDismissListener;
            return this;
        }
        public Builder setCallBackString(DialogCommonCallBack.callBackString callBack) {
            this.callBack = callBack;
            return this;
        }

        public void createComingSonhTipDialog() {
            dialog = new Dialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_coming_soon_tips, null);
            // Window features must be requested before setContentView, because Android rejects
            // requestFeature once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView tvSure = (TextView) layout.findViewById(R.id.sure);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(layout);
            dialog.show();
            // The window is resized after show(); the cast throws ClassCastException if the
            // Builder was given a non-Activity context.
            applyLayout(dialog, (Activity) context);
        }

        public void createDeskInviteDialog() {
            dialog = new Dialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_chat_desk_invite, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView tvInvite = (TextView) layout.findViewById(R.id.tvInvite);
            TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
            tvContent.setText(context.getResources().getString(R.string.find_desk_invite));
            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then forwards the tap; leftClickListener is called with no
                    // null check, so set it before the invite can be tapped.
                    dismiss();
                    leftClickListener.onClick(view);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(layout);
            dialog.show();
            applyLayout(dialog, (Activity) context);
        }

        public void createAnnounceDialog() {
            // Of these dialogs, only this one uses the MyDialog theme; the others use the
            // context's default dialog theme.
            dialog = new Dialog(context,R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_club_announce, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView tvContent = (TextView) layout.findViewById(R.id.tvContent);
            TextView tvClose = (TextView) layout.findViewById(R.id.tvClose);
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                }
            });
            // The text is copied into the view here, so a later setContent call does not change a
            // dialog already shown.
            tvContent.setText(content);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(layout);
            dialog.show();
            applyLayout(dialog, (Activity) context);
        }


        public void createJoinClubConfirmDialog() {
            dialog = new Dialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_joinclub_confirm, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Button tvCancel = (Button) layout.findViewById(R.id.btnCancel);
            Button tvApply = (Button) layout.findViewById(R.id.btnApply);

            final EditText etReason = (EditText) layout.findViewById(R.id.etReason);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // Here content serves as the input hint; when TextUtil.isEmpty reports it empty, a
            // fixed default hint is used.
            if (!TextUtil.isEmpty(content)){
                etReason.setHint(content);
            }else{
                etReason.setHint("请输入验证信息（0-200字）");
            }

            tvApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank input after trimming shows a toast and keeps the dialog open;
                    // otherwise the dialog closes before the callback gets the trimmed text, e.g.
                    // "  ok " arrives as "ok".
                    if (TextUtil.isEmpty(etReason.getText().toString().trim())) {
                        ToastUtils.showShort("请输入验证信息");
                        return;
                    }else{
                        dismiss();
                        if (callBack != null) {
                            callBack.callStr(etReason.getText().toString().trim());
                        }
                    }

                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(layout);
            dialog.show();
            applyLayout(dialog, (Activity) context);
        }

        private void applyLayout(Dialog dialog, Activity activity) {
            Window window = dialog.getWindow();
            // Replaces the default window background with transparent, so only the inflated
            // layout's own drawing is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Display display = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int screenWidth = display.getWidth();
            // Division comes before multiplication, so the remainder is dropped: 1085 px with
            // width 9 gives 108 * 9 = 972.
            layoutParams.width = screenWidth / 10 * width;
            if (heightRadio != 0) {
                // E.g. heightRadio 0.5 on a 1080 px wide screen gives a 540 px tall window,
                // whatever the screen height.
                layoutParams.height = (int) (screenWidth * heightRadio);
            }
            if (bottomGravity) {
                // Without bottomGravity, the window keeps the gravity it already had.
                layoutParams.gravity = Gravity.BOTTOM;
            }
            window.setAttributes(layoutParams);
        }

        public void dismiss() {
            // Does nothing if no create method has run yet.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
