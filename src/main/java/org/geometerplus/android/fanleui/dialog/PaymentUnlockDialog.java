/*
 * Bottom sheet whose text is rebuilt each time show runs, from the last Payment handed to setData.
 * The OK button only closes it.
 */
package org.geometerplus.android.fanleui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.payment.Payment;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.util.TextUtil;

import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

/**
 * Tells how the locked chapter can be unlocked without buying it: what the server's unlock
 * scene asks for (its remind text). Unlocking itself stays with the server.
 */
public class PaymentUnlockDialog extends BaseDialog implements View.OnClickListener {
    /**
     * May be null; show then falls back to the reader_unlock_none text.
     */
    private Payment payment;

    public PaymentUnlockDialog(Context context) {
        super(context, R.style.style_default_slide_dialog);
        setContentView(R.layout.dialog_payment_unlock);
        setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_unlock_ok).setOnClickListener(this);
    }

    public void setData(Payment payment) {
        this.payment = payment;
    }

    @Override
    public void show() {
        TextView content = (TextView) findViewById(R.id.tv_unlock_content);
        String text = payment == null ? null : payment.remindMsg;
        if (payment != null && !TextUtil.isEmpty(payment.unlockChapters)) {
            // With a remind message "A" and unlockChapters "3", the content is "A", a line break,
            // then reader_unlock_chapters formatted with "3". Without a message the line break is
            // left out.
            text = (TextUtil.isEmpty(text) ? "" : text + "\n") + mContext.getString(R.string.reader_unlock_chapters, payment.unlockChapters);
        }
        content.setText(TextUtil.isEmpty(text) ? mContext.getString(R.string.reader_unlock_none) : text);
        // Colours are read on every show, so a theme switch between shows takes effect; the DARK
        // style gives the translucent white text.
        boolean isNight = ThemeStyle.getStyle() == Style.DARK;
        findViewById(R.id.layout_container).setBackgroundColor(ThemeStyle.getThemeColor());
        content.setTextColor(mContext.getResources().getColor(isNight ? R.color.color_99ffffff : R.color.color_text1));
        // Text and colours are set before super.show, so the sheet never appears with stale
        // content.
        super.show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
