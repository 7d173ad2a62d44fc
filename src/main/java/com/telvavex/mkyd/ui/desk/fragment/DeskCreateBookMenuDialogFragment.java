/*
 * Shows a centred dialog that creates a new book menu named by its title field and holding the
 * books in bookIds, each paired with the shared source. The constructor fixes privacy and builds
 * the whole view in initDialog, so callers only need show(). A text watcher keeps the delete icon
 * and the OK button in step with whether the title is empty. OK sends createbookmenuinfo; on
 * success the dialog closes and posts CreateBookMenuDialogEvent "2", which
 * DeskBookMenuListDialogFragment listens for.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.event.CreateBookMenuDialogEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.telvavex.mkyd.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeStatusResponse;

/**
 * Description: 创建书单弹窗
 */

public class DeskCreateBookMenuDialogFragment extends Dialog implements TextWatcher, View.OnClickListener {
    private EditText etTitle;
    private ImageView imgDelete;
    private TextView okText;
    private TextView cancelText;
    private Context context;
    private String privacy;
    private LinearLayout privateLayout;
    private CheckBox privateCheck;
    private boolean isPrivate;
    private String source;
    private ArrayList<String> bookIds;
    public DeskCreateBookMenuDialogFragment(@NonNull Context context,String source,ArrayList<String> bookIds, boolean isPrivate) {
        super(context);
        this.context = context;
        this.source = source;
        this.bookIds = bookIds;
        // Only privacy comes from the argument; the isPrivate field keeps its default false and is
        // toggled later by the private row.
        privacy = isPrivate == true ? "2" : "1";
        initDialog();
    }

    public void initDialog(){
        Window window = getWindow();

        // requestFeature has to come before setContentView, or Android throws when the feature is
        // requested.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_desk_create_book_menu, null);
        setContentView(dialogView);
        etTitle = (EditText) dialogView.findViewById(R.id.et_title);
        imgDelete = (ImageView) dialogView.findViewById(R.id.img_delete);
        okText = (TextView) dialogView.findViewById(R.id.t_ok);
        cancelText = (TextView) dialogView.findViewById(R.id.t_cancel);
        privateLayout = (LinearLayout) dialogView.findViewById(R.id.ll_private);
        privateCheck = (CheckBox) dialogView.findViewById(R.id.cb_check);
        privateLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        // The listener is attached before the default title is set, so afterTextChanged runs once
        // and enables OK and the delete icon from the start.
        etTitle.addTextChangedListener(this);
        etTitle.setText("我喜欢看的书");
        // Selecting the default title lets the first keystroke replace it.
        etTitle.selectAll();

        /**
         * 禁止输入空格和回车
         */
        InputFilter inputFilter = new InputFilter() {
            // Drops an inserted chunk only when it is exactly one space or one newline; returning
            // "" discards it and null keeps it, so pasted text with inner spaces passes.
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };

        // Filters run in array order, and this one caps the title at 30 characters.
        InputFilter lengthFilter = new InputFilter.LengthFilter(30);
        InputFilter[] filters = {inputFilter, lengthFilter};
        etTitle.setFilters(filters);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);

        // Opens the keyboard with the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Makes the window as wide as the display; the transparent background lets the layout's
        // own background show.
        attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // An empty title hides the delete icon, switches OK to color_text3 and makes it
        // unclickable.
        imgDelete.setVisibility(s.length()>0?View.VISIBLE:View.GONE);
        okText.setTextColor(s.length()>0?context.getResources().getColor(R.color.color_main_tone):context.getResources().getColor(R.color.color_text3));
        okText.setClickable(s.length()>0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.t_cancel:
                dismiss();
                break;
            case R.id.t_ok:
                // The checkbox gives type "2" or "0"; privacy from the constructor is sent as its
                // own argument.
                String type = privateCheck.isChecked() ? "2" : "0";
                // context must be an RxAppCompatActivity for this cast to succeed.
                createbookmenuinfo((RxAppCompatActivity) context, etTitle.getText().toString(), buildBookAttr(), type);
                break;
            case R.id.img_delete:
                etTitle.setText("");
                break;
            case R.id.ll_private:
                // The row flips the field and mirrors it into the checkbox, starting from false.
                isPrivate = !isPrivate;
                privateCheck.setChecked(isPrivate);
                break;
        }
    }

    /**
     * Builds the same one-object-per-book JSON array as
     * DeskBookMenuListDialogFragment.buildBookAttr; an empty bookIds gives "".
     */
    private String buildBookAttr() {
        //bookAttr(json格式：[{"bookid":"","source":""},{"bookid":"","source":""}])
        String bookAttr = "";
        if (bookIds.size() != 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < bookIds.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("bookid", bookIds.get(i));
                    object.put("source", source);
                    jsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.i("zjz", "bookAttr=" + jsonArray.toString());
            bookAttr = jsonArray.toString();
        }
        return bookAttr;
    }

    /**
     * 创建书单
     *
     * @param title
     * @param bookAttr
     */
    public void createbookmenuinfo(RxAppCompatActivity rxAppCompatActivity, String title, String bookAttr, String type) {
        // Success shows a toast, dismisses and posts type "2"; failure goes through onCreateFailed
        // to DefaultObserver's own onFail.
        ApiUtils.createbookmenuinfo(rxAppCompatActivity, title, null, bookAttr, null, null, type, privacy, new DefaultObserver<ChallengeStatusResponse>(rxAppCompatActivity) {
            @Override
            public void onFail(ChallengeStatusResponse data) {
                onCreateFailed(data);
            }

            @Override
            public void onSuccess(ChallengeStatusResponse data) {
                ToastUtils.showShort("创建成功");
                onCreateSucceeded(data);
            }

            public void onCreateSucceeded(ChallengeStatusResponse data){
                DeskCreateBookMenuDialogFragment.this.dismiss();
                EventBus.getDefault().post(new CreateBookMenuDialogEvent("2"));
            }
            public void onCreateFailed(ChallengeStatusResponse data){
                super.onFail(data);
            }
        });
    }
}
