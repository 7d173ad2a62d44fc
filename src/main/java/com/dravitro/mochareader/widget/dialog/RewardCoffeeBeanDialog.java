/*
 * Presents a bottom sheet for tipping coffee beans. The constructor builds the whole window once,
 * and showDialog fills the recipient's name, avatar, description and balance before showing it. A
 * grid of six fixed amounts reports the tapped amount through RewardCallBackListener. The adapter
 * and the click handler read two lists filled in the same order, so a cell's position picks its
 * amount. The question icon opens an in-app help page, and nothing in this code dismisses the
 * dialog after a reward tap.
 */
package com.dravitro.mochareader.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.MyGridView;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.callback.OnDialogItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏咖啡豆
 */
public class RewardCoffeeBeanDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private final LayoutInflater inflater;
    private OnDialogItemClickListener itemClickListener;//条目点击监听
    /**
     * Package-visible and read on every grid tap; while it is null, taps are ignored.
     */
    RewardCallBackListener rewardListener;
    private CircleImageView headImage;
    private ImageView questionImage;
    private TextView nameText,descriptionText,balanceText;
    private MyGridView gridView;
    public void setItemClickListener(OnDialogItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public RewardCoffeeBeanDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Created once from the constructor's context and used only by initDialog to inflate the
        // layout.
        inflater=LayoutInflater.from(this.context);
        initDialog();
    }

    public void initDialog() {
        Window window = getWindow();
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_reward_coffee_bean_dialog, null);
        setContentView(view);
        gridView = (MyGridView) view.findViewById(R.id.gridview);
        headImage = (CircleImageView)view. findViewById(R.id.img_head);
        nameText = (TextView) view.findViewById(R.id.t_name);
        descriptionText = (TextView)view. findViewById(R.id.t_description);
        balanceText = (TextView) view.findViewById(R.id.t_balance);
        questionImage = (ImageView)view. findViewById(R.id.img_question);
        questionImage.setOnClickListener(this);
        MyRewardAdapter adapter=new MyRewardAdapter(context);
        gridView.setAdapter(adapter);
        // Amounts in display order: position 0 holds 1 and position 5 holds 1314. The click
        // handler indexes this same list, so any change in order or values must be made here.
        final List<RewardAmount> amounts= new ArrayList<>();
        amounts.add(new RewardAmount(1));
        amounts.add(new RewardAmount(8));
        amounts.add(new RewardAmount(66));
        amounts.add(new RewardAmount(233));
        amounts.add(new RewardAmount(520));
        amounts.add(new RewardAmount(1314));
        // addAll copies the references into the adapter's own list, and notifyDataSetChanged makes
        // the grid draw the six cells.
        adapter.getItems().addAll(amounts);
        adapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (rewardListener != null){
                    // Position i indexes amounts, which matches the adapter order; for example,
                    // tapping the third cell passes 66. The dialog stays open after reporting.
                    rewardListener.rewardNum(amounts.get(i).amount);
                }
            }
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Bottom gravity, full display width, animation and a transparent background make this a
        // full-width bottom sheet. The width edit takes effect only through setAttributes at the
        // end.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        //设置动画
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
    }

    /**
     * Call after construction to refresh the four header values before each show; the balance
     * string is displayed exactly as given.
     */
    public void showDialog(String name, String headUrl, String description, String balanceNum) {
        nameText.setText(name);
        descriptionText.setText(description);
        GlideImageLoader.display(headUrl, headImage);
        balanceText.setText(balanceNum);
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_question:
                // Opens the reward help page in WebViewActivity with a fixed title.
                WebViewActivity.startActivity(
                        context, "打赏帮助", "http://h5.reader.example/app/helpCenter/rewardHelp/");
                break;
        }
    }

    public void setRewardCallBackListener(RewardCallBackListener listener) {
        this.rewardListener = listener;
    }

    /*
    自定义接口，在点击事件的时候触发回调
     */
    public interface RewardCallBackListener {
        void rewardNum(int num);
    }


    /**
     * Adapter whose list starts empty and is filled once by initDialog; the click path works from
     * positions, not from getItem or getItemId.
     */
    class MyRewardAdapter extends BaseAdapter{

        Context context;
        List<RewardAmount> items;

        public List<RewardAmount> getItems() {
            return items;
        }

        public MyRewardAdapter(Context context) {
            this.context = context;
            items=new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items!=null?items.size():0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final RewardAmount rewardAmount=items.get(position);
            ViewHolder holder;
            // Inflates a cell only when the grid has none to recycle and caches its TextView in a
            // ViewHolder tag, so recycled cells skip findViewById.
            if (convertView==null){
                convertView= View.inflate(this.context, R.layout.item_reward_coffee_bean_num,null);
                holder=new ViewHolder();
                holder.t_num= (TextView) convertView.findViewById(R.id.t_num);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            // String.valueOf is needed because passing the int straight to setText would be taken
            // as a string resource id.
            holder.t_num.setText(String.valueOf(rewardAmount.getAmount()));
            return convertView;
        }

        public  class ViewHolder {

            public TextView t_num;

        }
    }

    /**
     * One grid entry; only amount is ever set, through the constructor.
     */
    class RewardAmount{
        private String label;//标签
        private int amount;//数量

        public RewardAmount(int amount){
            this.amount=amount;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
