/*
 * Shows a cancellable dialog that lists lottery rewards in a RecyclerView, with an optional gift
 * offer. showDialog fills the list and stores the amount. A non-zero amount turns the OK button
 * into a gift opener with a formatted money label and a countdown, and zero makes it a plain
 * confirm. onClick reads the stored amount to either swap the reward layout for the gift layout or
 * dismiss. A second button routes to another screen by ARouter path.
 */
package com.telvavex.mkyd.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.util.CountDownUtils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.LotteryData;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;

import java.util.List;

public class TenLotterySuccessDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;

    private RecyclerView rewardRecycler;
    private TextView okButton;
    private TextView secretText;
    private TextView countdownText;
    private TextView goToText;

    private LinearLayout rewardLayout;
    private LinearLayout giftLayout;

    private RewardAdapter rewardAdapter;

    /**
     * Set by showDialog and read by onClick, so the OK button's behaviour depends on the latest
     * showDialog call.
     */
    private double rewardAmount;


    public TenLotterySuccessDialog(@NonNull Context context) {
        super(context);
        this.context=context;
        inflater=LayoutInflater.from(this.context);
        initDialog();
    }

    public void initDialog(){
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view=inflater.inflate(R.layout.layout_ten_lottery_success_dialog,null);
        setContentView(view);
        rewardRecycler=view.findViewById(R.id.recycler_reward);
        okButton=view.findViewById(R.id.t_ok);
        rewardLayout=view.findViewById(R.id.ll_reward);
        giftLayout=view.findViewById(R.id.ll_gift);
        secretText=view.findViewById(R.id.t_secret);
        countdownText=view.findViewById(R.id.t_countdown);
        goToText=view.findViewById(R.id.t_go_to);
        okButton.setOnClickListener(this);
        goToText.setOnClickListener(this);

        rewardRecycler.setLayoutManager(new LinearLayoutManager(context));
        rewardAdapter=new RewardAdapter(context);
        rewardRecycler.setAdapter(rewardAdapter);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View windowView = window.getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
    }

    /**
     * countdown is in seconds, and amount is divided by 100 for display.
     */
    public void showDialog(List<LotteryData> rewardList,double amount,long countdown){
        // addAll appends, so items from an earlier showDialog call on the same instance stay in
        // the list.
        rewardAdapter.addAll(rewardList);
        rewardAmount=amount;
        // Only an exact 0 takes the confirm branch; any other value, including a negative one,
        // shows the gift styling and countdown.
        if(amount!=0){
            okButton.setBackgroundResource(R.drawable.shape_50_4f4837);
            okButton.setTextColor(Color.parseColor("#DEBD8F"));
            okButton.setText("拆开神秘礼包");
            // For example, amount 1250 gives 1250/100.00 = 12.5, so the label reads "12.5" plus
            // the suffix; String.valueOf on a double always includes a decimal point, so 1000
            // becomes "10.0".
            String sAmount=String.valueOf(amount/100.00);
            SpannableString spanString=new SpannableString(sAmount+"元VIP红包");
            // Both spans cover only the numeric prefix, so the number is 18dip and uses the main
            // tone colour, while the suffix keeps the default style.
            spanString.setSpan(new AbsoluteSizeSpan(18,true),0,sAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_main_tone)),0,sAmount.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Seconds are converted to milliseconds with a one-second tick, so 90 becomes 90000
            // ms. The finish callback is empty, so nothing happens when it reaches zero, and each
            // showDialog call with a non-zero amount starts a new timer.
            CountDownUtils countDownUtils=new CountDownUtils(countdown*1000,1000,countdownText, "type_default", new CountDownUtils.onFinishCallback() {
                @Override
                public void onTickFinish() {
                }
            });
            countDownUtils.start();
            secretText.setText(spanString);
        } else{
            okButton.setBackgroundResource(R.drawable.border_main_btn_bg);
            okButton.setTextColor(context.getResources().getColor(R.color.white));
            okButton.setText("确定");
        }
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.t_ok:
                // When there is a gift, the first OK tap reveals the gift layout instead of
                // closing; the dialog then stays open until the route button or a cancel gesture
                // closes it.
                if(rewardAmount!=0){
                    rewardLayout.setVisibility(View.GONE);
                    giftLayout.setVisibility(View.VISIBLE);
                }else{
                    dismiss();
                }
                break;
            case R.id.t_go_to:
                // Navigation is started before dismiss, so the dialog closes right after the route
                // request is issued.
                ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Takes its items from the addAll call in showDialog and creates one RewardViewHolder per row.
     */
    class RewardAdapter extends RecyclerArrayAdapter<LotteryData>{

        public RewardAdapter(Context context){
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new RewardViewHolder(parent);
        }
    }

    /**
     * Typed as Object, so setData casts each item to LotteryData; any other item type would throw
     * ClassCastException.
     */
    class RewardViewHolder extends BaseViewHolder<Object>{

        ImageView iconView;
        TextView titleView;
        BoldTypeFaceNumberTextView numberView;
        TextView descView;

        @Override
        public void setData(Object data) {
            bindItem((LotteryData)data);
        }

        public RewardViewHolder(ViewGroup parent){
            super(parent, R.layout.item_ten_lottery_layout);
            iconView=$(R.id.img_icon);
            titleView=$(R.id.t_title);
            numberView=$(R.id.t_num);
            descView=$(R.id.t_desc);
        }

        public void bindItem(LotteryData data){
            // Types "4" and unknown values set no icon, so a recycled row keeps whatever image the
            // view already had.
            switch (data.getType()){
                case "1":
                    iconView.setImageResource(R.drawable.icon_ten_lottery_book);
                    break;
                case "2":
                    iconView.setImageResource(R.drawable.icon_ten_lottery_bean);
                    break;
                case "3":
                    iconView.setImageResource(R.drawable.icon_ten_lottery_money);
                    break;
                case "100":
                    iconView.setImageResource(R.drawable.icon_lottery_gift);
                    break;
                case "4":
                    break;
                default:
                    break;
            }

            // A null or empty description hides the view entirely, so the row has no blank gap for
            // it.
            if(!TextUtils.isEmpty(data.getDesc())){
                descView.setVisibility(View.VISIBLE);
                descView.setText(data.getDesc());
            }else{
                descView.setVisibility(View.GONE);
            }
            titleView.setText(data.getTitle());
            numberView.setText(data.getSubTitle());
        }
    }

}
