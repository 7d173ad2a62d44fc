/*
 * Shows one task row and chooses the button's look and action from the task's status, so a reused
 * holder is rebound cleanly. setData first stops any running countdown and fills the texts. It
 * then does one of three things: routes a tap to the listener, asks for the reward through
 * receiveReward, or leaves the button inert. The reward answer and the end of a red-packet wait
 * both go back through TaskItemCallBackListener, so the screen that owns the list decides what
 * happens next.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.CountDownUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryTaskSystem2Response;

/**
 * One task of the sign-in screen's task list. Status "0" goes to do the task; "1" collects its
 * reward here (the lucky red packet or the reading-time draw) and hands the answer to the screen;
 * anything else is done. A waiting red packet counts down on its button.
 */
public class TaskCenterViewHolder extends BaseViewHolder<QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity> {
    private TextView t_title;
    private TextView t_desc;
    private TextView t_button;
    /**
     * May be null; every call on it is checked, so without a listener the rows only draw.
     */
    private TaskItemCallBackListener listener;
    /**
     * Non-null only while this holder shows a red packet whose wait is still running; setData
     * cancels it before binding anything else.
     */
    private CountDownUtils countDown;

    public TaskCenterViewHolder(ViewGroup parent, TaskItemCallBackListener listener) {
        super(parent, R.layout.item_task_list);
        this.listener = listener;
        t_title = $(R.id.t_title);
        t_desc = $(R.id.t_desc);
        t_button = $(R.id.t_button);
    }

    @Override
    public void setData(final QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity item) {
        // Holders are reused, so a timer left from the previous task would keep running on this
        // button and later report its end; it is stopped first.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        t_title.setText(item.taskName);
        t_desc.setText(item.taskDesc);
        t_button.setText(item.buttonName);
        if ("0".equals(item.status)) {
            t_button.setTextColor(getContext().getResources().getColor(R.color.white));
            t_button.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);
            // Each branch sets its own click listener, which replaces the one from the last
            // binding.
            t_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.taskGoToFinish(item);
                    }
                }
            });
        } else if ("1".equals(item.status)) {
            t_button.setTextColor(getContext().getResources().getColor(R.color.white));
            t_button.setBackgroundResource(R.drawable.shape_50_color_red);
            t_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that comes soon after another is dropped, so a burst of taps sends the
                    // reward request once.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        receiveReward(item);
                    }
                }
            });
            // Only the red packet with a positive wait gets a timer; at 0 or less the button keeps
            // its text and can be tapped at once.
            if ("luckhongbao2".equals(item.taskid) && item.waitHongBaoSeconds > 0) {
                // Seconds become milliseconds in long arithmetic, e.g. 90 gives 90000 ms, counted
                // down in 1000 ms steps on the button.
                countDown = new CountDownUtils(item.waitHongBaoSeconds * 1000L, 1000, t_button, "type_default", new CountDownUtils.onFinishCallback() {
                    @Override
                    public void onTickFinish() {
                        if (listener != null) {
                            listener.taskCountDownFinish();
                        }
                    }
                });
                countDown.start();
            }
        } else {
            t_button.setTextColor(getContext().getResources().getColor(R.color.color_text3));
            t_button.setBackgroundResource(R.drawable.shape_50_white_border_divide);
            // Removing the listener keeps a finished row from acting on a click handler left by an
            // earlier binding.
            t_button.setOnClickListener(null);
        }
    }

    /**
     * The holder's context must be an RxAppCompatActivity, as the cast requires. Both reward calls
     * share one observer that hands the task and the response to the listener; a status-"1" task
     * with any other id is treated like status "0".
     */
    private void receiveReward(final QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity item) {
        RxAppCompatActivity activity = (RxAppCompatActivity) getContext();
        DefaultObserver<LuckHongBaoResponse> observer = new DefaultObserver<LuckHongBaoResponse>(activity) {
            @Override
            public void onSuccess(LuckHongBaoResponse response) {
                if (listener != null) {
                    listener.taskGetReward(item, response);
                }
            }
        };
        if ("luckhongbao2".equals(item.taskid)) {
            ApiUtils.recLuckBag(activity, observer);
        } else if ("readtime".equals(item.taskid)) {
            ApiUtils.readTimeDraw(activity, observer);
        } else if (listener != null) {
            listener.taskGoToFinish(item);
        }
    }

    /**
     * The end of a wait reaches the screen without a task, unlike the other two callbacks.
     */
    public interface TaskItemCallBackListener {
        void taskCountDownFinish();

        void taskGoToFinish(QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity item);

        void taskGetReward(QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity item, LuckHongBaoResponse response);
    }
}
