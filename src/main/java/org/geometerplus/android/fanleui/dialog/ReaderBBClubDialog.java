/*
 * Bottom sheet listing the reading clubs the user has joined. Tapping one posts a ChatPopupEvent
 * carrying that club's id on the default EventBus and closes the dialog. Unlike the other dialogs,
 * the layout is set in the constructor. builder must be called with the club list before show,
 * because applyTheme calls notifyDataSetChanged on the adapter that builder creates.
 */
package org.geometerplus.android.fanleui.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.style.Style;

import java.util.List;

import org.geometerplus.android.fanleui.adapter.ReaderBBClubAdapter;
import org.geometerplus.android.fanleui.even.ChatPopupEvent;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * 功能描述: 阅读页中已加入书会的列表弹框
 */
public class ReaderBBClubDialog extends BaseDialog implements View.OnClickListener,
        ReaderBBClubAdapter.OnBBClubItemClickListener {

    private RecyclerView recyclerView;

    private ReaderBBClubAdapter adapter;
    private List<QueryminejoinclublistResponse.JoinClubListEntity> clubs;

    public ReaderBBClubDialog(FBReader context) {
        super(context, R.style.style_default_slide_dialog);
        // The views are set up in the constructor, so recyclerView already exists when builder is
        // called before the dialog is shown.
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_reader_bbclub);
        setGravity(Gravity.BOTTOM);
        recyclerView = (RecyclerView) findViewById(R.id.view_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        findViewById(R.id.tv_back).setOnClickListener(this);

    }

    /**
     * Each call replaces the adapter with a new one over the given list and rebinds this dialog as
     * its item click handler.
     */
    public void builder(List<QueryminejoinclublistResponse.JoinClubListEntity> clubs) {
        this.clubs = clubs;
        adapter = new ReaderBBClubAdapter(mContext, this.clubs);
        adapter.setOnBBClubItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up by adapter position, and only its club id is posted. Any further
        // handling is left to subscribers of ChatPopupEvent.
        QueryminejoinclublistResponse.JoinClubListEntity entity = this.adapter.getItem(position);
        String clubId = entity.getClubid();
        EventBus.getDefault().post(new ChatPopupEvent(clubId));
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        applyTheme();
    }

    /**
     * In the dark theme the title and back texts get different light colors; in the light theme
     * both are black.
     */
    private void applyTheme() {
        boolean isNight = ThemeStyle.getStyle() == Style.DARK;
        ((TextView)findViewById(R.id.tv_title)).setTextColor(mContext.getResources().getColor(isNight ? R.color.color_99ffffff : R.color.black));
        ((TextView)findViewById(R.id.tv_back)).setTextColor(mContext.getResources().getColor(isNight ? R.color.color_59ffffff : R.color.black));
        findViewById(R.id.layout_container).setBackgroundColor(ThemeStyle.getThemeColor());
        // Redraws the rows so the items can pick up the current theme; this needs builder to have
        // created the adapter.
        adapter.notifyDataSetChanged();
    }
}
