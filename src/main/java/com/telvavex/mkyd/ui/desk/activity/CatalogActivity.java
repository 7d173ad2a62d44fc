/*
 * Lists a book's chapters in reading order and opens the reader at the tapped one. The launcher
 * packs the book id, name and club id into the intent, and initUI reads them back, builds the
 * title bar and list, and sends one catalog request with the book and club ids. On success,
 * showCatalog flattens the part, volume and chapter tree into catalogs and refreshes the adapter.
 * A row click maps the row's current position back into that same list.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;
import com.telvavex.mkyd.ui.desk.adapter.CatalogAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.utils.BookReadingUtils;

import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookCatalogInfo;

/**
 * 目录: every chapter of a book, part by part and volume by volume; a tap opens the reader at
 * that chapter.
 */
public class CatalogActivity extends BaseActivity<BasePresenter> {
    private String bookId;
    private String clubId;
    /**
     * Refilled in place by showCatalog and read by position in the click handler; the list handed
     * to the adapter is never replaced, so both work on the same rows.
     */
    private final List<BookCatalogInfo> catalogs = new ArrayList<>();
    private CatalogAdapter2 adapter;

    /**
     * The extra keys written here must match the ones initUI reads: "bookid", "bookName" and
     * "clubId".
     */
    public static void startActivity(Activity activity, String bookId, String bookName, String clubId) {
        Intent intent = new Intent(activity, CatalogActivity.class);
        intent.putExtra("bookid", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("clubId", clubId);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_catalog;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookid");
        clubId = getIntent().getStringExtra("clubId");
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getIntent().getStringExtra("bookName"));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        RecyclerView recyclerView = findViewById(R.id.rv_catalog);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // onBindViewHolder is overridden so that every bind sets a fresh click listener on the
        // row, and the listener always reads the holder it was bound with.
        adapter = new CatalogAdapter2(this, bookId, catalogs) {
            @Override
            public void onBindViewHolder(final SuperViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because the bound position may be
                        // stale after the data changes; NO_POSITION means the row has left the
                        // adapter, and such a click is dropped.
                        int index = holder.getAdapterPosition();
                        if (index != RecyclerView.NO_POSITION) {
                            BookReadingUtils.openBookByChapterId(CatalogActivity.this, bookId, catalogs.get(index).getChapterId(), clubId);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Only onSuccess is overridden here, so a failed request leaves the list as it was, empty
        // on first load.
        ApiUtils.bookCatalog2(thisActivity, bookId, clubId, new DefaultObserver<BookCatalogNewResponse>(thisActivity) {
            @Override
            public void onSuccess(BookCatalogNewResponse response) {
                showCatalog(response);
            }
        });
    }

    /**
     * Rebuilds the rows in part, volume, chapter order. Two parts, the first holding volumes of 3
     * and 2 chapters and the second one volume of 4, give 9 rows: indices 0 to 4 from the first
     * part and 5 to 8 from the second. A null part, volume or chapter list is skipped, so a null
     * part list leaves the catalog empty.
     */
    private void showCatalog(BookCatalogNewResponse response) {
        catalogs.clear();
        if (response.getPartList() != null) {
            for (BookCatalogNewResponse.PartListBean part : response.getPartList()) {
                if (part.getJuanList() == null) continue;
                for (BookCatalogNewResponse.PartListBean.JuanListBean volume : part.getJuanList()) {
                    if (volume.getChapters() == null) continue;
                    for (BookChaptersInfo chapter : volume.getChapters()) {
                        // Each row carries this screen's book id, not one from the response, along
                        // with the chapter's id, name and fee status.
                        BookCatalogInfo info = new BookCatalogInfo();
                        info.bookId = bookId;
                        info.chapterId = chapter.getChapterid();
                        info.chapterName = chapter.getChaptername();
                        info.feeStatus = chapter.getFeeStatus();
                        catalogs.add(info);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
