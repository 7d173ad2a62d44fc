/*
 * Bottom sheet fragment around an MKRichEditor with close, picture and publish buttons. Each
 * setter stores its value and calls applySettings, which returns early until onCreateView has
 * found the views and then copies every stored value in, so settings may be given before or after
 * showing. The text round-trips through html: it is saved on publish and on dismiss and pushed
 * back into the editor when the view is built again, so a draft survives closing and reopening the
 * same instance. onStart sizes the window to full width at the bottom with the chosen dim.
 */
package com.telvavex.mkyd.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravitro.baselibrary.widget.richeditor.MKRichEditor;
import com.telvavex.mkyd.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本评论键盘: a bottom sheet holding the rich editor, with close, picture and publish buttons.
 * The settings made before it is shown (reply name, picture button, text) are applied when its
 * view is created; pictures are inserted into the editor at the caret.
 */
public class EditorKeyboardDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Counts img tags in any letter case; attributes do not matter, and each match ends at the
     * first '>'.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private MKRichEditor editor;
    private TextView nameText;
    private View imageButton;
    /**
     * Only read in onStart, so a change made while the dialog is showing applies the next time it
     * starts.
     */
    private float dimAmount = 0.5f;
    private String commentName;
    private boolean showImage;
    private String html;
    private ClickCallBackListener callBackListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Comment_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_editor_keyboard, container, false);
        editor = view.findViewById(R.id.rich_editor);
        nameText = view.findViewById(R.id.tv_editor_name);
        imageButton = view.findViewById(R.id.iv_editor_image);
        view.findViewById(R.id.iv_editor_close).setOnClickListener(this);
        view.findViewById(R.id.tv_editor_publish).setOnClickListener(this);
        imageButton.setOnClickListener(this);
        applySettings();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so its attributes are set here; FLAG_DIM_BEHIND
        // is what makes dimAmount take effect.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = dimAmount;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void applySettings() {
        // editor is assigned only in onCreateView, together with nameText and imageButton, so a
        // non-null editor means all three exist; before that the stored values simply wait.
        if (editor == null) {
            return;
        }
        // A null or empty name clears the label; otherwise it reads 回复 followed by the name.
        nameText.setText(TextUtils.isEmpty(commentName) ? "" : "回复 " + commentName);
        imageButton.setVisibility(showImage ? View.VISIBLE : View.GONE);
        // A null html leaves the editor's current content untouched.
        if (html != null) {
            editor.setHtml(html);
        }
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
        applySettings();
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        applySettings();
    }

    public void setHtml(String html) {
        this.html = html;
        applySettings();
    }

    public void insertImage(String url, String alt, String width, String height, String margin) {
        // Ignored before the view exists; the picture is not queued for later.
        if (editor != null) {
            editor.insertImage(url, alt, width, height, margin);
        }
    }

    /**
     * Number of pictures in the editor's text; 0 before the editor exists.
     */
    public int getContentImageSize() {
        if (editor == null || editor.getHtml() == null) {
            return 0;
        }
        // Example: html holding two img tags and some text gives 2.
        Matcher matcher = IMG.matcher(editor.getHtml());
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public void setClickCallBackListener(ClickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, none of the three buttons does anything, not even close, because
        // closing is left to onCloseClick.
        if (callBackListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_editor_close) {
            callBackListener.onCloseClick();
        } else if (id == R.id.iv_editor_image) {
            callBackListener.onImageClick();
        } else if (id == R.id.tv_editor_publish) {
            // The published text is also kept as html, so reopening the same instance shows it
            // unless setHtml replaces it.
            html = editor.getHtml();
            callBackListener.onPublishClick(html);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Saves the draft on every dismissal; editor is null if the view was never created, and
        // then the stored html stays as it was.
        if (editor != null) {
            html = editor.getHtml();
        }
        if (callBackListener != null) {
            callBackListener.onDialogDismiss();
        }
    }

    public interface ClickCallBackListener {
        void onDialogDismiss();

        void onImageClick();

        void onCloseClick();

        void onPublishClick(String html);
    }
}
