/*
 * Shows the books that the local database marks as downloaded, in a vertical list. initUI creates
 * the empty backing list and starts loadBooks. loadBooks runs the query on a new background
 * thread, then posts back through the RecyclerView so the adapter, layout manager and click
 * listener are set up on the main thread. Tapping a row opens the download detail screen for that
 * book. The delete action opens a confirm/cancel dialog, and each of its buttons shows a toast.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseParallaxFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.DownloadedAdapter;
import com.telvavex.mkyd.ui.desk.activity.DownloadDetailActivity;
import com.telvavex.mkyd.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadedFragment extends BaseParallaxFragment {

    /**
     * Passed to the adapter and read by position in onItemClick, so row positions refer to indexes
     * in this list.
     */
    private List<Book> books;
    /**
     * Stays null until the posted runnable runs after the database query.
     */
    private DownloadedAdapter adapter;
    /**
     * Filled in by DownloadedFragment_ViewBinding. It also serves as the handle for posting work
     * back to the main thread.
     */
    @BindView(R.id.rv_downloaded)
    RecyclerView mRvDownloaded;


    @Override
    protected void loadData() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void scrollHeader(int headerOffset) {

    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void setupAdapter() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_downlaod_ed;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Must exist before loadBooks starts, because the posted runnable adds the query results
        // to it.
        books = new ArrayList<>();
        loadBooks();
    }



    /**
     * The query runs on its own thread so a slow database read does not block the main thread;
     * only the result is handed to the view's message queue.
     */
    private void loadBooks(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gets the database instance, using the hosting activity as context.
                AppDatabase appDatabase = AppDatabase.getInstance(getActivity());
                // Final so that the inner runnable can capture it.
                final List<Book> downloaded = appDatabase.bookDao().loadAllBookDownload();
                // 视图只能在主线程中修改
                mRvDownloaded.post(new Runnable() {
                    @Override
                    public void run() {
                // Appends to whatever the list already holds, which is empty after initUI.
                books.addAll(downloaded);
                adapter = new DownloadedAdapter(getActivity(),books);
                // Vertical and not reversed, so the first book the query returns is shown at the
                // top.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                mRvDownloaded.setLayoutManager(layoutManager);
                mRvDownloaded.setAdapter(adapter);
                adapter.setItemViewClickListener(new DownloadedAdapter.OnItemViewClickListener() {
                    @Override
                    public void delete(int position) {
                        //弹框提醒 是否删除
                        new AlertDialog.Builder(getActivity()).setTitle("你确定删除吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ToastUtil.showToast(getActivity(),"确定");
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ToastUtil.showToast(getActivity(),"取消");
                                    }
                                })
                                .create().show();
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        //条目点击 进入下载详情
                        Intent intent = new Intent(getActivity(), DownloadDetailActivity.class);
                        // The position comes from the adapter and indexes books directly; for
                        // example, tapping the third row sends bookName and bookid from
                        // books.get(2).
                        intent.putExtra("bookName",books.get(position).getBookName());
                        intent.putExtra("bookid",books.get(position).getBookid());
                        startActivity(intent);
                    }
                });
                    }
                });
            }
        }).start();

    }

}
