/*
 * Binds one desk entry from a list response to a card in a recycler list. The card shows book
 * details (cover, counts, up to three tags, discount text) and a seat panel with the desk's
 * starting user plus up to three other members. setData fills the views and works out isOwner by
 * comparing the locally stored user id with the desk's user id. That flag decides, seat by seat,
 * whether a kick button is shown and whether it fires a kick or an exit callback. Clicks go back
 * to the caller through OnSpellMateClickListener with the item's adapter position, so setData must
 * run first because the handlers read deskEntity, isOwner and mateFull.
 */
package com.dravitro.mochareader.ui.read.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.read.DeskMateFlTagAdapter;
import com.telvavex.mkyd.util.ToastUtil;
import com.dravitro.mochareader.widget.FixWidthTagFlowLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.MemberListEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

public class SpellDeskmateHolder extends BaseViewHolder<QueryDeskListResponse.ListEntity> implements View.OnClickListener {
    /**
     * May be null; in that case none of the callback-driven listeners are attached, and only the
     * cover toggle works.
     */
    private SpellDeskmateHolder.OnSpellMateClickListener clickListener;
    private QueryDeskListResponse.ListEntity deskEntity;
    /**
     * Whether the book detail panel is showing instead of the seat panel. It belongs to the
     * holder, not the entity, so its value carries over when the holder is bound to another item.
     */
    private boolean detailExpanded;
    /**
     * True when the desk has four or more members (the starting user plus three others). While it
     * is true, the add area shows a toast instead of calling inviteAddClcik.
     */
    private boolean mateFull = false;
    private boolean isOwner;
    /**
     * Chooses which corner button setData shows: "1" shows moreButton and hides deleteButton, "2"
     * does the reverse, and any other value leaves both as they are.
     */
    private String mode;

    private ImageView coverImage;
    private TextView surplusTime;
    private RelativeLayout bookDetailLayout;
    private TextView bookName;
    private TextView presentCost;
    private TextView minCost;
    private TextView author;
    private TextView vote;
    private TextView readCount;
    private TextView typeName;
    private FixWidthTagFlowLayout tagLayout;
    private TextView bookDesc;
    private ImageView moreButton;
    private TextView deskmateBookName;
    private TextView signature;
    private CircleImageView initiateHead;
    private TextView initiateName;
    private RelativeLayout initiateLayout;
    private CircleImageView otherHead1;
    private TextView otherName1;
    private RelativeLayout otherLayout1;
    private ImageView kickButton1;
    private ImageView inviteAddButton1;
    private CircleImageView otherHead2;
    private TextView otherName2;
    private RelativeLayout otherLayout2;
    private ImageView kickButton2;
    private ImageView inviteAddButton2;
    private CircleImageView otherHead3;
    private TextView otherName3;
    private RelativeLayout otherLayout3;
    private ImageView kickButton3;
    private ImageView inviteAddButton3;
    private RelativeLayout mateLayout;
    private LinearLayout addLayout;
    private ImageView deleteButton;
    private ImageView vipTag1;
    private ImageView vipTag2;
    private ImageView vipTag3;
    private ImageView vipTag4;

    /**
     * Callbacks fired by the holder. Each pos or position argument is getAdapterPosition() read at
     * click time, not at bind time.
     */
    public interface OnSpellMateClickListener {
        void bookDetailItemClick(String bookid,int position);

        void moreInfoClick(int pos);

        void otherSpellMoreInfo(int pos);

        void exitMateClick(String deskmateid, int pos);

        void kickClick(String deskmateid, String userid, int pos, String sex);

        void inviteAddClcik(int pos, boolean isInvite, String sex, String invitor);

        void deleteCollect(int position);

        void jumpOtherUser(String userid);
    }

    /**
     * Stores the listener and mode, then caches every child view of the item layout once, so
     * setData only has to update them.
     */
    public SpellDeskmateHolder(ViewGroup parent, SpellDeskmateHolder.OnSpellMateClickListener clickb, String modeData) {
        super(parent, R.layout.apdater_spell_deskmate_item);

        clickListener = clickb;
        mode = modeData;

        coverImage = $(R.id.iv_covering);
        surplusTime = $(R.id.tv_surplus_time);
        bookDetailLayout = $(R.id.rl_book_detail);
        bookName = $(R.id.tv_book_name);
        presentCost = $(R.id.tv_present_cost);
        minCost = $(R.id.tv_min_cost);
        author = $(R.id.tv_author);
        vote = $(R.id.tv_vote);
        readCount = $(R.id.tv_read);
        typeName = $(R.id.tv_type_name);
        tagLayout = $(R.id.fl_tag);
        bookDesc = $(R.id.tv_book_desc);
        moreButton = $(R.id.iv_deskmate_more);

        deskmateBookName = $(R.id.tv_deskmate_book);
        signature = $(R.id.tv_signature);
        initiateHead = $(R.id.civ_initiate_head);
        initiateName = $(R.id.tv_initiate_name);
        initiateLayout = $(R.id.rl_initiate);
        otherHead1 = $(R.id.civ_other_head1);
        otherName1 = $(R.id.tv_other_name1);
        otherLayout1 = $(R.id.rl_other1);
        kickButton1 = $(R.id.iv_kick_mate1);
        inviteAddButton1 = $(R.id.iv_invite_add1);
        otherHead2 = $(R.id.civ_other_head2);
        otherName2 = $(R.id.tv_other_name2);
        otherLayout2 = $(R.id.rl_other2);
        kickButton2 = $(R.id.iv_kick_mate2);
        inviteAddButton2 = $(R.id.iv_invite_add2);
        otherHead3 = $(R.id.civ_other_head3);
        otherName3 = $(R.id.tv_other_name3);
        otherLayout3 = $(R.id.rl_other3);
        kickButton3 = $(R.id.iv_kick_mate3);
        inviteAddButton3 = $(R.id.iv_invite_add3);
        mateLayout = $(R.id.rl_mate);
        addLayout = $(R.id.ll_add);
        deleteButton = $(R.id.img_delete);
        vipTag1 = $(R.id.iv_vip_tag);
        vipTag2 = $(R.id.iv_vip_tag2);
        vipTag3 = $(R.id.iv_vip_tag3);
        vipTag4 = $(R.id.iv_vip_tag4);


    }

    @Override
    public void setData(QueryDeskListResponse.ListEntity entity) {
        deskEntity = entity;

        // The cover toggle is attached even when clickListener is null, because its branch in
        // onClick never uses the listener.
        coverImage.setOnClickListener(this);

        switch (mode) {
            case "1":
                deleteButton.setVisibility(View.GONE);
                moreButton.setVisibility(View.VISIBLE);
                break;
            case "2":
                deleteButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        GlideImageLoader.display(entity.getCoverimg(), coverImage);
        // The expiry value is placed into the tv_res_time format string resource as its first
        // argument.
        surplusTime.setText(String.format(getContext().getString(R.string.tv_res_time), entity.getExpiredTime()));
        bookName.setText(entity.getBookName());
        bookDesc.setText(entity.getDesc());
        typeName.setText(entity.getTypeName());
        vote.setText(entity.getTotalVotes() + "票 | ");
        // Integer.valueOf throws NumberFormatException if getTotalWords is not a plain integer
        // string.
        Integer totalWordsCount = Integer.valueOf(entity.getTotalWords());
        // Below 100000 the full count is shown. Otherwise it is divided by 10000 with integer
        // division, so "123456" gives 12 and is shown as "12W字数 | ", while "98000" is shown as
        // "98000字数 | ".
        if (totalWordsCount < 100000) {
            readCount.setText(totalWordsCount + "字数 | ");

        } else {
            int num = totalWordsCount / 10000;
            readCount.setText(num + "W字数 | ");

        }
        author.setText(entity.getAuthor());
        // The regex "[|]" is a character class that matches a literal pipe, so "a|b|c|d" splits
        // into four parts and only the first three are kept. An empty tags string splits into one
        // empty element, which gives one empty tag.
        String[] contentArray = entity.getTags().split("[|]");
        int conLength = contentArray.length;
        if (conLength >= 3) {
            conLength = 3;
        }
        List<String> tagList = new ArrayList<>();
        for (int i = 0; i < conLength; i++) {
            tagList.add(contentArray[i]);
        }
        DeskMateFlTagAdapter tagAdapter = new DeskMateFlTagAdapter(tagList, LayoutInflater.from(getContext()));
        tagLayout.setAdapter(tagAdapter);

        deskmateBookName.setText(entity.getBookName());
        signature.setText(entity.getDescription());

        // An empty or null current price falls back to the fixed tv_current_discount text.
        // Otherwise the value is shown inside the "当前…折" pattern.
        if (TextUtils.isEmpty(entity.getCurrentPrice())) {
            presentCost.setText(getContext().getString(R.string.tv_current_discount));

        } else {
            presentCost.setText(String.format("当前%1$s折",entity.getCurrentPrice()));

        }
        minCost.setText(String.format(getContext().getString(R.string.tv_min_discount),entity.getMinPrice()));

        List<MemberListEntity> memberList = entity.getMemberList();

        // Four members means every seat is taken: one for the desk's starting user and three
        // others.
        if (memberList.size() >= 4) {
            mateFull = true;
        } else {
            mateFull = false;
        }

        // Despite its name, ownerSex holds the current user's id read from SPConfig. It is
        // compared with deskUserid to decide ownership here and with each member's id below.
        String ownerSex = SPConfig.getUserInfo(getContext(), "userid");
        String deskUserid = deskEntity.getUserid();


        isOwner = ownerSex.equals(deskUserid); //是否是房主

        /**
         * 判断具体的桌间的角色
         */
        if (isOwner) {
            kickButton1.setVisibility(View.VISIBLE);
            kickButton2.setVisibility(View.VISIBLE);
            kickButton3.setVisibility(View.VISIBLE);
        } else {
            kickButton1.setVisibility(View.GONE);
            kickButton2.setVisibility(View.GONE);
            kickButton3.setVisibility(View.GONE);
        }

        /**
         * 显示具体的桌间内容信息
         */
        List<MemberListEntity> otherMateListEntity = new ArrayList<>();
        // The member whose id matches the desk's user id fills the initiate seat and sets vipTag1.
        // The rest keep their list order and fill seats 1 to 3. Each VIP tag is shown only when
        // getIdentifyFlag is exactly "2", a check that is null-safe because the literal is on the
        // left.
        for (int i=0; i< memberList.size(); i++){
            MemberListEntity memberUser = memberList.get(i);
            if(memberUser.getUserid().equals(deskUserid)){
                GlideImageLoader.display(memberUser.getHeadPic(), initiateHead);
                initiateName.setText(memberUser.getNickName());
                setJumpClick(initiateHead,memberUser);
                if ("2".equals(memberUser.getIdentifyFlag())) {
                    vipTag1.setVisibility(View.VISIBLE);
                } else {
                    vipTag1.setVisibility(View.GONE);
                }
            }else{
                otherMateListEntity.add(memberUser);
            }

        }

        int otherListSize = otherMateListEntity.size();
        // Each block below handles one exact count of other members, from 0 to 3. Shown seats hide
        // their invite button and empty seats show it, so with two others, seats 1 and 2 are
        // visible and only inviteAddButton3 remains.
        if(otherListSize == 0){
            otherLayout1.setVisibility(View.GONE);
            otherLayout2.setVisibility(View.GONE);
            otherLayout3.setVisibility(View.GONE);
            inviteAddButton1.setVisibility(View.VISIBLE);
            inviteAddButton2.setVisibility(View.VISIBLE);
            inviteAddButton3.setVisibility(View.VISIBLE);
        }

        if(otherListSize == 1){
            otherLayout1.setVisibility(View.VISIBLE);
            otherLayout2.setVisibility(View.GONE);
            otherLayout3.setVisibility(View.GONE);
            inviteAddButton1.setVisibility(View.GONE);
            inviteAddButton2.setVisibility(View.VISIBLE);
            inviteAddButton3.setVisibility(View.VISIBLE);

            MemberListEntity memberUser1 = otherMateListEntity.get(0);

            GlideImageLoader.display(memberUser1.getHeadPic(), otherHead1);
            otherName1.setText(memberUser1.getNickName());

            // A non-owner who sits in this seat gets the kick button made visible again and wired
            // to exitMateClick, so they can leave. The owner's buttons are wired to kickClick
            // instead. Other members' seats, seen by a non-owner, stay hidden with no listener
            // set.
            if(memberUser1.getUserid().equals(ownerSex) && !isOwner){
                kickButton1.setVisibility(View.VISIBLE);
                setExitClick(kickButton1,memberUser1);
            }

            if(isOwner){
                setKickClick(kickButton1,memberUser1);
            }

            if ("2".equals(memberUser1.getIdentifyFlag())) {
                vipTag2.setVisibility(View.VISIBLE);
            } else {
                vipTag2.setVisibility(View.GONE);
            }
            setJumpClick(otherHead1,memberUser1);
        }

        if(otherListSize == 2){
            otherLayout1.setVisibility(View.VISIBLE);
            otherLayout2.setVisibility(View.VISIBLE);
            otherLayout3.setVisibility(View.GONE);
            inviteAddButton1.setVisibility(View.GONE);
            inviteAddButton2.setVisibility(View.GONE);
            inviteAddButton3.setVisibility(View.VISIBLE);

            MemberListEntity memberUser1 = otherMateListEntity.get(0);
            GlideImageLoader.display(memberUser1.getHeadPic(), otherHead1);
            otherName1.setText(memberUser1.getNickName());
            if ("2".equals(memberUser1.getIdentifyFlag())) {
                vipTag2.setVisibility(View.VISIBLE);
            } else {
                vipTag2.setVisibility(View.GONE);
            }

            MemberListEntity memberUser2 = otherMateListEntity.get(1);
            GlideImageLoader.display(memberUser2.getHeadPic(), otherHead2);
            otherName2.setText(memberUser2.getNickName());
            if ("2".equals(memberUser2.getIdentifyFlag())) {
                vipTag3.setVisibility(View.VISIBLE);
            } else {
                vipTag3.setVisibility(View.GONE);
            }

            if(memberUser1.getUserid().equals(ownerSex) && !isOwner){
                kickButton1.setVisibility(View.VISIBLE);
                setExitClick(kickButton1,memberUser1);
            }

            if(memberUser2.getUserid().equals(ownerSex) && !isOwner){
                kickButton2.setVisibility(View.VISIBLE);
                setExitClick(kickButton2,memberUser2);
            }

            if(isOwner){
                setKickClick(kickButton1,memberUser1);
                setKickClick(kickButton2,memberUser2);
            }
            setJumpClick(otherHead1,memberUser1);
            setJumpClick(otherHead2,memberUser2);
        }

        if(otherListSize == 3){
            otherLayout1.setVisibility(View.VISIBLE);
            otherLayout2.setVisibility(View.VISIBLE);
            otherLayout3.setVisibility(View.VISIBLE);
            inviteAddButton1.setVisibility(View.GONE);
            inviteAddButton2.setVisibility(View.GONE);
            inviteAddButton3.setVisibility(View.GONE);

            MemberListEntity memberUser1 = otherMateListEntity.get(0);
            GlideImageLoader.display(memberUser1.getHeadPic(), otherHead1);
            otherName1.setText(memberUser1.getNickName());
            if ("2".equals(memberUser1.getIdentifyFlag())) {
                vipTag2.setVisibility(View.VISIBLE);
            } else {
                vipTag2.setVisibility(View.GONE);
            }


            MemberListEntity memberUser2 = otherMateListEntity.get(1);
            GlideImageLoader.display(memberUser2.getHeadPic(), otherHead2);
            otherName2.setText(memberUser2.getNickName());
            if ("2".equals(memberUser2.getIdentifyFlag())) {
                vipTag3.setVisibility(View.VISIBLE);
            } else {
                vipTag3.setVisibility(View.GONE);
            }

            MemberListEntity memberUser3 = otherMateListEntity.get(2);
            GlideImageLoader.display(memberUser3.getHeadPic(), otherHead3);
            otherName3.setText(memberUser3.getNickName());
            if ("2".equals(memberUser3.getIdentifyFlag())) {
                vipTag4.setVisibility(View.VISIBLE);
            } else {
                vipTag4.setVisibility(View.GONE);
            }

            if(memberUser1.getUserid().equals(ownerSex) && !isOwner){
                kickButton1.setVisibility(View.VISIBLE);
                setExitClick(kickButton1,memberUser1);
            }

            if(memberUser2.getUserid().equals(ownerSex) && !isOwner){
                kickButton2.setVisibility(View.VISIBLE);
                setExitClick(kickButton2,memberUser2);
            }

            if(memberUser3.getUserid().equals(ownerSex) && !isOwner){
                kickButton3.setVisibility(View.VISIBLE);
                setExitClick(kickButton3,memberUser3);
            }

            if(isOwner){
                setKickClick(kickButton1,memberUser1);
                setKickClick(kickButton2,memberUser2);
                setKickClick(kickButton3,memberUser3);
            }
            setJumpClick(otherHead1,memberUser1);
            setJumpClick(otherHead2,memberUser2);
            setJumpClick(otherHead3,memberUser3);
        }


        // These listeners are attached only when there is a listener. This guarantees that the
        // onClick branches that call clickListener are never reached while it is null.
        if (clickListener != null) {
            //书籍简介
            bookDetailLayout.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            addLayout.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

    }

    /**
     * Sets a tap on the avatar to send the member's user id to jumpOtherUser. It does nothing when
     * there is no listener.
     */
    private void setJumpClick(CircleImageView otherHead1, final MemberListEntity memberUser1) {
        if (clickListener != null) {
            otherHead1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.jumpOtherUser(memberUser1.getUserid());
                }
            });
        }
    }

    /**
     * Used when the current user sits in a seat but does not own the desk. The click reports the
     * desk id and adapter position to exitMateClick, then marks the member as selected on the
     * bound entity.
     */
    private void setExitClick(ImageView kickButton1, final MemberListEntity memberUser1) {
        if (clickListener != null) {
            kickButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.exitMateClick(deskEntity.getDeskmateid(),getAdapterPosition());
                    memberUser1.setSelect(true);
                }
            });
        }
    }

    /**
     * Used for the owner. The click reports the desk id, the seated member's id and sex, and the
     * position to kickClick, then calls setSelect(true) on that member object, which changes the
     * entity held by the list data.
     */
    private void setKickClick(ImageView kickButton1, final MemberListEntity memberUser1) {
        if (clickListener != null) {
            kickButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.kickClick(deskEntity.getDeskmateid(),memberUser1.getUserid(),getAdapterPosition(),memberUser1.getSex());
                    memberUser1.setSelect(true);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_covering:
                // Flips detailExpanded and shows exactly one of the two panels. Starting from
                // false, the first tap shows the book detail and hides the seat panel, and the
                // second tap reverses that.
                if (detailExpanded) {
                    bookDetailLayout.setVisibility(View.GONE);
                    mateLayout.setVisibility(View.VISIBLE);
                    detailExpanded = false;
                } else {
                    bookDetailLayout.setVisibility(View.VISIBLE);
                    mateLayout.setVisibility(View.GONE);
                    detailExpanded = true;
                }
                break;

            case R.id.rl_book_detail:
                clickListener.bookDetailItemClick(deskEntity.getBookid(),getAdapterPosition());

                break;
            case R.id.iv_deskmate_more:
                // isOwner comes from the last setData, so the owner gets moreInfoClick and
                // everyone else gets otherSpellMoreInfo.
                if (isOwner) {
                    clickListener.moreInfoClick(getAdapterPosition());
                } else {
                    clickListener.otherSpellMoreInfo(getAdapterPosition());
                }
                break;
            case R.id.ll_add:
                // Works out the three arguments for inviteAddClcik. The defaults are invitor
                // false, sex "1" and an empty name.
                if (!mateFull) {
                    boolean invitor = false;
                    String ownerSex = SPConfig.getUserInfo(getContext(), "userid");
                    String sex = "1";
                    String invitedName="";
                    // When the current user owns the desk, invitor is true and sex and nickName
                    // come from the stored user info, not from the member list.
                    if (ownerSex.equals(deskEntity.getUserid())){
                        invitor = true;
                        sex = SPConfig.getUserInfo(getContext(),"sex");
                        invitedName = SPConfig.getUserInfo(getContext(),"nickName");
                    }else{
                        // For a non-owner, invitor becomes true only if the current user appears
                        // among the members, and that member's nickname is used. sex is taken from
                        // the member who is the desk's starting user. If no member matches, the
                        // defaults remain.
                        List<MemberListEntity> otherMateListEntity = deskEntity.getMemberList();
                        for (MemberListEntity memberUser : otherMateListEntity) {
                            if(memberUser.getUserid().equals(ownerSex))
                            {
                                invitor = true;
                                invitedName = memberUser.getNickName();
                            }

                            if(memberUser.getUserid().equals(deskEntity.getUserid())){
                                sex = memberUser.getSex();

                            }
                        }

                    }

                    //点击事件
                    clickListener.inviteAddClcik(getAdapterPosition(), invitor, sex,invitedName);
                } else {
                    // Reached when mateFull was set by setData, meaning four or more members.
                    ToastUtil.showToast(getContext(), "拼同桌房间已满！");
                }

                break;
            case R.id.img_delete:
                clickListener.deleteCollect(getAdapterPosition());
                break;
            default:
                break;
        }
    }
}
