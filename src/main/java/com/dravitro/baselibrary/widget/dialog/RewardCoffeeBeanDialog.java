/*
 * Shows a full-width bottom dialog with a three-column grid of reward options fetched from the
 * server, plus the user's balance and a help icon. The constructor builds the window and views
 * first and only then starts the request, so the adapter already exists when the response arrives
 * to fill it. Callers set a RewardCallBackListener and then call showDialog with a balance string.
 * Tapping an option reports its coin count and item id to that listener, and tapping the help icon
 * opens a help web page.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryRewardItemsResponse;

public class RewardCoffeeBeanDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener{

    private Context context;
    private RecyclerView recyclerView;
    private TextView balanceText;
    private ImageView questionImage;
    private final LayoutInflater inflater;
    private RewardItemAdapter adapter;
    private RewardCallBackListener callBackListener;

    public RewardCoffeeBeanDialog(@NonNull  Context context) {
        super(context);
        this.context=context;
        inflater=LayoutInflater.from(this.context);
        initDialog();
        loadRewardItems();
    }

    /**
     * 获取打赏选项
     */
    private void loadRewardItems() {
        // The context given to the constructor must be an RxAppCompatActivity, or this cast throws
        // ClassCastException. On success the response is cast to QueryRewardItemsResponse and its
        // items go into the adapter created in initDialog.
        ApiUtils.queryrewarditems((RxAppCompatActivity) context, new DefaultObserver(context) {
            @Override
            public void onSuccess(BaseResponse response) {
                  addRewardItems((QueryRewardItemsResponse)response);
            }
             public void addRewardItems(QueryRewardItemsResponse queryRewardItemsResponse){
                 adapter.addData(queryRewardItemsResponse.getRewardItems());
             }
        });
    }

    public void initDialog() {
        Window window=getWindow();
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView or the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View rootview=inflater.inflate(R.layout.layout_reward_coffee_bean_dialog,null);

        setContentView(rootview);
        recyclerView=(RecyclerView) rootview.findViewById(R.id.gridview);
        balanceText=(TextView) rootview.findViewById(R.id.t_balance);
        questionImage=(ImageView) rootview.findViewById(R.id.img_question);
        questionImage.setOnClickListener(this);
        adapter=new RewardItemAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Anchors the window to the bottom and stretches it to the full display width; the
        // transparent background lets the layout's own drawing show instead of the default dialog
        // frame. The attributes are written back last so the width change takes effect.
        WindowManager.LayoutParams lp=window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect parent = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(parent);
        lp.width=window.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
    }

    /**
     * The balance is set and the dialog shown only when the view lookup in initDialog found the
     * balance text; with a null balanceText the call does nothing.
     */
    public void showDialog(String balance){
        if (balanceText!=null){
            balanceText.setText(balance);
            show();

        }
    }
    /**
     * Receives the chosen option's coin amount and item id; the dialog itself stays open after
     * reporting.
     */
    public interface RewardCallBackListener
    {
      public void rewardNum(int coins,String itemId);
    }
    static class RewardItemAdapter extends BaseQuickAdapter<QueryRewardItemsResponse.RewardItemsEntity, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, QueryRewardItemsResponse.RewardItemsEntity item) {
            RewardItemAdapter.this.bindRewardItem(helper, item);

        }

        public RewardItemAdapter() {
            super(R.layout.item_reward_coffee_bean_num);
        }

        /**
         * Each cell shows the item name, the coin count followed by a currency suffix, and the
         * item image loaded by address; 50 coins renders as 50 plus the suffix.
         */
        protected void bindRewardItem(BaseViewHolder helper, QueryRewardItemsResponse.RewardItemsEntity item) {
            helper.setText(R.id.t_name, item.getItemName())
                    .setText(R.id.t_num, item.getCoins() + "书币");
            ImageView imageView = (ImageView) helper.getView(R.id.iv_itemImg);
            GlideImageLoader.display(item.getItemImg(), imageView);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
         // Nothing is reported unless a listener was set and the adapter returns an item for the
         // tapped position.
         QueryRewardItemsResponse.RewardItemsEntity  entity= (QueryRewardItemsResponse.RewardItemsEntity) adapter.getItem(position);
        if (callBackListener!=null && entity!=null) {
            callBackListener.rewardNum(entity.getCoins(),entity.getItemid());
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.img_question){
            WebViewActivity.startActivity(context,"打赏帮助","http://h5.reader.example/app/helpCenter2/rewardHelp/");
        }
    }

    public void setRewardCallBackListener(RewardCallBackListener rewardCallBackListener){
           this.callBackListener=rewardCallBackListener;
    }
}
