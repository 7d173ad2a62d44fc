/*
 * Shows the clubs the reader has joined as a list with logo, name, latest message and an unread
 * badge, coloured for the current theme. On construction it asks an IMGetPresenter for each club's
 * unread count. The presenter answers through refreshLastMessage, which writes the result into the
 * matching entry, re-sorts the whole list by timestamp with the newest first, and redraws. Row
 * taps are handled by the adapter itself and passed on to the OnBBClubItemClickListener, so taps
 * do nothing until setOnBBClubItemClickListener has been called.
 */
package org.geometerplus.android.fanleui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ListSortUtil;
import com.dravitro.imsdk.contract.IMGetContract;
import com.dravitro.imsdk.presenter.IMGetPresenter;

import java.util.List;

import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

public class ReaderBBClubAdapter extends BaseContainerRecyclerAdapter<QueryminejoinclublistResponse.JoinClubListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener,IMGetContract.View {

    private IMGetPresenter presenter;
    private OnBBClubItemClickListener itemClickListener;

    public ReaderBBClubAdapter(Context context, List<QueryminejoinclublistResponse.JoinClubListEntity> listEntities) {
        super(context, R.layout.item_reader_bbclub, listEntities);
        // The presenter must exist before loadUnreadMessageCounts runs, since that loop calls it;
        // it is given this adapter as its view, so its replies come back to refreshLastMessage.
        presenter = new IMGetPresenter(context, this);
        setOnItemClickListener(this);
        loadUnreadMessageCounts();
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryminejoinclublistResponse.JoinClubListEntity listEntity) {
        GlideImageLoader.loadDynamicRoundDefaultCornerImage(listEntity.getClubLogo(), (ImageView) holder.getView(R.id.tv_club_image));
        holder.setText(R.id.tv_club_name, listEntity.getClubName()+"");
        holder.setText(R.id.tv_club_message, listEntity.getNewMessageContent() == null ? "" : listEntity.getNewMessageContent());
        // The badge is hidden when the count is zero or less, but its text is still set, so a
        // later non-zero count only needs the visibility to change.
        holder.setVisible(R.id.tv_club_count, listEntity.getNewMessageNum() > 0);
        holder.setText(R.id.tv_club_count, listEntity.getNewMessageNum()+"");
        // Colours are chosen from the current theme on every bind, so a theme change shows after
        // the next notifyDataSetChanged.
        boolean isNight = ThemeStyle.getStyle() == Style.DARK;
        holder.setTextColor(R.id.tv_club_name, mContext.getResources().getColor(isNight ? R.color.color_99ffffff : R.color.black));
        holder.setTextColor(R.id.tv_club_message, mContext.getResources().getColor(isNight ? R.color.color_59ffffff : R.color.color_99000000));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(adapter, view, position);
    }

    @Override
    public void refreshLastMessage(CharSequence content, String talkId, long messageNums, long timestamp,
                                   boolean isFirstRefresh, boolean isFromSendMessage) {
        // Only the content, talk id, count and timestamp are used; the first-refresh and from-send
        // flags are ignored.
        updateLastMessage(content,talkId,messageNums,timestamp);
    }

    @Override
    public void getLastMessageFail() {

    }

    private void updateLastMessage(CharSequence content,String talkid,long messageNums,long timestamp){
        // Only the first entry whose club id occurs inside talkid is updated, then the loop stops.
        // If nothing matches, the entries keep their values but the list is still re-sorted and
        // redrawn.
        for (int i = 0; i < getData().size(); i++) {
            if (talkid.contains(getData().get(i).getClubid())){
                getData().get(i).setNewMessageContent(content);
                getData().get(i).setNewMessageNum(messageNums);
                getData().get(i).setTimestamp(timestamp);
                break;
            }
        }
        // Sorting on the "timestamp" property in "desc" order moves the club that just got a
        // message to the top: timestamps 100, 300, 200 become 300, 200, 100.
        ListSortUtil.sort(getData(),"timestamp","desc");
        notifyDataSetChanged();
    }

    private void loadUnreadMessageCounts() {
        for (int i = 0; i < getData().size(); i++) {
            // Sends one request per club with 0 as the second argument; an empty list sends none.
            presenter.getClubUnReadMessageNum(getData().get(i).getClubid(),0);
        }
    }

    public void setOnBBClubItemClickListener(OnBBClubItemClickListener onMessageItemClickListener) {
        this.itemClickListener = onMessageItemClickListener;
    }

    public interface OnBBClubItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
