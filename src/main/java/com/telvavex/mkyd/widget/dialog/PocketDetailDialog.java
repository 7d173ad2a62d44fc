/*
 * Shows a full-screen red packet detail dialog with a receiver list backed by one adapter built in
 * initDialog. setPocketDetail draws a given response by its ownStatus and refills the list.
 * adminOpenPocket shows an in-progress header at once and fills the list only after ApiUtils
 * returns. The close tap dismisses; the look-balance tap calls an optional OnLookBalanceListener
 * and then dismisses. The activity field supplies resources and is passed to the request and its
 * observer.
 */
package com.telvavex.mkyd.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.PockeDialogDetailAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryHongbaoDetailResponse;

/**
 * desc 红包详情弹框
 */
public class PocketDetailDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout kodaoLayout;//存入余额后显示的数量
    private CenterOverStrikingTextView daoNumText;
    private TextView residueText;
    private TextView lookBalanceText;
    private ImageView closeImage;
    private ImageView grabFaceImage;//拆红包脸代表的状态
    private RecyclerView residueList;
    private PockeDialogDetailAdapter adapter;
    private CenterOverStrikingTextView titleText;
    private RelativeLayout textLayout;
    private OnLookBalanceListener balanceListener;
    private RxAppCompatActivity activity;

    public PocketDetailDialog(@NonNull RxAppCompatActivity context) {
        super(context);
        activity = context;
        initDialog(context);
    }

    private void initDialog(Activity context) {
        Window window = this.getWindow();
        // requestFeature must precede setContentView, or the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_red_packet_detail, null);
        this.setContentView(contentView);
        kodaoLayout = (RelativeLayout) contentView.findViewById(R.id.rl_kodao);
        daoNumText = (CenterOverStrikingTextView) contentView.findViewById(R.id.tv_dao_num);
        residueText = (TextView) contentView.findViewById(R.id.tv_residue);
        lookBalanceText = (TextView) contentView.findViewById(R.id.tv_look_balance);
        closeImage = (ImageView) contentView.findViewById(R.id.iv_close);
        grabFaceImage = (ImageView) contentView.findViewById(R.id.image_pocket_grab_face);
        residueList = (RecyclerView) contentView.findViewById(R.id.rv_residue);
        titleText = (CenterOverStrikingTextView) contentView.findViewById(R.id.tv_title_name);
        textLayout = (RelativeLayout) contentView.findViewById(R.id.rl_text);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        closeImage.setOnClickListener(this);
        residueList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created once here and reused; each later fill clears it and sets new
        // data.
        adapter = new PockeDialogDetailAdapter();
        adapter.openLoadAnimation(3);
        residueList.setAdapter(adapter);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect contentViewRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(contentViewRect);
        // Width and height are both set to the display size, so the window covers the whole
        // screen.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.height = window.getWindowManager().getDefaultDisplay().getHeight();
        window.setWindowAnimations(R.style.MyDialog);
        window.setBackgroundDrawableResource(R.color.translate);
        window.setAttributes(params);
    }

    /**
     * desc 展示弹框
     *
     * @param response 弹框数据
     */
    public void setPocketDetail(@NonNull QueryHongbaoDetailResponse response) {
        textLayout.setVisibility(View.VISIBLE);
        switch (response.getOwnStatus()) {
            // Statuses "2" and "3" render identically: zero left, grey hint, face image shown and
            // the amount box hidden.
            case "2":
                residueText.setText("剩余0个");
                lookBalanceText.setText("你来晚了，红包已被抢光");
                titleText.setText("红包已抢完");
                titleText.setTextColor(activity.getResources().getColor(R.color.color_e34747));
                lookBalanceText.setTextColor(activity.getResources().getColor(R.color.color_9b9b9b));
                kodaoLayout.setVisibility(View.GONE);
                grabFaceImage.setVisibility(View.VISIBLE);
                grabFaceImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_pocket_grab_face));
                lookBalanceText.setOnClickListener(null);
                break;

            case "3":
                residueText.setText("剩余0个");
                lookBalanceText.setText("你来晚了，红包已被抢光");
                titleText.setText("红包已抢完");
                titleText.setTextColor(activity.getResources().getColor(R.color.color_e34747));
                lookBalanceText.setTextColor(activity.getResources().getColor(R.color.color_9b9b9b));
                kodaoLayout.setVisibility(View.GONE);
                grabFaceImage.setVisibility(View.VISIBLE);
                grabFaceImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_pocket_grab_face));
                lookBalanceText.setOnClickListener(null);
                break;

            case "4":
                kodaoLayout.setVisibility(View.VISIBLE);
                grabFaceImage.setVisibility(View.GONE);
                // leftNums fills the %1$s placeholder, so 3 gives "剩余3个".
                residueText.setText(String.format("剩余%1$s个", String.valueOf(response.getLeftNums())));
                titleText.setText("恭喜您获得");
                lookBalanceText.setText("已存入余额，可直接消费");
                titleText.setTextColor(activity.getResources().getColor(R.color.back));
                lookBalanceText.setTextColor(activity.getResources().getColor(R.color.color_main_tone));
                daoNumText.setText(String.valueOf(response.getCoins()));
                break;

            case "1":
            default:
                break;
        }
        //填充领取列表
        List<QueryHongbaoDetailResponse.LingQuListEntity> listEntities = response.getLingQuList();
        // Clearing before setNewData replaces the list, so receivers from an earlier showing do
        // not remain.
        adapter.getData().clear();
        adapter.setNewData(listEntities);
        adapter.setEnableLoadMore(false);
        lookBalanceText.setOnClickListener(this);
    }

    /**
     * desc 管理员拆红包，查询领取列表
     */
    public void adminOpenPocket(@NonNull String redbagId, String adminId, String channelId) {
        textLayout.setVisibility(View.GONE);
        titleText.setText("正在发放中");
        titleText.setTextColor(activity.getResources().getColor(R.color.color_e34747));
        kodaoLayout.setVisibility(View.GONE);
        grabFaceImage.setVisibility(View.VISIBLE);
        grabFaceImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_pocket_smil_face));
        ApiUtils.queryhongbaodetail(activity, redbagId, adminId, channelId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The cast assumes the response is a QueryHongbaoDetailResponse; any other subtype
                // throws ClassCastException.
                QueryHongbaoDetailResponse pocketDetailResponse = (QueryHongbaoDetailResponse) response;
                fillLingQuList(pocketDetailResponse);
            }

            public void fillLingQuList(QueryHongbaoDetailResponse listEntities) {
                List<QueryHongbaoDetailResponse.LingQuListEntity> entities = listEntities.getLingQuList();
                adapter.getData().clear();
                adapter.setNewData(entities);
                adapter.setEnableLoadMore(false);
                // Inside the anonymous observer, plain this is the observer, so
                // PocketDetailDialog.this is needed to register the dialog as the listener.
                lookBalanceText.setOnClickListener(PocketDetailDialog.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close://关闭按钮
                PocketDetailDialog.this.dismiss();
                break;

            // The listener runs before dismiss, so it is called while the dialog is still showing.
            case R.id.tv_look_balance://查看余额
                if (balanceListener != null) {
                    balanceListener.onBalanceClick();
                }
                PocketDetailDialog.this.dismiss();
                break;

            default:
                break;
        }
    }

    public interface OnLookBalanceListener {
        void onBalanceClick();
    }

    public void setBalanceListener(OnLookBalanceListener listener) {
        this.balanceListener = listener;
    }

}
