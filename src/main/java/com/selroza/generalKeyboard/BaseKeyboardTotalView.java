/*
 * Builds a full keyboard of digits and lowercase letters once, in its constructor. onClick sends
 * each press to a KeyboardCallback, choosing the method from the key's tag.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroza.dns.R;

/**
 * Full keyboard: a row of digits, three rows of letters, then [delete, finish]. Every key reports
 * onKeyClick first.
 */
public class BaseKeyboardTotalView extends KeyboardView implements View.OnClickListener {

    private static final String KEY_DELETE = "DEL";
    private static final String KEY_FINISH = "OK";

    public interface KeyboardCallback {
        /** a digit or letter key, input being its character */
        void onNumberKey(String input, View v);

        /** the delete key */
        void onPasswordKey(View v);

        /** any key, before its own callback */
        void onKeyClick(View v);

        void onFinishClick();
    }

    private KeyboardCallback callback;

    public BaseKeyboardTotalView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFDDDDDD);
        // Each key has weight 1 in its row, so keys in the 10-key rows are narrower than those in
        // the 9-key and 7-key rows, which also stretch to the full width.
        String[] rows = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};
        for (String keys : rows) {
            LinearLayout row = KeyButtons.row(context);
            for (int i = 0; i < keys.length(); i++) {
                KeyButtons.key(context, row, String.valueOf(keys.charAt(i)), 46, this);
            }
            content.addView(row);
        }
        LinearLayout last = KeyButtons.row(context);
        TextView delete = KeyButtons.key(context, last, KEY_DELETE, 46, this);
        // The labels change but the tags stay "DEL" and "OK", which onClick relies on; no letter
        // or digit tag can collide with them, since each is a single character.
        delete.setText(R.string.security_keyboard_delete);
        TextView finish = KeyButtons.key(context, last, KEY_FINISH, 46, this);
        finish.setText(R.string.security_keyboard_finish);
        finish.setTextColor(0xFFFFFFFF);
        finish.setBackgroundColor(0xFFE8554D);
        content.addView(last);
        contentView = content;
    }

    @Override
    public void onClick(View v) {
        // Presses made before setCallback are dropped, not queued.
        if (callback == null) {
            return;
        }
        callback.onKeyClick(v);
        String key = (String) v.getTag();
        if (KEY_DELETE.equals(key)) {
            callback.onPasswordKey(v);
        } else if (KEY_FINISH.equals(key)) {
            callback.onFinishClick();
        } else {
            // input is the tag, for example "q" or "7", so letters always arrive in lowercase.
            callback.onNumberKey(key, v);
        }
    }

    public void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }
}
