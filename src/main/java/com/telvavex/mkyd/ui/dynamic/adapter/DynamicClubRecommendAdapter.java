/*
 * Shows recommended club cards in a list. Each card's layout is picked from its cardType string,
 * and its details are stored as a JSON string in cardInfo. getDefItemViewType maps cardType to one
 * of five layouts registered in the constructor. convert then parses cardInfo with Gson into that
 * kind's response class and fills in the club logo, level, name, recommendation text and the
 * fields specific to that kind. A tap on a card opens its detail screen, and a tap on the club
 * icon opens the club page. Both handlers parse cardInfo again the same way and report the click
 * with the card's objectid, a type string from "1" to "5" and the target id.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * Items are RecClubCardListEntity records: cardType picks the layout and cardInfo holds the JSON
 * for that kind. The adapter is also its own listener for card taps and child-view taps.
 */
public class DynamicClubRecommendAdapter extends BaseContainerRecyclerAdapter<DynamicListResponse.ListEntity.RecClubCardListEntity,BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener{

    /**
     * Each addItemType pairs a type constant with a layout. A cardType that maps to none of them
     * falls back to whatever type the base class returns. Registering this adapter as both
     * listeners sends taps to the two handlers below with the tapped position.
     */
    public DynamicClubRecommendAdapter(Context context, List<DynamicListResponse.ListEntity.RecClubCardListEntity> bookrackListEntities) {
        super(context, bookrackListEntities);

        addItemType(ITEM_TYPE_BOOKLIST, R.layout.item_dynamic_recommend_type_booklist);
        addItemType(ITEM_TYPE_CHALLENGE, R.layout.item_dynamic_recommend_type_challenge);
        addItemType(ITEM_TYPE_DRAW, R.layout.item_dynamic_recommend_type_draw);
        addItemType(ITEM_TYPE_ACTIVITY, R.layout.item_dynamic_recommend_type_activity);
        addItemType(ITEM_TYPE_VOTE, R.layout.item_dynamic_recommend_type_vote);
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
    }

    /**
     * getDefItemViewType returns these values for cardType "1" through "5", and the click handlers
     * send the same digits as the report type.
     */
    public static final int ITEM_TYPE_BOOKLIST = 1;//ITEM_TYPE_拼书榜
    public static final int ITEM_TYPE_CHALLENGE = 2;//ITEM_TYPE_挑战
    public static final int ITEM_TYPE_DRAW = 3;//ITEM_TYPE_抽奖
    public static final int ITEM_TYPE_ACTIVITY = 4;//ITEM_TYPE_活动
    public static final int ITEM_TYPE_VOTE = 5;//ITEM_TYPE_投票


    @Override
    protected int getDefItemViewType(int position) {
        // The literal is on the left so a null cardType does not throw and falls through to the
        // base type. For example cardType "3" gives ITEM_TYPE_DRAW, while "7" or null reaches
        // super.
        if ("1".equals(mData.get(position).cardType)) {
            return ITEM_TYPE_BOOKLIST;
        } else if ("2".equals(mData.get(position).cardType)) {
            return ITEM_TYPE_CHALLENGE;
        } else if ("3".equals(mData.get(position).cardType)) {
            return ITEM_TYPE_DRAW;
        } else if ("4".equals(mData.get(position).cardType)) {
            return ITEM_TYPE_ACTIVITY;
        } else if ("5".equals(mData.get(position).cardType)) {
            return ITEM_TYPE_VOTE;
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListResponse.ListEntity.RecClubCardListEntity item){
        // All five branches follow the same steps: register the club icon as a clickable child,
        // set the first-card margin, parse cardInfo, then fill the views. Only the response class
        // and the kind-specific views differ.
        if(helper.getItemViewType() == ITEM_TYPE_BOOKLIST){
            // Registering the icon here sends its taps to onItemChildClick instead of onItemClick.
            helper.addOnClickListener(R.id.img_club_icon);
            ShadowLayout shadowLayout = helper.getView(R.id.shadow_root);
            ViewGroup.LayoutParams layoutParams = shadowLayout.getLayoutParams();
            // The cast needs shadow_root to be the item's root view, because only direct children
            // of a RecyclerView carry RecyclerView.LayoutParams. Any other parent makes it throw
            // ClassCastException.
            RecyclerView.LayoutParams shadowLayoutParams = (RecyclerView.LayoutParams)layoutParams;

            // Only the first card gets a 7dp left margin. The else branch resets the margin to
            // zero because holders are recycled, and a holder that once showed position 0 would
            // otherwise keep the offset elsewhere.
            if(helper.getLayoutPosition() == 0){
                shadowLayoutParams.setMargins(SizeUtils.dp2px(7f),0,0,0);
            }else{
                shadowLayoutParams.setMargins(0,0,0,0);
            }

            // Gson returns null for null or empty cardInfo, in which case binding stops here.
            ChooseBookMenuResponse.ListEntity listEntity = new Gson().fromJson(item.cardInfo,ChooseBookMenuResponse.ListEntity.class);
            if(listEntity == null){
                return;
            }
            ImageView club_icon = helper.getView(R.id.img_club_icon);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(listEntity.clubLogo,club_icon);

            helper.setText(R.id.t_club_level,listEntity.clubLevel);
            helper.setText(R.id.t_club_name,listEntity.clubName);

            RoundImageView booklist_img = helper.getView(R.id.img_booklist_icon);
            // A null or empty cover loads a bundled placeholder drawable instead, so a recycled
            // view does not keep the previous card's cover.
            if(!TextUtils.isEmpty(listEntity.coverImg)){
                GlideImageLoader.loadRoundDefaultCornorImage(listEntity.coverImg,booklist_img);
            }else{
                GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null,booklist_img);
            }

            helper.setText(R.id.t_read_num,Utils.formatLongNum2TenThousand(listEntity.readNum));
            // The title comes from the outer item's recContent, not from cardInfo. A null or empty
            // value is set as an empty string, which also clears text left over from recycling.
            helper.setText(R.id.t_booklist_title,TextUtil.isEmpty(item.recContent) ? "" : item.recContent);

        }else if(helper.getItemViewType() == ITEM_TYPE_CHALLENGE){
            helper.addOnClickListener(R.id.img_club_icon);
            ShadowLayout shadowLayout = helper.getView(R.id.shadow_root);
            ViewGroup.LayoutParams layoutParams = shadowLayout.getLayoutParams();
            RecyclerView.LayoutParams shadowLayoutParams = (RecyclerView.LayoutParams)layoutParams;

            if(helper.getLayoutPosition() == 0){
                shadowLayoutParams.setMargins(SizeUtils.dp2px(7f),0,0,0);
            }else{
                shadowLayoutParams.setMargins(0,0,0,0);
            }

            // Same flow as the book-list branch, parsed as a challenge whose totalRmb and
            // totalCoin drive the prize display below.
            ChooseChallengeResponse.ListEntity listEntity = new Gson().fromJson(item.cardInfo,ChooseChallengeResponse.ListEntity.class);
            if(listEntity == null){
                return;
            }
            ImageView club_icon = helper.getView(R.id.img_club_icon);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(listEntity.clubLogo,club_icon);

            helper.setText(R.id.t_club_level,listEntity.clubLevel);
            helper.setText(R.id.t_club_name,listEntity.clubName);
            helper.setText(R.id.t_title,TextUtil.isEmpty(item.recContent) ? "" : item.recContent);

            //金额超过8位时用小号字
            if (StringUtils.formatLongOrDouble(listEntity.totalRmb/100.0).length()<=8&&
                    StringUtils.formatLongOrDouble(listEntity.totalCoin/1.0).length()<=8){
                // totalRmb is divided by 100.0 before formatting, so it is counted in hundredths
                // of a yuan: totalRmb 12345 is formatted from 123.45. If either formatted string
                // is longer than eight characters, both fee views drop from 30 to 24 so the two
                // amounts stay the same size.
                helper.setTextSize(R.id.tvFee,30);
                helper.setTextSize(R.id.tvFeeDou,30);
            }else{
                helper.setTextSize(R.id.tvFee,24);
                helper.setTextSize(R.id.tvFeeDou,24);
            }

            // The four branches cover every sign combination of totalRmb and totalCoin. Here
            // setGone with true keeps a view visible and false removes it. For example, totalRmb
            // 500 with totalCoin 0 takes the second branch: the cash row shows the value formatted
            // from 5.0, the coin row is removed and the label names yuan.
            if (listEntity.totalRmb > 0 && listEntity.totalCoin > 0) {  //两者都有
                helper.setGone(R.id.llMoney, true);
                helper.setText(R.id.tvUnit, "元");
                helper.setGone(R.id.tvSymbol, true);
                helper.setText(R.id.tvFee, StringUtils.formatLongOrDouble(listEntity.totalRmb / 100.0));

                helper.setGone(R.id.llDou, true);
                helper.setGone(R.id.tvDouTips, true);
                helper.setText(R.id.tvFeeDou, StringUtils.formatLongOrDouble(listEntity.totalCoin / 1.0));
                helper.setText(R.id.tvTips,"总奖金池");
            } else if (listEntity.totalRmb > 0 && listEntity.totalCoin <= 0) {  //只有现金
                helper.setGone(R.id.llMoney, true);
                helper.setText(R.id.tvUnit, "元");
                helper.setGone(R.id.tvSymbol, true);
                helper.setText(R.id.tvFee, StringUtils.formatLongOrDouble(listEntity.totalRmb / 100.0));
                helper.setGone(R.id.llDou, false);
                helper.setText(R.id.tvTips,"总奖金池(元)");
            } else if (listEntity.totalRmb <= 0 && listEntity.totalCoin > 0) {
                // Coin-only prizes remove the cash row and show the coin row without the coin tip
                // view.
                helper.setGone(R.id.llMoney, false);
                helper.setGone(R.id.llDou, true);
                helper.setText(R.id.tvFeeDou, StringUtils.formatLongOrDouble(listEntity.totalCoin / 1.0));
                helper.setGone(R.id.tvDouTips, false);
                helper.setText(R.id.tvTips,"总奖金池(书豆)");
            } else {
                // With neither amount positive, the coin row is removed and the cash row shows a
                // zero. moneyType "C1" picks the coin wording with no unit and a hidden symbol.
                // Any other value, including null, picks the yuan wording.
                helper.setGone(R.id.llDou, false);
                helper.setGone(R.id.llMoney, true);
                if ("C1".equals(listEntity.moneyType)) {
                    helper.setText(R.id.tvFee, "0");
                    helper.setText(R.id.tvUnit, "");
                    helper.setGone(R.id.tvSymbol, false);
                    helper.setText(R.id.tvTips,"总奖金池(书豆)");
                } else {
                    helper.setText(R.id.tvFee, "0");
                    helper.setText(R.id.tvUnit, "元");
                    helper.setGone(R.id.tvSymbol, true);
                    helper.setText(R.id.tvTips,"总奖金池(元)");
                }
            }
        }else if(helper.getItemViewType() == ITEM_TYPE_DRAW){
            helper.addOnClickListener(R.id.img_club_icon);
            ShadowLayout shadowLayout = helper.getView(R.id.shadow_root);
            ViewGroup.LayoutParams layoutParams = shadowLayout.getLayoutParams();
            RecyclerView.LayoutParams shadowLayoutParams = (RecyclerView.LayoutParams)layoutParams;

            if(helper.getLayoutPosition() == 0){
                shadowLayoutParams.setMargins(SizeUtils.dp2px(7f),0,0,0);
            }else{
                shadowLayoutParams.setMargins(0,0,0,0);
            }

            // Lottery cards add a prize image and prize name to the common club header.
            ChooseLotteryResponse.ListEntity listEntity = new Gson().fromJson(item.cardInfo,ChooseLotteryResponse.ListEntity.class);
            if(listEntity == null){
                return;
            }
            ImageView club_icon = helper.getView(R.id.img_club_icon);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(listEntity.clubLogo,club_icon);

            helper.setText(R.id.t_club_level,listEntity.clubLevel);
            helper.setText(R.id.t_club_name,listEntity.clubName);
            helper.setText(R.id.t_title,TextUtil.isEmpty(item.recContent) ? "" : item.recContent);

            ImageView lottery_icon = helper.getView(R.id.img_lottery_icon);
            GlideImageLoader.loadRoundImage(listEntity.drawImg,lottery_icon);

            // A null or empty prize name is set as an empty string so a recycled view is cleared.
            helper.setText(R.id.t_lottery_name,TextUtils.isEmpty(listEntity.drawGoodName) ? "" : listEntity.drawGoodName );
        }else if(helper.getItemViewType() == ITEM_TYPE_ACTIVITY){
            helper.addOnClickListener(R.id.img_club_icon);
            ShadowLayout shadowLayout = helper.getView(R.id.shadow_root);
            ViewGroup.LayoutParams layoutParams = shadowLayout.getLayoutParams();
            RecyclerView.LayoutParams shadowLayoutParams = (RecyclerView.LayoutParams)layoutParams;

            if(helper.getLayoutPosition() == 0){
                shadowLayoutParams.setMargins(SizeUtils.dp2px(7f),0,0,0);
            }else{
                shadowLayoutParams.setMargins(0,0,0,0);
            }

            // Activity cards show only the common header plus activityImg.
            ChooseActivityResponse.ListEntity listEntity = new Gson().fromJson(item.cardInfo,ChooseActivityResponse.ListEntity.class);
            if(listEntity == null){
                return;
            }
            ImageView club_icon = helper.getView(R.id.img_club_icon);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(listEntity.clubLogo,club_icon);

            helper.setText(R.id.t_club_level,listEntity.clubLevel);
            helper.setText(R.id.t_club_name,listEntity.clubName);
            helper.setText(R.id.t_title,TextUtil.isEmpty(item.recContent) ? "" : item.recContent);

            ImageView activity_icon = helper.getView(R.id.img_activity);
            GlideImageLoader.loadRoundImage(listEntity.activityImg,activity_icon);

        }else if(helper.getItemViewType() == ITEM_TYPE_VOTE){
            helper.addOnClickListener(R.id.img_club_icon);
            ShadowLayout shadowLayout = helper.getView(R.id.shadow_root);
            ViewGroup.LayoutParams layoutParams = shadowLayout.getLayoutParams();
            RecyclerView.LayoutParams shadowLayoutParams = (RecyclerView.LayoutParams)layoutParams;

            if(helper.getLayoutPosition() == 0){
                shadowLayoutParams.setMargins(SizeUtils.dp2px(7f),0,0,0);
            }else{
                shadowLayoutParams.setMargins(0,0,0,0);
            }

            // Vote cards add the vote title and up to two option rows.
            ChooseVoteResponse.ListEntity listEntity = new Gson().fromJson(item.cardInfo,ChooseVoteResponse.ListEntity.class);
            if(listEntity == null){
                return;
            }
            ImageView club_icon = helper.getView(R.id.img_club_icon);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(listEntity.clubLogo,club_icon);

            helper.setText(R.id.t_club_level,listEntity.clubLevel);
            helper.setText(R.id.t_club_name,listEntity.clubName);
            helper.setText(R.id.t_title,TextUtil.isEmpty(item.recContent) ? "" : item.recContent);

            helper.setText(R.id.t_vote_title,TextUtils.isEmpty(listEntity.voteTitle) ? "" : listEntity.voteTitle);

            // A null or empty option list removes both rows, and one option shows only the first
            // row. Two or more options show the first two and ignore the rest, so options A, B, C
            // display A and B. Every branch sets both rows' visibility so a recycled holder never
            // keeps the previous card's rows.
            if(listEntity.option != null && listEntity.option.size() > 0){
                if(listEntity.option.size() > 2){
                    helper.setGone(R.id.ll_vote_option1,true);
                    helper.setGone(R.id.ll_vote_option2,true);
                    helper.setText(R.id.t_vote_option1,listEntity.option.get(0));
                    helper.setText(R.id.t_vote_option2,listEntity.option.get(1));
                }else if(listEntity.option.size() == 2){
                    helper.setGone(R.id.ll_vote_option1,true);
                    helper.setGone(R.id.ll_vote_option2,true);
                    helper.setText(R.id.t_vote_option1,listEntity.option.get(0));
                    helper.setText(R.id.t_vote_option2,listEntity.option.get(1));
                }else{
                    helper.setGone(R.id.ll_vote_option1,true);
                    helper.setGone(R.id.ll_vote_option2,false);
                    helper.setText(R.id.t_vote_option1,listEntity.option.get(0));
                }
            }else{
                helper.setGone(R.id.ll_vote_option1,false);
                helper.setGone(R.id.ll_vote_option2,false);
            }
        }
    }


    private void applyStatusStyle(TextView button,String status){
        String buttonHintText = "未报名";
        String buttonTextColor = "#F03737";//橘红色
        //状态(1待报名，2已报名，3待开赛,4进行中，5已结束)
        if(status.equals("1")){
            buttonHintText = "未报名";
            buttonTextColor = "#F03737";
        }else if(status.equals("2")){
            buttonHintText = "已报名";
            buttonTextColor = "#59000000";
        }else if(status.equals("3")){
            buttonHintText = "待开赛";
            buttonTextColor = "#F03737";
        }else if(status.equals("4")){
            buttonHintText = "进行中";
            buttonTextColor = "#32C342";
        }else if(status.equals("5")){
            buttonHintText = "已结束";
            buttonTextColor = "#59000000";
        }
        button.setTextColor(Color.parseColor(buttonTextColor));
        button.setText(buttonHintText);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // type stays empty when the card matches none of the five kinds, which skips the report at
        // the end.
        String type = "";//订阅对象类型(1拼书榜 2挑战 3抽奖 4活动 5投票 )
        String jumpId = "";//跳转ID
        // The kind is worked out again from mData at this position, so position is used as an
        // index into mData.
        if(getDefItemViewType(position) == ITEM_TYPE_BOOKLIST){
            // A null parse returns before navigating and before reporting, so a card with no
            // cardInfo does nothing on tap.
            ChooseBookMenuResponse.ListEntity listEntity = new Gson().fromJson(mData.get(position).cardInfo,ChooseBookMenuResponse.ListEntity.class);
            if(listEntity == null){
                return;
            }
            // The book-list id bookRenderId is passed as folderId and is also reported as the jump
            // id.
            ARouter.getInstance().build("/app/activity/BookFolderDetail")
                    .withString("folderId", listEntity.bookRenderId)
                    .navigation();

            type = "1";
            jumpId = listEntity.bookRenderId;

        }else if(getDefItemViewType(position) == ITEM_TYPE_CHALLENGE){
            ChooseChallengeResponse.ListEntity listEntity = new Gson().fromJson(mData.get(position).cardInfo,ChooseChallengeResponse.ListEntity.class);
            if(listEntity == null){
                return;
            }
            // Passes both the club and challenge ids with fromType "0". The challenge id is what
            // gets reported.
            ARouter.getInstance().build("/app/activity/challengeDetail")
                    .withString("clubId", listEntity.clubId)
                    .withString("challengeId", listEntity.challengeId)
                    .withString("fromType", "0")
                    .navigation();

            type = "2";
            jumpId = listEntity.challengeId;

        }else if(getDefItemViewType(position) == ITEM_TYPE_DRAW){
            ChooseLotteryResponse.ListEntity listEntity = new Gson().fromJson(mData.get(position).cardInfo,ChooseLotteryResponse.ListEntity.class);
            if(listEntity == null){
                return;
            }
            ARouter.getInstance().build("/app/activity/DrawAwardDetailActivity").withString("luckDrawerid",  listEntity.drawId)
                    .withString("clubId", listEntity.clubId)
                    .navigation();

            type = "3";
            jumpId = listEntity.drawId;

        }else if(getDefItemViewType(position) == ITEM_TYPE_ACTIVITY){
            ChooseActivityResponse.ListEntity listEntity = new Gson().fromJson(mData.get(position).cardInfo,ChooseActivityResponse.ListEntity.class);
            if(listEntity == null){
                return;
            }
            // Activity cards carry a second JSON string, appScheme, which is parsed into GetUiBean
            // and handed to IntentUtil.dispatchGTIntent. The cast requires this adapter's context
            // to be an Activity, otherwise it throws ClassCastException.
            GetUiBean getUiBean = new Gson().fromJson(listEntity.appScheme,GetUiBean.class);
            IntentUtil.dispatchGTIntent((Activity) getContext(),getUiBean);

            type = "4";
            jumpId = listEntity.activityId;

        }else if(getDefItemViewType(position) == ITEM_TYPE_VOTE){
            ChooseVoteResponse.ListEntity listEntity = new Gson().fromJson(mData.get(position).cardInfo,ChooseVoteResponse.ListEntity.class);
            if(listEntity == null){
                return;
            }
            // isFromAppScheme is false because this route is opened from a list tap.
            ARouter.getInstance().build("/app/activity/ClubVoteDetail")
                    .withString("voteid", listEntity.voteId)
                    .withString("clubId", listEntity.clubId)
                    .withBoolean("isFromAppScheme",false)
                    .navigation();

            type = "5";
            jumpId = listEntity.voteId;

        }

        // The report runs after navigation starts and sends the card's objectid from mData with
        // the kind digit and the target id.
        if(!TextUtils.isEmpty(type)){
            ReportShareEventUtils.reportdynamicClubRecommendClick(getContext(),
                    mData.get(position).objectid,
                    type,
                    jumpId);
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // convert registers only img_club_icon as a clickable child, so this switch has one case.
        switch (view.getId()){
            case R.id.img_club_icon:
                String type = "";//订阅对象类型(1拼书榜 2挑战 3抽奖 4活动 5投票 )
                String jumpId = "";//跳转ID
                if(getDefItemViewType(position) == ITEM_TYPE_BOOKLIST){
                    ChooseBookMenuResponse.ListEntity listEntity = new Gson().fromJson(mData.get(position).cardInfo,ChooseBookMenuResponse.ListEntity.class);
                    if(listEntity == null){
                        return;
                    }

                    // The club page opens only when clubId is non-empty; otherwise type stays
                    // empty and nothing is reported. The reported jumpId is the card's own target
                    // id, not the club id.
                    if(listEntity != null && !TextUtils.isEmpty(listEntity.clubId)){
                        ClubIntentUtils.startIntentToClub(mContext,listEntity.clubId,-1,0);
                        type = "1";
                        jumpId = listEntity.bookRenderId;

                    }

                }else if(getDefItemViewType(position) == ITEM_TYPE_CHALLENGE){
                    ChooseChallengeResponse.ListEntity listEntity = new Gson().fromJson(mData.get(position).cardInfo,ChooseChallengeResponse.ListEntity.class);
                    if(listEntity == null){
                        return;
                    }

                    if(listEntity != null && !TextUtils.isEmpty(listEntity.clubId)){
                        ClubIntentUtils.startIntentToClub(mContext,listEntity.clubId,-1,0);
                        type = "2";
                        jumpId = listEntity.challengeId;
                    }

                }else if(getDefItemViewType(position) == ITEM_TYPE_DRAW){
                    ChooseLotteryResponse.ListEntity listEntity = new Gson().fromJson(mData.get(position).cardInfo,ChooseLotteryResponse.ListEntity.class);
                    if(listEntity == null){
                        return;
                    }

                    if(listEntity != null && !TextUtils.isEmpty(listEntity.clubId)){
                        ClubIntentUtils.startIntentToClub(mContext,listEntity.clubId,-1,0);
                        type = "3";
                        jumpId = listEntity.drawId;
                    }

                }else if(getDefItemViewType(position) == ITEM_TYPE_ACTIVITY){
                    ChooseActivityResponse.ListEntity listEntity = new Gson().fromJson(mData.get(position).cardInfo,ChooseActivityResponse.ListEntity.class);
                    if(listEntity == null){
                        return;
                    }

                    if(listEntity != null && !TextUtils.isEmpty(listEntity.clubId)){
                        ClubIntentUtils.startIntentToClub(mContext,listEntity.clubId,-1,0);
                        type = "4";
                        jumpId = listEntity.activityId;
                    }

                }else if(getDefItemViewType(position) == ITEM_TYPE_VOTE){
                    ChooseVoteResponse.ListEntity listEntity = new Gson().fromJson(mData.get(position).cardInfo,ChooseVoteResponse.ListEntity.class);
                    if(listEntity == null){
                        return;
                    }

                    if(listEntity != null && !TextUtils.isEmpty(listEntity.clubId)){
                        ClubIntentUtils.startIntentToClub(mContext,listEntity.clubId,-1,0);
                        type = "5";
                        jumpId = listEntity.voteId;
                    }

                }

                // Same report as onItemClick, sent only when a club page was opened.
                if(!TextUtils.isEmpty(type)){
                    ReportShareEventUtils.reportdynamicClubRecommendClick(getContext(),
                            mData.get(position).objectid,
                            type,
                            jumpId);
                }

                break;
        }
    }
}
