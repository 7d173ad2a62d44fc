/*
 * Lists users matching search keywords in a paged list and lets the viewer follow or unfollow them
 * from each row. PublishSearchPresenter, made in createPresenter, runs the search and paging and
 * answers through setSearchUser. FansPresenter, built and attached in initUI and detached in
 * onDestroyView, sends follow requests and answers through setAddFocus and setRemoveFocus. A
 * follow tap saves the row position in focusPosition before the request, so the result callback
 * can rewrite that row's relationship flag and redraw it.
 */
package com.telvavex.mkyd.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.ui.dynamic.presenter.PublishSearchPresenter;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.mine.presenter.FansPresenter;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.telvavex.mkyd.ui.search.adapter.SearchUserAdapter;
import com.telvavex.mkyd.ui.search.view.SearchUserView;
import com.telvavex.mkyd.ui.search.viewholder.SearchUserViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class SearchUserFragment extends BaseFragment<PublishSearchPresenter> implements FansView, SearchUserView, SearchUserViewHolder.SearchUserClickListener, RecyclerArrayAdapter.OnLoadMoreListener{

    private EasyRecyclerView recyclerView;
    private SearchUserAdapter adapter;
    private String keyWords;
    private FansPresenter fansPresenter;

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
        // FansPresenter is attached after the list is built; it is used only from row taps, which
        // need the view to exist.
        initViews(view);
        fansPresenter = new FansPresenter(thisActivity);
        fansPresenter.attachView(this);
    }

    @Override
    protected void loadData() {
        // Empty keywords send no request but still mark the load as completed until searchData
        // clears the flag.
        if (mvpPresenter != null && !TextUtils.isEmpty(keyWords)) {
            mvpPresenter.requestSearchUser(keyWords);
        }
        isLoadDataCompleted = true;
    }

    /**
     * Keywords reach the adapter only if initViews has run. With shouldLoad false, a later
     * loadData call performs the search.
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
        adapter = new SearchUserAdapter(thisActivity, this);
        // Tints the pull-to-refresh spinner with the app's main colour; no refresh listener is set
        // here.
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        // Showing the no-more footer calls resumeMore straight away, so reaching the list end can
        // start onLoadMore again.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });

        // Both showing and tapping the error footer call resumeMore, letting paging retry.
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
                // Rows for the signed-in user, whose id is read from SPConfig under "userid", do
                // nothing when tapped; every other row opens that user's profile.
                if (thisActivity != null && !SPConfig.getUserInfo(thisActivity, "userid").equals(adapter.getAllData().get(position).userid)) {
                    //点击后跳转到用户个人信息界面
                    OtherUserInfoActivity2.startActivity(thisActivity,
                            adapter.getAllData().get(position).userid);
                }
            }
        });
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
        // Runs one second later. Offline pauses paging with a toast, no further pages stops it,
        // and otherwise the next page is requested with the stored keywords.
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
                        mvpPresenter.loadMoreSearchUser(keyWords);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void setSearchUser(List<SearchUserResponse.ListEntity> list, int type, boolean isMore) {
        // Stored first because an empty type 3 page forces it back to false.
        this.isMore = isMore;
        // Type 1 hides the keyboard and replaces all rows, 2 empties the list, 3 appends a page or
        // ends paging when the page is empty, and 4 only ends paging; other values are ignored.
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
    public void headClick(SearchUserResponse.ListEntity entity) {
        // Applies the same self-check as a row tap, so tapping one's own avatar does nothing.
        if (thisActivity != null && !SPConfig.getUserInfo(thisActivity, "userid").equals(entity.userid)) {
            //点击后跳转到用户个人信息界面
            OtherUserInfoActivity2.startActivity(thisActivity,
                    entity.userid);
        }
    }
    /**
     * Only one position is kept, so each follow result updates whichever row was tapped most
     * recently.
     */
    private int focusPosition;
    @Override
    public void focusClick(SearchUserResponse.ListEntity entity, int pos) {
        // The position has to be stored before the request, because setAddFocus and setRemoveFocus
        // receive no row index.
        this.focusPosition = pos;
        toggleFocus(entity);
    }

    private void toggleFocus(SearchUserResponse.ListEntity entity){
        // A flag of "0" sends an add request, while "1" or "2" sends a remove request; any other
        // value or a null flag sends nothing.
        if (entity.eachFlag.equals("0")) {//无关系
            fansPresenter.operateFocus("1", entity.userid,
                    "add");
        } else if (entity.eachFlag.equals("1")) { //1 已关注
            fansPresenter.operateFocus("1", entity.userid,
                    "remove");

        } else if (entity.eachFlag.equals("2")) { //2 相互关注
            fansPresenter.operateFocus("1", entity.userid,
                    "remove");
        }
    }

    @Override
    public void setFansList(List<FansResponse.FansListEntity> list, int type, boolean isMore) {

    }

    @Override
    public void setAddFocus(OperateFocusResponse baseResponse, boolean status) {
        // On success the flag becomes "1" and only that row is redrawn; on failure the row keeps
        // its old state.
        if (status){
            ToastUtils.showShort("关注成功");
            adapter.getAllData().get(focusPosition).eachFlag = "1";
            adapter.notifyItemChanged(focusPosition);
        }

    }

    @Override
    public void setRemoveFocus(BaseResponse baseResponse, boolean status) {
        // On success the flag returns to "0", so the next tap on this row sends an add request
        // again.
        if (status){
            ToastUtils.showShort("取消关注成功");
            adapter.getAllData().get(focusPosition).eachFlag = "0";
            adapter.notifyItemChanged(focusPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ties FansPresenter to the view's lifetime, matching the attach made in initUI.
        fansPresenter.detachView();
    }

    @Override
    public void setHasPrice(boolean hasPrice) {
        // Only a SearchActivity host is asked to show the price dialog; any other host ignores the
        // flag.
        if (hasPrice && getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).showPriceDialog();
        }
    }
}
