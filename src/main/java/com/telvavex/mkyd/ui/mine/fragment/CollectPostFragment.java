/*
 * Shows the user's collected reading-party posts as a paged list fetched directly with
 * ApiUtils.queryCollectList, with no presenter. The page field starts at 0. onLoadMore raises it,
 * pull-to-refresh resets it, and a failed later page rolls it back. Page 0 replaces the list and
 * later pages append to it. A FreshPostEvent tagged POST_FROM_COLLECT with operate type 0 removes
 * the row at the event's position; that tag and position are what a row tap passes to the post
 * detail screen.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.event.FreshPostEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.adapter.CollectionPostAdapter;
import com.telvavex.mkyd.ui.mine.viewholder.CollectPostHolder;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.CollectListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class CollectPostFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener{


    @BindView(R.id.erv_post)
    EasyRecyclerView mErvPost;
    private RefreshLayout refreshLayout;
    private CollectionPostAdapter postAdapter;
    /**
     * Zero-based page index, sent as a string. Only 0 clears the list before adding results.
     */
    private int page;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_collect_post;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        initPostRecyclerView();
        initRefreshLayout(view);
        requestCollectPosts();
    }

    /**
     * Removes the row whose post was acted on in a detail screen opened from this list. Other
     * operate types and tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(FreshPostEvent event) {
        if(event.getTag().equals(FreshPostEvent.POST_FROM_COLLECT)){
            if(event.getOperateType() == 0){
                postAdapter.remove(event.getPosition());
            }
        }

    }

    /**
     * Both callbacks cast the response to CollectListResponse. A non-null list either replaces the
     * rows (page 0) or is appended to them. A null list on page 0 shows the empty view. On a later
     * page, for example page 2, a null list turns isMore off and shows the no-more footer.
     */
    private void requestCollectPosts() {
        ApiUtils.queryCollectList(thisActivity, String.valueOf(page), "5", new DefaultObserver(thisActivity){
            @Override
            public void onFail(BaseResponse baseResp) {
                handleFail((CollectListResponse)baseResp);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleList((CollectListResponse)baseResponse);
            }
            public void handleList(CollectListResponse response){
                refreshLayout.finishRefresh();
                if(response != null){
                    List<CollectListResponse.ListEntity> list = response.getList();
                    isMore = true;
                    if(list != null){
                        if(page == 0){
                            postAdapter.clear();
                            postAdapter.addAll(list);
                            postAdapter.notifyDataSetChanged();
                        }else{
                            postAdapter.addAll(list);
                            postAdapter.notifyDataSetChanged();
                        }

                    }
                    else{
                        if(page == 0){
                            mErvPost.showEmpty();
                        }else{
                            isMore = false;
                            postAdapter.stopMore();
                        }

                    }
                }
            }
            // Runs the observer's default failure handling and ends the refresh. A failed later
            // page is rolled back, so the next load-more asks for it again: page 3 fails, page
            // becomes 2, and the next onLoadMore fetches 3 again. The paused footer's error view
            // resumes load-more when tapped.
            public void handleFail(CollectListResponse response){
                super.onFail(response);
                refreshLayout.finishRefresh();
                if(page > 0){
                    page--;
                    postAdapter.pauseMore();
                }

            }
        });
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A zero delay still posts the work to the main looper, so the reset and request
                // run after the refresh callback returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       // a pull-to-refresh reloads from the first page
                       page = 0;
                       requestCollectPosts();

                    }
                }, 0);
            }
        });
        refreshLayout.setHeaderHeight(60);

    }

    private void initPostRecyclerView() {
        // Row taps open the post detail screen with the collect tag and the row position, which
        // come back in FreshPostEvent.
        postAdapter = new CollectionPostAdapter(getActivity(), new CollectPostHolder.OnCollectPostListener() {

            @Override
            public void itemClick(int position) {
                ReadingPartyPostDetailActivity.startActivity(thisActivity, postAdapter.getAllData().get(position).getClubpostid(),
                        FreshPostEvent.POST_FROM_COLLECT, position);
            }

            // Despite its name, this toggles the post's collected state with type "5". The local
            // flag flips and the row redraws only after the server reports success.
            @Override
            public void onPraiseClick(final int position) {
                final CollectListResponse.ListEntity entity = postAdapter.getAllData().get(position);
               if(entity.isCollection()){
                   ApiUtils.deleteCollect(thisActivity, "5", entity.getClubpostid(), new DefaultObserver<BaseResponse>(thisActivity) {
                       @Override
                       public void onSuccess(BaseResponse baseResponse) {
                           entity.setCollection(false);
                           postAdapter.notifyItemChanged(position);
                       }
                   });
               }else{
                   ApiUtils.addCollect(thisActivity, "5", entity.getClubpostid(), new DefaultObserver<BaseResponse>(thisActivity) {
                               @Override
                               public void onSuccess(BaseResponse baseResponse) {
                                   entity.setCollection(true);
                                   postAdapter.notifyItemChanged(position);
                               }
                           });
               }
            }
        });
        mErvPost.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        mErvPost.setAdapterWithProgress(postAdapter);
        // The no-network empty view depends only on the connection state when the list is set up.
        if (!NetworkUtils.isConnected()) {
            mErvPost.setEmptyView(R.layout.view_no_net);
        }
        postAdapter.setMore(R.layout.view_more, this);
        postAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

            }

            @Override
            public void onNoMoreClick() {

            }
        });
        postAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                postAdapter.resumeMore();
            }
        });
        mErvPost.setLayoutManager(new FullyLinearLayoutManager(getActivity()));

    }

    /**
     * No presenter is created; every request here goes straight through ApiUtils.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The list's own swipe refresh only ends the refresh animation and does not reload. Reloading
     * comes from the refresh layout's listener.
     */
    @Override
    public void onRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Advances the page before requesting it, and handleFail undoes the increment if the request
     * fails.
     */
    @Override
    public void onLoadMore() {
        page++;
        requestCollectPosts();
    }

    /**
     * Unregisters from EventBus to match the registration in initUI.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
