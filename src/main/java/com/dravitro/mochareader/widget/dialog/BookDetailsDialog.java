/*
 * Shows a centered book action sheet built from one book entry. getInstance packs the entry into
 * the arguments bundle; createView inflates the layout and reads the entry back. initViews then
 * binds the cover, title and author and routes every action view's click to onClick. onClick hands
 * the tapped view to the single registered OnDialogItemClickListener, which decides what to do
 * from the view's id, and then dismisses. The listener must be set before the first tap, because
 * it is cleared after one use.
 */
package com.dravitro.mochareader.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.callback.OnDialogItemClickListener;
import com.mylhyl.circledialog.BaseCircleDialog;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * 书籍详情弹框
 */

public class BookDetailsDialog extends BaseCircleDialog implements View.OnClickListener{


    /**
     * Receives at most one click per set: onClick nulls it after forwarding once, so a second tap
     * before the dialog closes reaches no listener.
     */
    private OnDialogItemClickListener itemClickListener;//条目点击监听
    private DialogGroupView borrowFriendGroup;// 借给朋友
    private DialogGroupView shareWechatGroup;// 微信分享
    private DialogGroupView shareWechatCircleGroup;// 微信好友圈
    private DialogGroupView shareQqGroup;// QQ分享
    private DialogGroupView shareQqSpaceGroup;// QQ空间
    private DialogGroupView deskmateProgressGroup;// 书友阅读进度
    private DialogGroupView bookDetailGroup;// 详情
    private DialogGroupView bookDynamicGroup;// 动态
    private DialogGroupView downloadNativeGroup;// 下载至本地
    private DialogGroupView cancelDeskGroup;//取消卓角
    private DialogGroupView findReadGroup;//发现朋友阅读
    private DialogGroupView spellDeskGroup;//拼桌
    private DialogGroupView shareWeiboGroup;//微博
    private View outsideView;//外部点击关闭dialog
    private ImageView coverImage;//书籍封面
    private TextView closeText,bookNameText,authorText;
    /**
     * Book shown in the header, filled in createView from the arguments bundle rather than passed
     * directly by getInstance.
     */
    private BookSubscribeListResponse.ListEntity bookItem;

    public void setItemClickListener(OnDialogItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View dialogView = inflater.inflate(R.layout.dialog_book_detalis, container,false);
        // Only getInstance puts the entry under this key, so the dialog must be created through
        // it; initViews dereferences bookItem with no null check.
        bookItem = (BookSubscribeListResponse.ListEntity) getArguments().getSerializable("bookItem");
        initViews(dialogView);
        return dialogView;
    }

    /**
     *  获取当前dialog实例
     * @param bookItem  bookItem
     * @return  dialog
     */
    public static BookDetailsDialog getInstance(BookSubscribeListResponse.ListEntity bookItem){
        // Sets cancel-on-back, cancel-on-outside-touch and centered gravity on the base dialog. It
        // then stores the entry under the same "bookItem" key that createView reads, so the two
        // keys must stay identical.
        BookDetailsDialog dialog = new BookDetailsDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(1.0f);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bookItem", bookItem);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 初始化item及点击监听
     * @param dialogView   dialogView
     */
    private void initViews(View dialogView) {
        borrowFriendGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_borrow_friend);
        shareWechatGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_share_wechat);
        shareWechatCircleGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_share_wechat_circle);
        shareQqGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_share_qq);
        shareQqSpaceGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_share_qq_space);
        deskmateProgressGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_deskmate_progress);
        bookDetailGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_book_detail);
        bookDynamicGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_book_dynamic);
        downloadNativeGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_download_native);
        cancelDeskGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_cancel_desk);
        outsideView = dialogView.findViewById(R.id.v_outside);
        closeText = (TextView) dialogView.findViewById(R.id.tv_close);
        authorText = (TextView) dialogView.findViewById(R.id.tv_author);
        coverImage = (ImageView) dialogView.findViewById(R.id.iv_covering);
        bookNameText = (TextView) dialogView.findViewById(R.id.tv_book_name);
        findReadGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_find_read);
        spellDeskGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_spell_desk);
        shareWeiboGroup = (DialogGroupView) dialogView.findViewById(R.id.dgv_share_weibo);
        //设置点击监听
        setClickListeners();
        bookNameText.setText(bookItem.getBookname());
        // The cover URL is handed to GlideImageLoader, which loads it into coverImage; name and
        // author are plain text from the same entry.
        GlideImageLoader.display(bookItem.getCoverimg(), coverImage);
        authorText.setText(bookItem.getAuthor());
    }

    /**
     *  设置点击监听
     */
    private void setClickListeners() {
        // Fifteen views share this one handler: the thirteen action groups, the outside area and
        // the close text. The dialog tells them apart only to dismiss; the listener must tell them
        // apart by id.
        borrowFriendGroup.setOnClickListener(this);
        shareWechatGroup.setOnClickListener(this);
        shareWechatCircleGroup.setOnClickListener(this);
        shareQqGroup.setOnClickListener(this);
        shareQqSpaceGroup.setOnClickListener(this);
        deskmateProgressGroup.setOnClickListener(this);
        bookDetailGroup.setOnClickListener(this);
        bookDynamicGroup.setOnClickListener(this);
        downloadNativeGroup.setOnClickListener(this);
        cancelDeskGroup.setOnClickListener(this);
        outsideView.setOnClickListener(this);
        closeText.setOnClickListener(this);
        findReadGroup.setOnClickListener(this);
        spellDeskGroup.setOnClickListener(this);
        shareWeiboGroup.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener sees the view before dismissal, including taps on the outside area and the
        // close text, so it has to ignore ids it does not handle.
        if (itemClickListener != null){
            itemClickListener.onItemClick(view);
            itemClickListener = null;
            }
        switch (view.getId()) {
            case R.id.v_outside:
            case R.id.tv_close:
                dismiss();
                break;
        }
        // Every click ends here with dismiss, whichever view was tapped, so the sheet never stays
        // open after an action.
        dismiss();
    }
}
