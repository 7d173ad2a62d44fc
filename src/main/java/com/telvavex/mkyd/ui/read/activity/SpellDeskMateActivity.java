/*
 * Loads pages of desks from querydesklist into an EasyRecyclerView with a load-more footer,
 * filtered by the current book, the desk id and the sort flag. A refresh starts again from page 0
 * and replaces the list; reaching the end asks for the next page and appends it. The book filter
 * can be cleared or swapped for one picked in DeskMateSearchActivity, and the sort can be toggled;
 * each change reloads from the start. Tapping a desk joins it and opens MateDetailActivity for
 * that desk.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.MateDetailActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

/**
 * 拼同桌: the open desks reading together, of one book ("bookid") when one is given, or the one
 * desk named by "deskmateid". Joining a desk opens it. Pages count from 0.
 */
@Route(path = "/app/activity/spell_desk_mate")
public class SpellDeskMateActivity extends BaseActivity<BasePresenter> implements RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.iv_search_delete)
    ImageView iv_search_delete;
    @BindView(R.id.erv_deskmate)
    EasyRecyclerView mErvDeskmate;
    /**
     * Holds every page loaded since the last refresh.
     */
    private DeskAdapter adapter;
    /**
     * Sent with every page request; the delete icon clears it and a search result replaces it.
     */
    private String bookId;
    /**
     * Set only from the intent and never changed here, so the same value goes with every request
     * of this screen.
     */
    private String deskMateId;
    /**
     * "1" lists the desks by their time together, null in the server's order.
     */
    private String deskmateTime;
    /**
     * Index of the last page requested.
     */
    private int pageNo;

    /**
     * Fills only bookid and bookName; deskmateid stays null for screens opened this way.
     */
    public static void startActivity(Context context, String bookId, String bookName) {
        Intent intent = new Intent(context, SpellDeskMateActivity.class);
        intent.putExtra("bookid", bookId);
        intent.putExtra("bookName", bookName);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_spell_desk_mate;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookid");
        deskMateId = getIntent().getStringExtra("deskmateid");
        String bookName = getIntent().getStringExtra("bookName");
        // Without a name the title stays empty; otherwise the name is shown in book brackets.
        mTvInfo.setText(TextUtils.isEmpty(bookName) ? "" : "《" + bookName + "》");
        // The clear icon shows only while a book id is set.
        iv_search_delete.setVisibility(TextUtils.isEmpty(bookId) ? View.GONE : View.VISIBLE);
        mErvDeskmate.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeskAdapter(this);
        // The progress view shows until the first data arrives.
        mErvDeskmate.setAdapterWithProgress(adapter);
        // Reaching the footer calls onLoadMore on this activity.
        adapter.setMore(R.layout.view_more, this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                attendDesk(adapter.getItem(position));
            }
        });
        refresh();
    }

    /**
     * Handles three ids, and a view with any other id does nothing. Clearing the book and toggling
     * the sort both reload from page 0.
     */
    public void onSortClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_delete:
                bookId = null;
                mTvInfo.setText("");
                iv_search_delete.setVisibility(View.GONE);
                refresh();
                break;
            case R.id.tv_read_sort:
                // Flips between "1" and null, e.g. null, then "1", then null again on the next
                // tap.
                deskmateTime = deskmateTime == null ? "1" : null;
                refresh();
                break;
            case R.id.rl_search:
                // Request code 0; the result is read in onActivityResult.
                startActivityForResult(new Intent(this, DeskMateSearchActivity.class)
                        .putExtra("fromType", DeskMateSearchActivity.VALUE_FROM_ORIGINATE_DESK_MATE), 0);
                break;
        }
    }

    /**
     * The book picked in the search narrows the list to its desks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked, so any returned data replaces
        // the book filter.
        if (data != null) {
            bookId = data.getStringExtra("bookid");
            mTvInfo.setText("《" + data.getStringExtra("bookName") + "》");
            iv_search_delete.setVisibility(View.VISIBLE);
            refresh();
        }
    }

    private void refresh() {
        // Page 0 with refresh true makes onSuccess clear the old rows before adding; e.g. after
        // pages 0 to 2 were shown, a refresh leaves only the new page 0.
        pageNo = 0;
        load(true);
    }

    @Override
    public void onLoadMore() {
        // Pages go 1, 2, 3 after a refresh at 0; the counter moves before the request, so the
        // request uses the new number.
        pageNo++;
        load(false);
    }

    private void load(final boolean refresh) {
        ApiUtils.querydesklist(thisActivity, String.valueOf(pageNo), null, null, null, null, null, null, deskmateTime, deskMateId,
                bookId, null, null, null, null, new DefaultObserver(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        List<QueryDeskListResponse.ListEntity> list = ((QueryDeskListResponse) response).getList();
                        // Old rows are cleared only when the answer arrives, so the previous list
                        // stays on screen during the request.
                        if (refresh) {
                            adapter.clear();
                        }
                        // An empty page ends load-more. On a refresh it also shows the empty view;
                        // on a later page the rows already shown remain.
                        if (list == null || list.isEmpty()) {
                            adapter.stopMore();
                            if (refresh) mErvDeskmate.showEmpty();
                        } else {
                            adapter.addAll(list);
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // A failed page stops the footer after the base observer's handling, and
                        // pageNo stays where onLoadMore moved it.
                        adapter.stopMore();
                    }
                });
    }

    private void attendDesk(final QueryDeskListResponse.ListEntity desk) {
        // Sends the desk's book id and desk id; the detail screen opens only after the server
        // accepts the join.
        ApiUtils.attendfrienddesk(thisActivity, desk.bookid, desk.deskmateid, "0", new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("加入成功");
                Intent intent = new Intent(thisActivity, MateDetailActivity.class);
                intent.putExtra("deskmateid", desk.deskmateid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * One open desk: the book's cover and name and the desk's description.
     */
    static class DeskAdapter extends RecyclerArrayAdapter<QueryDeskListResponse.ListEntity> {
        DeskAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<QueryDeskListResponse.ListEntity>(parent, R.layout.item_spell_desk_mate) {
                // Cover, book name and description are looked up through $ each time a row is
                // bound; when description is empty the row falls back to desc.
                @Override
                public void setData(QueryDeskListResponse.ListEntity data) {
                    GlideImageLoader.loadBookIcon(data.coverimg, (ImageView) $(R.id.iv_cover));
                    ((TextView) $(R.id.t_book_name)).setText(data.bookName);
                    ((TextView) $(R.id.t_desc)).setText(TextUtils.isEmpty(data.description) ? data.desc : data.description);
                }
            };
        }
    }
}
