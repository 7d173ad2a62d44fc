/*
 * Lists a book's barrage comments with their authors' avatars. When there are more than
 * maxVisibleCount entries, it shows only that many followed by a "more" footer; hasMore drives
 * getDefItemViewCount, getDefItemViewType and getFooterLayoutCount together. Tapping the footer
 * clears the flag and shows the full list. Tapping a row opens a report dialog whose choice goes
 * to ReaderServerUtil.feedbackreport, and tapping an avatar opens another user's profile.
 */
package org.geometerplus.android.fanleui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Arrays;
import java.util.List;

import org.geometerplus.android.fanleui.utils.ReaderServerUtil;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BarrageSetResponse;

public class MenuleftBarrageChildAdapter extends BaseContainerRecyclerAdapter<BarrageSetResponse.ListBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseContainerRecyclerAdapter.OnFootClickListener {
    /**
     * True only while the list is cut short; onFootClick is the only other writer, and it only
     * sets the flag to false.
     */
    private boolean hasMore;
    private final int maxVisibleCount = 5;//列表显示更多最大数量限制

    private String bookId;

    private CommonDialog dialog;

    /**
     * data must not be null because its size is read here. The footer layout and its click
     * listener are registered only when the list starts with more than maxVisibleCount entries.
     */
    public MenuleftBarrageChildAdapter(Context context, String bookId, List<BarrageSetResponse.ListBean> data) {
        super(context, data);
        hasMore = true;
        setItemType(R.layout.item_menu_left_bragge_child);
        setOnItemClickListener(this);
        this.bookId = bookId;
        hasMore = data.size() > maxVisibleCount;
        if (hasMore) {
            setFootType(R.layout.item_menu_left_bragge_more);
            setOnFootClickListener(this);
        }
    }

    /**
     * While the list is cut short, the count comes from getShownItemCount regardless of the data
     * size.
     */
    @Override
    protected int getDefItemViewCount() {
        return hasMore ? getShownItemCount() : super.getDefItemViewCount();
    }

    // 819 is the footer view type
    @Override
    protected int getDefItemViewType(int position) {
        // The last counted position becomes the footer. For example, with no header or load-more
        // view and one footer, the count is 0 + 5 + 1 + 0 = 6: positions 0 to 4 are comments and
        // position 5 is the footer.
        return hasMore && position == (getShownItemCount() - 1) ? FOOT_VIEW_TYPE
                : super.getDefItemViewType(position);
    }

    /**
     * Includes the footer slot in the count, which is why the footer sits at the last counted
     * position.
     */
    private int getShownItemCount() {
        return getHeaderLayoutCount() + maxVisibleCount
                + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getFooterLayoutCount() {
        // Reports no footer once the full list is shown, so the footer is no longer counted after
        // onFootClick.
        return !hasMore ? 0 : super.getFooterLayoutCount();
    }

    @Override
    protected void onBindFootViewHolder(BaseViewHolder holder) {
        onoffThemeFoot(holder);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BarrageSetResponse.ListBean item) {
        helper.setText(R.id.item_main_left_bragge_tv_nikname, item.getNickName());
        helper.setText(R.id.item_main_left_bragge_tv_content, item.getContent());
        CommonHeaderView commonHeaderView = helper.getView(R.id.item_main_left_bragge_iv_pic);
        Glide.with(mContext).load(item.getHeadPic()).into(commonHeaderView.getImgHead());
        // Identify flag "2" and VIP flag 1 turn the avatar badges on; the head frame is passed in
        // both VIP cases.
        if("2".equals(item.getIdentifyFlag())){
            commonHeaderView.setIsIdentify(1);
        }else{
            commonHeaderView.setIsIdentify(0);
        }
        if(item.getVipFlag()==1){
            commonHeaderView.setIsVip(1,item.getHeadFrame());
        }else{
            commonHeaderView.setIsVip(0,item.getHeadFrame());
        }
        // In the cut list, the comment just above the footer (position getShownItemCount() - 2,
        // which is 4 in the six-slot case) gets setGone(line, false). Every other row gets
        // setGone(line, true).
        if(hasMore&&helper.getAdapterPosition() == getShownItemCount() - 2){
            helper.setGone(R.id.item_main_left_bragge_v_line,false);
        }else {
            helper.setGone(R.id.item_main_left_bragge_v_line,true);
        }
        helper.getView(R.id.item_main_left_bragge_iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile route only when the avatar belongs to a user other than the
                // stored user id.
                String myUserid = SPConfig.getUserInfo(getContext(),"userid");
                if(!myUserid.equals(item.getUserid())){
                    ARouter.getInstance().build("/app/activity/user_info_orther")
                            .withString("otherUserid",item.getUserid()).navigation();
                }
            }
        });
        onoffTheme(helper);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // Each tap builds a new CommonDialog from the reader_barrage_report strings and keeps it
        // in dialog so that the success callback can dismiss it.
        List<String>contents=Arrays.asList(mContext.getResources().getStringArray(R.array.reader_barrage_report));
        dialog=new CommonDialog((Activity) mContext,contents);
        dialog.showDialog();
        dialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener(){

            @Override
            public void selectReportPosition(int type, String content) {

            }

            @Override
            public void selectPosition(int type, String content) {
                // The item is looked up by the tapped position only when a reason is chosen. It is
                // sent with the chosen text and the fixed codes "3" and "6", and on success a
                // toast is shown and the dialog is closed.
                BarrageSetResponse.ListBean item=getItem(position);
                ReaderServerUtil.feedbackreport((RxAppCompatActivity)mContext, item.getBarrageid(), bookId, item.getChapterid(),
                        item.getPosition(),item.getContent(),content,"3","6",item.getUserid(),
                        new DefaultObserver<BaseResponse>(mContext){
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showShort("上报成功");
                                dialog.dismiss();
                            }
                        });
            }
        });

    }

    @Override
    public void onFootClick(View v) {
        // Clearing hasMore and rebinding all rows shows every entry and removes the footer.
        hasMore = false;
        notifyDataSetChanged();
    }


    /**
     * Called at the end of convert, so recycled rows match the current style. The light theme uses
     * color_text1 and color_99000000; any other theme uses color_99ffffff and color_59ffffff.
     */
    public void onoffTheme(BaseViewHolder helper){
        if (ThemeStyle.getStyle() == Style.LIGHT) {
            helper.setTextColor(R.id.item_main_left_bragge_tv_nikname,mContext.getResources().getColor(R.color.color_text1));
            helper.setTextColor(R.id.item_main_left_bragge_tv_content,mContext.getResources().getColor(R.color.color_99000000));
        } else {
            helper.setTextColor(R.id.item_main_left_bragge_tv_nikname,mContext.getResources().getColor(R.color.color_99ffffff));
            helper.setTextColor(R.id.item_main_left_bragge_tv_content,mContext.getResources().getColor(R.color.color_59ffffff));
        }
    }

    /**
     * onBindFootViewHolder calls this on every footer bind. It sets the text color, the arrow
     * drawable and the separator color for the light theme or any other theme.
     */
    public void onoffThemeFoot(BaseViewHolder helper){

        TextView tv_bragge_more=helper.getView(R.id.tv_bragge_more);
        if (ThemeStyle.getStyle() == Style.LIGHT) {
            tv_bragge_more.setTextColor(mContext.getResources().getColor(R.color.color_99000000));
            tv_bragge_more.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    getContext().getResources().getDrawable(R.drawable.ic_down_more_arrow_white),null);
            helper.setBackgroundColor(R.id.tv_bragge_line,mContext.getResources().getColor(R.color.color_1f000000));
        } else {
            tv_bragge_more.setTextColor(mContext.getResources().getColor(R.color.color_99ffffff));
            tv_bragge_more.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    getContext().getResources().getDrawable(R.drawable.ic_down_more_arrow_black),null);
            helper.setBackgroundColor(R.id.tv_bragge_line,mContext.getResources().getColor(R.color.color_1fffffff));
        }
    }
}
