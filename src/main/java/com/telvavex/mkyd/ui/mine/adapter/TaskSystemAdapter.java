/*
 * Binds task entries into item_task_list rows, where taskStatus chooses the button style and
 * action: "0" goes to finish the task, "1" claims the reward, "2" and "4" are greyed out with no
 * action. Clicks pass a login check when needLogin is "1" and then reach the
 * TaskSystemClickListener with the row's current position. The "luckhongbao2" task in status "0"
 * also runs a countdown on its button; one countDowner serves the whole adapter, so starting a
 * timer cancels the previous one, and its end is reported through taskCountDownFinish.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.CountDownUtils;
import com.dravitro.baselibrary.util.Utils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskBaseResponse;

public class TaskSystemAdapter extends BaseContainerRecyclerAdapter<TaskBaseResponse, BaseViewHolder> {

    private TaskSystemClickListener clickListener;
    /**
     * The single running timer; null when none runs.
     */
    private CountDownUtils countDowner;

    public TaskSystemAdapter(Context context, TaskSystemClickListener systemClickListener) {
        super(context, R.layout.item_task_list);
        clickListener = systemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TaskBaseResponse item) {
        holder.setText(R.id.t_title, item.taskName);
        holder.setText(R.id.t_desc, item.taskDesc);
        TextView tButton = holder.getView(R.id.t_button);
        // An empty reward text is written as "" so a reused row drops the previous subtitle.
        if (!TextUtils.isEmpty(item.rewardDesc)) {
            holder.setText(R.id.t_sub_title, item.rewardDesc);
        } else {
            holder.setText(R.id.t_sub_title, "");

        }
        tButton.setText(item.buttonName);

        // A switch on a null String throws, so taskStatus must be set.
        switch (item.taskStatus) {
            case "0":
                tButton.setTextColor(getContext().getResources().getColor(R.color.white));
                tButton.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);
                tButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "1".equals tolerates a null needLogin, which counts as not needing
                        // login; the listener runs only when validateUserPermission returns true.
                        if ("1".equals(item.needLogin)) {
                            if (Utils.validateUserPermission(getContext())) {
                                if (clickListener != null) {
                                    // getAdapterPosition is read at click time, so it follows
                                    // moves since binding and is -1 (NO_POSITION) if the row was
                                    // removed.
                                    clickListener.goFinishTask(holder.getAdapterPosition(), item);
                                }
                            }
                        } else {
                            if (clickListener != null) {
                                clickListener.goFinishTask(holder.getAdapterPosition(), item);
                            }
                        }
                    }
                });
                break;
            case "1":
                tButton.setTextColor(getContext().getResources().getColor(R.color.white));
                if (item.taskId.equals("luckhongbao2")) {
                    tButton.setBackgroundResource(R.drawable.shape_50_color_red);
                } else {
                    tButton.setBackgroundResource(R.drawable.shape_50_color_red);
                }
                tButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(item.needLogin)) {
                            if (Utils.validateUserPermission(getContext())) {
                                // Only reward claims are guarded against fast repeated clicks.
                                if (!DoubleUtils.isFastDoubleClick()) {
                                    if (clickListener != null) {
                                        clickListener.getTaskReward(holder.getAdapterPosition(), item);
                                    }
                                }
                            }
                        } else {
                            if (!DoubleUtils.isFastDoubleClick()) {
                                if (clickListener != null) {
                                    clickListener.getTaskReward(holder.getAdapterPosition(), item);
                                }
                            }
                        }
                    }
                });
                break;
            case "2":
            case "4":
                tButton.setTextColor(getContext().getResources().getColor(R.color.color_text3));
                tButton.setBackgroundResource(R.drawable.shape_50_white_border_divide);
                // Clears any listener a reused view kept from an earlier status.
                tButton.setOnClickListener(null);
                break;
            // Other statuses keep whatever style and listener the reused view had.
            default:
                break;
        }
        if (item.taskId.equals("luckhongbao2") && item.taskStatus.equals("0")) {
            // Every status "0" bind of this task stops the shared timer first, even when the new
            // wait is zero.
            stopCountDowner();
            if (item.specialInfoMap.waitHongBaoSeconds > 0) {
                // Wait seconds become milliseconds with one-second ticks, e.g. 45 seconds gives
                // 45000 ms in steps of 1000; specialInfoMap must be non-null.
                countDowner = new CountDownUtils(item.specialInfoMap.waitHongBaoSeconds * 1000, 1000, tButton, "type_default", new CountDownUtils.onFinishCallback() {
                    @Override
                    public void onTickFinish() {
                        // The timer is cleared before calling out, so if the listener rebinds the
                        // row, the stop call at bind finds nothing to cancel.
                        stopCountDowner();
                        if (clickListener != null) {
                            clickListener.taskCountDownFinish(holder.getAdapterPosition(), item);
                        }
                    }
                });
                countDowner.start();
            }
            tButton.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);
            tButton.setTextColor(getContext().getResources().getColor(R.color.white));
        } else if (item.taskId.equals("luckhongbao2") && item.taskStatus.equals("1")) {
            if (item.specialInfoMap.waitHongBaoSeconds == 0) {
                tButton.setText(item.buttonName);
            }
            tButton.setBackgroundResource(R.drawable.shape_50_color_red);
        } else {
            tButton.setText(item.buttonName);

        }
    }

    /**
     * Cancels and forgets the shared timer; does nothing when none runs.
     */
    public void stopCountDowner() {
        if (countDowner != null) {
            countDowner.cancel();
            countDowner = null;
        }

    }

    public interface TaskSystemClickListener {
        void getTaskReward(int position, TaskBaseResponse item);

        void goFinishTask(int position, TaskBaseResponse item);

        void taskCountDownFinish(int position, TaskBaseResponse item);

    }
}
