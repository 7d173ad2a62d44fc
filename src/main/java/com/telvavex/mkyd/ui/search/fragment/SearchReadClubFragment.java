/*
 * Shows reading-club search results in a paged list and keeps each row's membership marker in step
 * with joins and leaves made on the club's detail page. The host passes keywords through
 * searchData, loadData asks PublishSearchPresenter for the first page, and the presenter answers
 * through setSearchReadClubList, whose type code decides whether rows are replaced, cleared,
 * appended or paging stops. Tapping a row or its join/leave control opens the detail page with the
 * tag "reading_party_search" and the row position. The EventBus subscriber accepts only events of
 * that same type and uses their position to patch one row. Registration happens in initUI and is
 * undone in onDestroy.
 */
package com.telvavex.mkyd.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.search.viewholder.SearchReadClubViewHolder;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.ui.dynamic.presenter.PublishSearchPresenter;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyDetailActivity;
import com.telvavex.mkyd.ui.search.adapter.SearchReadClubAdapter;
import com.telvavex.mkyd.ui.search.view.SearchReadClubView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class SearchReadClubFragment extends BaseFragment<PublishSearchPresenter> implements SearchReadClubView, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private SearchReadClubAdapter adapter;
    private String keyWords;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Paired with the unregister in onDestroy, not onDestroyView, so events keep arriving as
        // long as the fragment lives.
        EventBus.getDefault().register(this);
        initViews(view);
    }

    @Override
    protected void loadData() {
        // With null or empty keywords no request is sent, yet the completed flag is still set;
        // only searchData clears it again.
        if (mvpPresenter != null && !TextUtils.isEmpty(keyWords)) {
            mvpPresenter.requestSearchReadClub(keyWords);
        }
        isLoadDataCompleted = true;
    }

    /**
     * May run before initViews, so the adapter gets the keywords only if it already exists. With
     * shouldLoad false the keywords wait for a later loadData call, and the cleared flag marks
     * that load as still pending.
     */
    public void searchData(String keyWords, boolean shouldLoad) {
        this.keyWords = keyWords;
        isLoadDataCompleted = false;
        if (adapter != null) {
            adapter.setKeyWords(keyWords);
        }
        if (shouldLoad) {
            loadData();
        }
    }

    private void initViews(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.easyRecyclerview);
        adapter = new SearchReadClubAdapter(getActivity(), new SearchReadClubViewHolder.onJoinExitClubClickListener() {
            @Override
            public void joinExitClick(SearchReadClubResponse.ListEntity data, int position) {
                // Joining and leaving happen on the club's page, which reports back through
                // ReadingPartyEvent.
                ReadingPartyDetailActivity.startActivity(thisActivity, "reading_party_search", data.clubid, position, data.clubName);
            }
        });
        // Uses the adapter-with-progress variant, so a progress view shows until the adapter first
        // receives data.
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        // Each time the no-more footer appears, resumeMore is called at once, so the load-more
        // state returns and a later scroll can reach onLoadMore again.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });

        // Both showing and tapping the error footer call resumeMore, so paging can be retried.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        }); //错误界面
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position passed here comes back as the event's notify position and indexes
                // adapter.getAllData() in onMainEventBus.
                ReadingPartyDetailActivity.startActivity(thisActivity, "reading_party_search", adapter.getAllData().get(position).clubid, position, adapter.getAllData().get(position).clubName);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ReadingPartyEvent event) {
        if (event.getType().equals("reading_party_search")){
            if (event.getMsg().equals("join_or_exit_success")){
                int notifyPosition = event.getNotifyPosition();
                // A negative position means there is no row to patch. A join sets postType to "20"
                // and a leave sets it to empty, then only that row is redrawn.
                if (notifyPosition >= 0){
                    adapter.getAllData().get(notifyPosition).postType = event.isJoin() ? "20" : "";
                    adapter.notifyItemChanged(notifyPosition);
                }
            }
        }
    }

    @Override
    protected PublishSearchPresenter createPresenter() {
        return new PublishSearchPresenter(thisActivity, this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void fail() {

    }

    @Override
    public void success() {

    }

    @Override
    public void onLoadMore() {
        // The checks run when the runnable fires, one second after the footer appears. Offline
        // pauses paging with a toast, no further pages stops it, and otherwise the next page is
        // requested for the stored keywords.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();
                } else if (!isMore) {
                    adapter.stopMore();
                } else {
                    if (mvpPresenter != null) {
                        mvpPresenter.loadMoreSearchReadClub(keyWords);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void setSearchReadClubList(List<SearchReadClubResponse.ListEntity> list, int type, boolean isMore) {
        // Stored before the switch because type 3 can override it.
        this.isMore = isMore;
        // Type 1 hides the keyboard and replaces all rows, 2 clears them, 3 appends, and 4 only
        // stops paging; any other value changes nothing. For example, type 3 with an empty list
        // and isMore true sets isMore to false, so a later onLoadMore also ends in stopMore.
        switch (type) {
            case 1:
                KeyboardUtils.hideSoftInput(thisActivity);
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;

            case 2:
                adapter.clear();
                adapter.notifyDataSetChanged();
                break;

            case 3:
                if (list.size() != 0) {
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    adapter.stopMore();
                }

                break;
            case 4:
                adapter.stopMore();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setHasPrice(boolean hasPrice) {
        // Ignored when the host is not a SearchActivity.
        if (hasPrice && getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).showPriceDialog();
        }
    }
}
