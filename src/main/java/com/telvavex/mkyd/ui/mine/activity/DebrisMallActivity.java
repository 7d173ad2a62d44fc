/*
 * Runs a shop screen where the user spends owned chips (碎片) on rewards. It loads the shop list and
 * the user's chip balance, shows the list in a two-column grid and lets each item be exchanged
 * through a confirm dialog. Control runs from the item's button click to
 * showExchangeAddressDialog, then exchangeChip, then the server call, then handleRewardResponse,
 * which reloads the list and reacts by the item's type string. loadChipShopList runs on creation
 * and again after every successful exchange, so it must cope with repeated calls; clearing the old
 * data and the hasNoMoreFooter flag serve that. Tapping a type "3" item opens its detail page.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.mine.adapter.DebrisMallAdapter;
import com.telvavex.mkyd.util.DialogCommonUtils;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.dialog.mine.DebrisMallBookSuccessDialog;

import java.util.List;

import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ClipRewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryChipShopListResponse;

public class DebrisMallActivity extends BaseContainerActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_debris_num)
    TextView tv_debris_num;

    /**
     * Built lazily on the first tap of the help action and then reused for later taps.
     */
    private PromptCenterDialog helpDialog;
    /**
     * Created on the first type "3" exchange and reused afterwards.
     */
    private DebrisMallBookSuccessDialog successDialog;
    private DebrisMallAdapter adapter;
    /**
     * Becomes true once the "no more" footer is added, so reloads after each exchange do not stack
     * extra footers.
     */
    private boolean hasNoMoreFooter;
    /**
     * Name and count of the first owned chip entry from the most recent list load.
     */
    private String chipName;
    private int chipNum;

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.activity_debris_mall, container, true);
        // Binding must follow the inflate, because the lookups search the inflated layout; before
        // this the bound fields are null.
        ButterKnife.bind(this);
        setTitleText("碎片商城", false);
        addTitleAction(new TitleBarLayout.TextAction("帮助") {
            @Override
            public void performAction(View view) {
                if (helpDialog == null) {
                    helpDialog = new PromptCenterDialog(DebrisMallActivity.this, "帮助",
                            "1）兑换书籍成功后会自动为您添加至书桌，前往书桌即可阅读 \n" +
                                    "2）兑换实物等奖品时，需要联系客服填写收货地址等\n" +
                                    "客服微信service_example \n客服QQ10000000 \n\n如有其它疑问，请及时联系客服",
                            true, "1", false, "确定", "", new Complete() {
                        @Override
                        public void confirm() {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    helpDialog.setContentGravity(0);
                }
                helpDialog.show();

            }
        });
        // initView must come first, because the list response handler writes into the adapter that
        // initView creates.
        initView();
        loadChipShopList();

    }


    private void initView() {
        adapter = new DebrisMallAdapter();
        // Two columns, with 11dp of spacing between cells added by the decoration below.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(11.0F));
        mRecyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_toReward child view starts an exchange; clicks on other child views
                // are ignored.
                if (view.getId() == R.id.tv_toReward) {
                    QueryChipShopListResponse.ListEntity item = (QueryChipShopListResponse.ListEntity) adapter.getItem(position);
                    if (item != null) {
                        // The item's chip cost, id, cover and description fill the dialog, and
                        // type "4" is passed as the isRealObject flag. The position is carried
                        // along so that exchangeChip can read the item again.
                        showExchangeAddressDialog(item.getChipNum(), item.getRewardId(), item.getCoverImg(), item.getRewardDesc(), "4".equals(item.getType()), position);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(this);

    }

    /**
     * The dialog shows chipNum as its content. The string that the dialog hands back through
     * callStr is sent on to exchangeChip as the chip count.
     */
    private void showExchangeAddressDialog(int chipNum, final String rewardId, String coverImg, String rewardDesc, boolean isRealObject, final int position) {
        new DialogCommonUtils.Builder(this)
                .setWidth(10)
                .setContent(String.valueOf(chipNum))
                .setCallBackString(new DialogCommonCallBack.callBackString() {
                    @Override
                    public void callStr(String str) {
                        exchangeChip(rewardId, str, position);
                    }
                })
                .createExchangeAddressDialog(coverImg, rewardDesc, isRealObject, "碎片", false);
    }

    private void exchangeChip(final String rewardId, String chipNum, int position) {
        // The item is captured as final so the response handler can branch on its type and app
        // scheme. If the position holds no item, no request is sent.
        final QueryChipShopListResponse.ListEntity item = adapter.getItem(position);
        if (item != null) {
            //碎片兑换奖励
            ApiUtils.chipToReward(this, rewardId, chipNum, new DefaultObserver(this) {
                @Override
                public void onSuccess(BaseResponse result) {
                    // DefaultObserver delivers a BaseResponse, which is cast here to the reward
                    // response type.
                    handleRewardResponse((ClipRewardResponse) result);
                }

                public void handleRewardResponse(ClipRewardResponse response) {
                    // The list reloads first for every type, so the balance and items refresh
                    // before any type-specific step.
                    loadChipShopList();
                    String type = item.getType();
                    // Type "6" shows a dialog with the redeem code highlighted and copies the code
                    // to the clipboard. The dialog's left button opens the item's app scheme.
                    if ("6".equals(type)) {
                        ToastUtil.showToast(DebrisMallActivity.this, "兑换成功");
                        String copyContent = String.format("兑换码%s已复制到粘贴板\n请前往领取", response.getToRewardMap().getRedeemCode());
                        SpannableString spannableString = new SpannableString(copyContent);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FC980C"));
                        // The text starts with three characters before the code, so the span
                        // starts at index 3 and ends code-length later. For a 6-character code,
                        // characters 3 to 8 are coloured and the end index is 9, which is
                        // exclusive.
                        spannableString.setSpan(colorSpan, 3, response.getToRewardMap().getRedeemCode().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        new DialogCommonUtils.Builder(DebrisMallActivity.this)
                                .setWidth(10)
                                .setContentMid(spannableString)
                                .setLeftClickistener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String appScheme = item.getAppScheme();
                                        openScheme(appScheme);
                                    }
                                }).createExchangeAddressSuccessDialog();
                        Utils.copyToClipboard(DebrisMallActivity.this, response.getToRewardMap().getRedeemCode(), false);
                    } else if ("5".equals(type)) {
                        ToastUtil.showToast(DebrisMallActivity.this, "兑换成功");
                        openScheme(item.getAppScheme());
                    } else if ("3".equals(type)) {
                        ToastUtil.showToast(DebrisMallActivity.this, "兑换成功");
                        showExchangeSuccessDialog(item);
                    } else if ("4".equals(type)) {
                        ToastUtil.showToast(DebrisMallActivity.this, "兑换成功，将会在15日之内发货");
                    } else {
                        ToastUtil.showToast(DebrisMallActivity.this, "兑换成功");
                    }
                }
            });

        }

    }

    private void showExchangeSuccessDialog(QueryChipShopListResponse.ListEntity item) {
        if (successDialog == null) {
            successDialog = new DebrisMallBookSuccessDialog(this);
        }
        successDialog.showDialog(item);
    }

    /**
     * Parses the scheme string as JSON into a GetUiBean and dispatches it through IntentUtil. A
     * null or empty string does nothing, and malformed JSON makes Gson throw.
     */
    private void openScheme(String appScheme) {
        if (!TextUtil.isEmpty(appScheme)) {
            Gson gson = new Gson();
            GetUiBean getUiBean = gson.fromJson(appScheme, GetUiBean.class);
            IntentUtil.dispatchGTIntent(this, getUiBean);
        }

    }

    private void loadChipShopList() {
        ApiUtils.queryChipShopList(this, new DefaultObserver(this) {
            @Override
            public void onSuccess(BaseResponse result) {
                handleChipShopList((QueryChipShopListResponse) result);
            }

            public void handleChipShopList(QueryChipShopListResponse response) {
                List<QueryChipShopListResponse.ListEntity> list = response.getList();
                List<QueryChipShopListResponse.OwnListEntity> ownList = response.getOwnList();
                // A null or empty owned list leaves the balance text unchanged. With several
                // entries, only the first one is shown.
                if (ownList != null) {
                    //有多个碎片类型时默认选择第一个
                    if (ownList.size() > 0) {
                        chipName = ownList.get(0).getChipName();
                        chipNum = ownList.get(0).getChipNum();
                        try {
                            // For a name X and a count of 12, the text reads "X：12个" and "12" is
                            // passed as the keyword with the main-tone colour. Any exception is
                            // printed, and the list below is still updated.
                            tv_debris_num.setText(SpanUtils.getKeyWordSpan(getResources().getColor(R.color.color_main_tone), chipName + "：" + chipNum + "个", String.valueOf(chipNum)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Clearing before adding replaces the old items rather than appending a second
                // copy after each reload.
                adapter.getData().clear();
                adapter.addData(list);
                // The whole list arrives in one response, so it is marked as finished straight
                // away.
                adapter.loadMoreEnd();
                if (!hasNoMoreFooter) {
                    adapter.addFooterView(View.inflate(DebrisMallActivity.this, R.layout.view_nomore, null));
                    hasNoMoreFooter = true;
                }
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the activity's typed adapter field rather than the raw parameter. Only type
        // "3" items react, opening details by their objectId.
        QueryChipShopListResponse.ListEntity item = this.adapter.getItem(position);
        if (item != null) {
            if ("3".equals(item.getType())) {
                DeskBookDetailsActivity.startActivity(this, item.getObjectId());
            }
        }
    }
}
