/*
 * Shows a centred confirmation dialog with cancel and OK buttons and a toggleable selection row,
 * and reports the row's state to a DeleteCallBack when OK is pressed. The constructor sets the
 * content view before initViews, whose view lookups depend on it. The selected field alone holds
 * the reported value, and each click on the row copies it into the checkbox.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.container.BaseDialog;

public class DeleteBookMenuDialog extends BaseDialog implements View.OnClickListener{

    private TextView cancelText,okText;
    private DeleteCallBack callBack;
    private LinearLayout selectLayout;
    private CheckBox checkBox;
    /**
     * Set to true in initViews and flipped only by clicks on the row; the checkbox's own state is
     * never read.
     */
    private boolean selected;
    public DeleteBookMenuDialog(Context context,DeleteCallBack callBack) {
        super(context, R.style.style_default_dialog);
        this.callBack = callBack;
        setContentView(R.layout.layout_delete_book_menu_dialog);
        // Outside taps leave the dialog open.
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.CENTER);

        // Must follow setContentView, because findViewById has no layout to search before it.
        initViews();

    }
    private void initViews(){
        cancelText = (TextView) findViewById(R.id.t_cancel);
        okText = (TextView) findViewById(R.id.t_ok);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);
        checkBox = (CheckBox) findViewById(R.id.cb_check);
        selectLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);

        selected = true;
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses and never invokes the callback.
        if(v.getId() == R.id.t_cancel){
            dismiss();
        }else if(v.getId() == R.id.t_ok){
            // The dialog is dismissed before the callback runs, and the value passed is selected
            // as last toggled.
            dismiss();
            if(callBack != null){
                callBack.deleteCallBack(selected);
            }
        }else if(v.getId() == R.id.ll_select){
            // Flips the flag first and then mirrors it into the checkbox, keeping both in step.
            selected = !selected;
            checkBox.setChecked(selected);
        }
    }

    /**
     * Receives the selected flag at the moment OK is pressed; if the callback passed in is null,
     * OK just closes the dialog.
     */
    public interface DeleteCallBack{
         void deleteCallBack(boolean delete);
    }
}
