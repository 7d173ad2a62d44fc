/*
 * Binds one task row and maps its status string to the button's look and click action. setData
 * sets the text color, background and listener in every branch because rows are recycled: a row
 * that showed an open task must lose its handler when it is reused for a finished one. Taps call
 * TaskClickListener with the adapter position read at tap time and the bound item.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryTaskSystem2Response;

/**
 * One task of the "mine" task list. The button follows status: "0" goes to do the task, "1"
 * collects the reward, anything else is done and not clickable. MyTaskAdapter2 sets the button text
 * (and the red-packet countdown) after binding.
 */
public class MyTaskViewHolder2 extends BaseViewHolder<QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity> {
    private TextView t_title;
    private TextView t_desc;
    public TextView t_button;
    private TaskClickListener listener;
    /**
     * The list this row belongs to; kept for the adapter's callers.
     */
    private String type;

    public MyTaskViewHolder2(ViewGroup parent, TaskClickListener listener, String type) {
        super(parent, R.layout.item_my_task2);
        this.listener = listener;
        this.type = type;
        t_title = $(R.id.t_title);
        t_desc = $(R.id.t_desc);
        t_button = $(R.id.t_button);
    }

    @Override
    public void setData(final QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity item) {
        t_title.setText(item.taskName);
        t_desc.setText(item.taskDesc);
        // Status is compared as a string, so null or any value other than "0" and "1" falls to the
        // finished branch.
        if ("0".equals(item.status)) {
            t_button.setTextColor(getContext().getResources().getColor(R.color.white));
            t_button.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);
            t_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.goFinishTask(getAdapterPosition(), item);
                    }
                }
            });
        } else if ("1".equals(item.status)) {
            t_button.setTextColor(getContext().getResources().getColor(R.color.white));
            t_button.setBackgroundResource(R.drawable.shape_50_color_red);
            t_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the reward branch filters taps through DoubleUtils: a second tap inside
                    // its interval is ignored, while going to a task has no such filter.
                    if (listener != null && !DoubleUtils.isFastDoubleClick()) {
                        listener.getTaskReward(getAdapterPosition(), item);
                    }
                }
            });
        } else {
            t_button.setTextColor(getContext().getResources().getColor(R.color.color_text3));
            t_button.setBackgroundResource(R.drawable.shape_50_white_border_divide);
            // Removing the handler keeps a recycled row from reporting a tap for a finished task.
            t_button.setOnClickListener(null);
        }
    }

    /**
     * Both callbacks get the position read at tap time, which can be RecyclerView.NO_POSITION
     * while the row is leaving, along with the item from the last bind.
     */
    public interface TaskClickListener {
        void goFinishTask(int position, QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity item);

        void getTaskReward(int position, QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity item);
    }
}
