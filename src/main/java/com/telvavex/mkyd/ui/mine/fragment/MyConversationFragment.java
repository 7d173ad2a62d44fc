/*
 * Shows a user's posts as one page of a parallax view pager, in a ListView provided by
 * ListViewFragment. onCreateView builds the footer, adapter and dialog, reads the arguments,
 * attaches a placeholder header and the footer, and requests the first page. Results come back
 * through setConversationList; on a fresh load a blank entry is put first. Load-more brackets a
 * delayed presenter request with doMore and doneMore, gated by hasMore. The "more" dialog acts on
 * the entry saved by itemMoreClick, deleting the viewer's own post or reporting or collecting
 * another's.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ChangeUserEvent;
import com.telvavex.mkyd.event.CreateMessageEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.activity.ConversationDetailActivity;
import com.telvavex.mkyd.ui.mine.activity.MyCreateMessageActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.mine.adapter.MyConversationAdapter;
import com.telvavex.mkyd.ui.mine.presenter.ConversationPresenter;
import com.telvavex.mkyd.ui.mine.view.ConversationView;
import com.telvavex.mkyd.widget.dialog.MessageMoreDialog;
import com.shizhefei.parallaxviewpager.ListViewFragment;
import com.shizhefei.parallaxviewpager.ScrollTabHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;

/**
 *
 * 描述:我的说说列表
 */
public class MyConversationFragment extends ListViewFragment implements
        MyConversationAdapter.ConversationClickListener, ConversationView
        , MessageMoreDialog.ClickMessageMoreListener
        ,ListViewFragment.OnListViewLoadMoreListener{
    private MyConversationAdapter adapter;
    private ConversationPresenter presenter;
    private String otherUserId;
    /**
     * Cast in onAttach, so the host activity must be a BaseActivity or attaching throws
     * ClassCastException.
     */
    private BaseActivity activity;
    private MessageMoreDialog moreDialog;
    private ConversationListResponse.ListEntity selectedEntry;
    private int selectedPosition;
    /**
     * Refreshed from every presenter reply; loadMoreListView reads it to decide between fetching
     * and showing no more data.
     */
    private boolean hasMore;
    /**
     * Stores the pager index under "position" and the user id under "otherUserid"; both are read
     * back in onCreateView.
     */
    public static MyConversationFragment newInstance(int index,String userid) {
        MyConversationFragment fragment = new MyConversationFragment();
        Bundle args = new Bundle();
        args.putInt("position", index);
        args.putString("otherUserid",userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_conversation, container, false);
        // Matches the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // The footer, progress bar and status text are inherited fields that the base class's
        // doMore, doneMore and noMoreData presumably update.
        listFootView = LayoutInflater.from(activity).inflate(R.layout.view_more, null);
        progressBar = (ProgressBar) listFootView.findViewById(R.id.progress);
        t_state = (TextView)listFootView.findViewById(R.id.t_text);
        adapter = new MyConversationAdapter(getActivity());
        adapter.setConversationClickListener(this);
        moreDialog = new MessageMoreDialog(getActivity());
        moreDialog.setClickMessageMoreListener(this);
        mPosition = getArguments().getInt("position");
        otherUserId = getArguments().getString("otherUserid");
        mListView = (ListView) view.findViewById(R.id.listview);
        View placeholderView = inflater.inflate(R.layout.my_header_placeholder, mListView, false);
        // The placeholder header is added before setAdapter, which older ListView versions
        // require; it sits above every adapter row.
        mListView.addHeaderView(placeholderView);
        mListView.setAdapter(adapter);
        mListView.addFooterView(listFootView);
        // The footer stays hidden until loading more begins.
        listFootView.setVisibility(View.GONE);
        this.setOnListViewLoadMoreListener(this);
        setListViewOnScrollListener();
        requestConversations();
        return view;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CreateMessageEvent event) {
        // Only reloads; unlike a comment result, nothing is inserted locally here.
        if (event.getMsg().equals("success")&&event.getType().equals("my")) {
            LogUtils.i("zjz","创建消息成功");
            requestConversations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ChangeUserEvent event) {
        if (event.getMsg().equals("success")) {
            LogUtils.i("zjz","更换用户");
            requestConversations();
        }
    }


    public void refreshData(){
        requestConversations();
    }


    /**
     * The presenter is created and attached once, so later calls only issue a new first-page
     * request.
     */
    private void requestConversations(){
        if(presenter == null){
            presenter = new ConversationPresenter(activity);
            presenter.attachView(this);
        }
        presenter.requestConversationList(otherUserId);
    }

    /**
     * Stored in the inherited field the parallax pager uses to coordinate scrolling between tabs.
     */
    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        this.mScrollTabHolder = scrollTabHolder;
    }

    /**
     * With hasMore false, noMoreData runs at once. Otherwise doMore runs, and after one second the
     * next page is requested; its reply ends the footer state through doneMore in
     * setConversationList.
     */
    @Override
    public void loadMoreListView() {
        if (!hasMore){
            noMoreData();
        }else{
            doMore();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The presenter is non-null here because onCreateView already called
                    // requestConversations.
                    presenter.loadMoreConversationList(otherUserId);
                }
            }, 1000);
        }
        LogUtils.i("zjz","滑动到底部了");
    }

    @Override
    public void itemReportClick(String text) {

        if(selectedEntry!=null){
            if(selectedEntry.talkUserid.equals(SPConfig.getUserInfo(activity,"userid"))){
                ApiUtils.deleteTalk(activity, selectedEntry.talkid, new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort("删除成功");
                        // Removes by selectedPosition from the adapter's own list, which on a
                        // fresh load starts with the blank entry.
                        adapter.getData().remove(selectedPosition);
                        adapter.notifyDataSetChanged();
                    }
                });
            }else {
                // The report text is encoded by Utils.encodeString before sending.
                ApiUtils.report(activity, selectedEntry.talkid, selectedEntry.talkUserid, "7", "3", Utils.encodeString(text), new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort("举报成功");
                    }
                });
            }

        }
        // The dialog closes whether or not an entry was selected.
        if(moreDialog!=null&&moreDialog.isShowing()){
            moreDialog.dismiss();
        }
    }

    @Override
    public void itemCollectClick() {
        if(selectedEntry!=null){
            // Collects the selected post by its talk id.
            ApiUtils.addCollect(activity, "1",selectedEntry.talkid, new DefaultObserver<BaseResponse>(activity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ToastUtils.showShort("收藏成功");
                }
            });
        }

        if(moreDialog!=null&&moreDialog.isShowing()){
            moreDialog.dismiss();
        }
    }

    @Override
    public void itemMoreClick(ConversationListResponse.ListEntity entry, int position) {
        selectedEntry = entry;
        selectedPosition = position;
        if(moreDialog!=null){
            // The poster's id is compared with the stored user id; matching posts get the
            // delete-only dialog.
            if(entry.talkUserid.equals(SPConfig.getUserInfo(activity,"userid"))){
                moreDialog.showDelete("删除");
            }else{
                moreDialog.showDialog();
            }
        }
    }

    @Override
    public void itemHeadClick(ConversationListResponse.ListEntity entry) {
        if(activity!=null){
            // Tapping one's own avatar does nothing.
            if (!SPConfig.getUserInfo(activity, "userid").equals(entry.talkUserid)) {
                OtherUserInfoActivity2.startActivity(activity, entry.talkUserid);
            }
        }
    }

    @Override
    public void itemCommentClick(boolean isClickComment, ConversationListResponse.ListEntity entry, int position) {
        // Both kinds of click open the same detail screen; isClickComment is not consulted.
        ConversationDetailActivity.startActivity(getActivity(), entry, position, "my");
    }


    @Override
    public void createNewTalk() {
        // Called by the adapter; composes as the logged-in user with tag "my", which the
        // CreateMessageEvent handler checks.
        MyCreateMessageActivity.startActivity(activity,SPConfig.getUserInfo(activity,"userid"),"1","my");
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
    public void setConversationList(List<ConversationListResponse.ListEntity> list, int type,boolean hasMore) {
        this.hasMore = hasMore;
        switch (type){
            case 1:
                adapter.getData().clear();
                list.add(0,new ConversationListResponse.ListEntity());
                adapter.addData(list);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                adapter.getData().clear();
                List<ConversationListResponse.ListEntity> emptyList = new ArrayList<>();
                emptyList.add(0,new ConversationListResponse.ListEntity());
                adapter.addData(emptyList);
                adapter.notifyDataSetChanged();
                break;
            case 3:
                doneMore();
                adapter.addData(list);
                adapter.notifyDataSetChanged();
                break;
            case 4:
                doneMore();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
