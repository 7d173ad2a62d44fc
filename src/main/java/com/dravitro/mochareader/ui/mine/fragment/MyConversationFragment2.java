/*
 * Shows a user's posts in a paged EasyRecyclerView, under a fixed header row whose tap opens the
 * compose screen for the logged-in user. reloadConversations asks the ConversationPresenter for
 * the first page for otherUserId. The presenter answers through setConversationList, whose type
 * code picks replacing, appending or stopping paging. The "more" dialog acts on the entry saved by
 * itemMoreClick: the viewer's own post can be deleted, others can be reported or collected. From
 * initUI until onDestroyView, EventBus events tagged "my" trigger a reload or a locally inserted
 * comment.
 */
package com.dravitro.mochareader.ui.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.event.ChangeUserEvent;
import com.telvavex.mkyd.event.CreateMessageEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.activity.ConversationDetailActivity;
import com.telvavex.mkyd.ui.mine.activity.MyCreateMessageActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.mine.adapter.ConversationAdapter;
import com.telvavex.mkyd.ui.mine.presenter.ConversationPresenter;
import com.telvavex.mkyd.ui.mine.view.ConversationView;
import com.telvavex.mkyd.ui.mine.viewholder.ConversationViewHolder;
import com.telvavex.mkyd.widget.dialog.MessageMoreDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 *
 * @描述:我的说说
 */
public class MyConversationFragment2 extends BaseFragment<ConversationPresenter> implements ConversationView
        , ConversationViewHolder.ConversationClickListener
        , MessageMoreDialog.ClickMessageMoreListener
        ,RecyclerArrayAdapter.OnLoadMoreListener{

    private EasyRecyclerView recyclerView;
    private ConversationAdapter adapter;
    private String otherUserId;
    /**
     * Built once in initCreateMessageHeader and returned unchanged by the adapter header, so it
     * must exist before initRecyclerView runs.
     */
    private View headerView;
    private RelativeLayout createMessageLayout;
    private CircleImageView headImage;
    /**
     * Set together with selectedPosition by itemMoreClick; the dialog callbacks act on whichever
     * row's more button was pressed last.
     */
    private ConversationListResponse.ListEntity selectedEntry;
    private int selectedPosition;
    private MessageMoreDialog moreDialog;
    /**
     * The user id is stored under "otherUserid", read back in initUI and passed to every page
     * request.
     */
    public static MyConversationFragment2 newInstance(String userid) {
        MyConversationFragment2 fragment = new MyConversationFragment2();
        Bundle args = new Bundle();
        args.putString("otherUserid",userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_conversation2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState,View view) {
        // Undone in onDestroyView, so events are delivered only while this view exists.
        EventBus.getDefault().register(this);
        otherUserId = getArguments().getString("otherUserid");
        moreDialog = new MessageMoreDialog(getActivity());
        moreDialog.setClickMessageMoreListener(this);
        // Order matters: the header view must exist before initRecyclerView hands it to the
        // adapter, and the adapter must exist before the first request's results arrive.
        initCreateMessageHeader();
        initRecyclerView(view);
        reloadConversations();
    }

    private void initCreateMessageHeader(){
        // The avatar comes from stored user info; when it is empty, Glide is skipped and the
        // layout's default image stays.
        String headPic = SPConfig.getUserInfo(getActivity(), "headPic");
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_conversation_create_message_item, null, false);
        createMessageLayout = (RelativeLayout) headerView.findViewById(R.id.rl_create);
        createMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Composes as the logged-in user with tag "my", the same tag the
                // CreateMessageEvent handler checks.
                MyCreateMessageActivity.startActivity(thisActivity,SPConfig.getUserInfo(thisActivity,"userid"),"1","my");
            }
        });
        headImage = (CircleImageView)headerView.findViewById(R.id.img_my_head);
        if (!TextUtils.isEmpty(headPic)) {
            Glide.with(thisActivity).load(headPic).into(headImage);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CreateMessageEvent event) {
        // One event can take both branches: a "success" message reloads the list, and non-empty
        // content adds a comment locally at the event's position.
        if ("success".equals(event.getMsg())&&event.getType().equals("my")) {
            LogUtils.i("zjz","创建消息成功");
            reloadConversations();
        }
        if (event.getType().equals("my")&&!TextUtils.isEmpty(event.getContent())) {
            LogUtils.i("zjz","评论成功");
            addComment(event.getPosition(), event.getContent());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ChangeUserEvent event) {
        if (event.getMsg().equals("success")) {
            LogUtils.i("zjz","更换用户");
            reloadConversations();
        }
    }

    public void refreshData(){
        reloadConversations();
    }
    /**
     * Does nothing until the activity and the view exist. It creates the presenter if needed,
     * attaches this view on every call, requests the first page and reloads the avatar, which a
     * user change may have altered.
     */
    private void reloadConversations(){
        if(thisActivity!=null&&isViewCreated){
            if(mvpPresenter == null){
                mvpPresenter = new ConversationPresenter(thisActivity);
            }
            mvpPresenter.attachView(this);
            mvpPresenter.requestConversationList(otherUserId);
            String headPic = SPConfig.getUserInfo(getActivity(), "headPic");
            if (!TextUtils.isEmpty(headPic)&&headImage!=null) {
                Glide.with(thisActivity).load(headPic).into(headImage);
            }

        }

    }
    private void initRecyclerView(View view){
        adapter = new ConversationAdapter(thisActivity,this,"1");
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        // If the inherited isMore flag is still true when the no-more footer appears, resumeMore
        // switches back to the load-more footer so paging can continue.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                if (isMore) {
                    adapter.resumeMore();
                }
            }

            @Override
            public void onNoMoreClick() {

            }
        });

        // Both showing and tapping the error footer resume loading, so a failed page is retried
        // without waiting for another scroll.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This header occupies adapter position 0, so data index = adapter position - 1.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }
            @Override
            public void onBindView(View headerView) {
                //目前什么都不干
            }
        });
    }

    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter(thisActivity);
    }

    /**
     * Left empty; fetching starts in initUI and in the event handlers instead.
     */
    @Override
    protected void loadData() {
    }
    @Override
    public void itemMoreClick(ConversationListResponse.ListEntity entry,int position) {
        selectedEntry = entry;
        selectedPosition = position;
        if(moreDialog!=null){
            // The poster's id is compared with the stored user id. Matching posts get a
            // delete-only dialog; others get the full dialog.
            if(entry.talkUserid.equals(SPConfig.getUserInfo(thisActivity,"userid"))){
                moreDialog.showDelete("删除");
            }else{
                moreDialog.showDialog();
            }
        }
    }

    @Override
    public void itemHeadClick(ConversationListResponse.ListEntity entry) {
        if(thisActivity!=null){
            // Tapping one's own avatar does nothing.
            if (!SPConfig.getUserInfo(thisActivity, "userid").equals(entry.talkUserid)) {
                OtherUserInfoActivity2.startActivity(thisActivity, entry.talkUserid);
            }
        }
    }

    @Override
    public void itemCommentClick(boolean isClickComment, ConversationListResponse.ListEntity entry, int position) {
        // Both kinds of click open the same detail screen; isClickComment is not consulted.
        ConversationDetailActivity.startActivity(getActivity(), entry, position, "my");
    }

    @Override
    public void onLoadMore() {
        // After a one-second delay the network is checked first. With no connection pauseMore
        // holds the footer in a paused state instead of ending paging. If isMore is false the
        // no-more footer is shown. Otherwise the presenter fetches the next page, which comes back
        // through setConversationList.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();
                    return;
                }
                if (!isMore) {//如果不是更多
                    adapter.stopMore();
                }else{
                    if (mvpPresenter != null) {
                        mvpPresenter.loadMoreConversationList(otherUserId);
                    }
                }

            }
        }, 1000);
    }

    /**
     * These four view callbacks do nothing here; progress is shown only through the adapter's
     * footers.
     */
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
    public void setConversationList(List<ConversationListResponse.ListEntity> list, int type,boolean isMore) {
        // The caller's flag is stored first, but type 3 can override it. An empty type 3 page sets
        // isMore to false and stops paging even when true was passed. Type 1 replaces all rows,
        // type 4 only stops paging, and other codes are ignored.
        this.isMore = isMore;
        switch (type){
            case 1:
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 3:
                if(list.size()!=0) {
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }else{
                    this.isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the comment from the stored nickname, avatar and user id, stamped with the current
     * time. It is inserted at index 0 so it shows first, and the comment count is raised by one.
     */
    private void addComment(int position, String content) {
        ConversationListResponse.ListEntity.CommentEntity commentEntity = new ConversationListResponse.ListEntity.CommentEntity();
        commentEntity.content = content;
        commentEntity.nickName = SPConfig.getUserInfo(thisActivity,"nickName");
        commentEntity.headPic = SPConfig.getUserInfo(thisActivity, "headPic");
        commentEntity.userid =SPConfig.getUserInfo(thisActivity,"userid");
        commentEntity.creatdate = TimeUtils.getNowString();
        // Data index is position - 1 because of the header, while notifyItemChanged takes the
        // adapter position itself. For example, position 3 updates data item 2 and redraws adapter
        // row 3.
        adapter.getAllData().get(position-1).commenttimes++;
        adapter.getAllData().get(position - 1).comment.add(0,commentEntity);
        adapter.notifyItemChanged(position);
    }
    @Override
    public void itemReportClick(String text) {
        if(selectedEntry!=null){
            if(selectedEntry.talkUserid.equals(SPConfig.getUserInfo(thisActivity,"userid"))){
                // Deleting one's own post removes the row only after the server reports success.
                ApiUtils.deleteTalk(thisActivity, selectedEntry.talkid, new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort("删除成功");
                        adapter.remove(selectedPosition);
                    }
                });
            }else {
                // The report text is encoded by Utils.encodeString before sending.
                ApiUtils.report(thisActivity, selectedEntry.talkid, selectedEntry.talkUserid, "7", "3", Utils.encodeString(text), new DefaultObserver<BaseResponse>(thisActivity) {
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
            // Sends the stored user id and session id along with the selected post's id.
            ApiUtils.addCollect(thisActivity, SPConfig.getUserInfo(thisActivity, "userid"), SPConfig.getUserInfo(thisActivity,"sessionid"),"1",selectedEntry.talkid, new DefaultObserver<BaseResponse>(thisActivity) {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initUI.
        EventBus.getDefault().unregister(this);
    }
}
