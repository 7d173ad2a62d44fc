package com.telvavex.mkyd.ui.circle.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.adapter.VoteDetailOptionAdapter;
import com.telvavex.mkyd.ui.circle.adapter.VoteDetailOptionUserAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailOptionsResponse;

/**
 * One option of a vote. Before the user has voted it shows a check mark that follows isCheck;
 * afterwards it shows the option's votes and share, and, when voters are known, a toggle that
 * shows or hides their avatars.
 */
public class VoteDetailOptionViewHolder extends BaseViewHolder<VoteDetailOptionsResponse.OptionListEntity> {

    public interface VoteDetailOptionClick {
        void optionRootClick(int postion, VoteDetailOptionsResponse.OptionListEntity item);

        void optionExpandClick(int postion, VoteDetailOptionsResponse.OptionListEntity item);

        void optionCollapseClick(int postion, VoteDetailOptionsResponse.OptionListEntity item);
    }

    private final VoteDetailOptionClick optionClick;
    private final VoteDetailOptionAdapter adapter;
    private final View llOptionRoot;
    private final ImageView ivCheck;
    private final TextView tvContent;
    private final TextView tvVoteNum;
    private final ProgressBar pbVote;
    private final TextView tvExpand;
    private final RecyclerView rvUsers;
    private final VoteDetailOptionUserAdapter userAdapter;

    public VoteDetailOptionViewHolder(ViewGroup parent, VoteDetailOptionClick optionClick, VoteDetailOptionAdapter adapter) {
        super(parent, R.layout.item_vote_detail_option);
        this.optionClick = optionClick;
        this.adapter = adapter;
        llOptionRoot = itemView.findViewById(R.id.ll_option_root);
        ivCheck = itemView.findViewById(R.id.iv_check);
        tvContent = itemView.findViewById(R.id.tv_option_content);
        tvVoteNum = itemView.findViewById(R.id.tv_vote_num);
        pbVote = itemView.findViewById(R.id.pb_vote);
        tvExpand = itemView.findViewById(R.id.tv_expand);
        rvUsers = itemView.findViewById(R.id.rv_option_users);
        rvUsers.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        userAdapter = new VoteDetailOptionUserAdapter(itemView.getContext(), new VoteDetailOptionUserAdapter.ExpandClick() {
            @Override
            public void userExpand() {
                // The last tile of the avatar row folds the voters away again.
                if (VoteDetailOptionViewHolder.this.optionClick != null && currentItem != null) {
                    VoteDetailOptionViewHolder.this.optionClick.optionCollapseClick(getAdapterPosition(), currentItem);
                }
            }
        });
        rvUsers.setAdapter(userAdapter);
    }

    private VoteDetailOptionsResponse.OptionListEntity currentItem;

    /**
     * The share of the votes as a whole percent; votePer may come as "0.25" or "25%".
     */
    public static int percentOf(String votePer) {
        if (TextUtils.isEmpty(votePer)) {
            return 0;
        }
        try {
            if (votePer.endsWith("%")) {
                return Math.round(Float.parseFloat(votePer.substring(0, votePer.length() - 1)));
            }
            float value = Float.parseFloat(votePer);
            return Math.round(value <= 1 ? value * 100 : value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setData(final VoteDetailOptionsResponse.OptionListEntity data) {
        currentItem = data;
        boolean userFinish = adapter.isUserFinish();
        tvContent.setText(data.content);
        ivCheck.setVisibility(userFinish ? View.GONE : View.VISIBLE);
        ivCheck.setSelected(data.isCheck);
        tvVoteNum.setVisibility(userFinish ? View.VISIBLE : View.GONE);
        pbVote.setVisibility(userFinish ? View.VISIBLE : View.GONE);
        if (userFinish) {
            int percent = percentOf(data.votePer);
            tvVoteNum.setText((data.voteNum == null ? "0" : data.voteNum) + "票 " + percent + "%");
            pbVote.setProgress(percent);
        }
        boolean hasUsers = userFinish && data.userInfoList != null && data.userInfoList.size() > 0;
        tvExpand.setVisibility(hasUsers ? View.VISIBLE : View.GONE);
        tvExpand.setText(data.isExpand ? "收起" : "查看投票人");
        rvUsers.setVisibility(hasUsers && data.isExpand ? View.VISIBLE : View.GONE);
        if (hasUsers && data.isExpand) {
            userAdapter.setList(data.userInfoList);
            userAdapter.notifyDataSetChanged();
        }
        llOptionRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionClick != null) {
                    optionClick.optionRootClick(getAdapterPosition(), data);
                }
            }
        });
        tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionClick == null) {
                    return;
                }
                if (data.isExpand) {
                    optionClick.optionCollapseClick(getAdapterPosition(), data);
                } else {
                    optionClick.optionExpandClick(getAdapterPosition(), data);
                }
            }
        });
    }
}
