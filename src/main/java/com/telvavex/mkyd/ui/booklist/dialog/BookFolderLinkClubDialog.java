/*
 * Shows a sliding dialog at the bottom of the screen with a horizontal list of linked clubs. The
 * constructor builds the views once, and setData swaps the list contents. Tapping an item opens
 * that club, and the close icon dismisses the dialog. setData depends on the adapter that the
 * constructor creates.
 */
package com.telvavex.mkyd.ui.booklist.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.booklist.adapter.BookFolderLinkClubAdapter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;

public class BookFolderLinkClubDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private BookFolderLinkClubAdapter adapter;

    public BookFolderLinkClubDialog(Context context) {
        super(context, R.style.style_default_slide_dialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_book_folder_link_club);
        setGravity(Gravity.BOTTOM);
        RecyclerView rvRecycler = (RecyclerView) findViewById(R.id.rv_recycler);
        // The list scrolls horizontally and is not reversed. Auto-measure lets the RecyclerView
        // size itself from its children.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        manager.setAutoMeasureEnabled(true);
        rvRecycler.setLayoutManager(manager);
        adapter = new BookFolderLinkClubAdapter(mContext);
        rvRecycler.setAdapter(adapter);
        // Focus is turned off for the list in both normal and touch mode.
        rvRecycler.setFocusable(false);
        rvRecycler.setFocusableInTouchMode(false);
        adapter.setOnItemClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    public void setData(List<BookFolderCoverResponse.LinkClub> data) {
        adapter.setNewData(data);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any click that reaches here closes the
        // dialog.
        dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped entry from the adapter field, not from the parameter of the same name.
        // The position indexes the list last passed to setData.
        BookFolderCoverResponse.LinkClub linkClub = this.adapter.getData().get(position);
        ClubIntentUtils.startIntentToClub(mContext, linkClub.clubid, -1, 0);
    }
}
