/*
 * Binds topic cards showing the creator's avatar and nickname, the topic title wrapped in '#', and
 * read, post and follow counts formatted by Utils.formatIntegerNum2TenThousand. It also shows a
 * follow button whose text and background follow focusCheck. Card backgrounds cycle through five
 * shapes by adapter position. The adapter is its own item click listener, opening SearchActivity
 * in topic mode, while the follow button is a child click handled by a listener set from outside.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicBaseResponse;

/**
 * 话题列表适配器
 */
public class DynamicTopicListAdapter extends BaseContainerRecyclerAdapter<DynamicTopicBaseResponse, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Without this registration, card taps would not open the search screen.
     */
    public DynamicTopicListAdapter(Context mContext) {
        super(mContext, R.layout.item_dynamic_topic_list);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicTopicBaseResponse topicListEntity) {
        RelativeLayout llRoot = (RelativeLayout) baseViewHolder.getView(R.id.rl_root);
        LinearLayout llFocus = (LinearLayout) baseViewHolder.getView(R.id.ll_focus);
        // Five backgrounds repeat by position. For example, position 7 gives 7 % 5 = 2, which is
        // shape_dynamic_topic3.
        int type = baseViewHolder.getAdapterPosition() % 5;
        baseViewHolder.addOnClickListener(R.id.ll_focus);
        //头像
        GlideImageLoader.loadImageToCircleHeader(topicListEntity.headPic, (CircleImageView) baseViewHolder.getView(R.id.img_head));
        //名称
        baseViewHolder.setText(R.id.t_nickname, topicListEntity.nickName);
        //#四大名著#
        baseViewHolder.setText(R.id.t_topic_title, String.format("#%s#", topicListEntity.topicName));
        //阅读量
        baseViewHolder.setText(R.id.t_read_num, Utils.formatIntegerNum2TenThousand(topicListEntity.readNum));
        //帖子数量
        baseViewHolder.setText(R.id.t_dynamic_num, Utils.formatIntegerNum2TenThousand(topicListEntity.dynamicNum));
        //关注量
        baseViewHolder.setText(R.id.t_focus_num, Utils.formatIntegerNum2TenThousand(topicListEntity.focusNum));
        //关注状态
        baseViewHolder.setText(R.id.t_focus_state, topicListEntity.focusCheck ? "已关注" : "+ 关注");
        // Both the text and the background are set on every bind, so a recycled holder cannot keep
        // the other state. true shows "已关注" on a filled shape, and false shows "+ 关注" on a
        // bordered one.
        llFocus.setBackgroundResource(topicListEntity.focusCheck ? R.drawable.shape_50_black12 : R.drawable.shape_50_translate_border_text2);
        switch (type) {
            case 0:
                llRoot.setBackgroundResource(R.drawable.shape_dynamic_topic1);
                break;
            case 1:
                llRoot.setBackgroundResource(R.drawable.shape_dynamic_topic2);
                break;
            case 2:
                llRoot.setBackgroundResource(R.drawable.shape_dynamic_topic3);
                break;
            case 3:
                llRoot.setBackgroundResource(R.drawable.shape_dynamic_topic4);
                break;
            case 4:
                llRoot.setBackgroundResource(R.drawable.shape_dynamic_topic5);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The tapped index goes straight into getData. The query is "#topicName#" in SEARCH_TOPIC
        // mode, and unlike the hot topic adapter no subscribeType is passed.
        SearchActivity.startActivity(getContext(), "#" + getData().get(i).topicName + "#", SearchActivity.SEARCH_TOPIC);
    }
}
