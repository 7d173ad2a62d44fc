/*
 * Shows which of a book's chapters have a file on the device and lets the user delete them.
 * loadChapters reads the book's catalog rows on the disk IO executor. It keeps only rows whose
 * chapter file exists under the external files folder named by the book id, records each file's
 * size, and posts the list to the adapter on the UI thread. The manage button toggles manageMode,
 * which shows check boxes and the bottom bar. deleteChecked removes checked rows from the list at
 * once, then deletes their files and updates their rows in the background.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.adapter.ChapterListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已下载章节: the chapters of one book ("bookid") whose files are on the device. In manage mode
 * chapters can be checked and their files deleted.
 */
@Route(path = "/app/activity/downloadChapterActivity")
public class DownloadChapterListActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {
    private String bookId;
    private ChapterListAdapter adapter;
    private TextView manageText;
    private View bottomLayout;
    /**
     * True while check boxes are shown; an item click toggles its check only in this mode and does
     * nothing otherwise.
     */
    private boolean manageMode;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_download_chapter_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookid");
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        String bookName = getIntent().getStringExtra("bookName");
        // Falls back to a fixed title when no book name was passed.
        titleBar.setTitle(bookName == null ? "已下载章节" : bookName);
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        manageText = findViewById(R.id.tv_manage);
        manageText.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_bottom);
        findViewById(R.id.tv_select_all).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv_chapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChapterListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (manageMode) {
                    BookCatalog catalog = adapter.getData().get(position);
                    catalog.setCheck(!catalog.isCheck());
                    adapter.notifyItemChanged(position);
                }
            }
        });
        loadChapters();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void loadChapters() {
        // The database query and the file checks run off the UI thread; only the adapter update is
        // posted back to it.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final List<BookCatalog> downloaded = new ArrayList<>();
                // getExternalFilesDir returns null when external storage is unavailable;
                // chapterFile then yields null and no chapter is listed.
                File dir = getExternalFilesDir(bookId);
                List<BookCatalog> catalogs = AppDatabase.getInstance(getApplicationContext()).bookCatalogDao().queryBookCatalogList(bookId);
                for (BookCatalog catalog : catalogs) {
                    File file = chapterFile(dir, catalog);
                    if (file != null && file.exists()) {
                        // The size is read from the file so the row can show it; nothing is saved
                        // back to the database here.
                        catalog.setFileSize(file.length());
                        downloaded.add(catalog);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewData(downloaded);
                    }
                });
            }
        });
    }

    /**
     * A chapter's file is its chapter id plus ".epub" in the book's folder, so chapter 1024 maps
     * to 1024.epub. Loading and deleting both go through this method, so they always agree on the
     * path.
     */
    private static File chapterFile(File dir, BookCatalog catalog) {
        return dir == null ? null : new File(dir, catalog.getChapterId() + ".epub");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_manage:
                setManageMode(!manageMode);
                break;
            case R.id.tv_select_all:
                // Select all toggles the whole list. If every row is checked, all are unchecked;
                // otherwise all are checked. With three rows and one checked, allChecked ends
                // false and all three become checked. An empty list changes nothing.
                boolean allChecked = true;
                for (BookCatalog catalog : adapter.getData()) {
                    allChecked &= catalog.isCheck();
                }
                for (BookCatalog catalog : adapter.getData()) {
                    catalog.setCheck(!allChecked);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                deleteChecked();
                break;
        }
    }

    /**
     * Leaving manage mode also clears every check, so entering it again starts with nothing
     * selected.
     */
    private void setManageMode(boolean manage) {
        manageMode = manage;
        manageText.setText(manage ? "完成" : "管理");
        bottomLayout.setVisibility(manage ? View.VISIBLE : View.GONE);
        for (BookCatalog catalog : adapter.getData()) {
            catalog.setShowCheck(manage);
            if (!manage) {
                catalog.setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Splits the current rows into checked and remaining; with nothing checked it returns without
     * touching the list or the mode.
     */
    private void deleteChecked() {
        final List<BookCatalog> remaining = new ArrayList<>();
        final List<BookCatalog> checked = new ArrayList<>();
        for (BookCatalog catalog : adapter.getData()) {
            (catalog.isCheck() ? checked : remaining).add(catalog);
        }
        if (checked.isEmpty()) {
            return;
        }
        // The list is replaced before the files are gone, so the rows vanish at once;
        // setManageMode then runs over the remaining rows only.
        adapter.setNewData(remaining);
        setManageMode(false);
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                File dir = getExternalFilesDir(bookId);
                // Each checked chapter is marked not downloaded and unchecked before its entity is
                // written back through the DAO, so a later load does not list it even if its file
                // could not be removed.
                for (BookCatalog catalog : checked) {
                    File file = chapterFile(dir, catalog);
                    if (file != null) {
                        file.delete();
                    }
                    catalog.setDownloaded(false);
                    catalog.setCheck(false);
                    AppDatabase.getInstance(getApplicationContext()).bookCatalogDao().update(catalog);
                }
            }
        });
    }
}
