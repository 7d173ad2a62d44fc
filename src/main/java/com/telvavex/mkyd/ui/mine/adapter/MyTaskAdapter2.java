/*
 * Binds task rows into MyTaskViewHolder2 views and, for the "luckhongbao2" task in status "1" with
 * a positive wait, runs a countdown on that row's button. At most one countdown exists at a time:
 * countDowner and countDownButton record the running timer and the button it was built on, and
 * every new timer cancels the old one first. When a timer finishes it reports through the optional
 * CountDownCallBack, and stopCountDowner lets whoever holds the adapter cancel it.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.CountDownUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.viewholder.MyTaskViewHolder2;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryTaskSystem2Response;

public class MyTaskAdapter2 extends RecyclerArrayAdapter<QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity> {
    private Context context;
    private MyTaskViewHolder2.TaskClickListener taskClickListener;
    private CountDownUtils countDowner;
    /**
     * Button the current timer was built on; stopCountDowner does not clear it, so checks must
     * also test countDowner for null.
     */
    private View countDownButton;
    private String  holderType;
    public MyTaskAdapter2(Context context, MyTaskViewHolder2.TaskClickListener taskClickListener,String type) {
        super(context);
        this.context=context;
        this.taskClickListener=taskClickListener;
        holderType=type;
    }
    private CountDownCallBack countDownCallBack;
    public void setCountDownCallBack(CountDownCallBack countDownCallBack) {
        this.countDownCallBack = countDownCallBack;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTaskViewHolder2(parent,taskClickListener,holderType);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if(holder instanceof MyTaskViewHolder2){
            // A recycled holder may carry the button the running timer was built on; stopping the
            // timer here keeps it from staying attached to a button that now shows another item.
            if(countDowner!=null && countDownButton==((MyTaskViewHolder2) holder).t_button){
                stopCountDowner();
            }

            if(getItem(position).taskid.equals("luckhongbao2") && getItem(position).status.equals("1")){
                // A wait of zero or less starts no timer, but the row still gets the styling
                // below.
                if(getItem(position).waitHongBaoSeconds>0) {
                     stopCountDowner();
                     countDownButton=((MyTaskViewHolder2) holder).t_button;
                     // Wait seconds become milliseconds with a one-second step, e.g. a 30 second
                     // wait gives 30000 ms in ticks of 1000 ms.
                     countDowner=new CountDownUtils(getItem(position).waitHongBaoSeconds*1000, 1000, ((MyTaskViewHolder2) holder).t_button,"type_default", new CountDownUtils.onFinishCallback() {
                         @Override
                         public void onTickFinish() {
                             // The callback is set by setter after construction and may still be
                             // null.
                             if(countDownCallBack!=null){
                                 countDownCallBack.onCountDownFinish();
                             }
                         }
                     });
                    countDowner.start();
                }
                ((MyTaskViewHolder2) holder).t_button.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);
                ((MyTaskViewHolder2) holder).t_button.setTextColor(getContext().getResources().getColor(R.color.white));
            }else if(getItem(position).taskid.equals("luckhongbao2") && getItem(position).status.equals("2")){
                // In status "2" the button name is shown only when no wait remains; otherwise the
                // button text is left as it is.
                if( getItem(position).waitHongBaoSeconds==0){
                    ((MyTaskViewHolder2) holder).t_button.setText(getItem(position).buttonName);
                }
            }else{
                ((MyTaskViewHolder2) holder).t_button.setText(getItem(position).buttonName);
            }
        }
    }
    /**
     * Cancels and forgets the running timer; with none running it does nothing.
     */
    public void stopCountDowner(){
        if(countDowner!=null){
            countDowner.cancel();
            countDowner=null;
        }

    }
    public interface CountDownCallBack{
        void onCountDownFinish();

    }
}
