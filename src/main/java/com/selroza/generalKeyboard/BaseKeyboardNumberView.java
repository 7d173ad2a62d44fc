/*
 * Builds a numeric keypad whose layout depends on a KeyboardMode and routes each press to a
 * host-supplied BaseKeyboardCallback. setKeyboardMode must run first, because it creates the key
 * grid, the optional finish column and its spinner and stores them in contentView. onClick chooses
 * the callback from a key's tag, not its visible text. The finish button and the long press on
 * delete have their own listeners. The finish and spinner setters do nothing until a mode with a
 * finish column has been built.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selroza.dns.R;

/**
 * Number pad: 1-9, then [extra key, 0, delete]. The extra key is "." (WITH_POINT), "X" (WITH_X)
 * or empty; TYPE_TWO and FUNCTION modes add a finish column with its loading spinner. Every key
 * reports onKeyClick first; a long press on delete clears the input.
 */
public class BaseKeyboardNumberView extends KeyboardView implements View.OnClickListener {

    public static final String KEY_DELETE = "DEL";
    public static final String KEY_POINT = ".";

    public interface BaseKeyboardCallback {
        /** the delete key */
        void onPasswordKey(View v);

        /** any key, before its own callback */
        void onKeyClick(View v);

        /** a digit or X; the value is the view's tag */
        void onNumberKey(View v);

        void onDotKey(View v);

        void onFinishClick(View v);

        /** long press on delete */
        void onClearClick(View v);
    }

    private BaseKeyboardCallback callback;
    private TextView finishButton;
    private ProgressBar loadingView;

    public BaseKeyboardNumberView(Context context) {
        super(context);
    }

    /** builds the keys for the mode; call it before attachTo */
    public void setKeyboardMode(GeneralKeyboard.KeyboardMode mode) {
        Context context = getContext();
        // Every mode not listed below, such as FUNCTION_SIX_PWD or FUNCTION_VERIFY_CODE, keeps
        // this empty, which leaves a disabled blank cell left of 0.
        String extra = "";
        if (mode == GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_WITH_POINT) {
            extra = KEY_POINT;
        } else if (mode == GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_WITH_X
                || mode == GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_TWO_WITH_X
                || mode == GeneralKeyboard.KeyboardMode.FUNCTION_IDENTITY) {
            extra = "X";
        }
        LinearLayout pad = new LinearLayout(context);
        pad.setOrientation(LinearLayout.VERTICAL);
        // Four rows of three keys, each with weight 1, so every key takes a third of the pad
        // width; the extra key sits bottom-left.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {extra, "0", KEY_DELETE}};
        for (String[] keys : rows) {
            LinearLayout row = KeyButtons.row(context);
            for (String key : keys) {
                TextView button = KeyButtons.key(context, row, key, 52, this);
                if (KEY_DELETE.equals(key)) {
                    // Only the label changes: the tag that KeyButtons set stays "DEL", so onClick
                    // still routes this key to onPasswordKey.
                    button.setText(R.string.security_keyboard_delete);
                    button.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (callback != null) {
                                callback.onKeyClick(v);
                                callback.onClearClick(v);
                            }
                            // Returning true consumes the long press, so no ordinary click, and no
                            // onPasswordKey, follows the clear.
                            return true;
                        }
                    });
                } else if (key.length() == 0) {
                    // A blank cell still has the click listener and an empty tag; disabling it
                    // stops it from reaching onNumberKey as an empty number.
                    button.setEnabled(false);
                }
            }
            pad.addView(row);
        }
        LinearLayout content = KeyButtons.row(context);
        content.setBackgroundColor(0xFFDDDDDD);
        // Weight 3 against the finish column's weight 1 gives the digits three quarters of the
        // width; with no column, the pad alone fills the row.
        content.addView(pad, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
        // Every mode except the three TYPE_ONE modes gets the column, including FUNCTION_IDENTITY
        // and BASE_TOTAL.
        boolean finishColumn = mode != GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_PURE
                && mode != GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_WITH_POINT
                && mode != GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_WITH_X;
        if (finishColumn) {
            FrameLayout column = new FrameLayout(context);
            finishButton = new TextView(context);
            finishButton.setText(R.string.security_keyboard_finish);
            finishButton.setTextColor(0xFFFFFFFF);
            finishButton.setBackgroundColor(0xFFE8554D);
            finishButton.setGravity(android.view.Gravity.CENTER);
            finishButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onKeyClick(v);
                        callback.onFinishClick(v);
                    }
                }
            });
            column.addView(finishButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The spinner shares the finish button's FrameLayout, centred over it, and stays
            // hidden until setLoadingLayoutVisible shows it.
            loadingView = new ProgressBar(context);
            loadingView.setVisibility(View.GONE);
            column.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            content.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Replaces whatever an earlier call built, so calling again with another mode switches the
        // layout.
        contentView = content;
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        callback.onKeyClick(v);
        // The tag picks the callback: "DEL" and "." have their own, and everything else, including
        // "X", goes to onNumberKey.
        String key = (String) v.getTag();
        if (KEY_DELETE.equals(key)) {
            callback.onPasswordKey(v);
        } else if (KEY_POINT.equals(key)) {
            callback.onDotKey(v);
        } else {
            callback.onNumberKey(v);
        }
    }

    public void setBaseKeyboardCallback(BaseKeyboardCallback callback) {
        this.callback = callback;
    }

    public void setFinishButtonText(String text) {
        // finishButton is null before setKeyboardMode and in the TYPE_ONE modes, so the call is
        // then ignored.
        if (finishButton != null) {
            finishButton.setText(text);
        }
    }

    /**
     * A disabled button ignores taps and is drawn at half opacity.
     */
    public void setFinishButtonEnabled(boolean enabled) {
        if (finishButton != null) {
            finishButton.setEnabled(enabled);
            finishButton.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    /** View.VISIBLE shows the spinner over the finish button (while the host checks the input) */
    public void setLoadingLayoutVisible(int visibility) {
        if (loadingView != null) {
            loadingView.setVisibility(visibility);
            // Any visibility other than VISIBLE, such as INVISIBLE or GONE, enables the button
            // again, so hiding the spinner reopens finish.
            finishButton.setEnabled(visibility != View.VISIBLE);
        }
    }
}
