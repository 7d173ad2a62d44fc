/*
 * Builds the header of a keyboard page in its constructor and offers setters the host uses to fill
 * in the title, description, hint and input text. type fixes at construction which of the
 * count-down and finish labels is visible. The eye icon and the forget text start hidden and
 * appear only through their visibility setters. Each clickable label forwards to the
 * TopInputCallback, and taps made before setTopInputCallback do nothing.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroza.dns.R;

/**
 * Top part of a keyboard page: [back, title, cancel], the description, the input line
 * [input, eye, count-down or finish] and the "forget password" text. type 1 (verify code) shows
 * the count-down text, type 2 (password on the full keyboard) a finish text, type 0 neither.
 */
public class FunctionKeyboardTopInputView extends KeyboardView {

    public interface TopInputCallback {
        void onBackClick(View v);

        void onFinishClick();

        void onForgetClick(View v);

        void onEyeClick(View v);

        void onSendCodeClick(View v);

        void onCancelClick(View v);
    }

    private static final char MASK = '●';

    private TopInputCallback callback;
    private final TextView backView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView inputView;
    private final TextView eyeView;
    private final TextView countDownView;
    private final TextView forgetView;

    public FunctionKeyboardTopInputView(Context context, int type) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        int padding = KeyButtons.dp(context, 12);
        content.setPadding(padding, padding, padding, padding);

        LinearLayout titleRow = KeyButtons.row(context);
        backView = text(context, titleRow, "‹", 0);
        // Weight 1 lets the title take all the space between back and cancel, so its centred text
        // sits in the middle of the row.
        titleView = text(context, titleRow, "", 1);
        titleView.setGravity(Gravity.CENTER);
        TextView cancelView = text(context, titleRow, context.getString(R.string.security_keyboard_cancel), 0);
        content.addView(titleRow);

        descriptionView = new TextView(context);
        descriptionView.setTextColor(0xFF666666);
        descriptionView.setGravity(Gravity.CENTER);
        content.addView(descriptionView);

        LinearLayout inputRow = KeyButtons.row(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        // The input takes the remaining width of its row, which pushes the eye and the right-hand
        // label to the end.
        inputView = text(context, inputRow, "", 1);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        inputView.setHintTextColor(0xFFBBBBBB);
        eyeView = text(context, inputRow, "◉", 0);
        eyeView.setVisibility(View.GONE);
        countDownView = text(context, inputRow, context.getString(R.string.security_get_verify_code), 0);
        countDownView.setTextColor(0xFFE8554D);
        // Any type other than 1 or 2, including 0, hides both labels, and no method here shows
        // them again.
        countDownView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // finishView is only a local variable, so after construction nothing can change its text
        // or visibility.
        TextView finishView = text(context, inputRow, context.getString(R.string.security_keyboard_finish), 0);
        finishView.setTextColor(0xFFE8554D);
        finishView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        content.addView(inputRow);

        forgetView = text(context, content, context.getString(R.string.security_keyboard_forget), 0);
        forgetView.setTextColor(0xFF4682B4);
        forgetView.setGravity(Gravity.END);
        forgetView.setVisibility(View.GONE);
        contentView = content;

        // Each listener checks callback when the tap happens, so the callback can be set or
        // replaced after construction.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBackClick(v);
                }
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancelClick(v);
                }
            }
        });
        eyeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onEyeClick(v);
                }
            }
        });
        countDownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSendCodeClick(v);
                }
            }
        });
        finishView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFinishClick();
                }
            }
        });
        forgetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onForgetClick(v);
                }
            }
        });
    }

    /**
     * A weight above 0 gives width 0 plus that weight, so the view shares the leftover space; a
     * weight of 0 wraps the content.
     */
    private static TextView text(Context context, LinearLayout parent, String text, float weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF333333);
        int padding = KeyButtons.dp(context, 8);
        view.setPadding(padding, padding, padding, padding);
        parent.addView(view, weight > 0 ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setTopInputCallback(TopInputCallback callback) {
        this.callback = callback;
    }

    public void setCountDownText(String text) {
        // Only the label changes; taps still go to onSendCodeClick whatever it reads.
        countDownView.setText(text);
    }

    /**
     * @param visible true shows the text, false one dot per character
     */
    public void setInputText(String text, boolean visible) {
        if (visible) {
            inputView.setText(text);
        } else {
            // For example, "1234" becomes four MASK characters, so the length shows but the digits
            // do not; text must be non-null on this branch.
            char[] dots = new char[text.length()];
            java.util.Arrays.fill(dots, MASK);
            inputView.setText(new String(dots));
        }
    }

    /** the back arrow is shown on pages after the first */
    public void setBackIconVisibility(int position) {
        // INVISIBLE rather than GONE keeps the arrow's space, so the title does not shift sideways
        // between pages.
        backView.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setEyeIconVisibility(int visibility) {
        eyeView.setVisibility(visibility);
    }

    public void setForgetText(SpannableString text) {
        // A null argument is ignored and the previous text stays.
        if (text != null) {
            forgetView.setText(text);
        }
    }

    public void setForgetTextVisibility(int visibility) {
        forgetView.setVisibility(visibility);
    }

    public void setTitleText(SpannableString text) {
        titleView.setText(text);
    }

    public void setDescriptionText(SpannableString text) {
        descriptionView.setText(text);
        // An empty or null description is removed from the layout, so the input row moves up.
        descriptionView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setInputHint(SpannableString hint) {
        inputView.setHint(hint);
    }
}
