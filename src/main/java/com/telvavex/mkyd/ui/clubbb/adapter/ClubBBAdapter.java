package com.telvavex.mkyd.ui.clubbb.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.SubscribeReadAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;

/**
 * The BB list: joined clubs ("1") with their last message, the system notices ("2") and the
 * official BB ("3"), each with its picture, name, last line, time and unread badge. A pinned club
 * (isTop "2") is drawn selected; an unread @ message of a club leads its line.
 */
public class ClubBBAdapter extends BaseQuickAdapter<QueryBookShelvesResponse.BookShelveslist, BaseViewHolder>
        implements BaseQuickAdapter.OnItemLongClickListener {
    private MotionEvent lastTouchEvent;
    private SubscribeReadAdapter.OnItemLongClickWithEventListener longClickListener;

    public ClubBBAdapter() {
        super(R.layout.item_club_bb);
        setOnItemLongClickListener(this);
    }

    public void setOnItemLongClickWithEventListener(SubscribeReadAdapter.OnItemLongClickWithEventListener listener) {
        this.longClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryBookShelvesResponse.BookShelveslist item) {
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastTouchEvent = MotionEvent.obtain(event);
                }
                return false;
            }
        });
        String pic;
        String name;
        CharSequence line;
        int unread;
        if ("2".equals(item.getType())) {
            pic = item.getSysMsgPic();
            name = item.getSysMsgName();
            line = item.getSysMsg();
            unread = item.getSysMsgNum();
        } else if ("3".equals(item.getType())) {
            pic = item.getBibiPic();
            name = item.getBibiName();
            line = item.getMsgBody();
            unread = item.getBibiMsgNum();
        } else {
            pic = item.getClubLogo();
            name = item.getClubName();
            line = item.lastMessage != null ? item.lastMessage : item.getNotice();
            unread = item.getUnReadNum();
        }
        GlideImageLoader.display(pic, (ImageView) helper.getView(R.id.iv_club_logo));
        helper.setText(R.id.tv_club_name, name);
        helper.setText(R.id.tv_last_message, line == null ? "" : line);
        QueryBookShelvesResponse.AtMsgEntry atMsg = item.getAtMsg();
        boolean hasAit = "1".equals(item.getType()) && atMsg != null && !TextUtils.isEmpty(atMsg.getContent());
        helper.setGone(R.id.tv_ait_tip, hasAit);
        helper.setText(R.id.tv_edit_time, item.getEditTime() == null ? "" : item.getEditTime());
        helper.setGone(R.id.tv_unread_num, unread > 0);
        helper.setText(R.id.tv_unread_num, unread > 99 ? "99+" : String.valueOf(unread));
        helper.itemView.setSelected("2".equals(item.getIsTop()));
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (longClickListener != null) {
            longClickListener.onItemLongClickWithEvent(adapter, view, position, lastTouchEvent);
        }
        return true;
    }
}
