/*
 * Shows the downloaded chapters of one book and switches a batch-delete mode on and off. initUI
 * moves the title below the status bar and starts a worker thread. That thread reads every chapter
 * record, keeps the ones for the intent's "bookid" and posts back to the main thread to attach a
 * DownloadDetailAdapter over that list. The batch-delete and bottom-menu handlers change the
 * expand flag on each shared entry, redraw through the adapter and swap which bars are visible.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.ChapterRecord;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.DownloadDetailAdapter;
import com.telvavex.mkyd.ui.desk.model.beam.DownloadedBeam;
import com.telvavex.mkyd.ui.desk.model.beam.DownloadedChapterEntry;
import com.telvavex.mkyd.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载详情
 */

public class DownloadDetailActivity extends BaseActivity {

    @BindView(R.id.title_download)
    TitleView mTitleDownload;
    @BindView(R.id.rv_download_detail)
    RecyclerView mRvDownloadDetail;
    @BindView(R.id.iv_check)
    CheckBox mIvCheck;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_batch_delete)
    TextView mTvBatchDelete;
    @BindView(R.id.ll_batch_delete)
    LinearLayout mLlBatchDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * chapterEntries and adapter stay null until loadChapters has run on its thread and handed
     * the list to the main thread; the batch-delete and bottom-menu handlers rely on both being set.
     */
    private List<DownloadedBeam> downloadedBeans;
    private DownloadDetailAdapter adapter;
    private List<DownloadedChapterEntry> chapterEntries;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_download_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The cast needs the title's parent in the layout to be a LinearLayout, or a
        // ClassCastException is thrown. The top margin equals the status-bar height, so the title
        // starts just below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleDownload.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);


        // The database read is started on a new thread so the query does not run on the main
        // thread; the list view is set up back on the main thread.
        loadChaptersInBackground();
        String bookId = getIntent().getStringExtra("bookid");
        String bookName = getIntent().getStringExtra("bookName");
        mTvBookName.setText(bookName);
        downloadedBeans = new ArrayList<>();


    }

    @OnClick(R.id.img_back)
    public void backClick() {
        finish();
    }


    /**
     * 创建线程执行耗时操作
     */
    private void loadChaptersInBackground() {
        // The anonymous Runnable holds this activity until loadChapters returns. Each call to
        // initUI starts a separate thread.
        new Thread( new Runnable() {

            @Override
            public void run() {
                loadChapters();

            }
        }).start();
    }

    private void loadChapters() {
        // Only the records of the book passed in the intent are listed. An empty table gives an
        // empty list.
        String bookId = getIntent().getStringExtra("bookid");
        // This DAO call returns the records of every book, so the book filter is applied in the
        // loop below.
        List<ChapterRecord> chapterInfos = AppDatabase.getInstance(getActivity()).chapterRecordDao().quetyAllChapterRecord();
        // Assigned on the worker thread before the UI runnable is posted, so the runnable always
        // sees the finished list.
        chapterEntries = new ArrayList<>();
        for (ChapterRecord chapterRecord:chapterInfos) {
            // equals is called on the record's id. A missing "bookid" extra (null) therefore
            // matches no record and gives an empty list.
            if (!chapterRecord.getBookid().equals(bookId)) {
                continue;
            }
            DownloadedChapterEntry chapterEntry = new DownloadedChapterEntry();
            chapterEntry.setChapterId(chapterRecord.getChapterid());
            chapterEntry.setChapterName(chapterRecord.getChapterName());
            chapterEntries.add(chapterEntry);
        }

        // RecyclerView and adapter setup are views, so they are handed to the main thread. The
        // adapter field is only set once this runnable has run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
                mRvDownloadDetail.setLayoutManager(layoutManager);
                // The adapter gets the same list instance, so later setExpand calls on its entries
                // show up after a notify.
                adapter = new DownloadDetailAdapter(context, chapterEntries);
                mRvDownloadDetail.setAdapter(adapter);
                adapter.setItemViewClickListener(new DownloadDetailAdapter.OnItemViewClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                    @Override
                    public void delete(int position) {

                    }
                });
            }
        });
    }

    /**
     * 批量删除
     */
    @OnClick(R.id.ll_batch_delete)
    public void onBatchDeleteClick(){
        // Batch mode shows the check box and the bottom bar and hides the button that opened it.
        // ll_cancel below reverses all three.
        mIvCheck.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.VISIBLE);
        mLlBatchDelete.setVisibility(View.GONE);
        for (DownloadedChapterEntry beam : chapterEntries) {
            beam.setExpand(true);
        }
        // Every entry changed, so every row is rebound rather than individual positions.
        adapter.notifyDataSetChanged();

    }

    /**
     * 底部菜单点击事件
     * @param view
     */
    @OnClick({R.id.ll_delete,R.id.ll_cancel})
    public void onBottomClick(View view){
        // Only ll_delete and ll_cancel are bound to this method, so no other id reaches the
        // switch.
        switch (view.getId()){
            case R.id.ll_delete:
                // ll_delete clears the expand flag on each entry and redraws the rows. Unlike
                // ll_cancel, it changes no view visibility.
                for (DownloadedChapterEntry beam : chapterEntries) {
                    beam.setExpand(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_cancel:
                // Restores the three visibilities from before onBatchDeleteClick, then collapses
                // every entry.
                mLlBatchDelete.setVisibility(View.VISIBLE);
                mLlBottom.setVisibility(View.GONE);
                mIvCheck.setVisibility(View.GONE);
                for (DownloadedChapterEntry beam : chapterEntries) {
                    beam.setExpand(false);
                }
                adapter.notifyDataSetChanged();
                break;
        }

    }

}
