/*
 * Bottom-anchored dialog whose rows fillItems rebuilds as TextViews whenever the list changes. A
 * mode field decides what a tap means. In menu mode the tap records the position and calls
 * selectPosition without closing. In reason mode, entered through showReport or showDelete, it
 * dismisses and calls selectReportPosition. The caller's menu list is kept so showDialog and
 * setNewListData can return to it, while reason lists are read from string arrays each time.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部选项弹窗。默认列出调用方给的菜单项，点选回调 selectPosition；
 * 切到“举报”或“删除”原因列表后，点选回调 selectReportPosition。
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private static final int MODE_MENU = 0;
    private static final int MODE_REASON = 1;

    private final Activity activity;
    private final LinearLayout itemLayout;
    private final TextView cancelText;
    private final boolean singleChoice;
    /**
     * Held by reference; the caller's list is not copied.
     */
    private List<String> menuList;
    private int mode = MODE_MENU;
    /**
     * Last tapped menu position, or -1 for none. It is used only for highlighting in single-choice
     * mode and is kept across list changes.
     */
    private int checkedPosition = -1;
    private CommonCallBackListener listener;

    /**
     * 菜单为空时只用作举报原因弹窗
     */
    public CommonDialog(Activity activity, List<String> list) {
        // Defaults to showing cancel with single choice off.
        this(activity, list, true, false);
    }

    public CommonDialog(Activity activity, List<String> list, boolean showCancel) {
        this(activity, list, showCancel, false);
    }

    /**
     * @param showCancel   是否显示底部“取消”
     * @param singleChoice 单选模式：上次选中的菜单项高亮显示
     */
    public CommonDialog(Activity activity, List<String> list, boolean showCancel, boolean singleChoice) {
        super(activity, R.style.style_default_dialog);
        this.activity = activity;
        this.singleChoice = singleChoice;
        this.menuList = list == null ? new ArrayList<String>() : list;
        Window window = getWindow();
        // requestFeature has to run before setContentView below, or the platform throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_common_dialog, null);
        setContentView(view);
        itemLayout = view.findViewById(R.id.ll_items);
        cancelText = view.findViewById(R.id.t_cancel);
        cancelText.setOnClickListener(this);
        cancelText.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        setCanceledOnTouchOutside(true);

        // The window is pinned to the bottom and stretched to full width, and the changed
        // attributes are written back with setAttributes.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        // Rows are built now, so a plain show() already displays the menu.
        fillItems(menuList);
    }

    public void setCommentCallBackListener(CommonCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * 替换菜单项，并回到菜单列表
     */
    public void setNewListData(List<String> list) {
        menuList = list == null ? new ArrayList<String>() : list;
        // Drops any reason list so taps go back to selectPosition.
        mode = MODE_MENU;
        fillItems(menuList);
    }

    /**
     * 显示菜单列表
     */
    public void showDialog() {
        // Resets any reason list left from an earlier showing.
        mode = MODE_MENU;
        fillItems(menuList);
        show();
    }

    /**
     * 切到举报原因列表（弹窗已显示时原地切换）
     */
    public void showReport() {
        mode = MODE_REASON;
        // Rebuilds the rows in place, so an open dialog switches lists at once.
        fillItems(Arrays.asList(activity.getResources().getStringArray(R.array.common_dialog_report_reasons)));
    }

    public void showReportDialog() {
        showReport();
        show();
    }

    /**
     * 切到删除原因列表（弹窗已显示时原地切换）
     */
    public void showDelete() {
        mode = MODE_REASON;
        fillItems(Arrays.asList(activity.getResources().getStringArray(R.array.common_dialog_delete_reasons)));
    }

    public void showDeleteDialog() {
        showDelete();
        show();
    }

    private void fillItems(final List<String> items) {
        // Old rows are removed first, so each call fully replaces the list.
        itemLayout.removeAllViews();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Highlights only in menu mode with singleChoice. For example, after row 1 was tapped,
            // reopening the menu colors row 1; reason lists are never highlighted.
            boolean checked = singleChoice && mode == MODE_MENU && i == checkedPosition;
            item.setTextColor(checked ? Color.parseColor("#FC980C") : Color.parseColor("#333333"));
            item.setBackgroundResource(R.drawable.selector_common_dialog_item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads from the list passed to this call, so the text matches the row even if
                    // menuList is replaced later.
                    onItemClick(position, items.get(position));
                }
            });
            // A 1px divider goes before every row except the first, so n rows get n-1 lines.
            if (i > 0) {
                View line = new View(activity);
                line.setBackgroundColor(Color.parseColor("#EEEEEE"));
                itemLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            itemLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    private void onItemClick(int position, String text) {
        // With no callback set, taps neither record the choice nor dismiss, so only cancel or an
        // outside touch closes the dialog.
        if (listener == null) {
            return;
        }
        if (mode == MODE_MENU) {
            // The dialog stays open, and the new highlight appears only after the next fillItems.
            checkedPosition = position;
            listener.selectPosition(position, text);
        } else {
            // Dismissed before the callback, so a listener that shows the dialog again is not
            // undone.
            dismiss();
            listener.selectReportPosition(position, text);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text is registered with this listener.
        if (v.getId() == R.id.t_cancel) {
            dismiss();
        }
    }

    public interface CommonCallBackListener {
        /**
         * 点选菜单项
         */
        void selectPosition(int position, String content);

        /**
         * 点选举报/删除原因
         */
        void selectReportPosition(int position, String content);
    }
}
