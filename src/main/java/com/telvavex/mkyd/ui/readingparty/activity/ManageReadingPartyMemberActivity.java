/*
 * Shows a reading club's members, with the first member of the first page drawn in a list header
 * and the rest as rows, plus a keyword search over the club's users in a second list. Intent
 * extras set the club, the viewer's role and the starting member count. The presenter fetches
 * paged members and search hits and reports back through setQueryClubMemberResult and
 * setKickMemberResult. Follow and unfollow taps go through focusMember, and results come back by
 * header-or-row position. EventBus keeps the count in step: each DeleteMemberEvent removes a row,
 * and on destroy the final memberNum is posted as a ChangeMemberNumEvent.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ChangeMemberNumEvent;
import com.telvavex.mkyd.event.DeleteMemberEvent;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.readingparty.adapter.ReadingPartyMemberAdapter;
import com.telvavex.mkyd.ui.readingparty.adapter.SearchClubUserAdapter;
import com.telvavex.mkyd.ui.readingparty.presenter.ManageReadingPartyMemberPrsent;
import com.telvavex.mkyd.ui.readingparty.view.ReadingClubMemberView;
import com.telvavex.mkyd.ui.readingparty.viewholder.ReadingPartyMemberHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.QueryClubUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * <p>
 * 管理读书会成员
 */
@Route(path = "/app/activity/manage_member")
public class ManageReadingPartyMemberActivity extends BaseActivity<ManageReadingPartyMemberPrsent> implements
        TextWatcher, View.OnClickListener, TextView.OnEditorActionListener,
        ReadingClubMemberView, ReadingPartyMemberHolder.ItemClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Main list; its adapter holds the members after the one shown in headerView.
     */
    private EasyRecyclerView memberRecyclerView;
    /**
     * Inflated once in initHeader and handed to the member adapter as its header view, so it must
     * exist before initMemberList runs.
     */
    private View headerView;

    private EditText searchEdit;
    private ReadingPartyMemberAdapter memberAdapter;
    private SearchClubUserAdapter searchAdapter;
    /**
     * Search results list; it is shown when a search result arrives and hidden when the search box
     * is emptied.
     */
    private EasyRecyclerView searchRecyclerView;

    /**
     * 读书会id
     */
    private String clubId;
    /**
     * 群主id
     */
    private String masterUserId;

    /**
     * 成员列表和搜索列表的页码
     */
    private int memberPage = 0;
    /**
     * Each page counter starts at 0 and is incremented just before requesting the next page; a new
     * search resets searchPage to 0.
     */
    private int searchPage = 0;

    /**
     * 是否为群主
     */
    private boolean isMaster;

    /**
     * 读书会成员数目
     */
    private int memberNum = 1;

    /**
     * Read once from SPConfig in readIntentExtras and passed to the member adapter.
     */
    private String currentUserId;


    /**
     * 群主数据管理
     */
    private LinearLayout deleteTipsLayout;
    /**
     * These header views are found in initHeader and filled by bindMaster and updateFocusButton,
     * so none of them can be used before initHeader has run.
     */
    private CircleImageView headImage;
    private ImageView deleteImage;
    private TextView memberNameText;
    private TextView memberNumText;
    private RelativeLayout masterLayout;
    private ImageView vipTagImage;
    private TextView memberTagText;
    /**
     * Used as the follow button for the header member.
     */
    private TextView removeButton;

    /**
     * Kept by bindMaster so the header follow button and the follow callbacks can read and update
     * its userFocusStatus.
     */
    private ReadingClubMemberResponse.ClubMember masterMember;

    /**
     * Stored when a search starts so that later load-more pages reuse the same keyword, even if
     * the text box changes.
     */
    private String searchKeyword;
    /**
     * Set from each search result and checked by the search load-more runnable before it asks for
     * another page.
     */
    private boolean searchHasMore; //搜索加载更多




    @Override
    protected int getLayout() {
        return R.layout.activity_manage_club_member;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The order is required: isMaster and currentUserId must be read before the header and
        // adapters use them, and headerView must be inflated before initMemberList adds it as a
        // header.
        readIntentExtras();
        initTitleBar();
        initHeader();
        initMemberList();
        //查询读书会成员列表数据
        mvpPresenter.queryClubMember(clubId,memberPage);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so DeleteMemberEvent is
        // delivered for the whole life of the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected ManageReadingPartyMemberPrsent createPresenter() {
        return new ManageReadingPartyMemberPrsent(thisActivity,this);
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        isMaster = intent.getBooleanExtra("isMaster",false);
        // Defaults to 1 when absent, which the header shows as 0 members, since the displayed
        // count leaves one out.
        memberNum = intent.getIntExtra("memberNum",1);
        clubId = intent.getStringExtra("clubId");
        currentUserId = SPConfig.getUserInfo(getActivity(), "userid");

    }

    private void initTitleBar(){
        TitleBarLayout titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("读书会成员");
        titleBarLayout.setTitleSize(17);
        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化头部
     */
    private void initHeader(){


        // Inflated without a parent because the adapter's header ItemView returns this same
        // instance from onCreateView.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_manage_club_member,null,false);


        //群主存储
        memberNameText = headerView.findViewById(R.id.tv_club_member_name);
        //初始化成员数目
        memberNumText = headerView.findViewById(R.id.tv_member_num);
        headImage = headerView.findViewById(R.id.iv_club_member_head);
        deleteTipsLayout = headerView.findViewById(R.id.ll_delete_tips);
        masterLayout = headerView.findViewById(R.id.rv_master);
        vipTagImage = headerView.findViewById(R.id.iv_vip_tag);
        memberTagText = headerView.findViewById(R.id.tv_club_member_tag);
        removeButton = headerView.findViewById(R.id.btn_remove_club_member);
        removeButton.setOnClickListener(this);
        masterLayout.setOnClickListener(this);


        // These views come from the activity layout, not the header, so they use the activity's
        // findViewById.
        deleteImage = (ImageView) findViewById(R.id.img_delete);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(this);
        deleteImage.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        // The button is hidden with INVISIBLE when isMaster is true, which keeps its space in the
        // layout.
        if(isMaster){
            removeButton.setVisibility(View.INVISIBLE);
        } else {
            removeButton.setVisibility(View.VISIBLE);
        }
        initSearchList();
    }

    /**
     * 初始化搜索列表
     */
    private void initSearchList(){
        searchAdapter = new SearchClubUserAdapter(this);
        searchRecyclerView = (EasyRecyclerView) findViewById(R.id.lv_search);
        searchRecyclerView.setAdapterWithProgress(searchAdapter);
        // The load-more runnable runs after a 1000 ms delay. With no network it pauses the list.
        // If searchHasMore is false it stops loading more. Otherwise it increments searchPage and
        // queries with the stored searchKeyword rather than the current text.
        searchAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("没有网络！");
                            searchAdapter.pauseMore();
                            return;
                        }
                        if (!searchHasMore) {
                            searchAdapter.stopMore();
                            return;
                        } else {
                            if (mvpPresenter != null) {
                                searchPage++;
                                mvpPresenter.queryClubUser(clubId,searchKeyword,searchPage);
                            } else {
                                return;
                            }

                        }
                    }
                },1000);
            }
        });
        // Both showing and clicking the error view resume load-more, so paging can be retried.
        searchAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                searchAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                searchAdapter.resumeMore();
            }
        });
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String userId = SPConfig.getUserInfo(getActivity(), "userid");
                // A tap on the viewer's own entry does nothing; any other entry opens that user's
                // profile.
                if(userId.equals(searchAdapter.getItem(position).getUserid())){
                    return;
                }
                OtherUserInfoActivity2.startActivity(getActivity(),searchAdapter.getItem(position).getUserid());
                //跳到用户信息页面
            }
        });


    }
    /**
     * 初始化成员列表
     */
    private void initMemberList() {
        // The adapter receives isMaster, currentUserId and this activity as its ItemClickListener,
        // so its rows report delete and follow taps back to the callbacks below.
        memberAdapter = new ReadingPartyMemberAdapter(this,isMaster,currentUserId,this);
        memberRecyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        memberRecyclerView.setAdapterWithProgress(memberAdapter);
        // This activity is the load-more listener; see onLoadMore.
        memberAdapter.setMore(R.layout.view_more, this);
        memberAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                memberAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        memberAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                memberAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                memberAdapter.resumeMore();
            }
        });

        memberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adding a header makes adapter position 0 the header, so data item i sits at adapter
        // position i + 1; the follow callbacks rely on this offset.
        memberAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        memberAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                String userId = SPConfig.getUserInfo(getActivity(), "userid");
                // As with search, a tap on the viewer's own row is ignored.
                if(userId.equals(memberAdapter.getItem(position).userid)){
                    return;
                }
                OtherUserInfoActivity2.startActivity(getActivity(),memberAdapter.getItem(position).userid);
                //跳到用户信息页面
            }
        });
    }


    /**
     * 踢成员回调
     * @param position
     * @param model
     */
    @Override
    public void onClickDelete(int position, ReadingClubMemberResponse.ClubMember model) {
        //跳转到删除成员和书单的页面
        Intent intent = new Intent(this,DeleteRecommendAndMemberActivity.class);
        // Opens the removal screen with fromType 1. The member row is removed later, when that
        // screen posts a DeleteMemberEvent.
        intent.putExtra("club_id", clubId);
        intent.putExtra("member_id", model.userid);
        intent.putExtra("fromType", 1);
        startActivity(intent);
    }

    /**
     * 关注回调
     * @param position
     * @param model
     */
    @Override
    public void onClickHandOver(int position, ReadingClubMemberResponse.ClubMember model) {
    }

    /**
     * Forwards the row's position unchanged; position 0 is reserved for the header member in the
     * follow result callbacks.
     */
    @Override
    public void onClickFouce(int position, ReadingClubMemberResponse.ClubMember model) {
        //添加或取消关注
        focusMember(position,model);
    }

    private void focusMember(int position,ReadingClubMemberResponse.ClubMember model){
        // A status of "1" or "2" counts as already followed and sends a remove request; any other
        // value sends an add request. Position travels with the request so the callback can update
        // the right row.
        if(model.userFocusStatus.equals("1")||model.userFocusStatus.equals("2")){//移除关注
            ProgressUtils.showProgress(this,"取消关注中");
            mvpPresenter.operateFocus(position,"1",model.userid,"remove");
        } else {
            //添加关注
            ProgressUtils.showProgress(this,"关注中");
            mvpPresenter.operateFocus(position,"1",model.userid,"add");
        }

    }




    /**
     * 加载更多读书会成员
     */
    @Override
    public void onLoadMore() {
        // Same delayed flow as the search list: after 1000 ms it checks the network, then isMore,
        // then increments memberPage before querying.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    memberAdapter.pauseMore();
                    return;
                }
                if (!isMore) {
                    memberAdapter.stopMore();
                    return;
                } else {
                    if (mvpPresenter != null) {
                        memberPage++;
                        mvpPresenter.queryClubMember(clubId,memberPage);
                    } else {
                        return;
                    }
                }
            }
        },1000);

    }


    /**
     * 读书会成员查询回调
     * @param memberList
     * @param code
     * @param hasMore
     */
    @Override
    public void setQueryClubMemberResult(List<ReadingClubMemberResponse.ClubMember> memberList, int code,boolean hasMore) {
        // isMore is stored before the switch, so the next onLoadMore sees the server's flag; an
        // empty page later forces it to false.
        isMore = hasMore;
        switch (code) {
            case 3://成功
                if (memberList.size() != 0) {
                    // On page 0 the first entry is removed from the returned list after it is
                    // bound to the header, so it never appears as a row. For example, a first page
                    // of 10 gives 1 header and 9 rows, while later pages are added whole.
                    if (memberPage == 0) {
                        //绑定群主信息
                        bindMaster(memberList.get(0));
                        //移除群主信息
                        memberList.remove(0);
                        memberAdapter.addAll(memberList);
                    } else {
                        memberAdapter.addAll(memberList);
                    }
                    //更新显示
                    memberAdapter.notifyDataSetChanged();
                } else {
                    //考虑到第一页如果没数据,直接加载更多的情况
                    isMore = false;
                    memberAdapter.stopMore();
                }
                break;
            // Any code other than 3 or 4 leaves the list and load-more state unchanged.
            case 4:
                //没有更多
                memberAdapter.stopMore();
                break;

        }

    }

    /**
     * 绑定群主信息
     * @param master
     */
    private void bindMaster(ReadingClubMemberResponse.ClubMember master){
        //绑定头像
        Glide.with(this).load(master.headPic).into(headImage);
        //绑定昵称
        memberNameText.setText(master.nickName);

        //绑定成员数目
        memberNumText.setText("成员（"+(memberNum-1)+"人）");
        //是否为群主
        if(isMaster){
            // The delete tips row is shown only when isMaster is true.
            deleteTipsLayout.setVisibility(View.VISIBLE);
        } else {
            deleteTipsLayout.setVisibility(View.GONE);
        }
        //identifyFlag 为 1 时不显示 vip 标识
        if(master.identifyFlag.equals("1")){
            vipTagImage.setVisibility(View.GONE);
            memberNameText.setTextColor(Color.parseColor("#333333"));
        } else {
            vipTagImage.setVisibility(View.VISIBLE);
            memberNameText.setTextColor(Color.parseColor("#EA7033"));
        }


        // The tag text is set before the visibility check, so an empty identifyName leaves the
        // view hidden with no stale text.
        memberTagText.setText(master.identifyName);
        if(StringUtils.isEmpty(master.identifyName)){
            memberTagText.setVisibility(View.GONE);
        } else {
            memberTagText.setVisibility(View.VISIBLE);
        }

        //是否关注
        if(master.userFocusStatus.equals("1")||master.userFocusStatus.equals("2")){
            // The header button's look follows the same "1"/"2" rule as focusMember.
            updateFocusButton(true);
        } else {
            updateFocusButton(false);
        }
        // Stored for the header click, which opens this user's profile unless it is the viewer,
        // and for the header follow button.
        masterUserId = master.userid;
        masterMember = master;
    }

    /**
     * 踢出群成员事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DeleteMemberEvent event){
        // Removes only the first row whose userid matches the event; the header member is not in
        // getAllData, so it is never removed here.
        for(int i=0;i<memberAdapter.getAllData().size();i++){
            if(memberAdapter.getAllData().get(i).userid.equals(event.getMemberId())){
                memberAdapter.remove(i);
                break;
            }
        }
        // memberNum drops by one for each event, and the header again shows memberNum - 1. For
        // example, 6 becomes 5, shown as 4.
        memberNum = memberNum - 1;
        memberNumText.setText("成员（"+(memberNum-1)+"人）");
    }


    @Override
    protected void onDestroy() {
        // The final count is posted before unregistering, so subscribers on other screens receive
        // the count after any removals made here.
        EventBus.getDefault().post(new ChangeMemberNumEvent(memberNum));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptying the box hides the clear icon and also hides the search results list.
        if (s.length() > 0) {
            deleteImage.setVisibility(View.VISIBLE);
        } else {
            deleteImage.setVisibility(View.INVISIBLE);
            //删除输入内容时
            if (searchRecyclerView.getVisibility() == View.VISIBLE) {
                searchRecyclerView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.img_delete:
                // Clearing the text triggers afterTextChanged with length 0, which hides the
                // search list.
                searchEdit.setText("");
                break;
            case R.id.rv_master:
                String userId = SPConfig.getUserInfo(getActivity(), "userid");
                if(userId.equals(masterUserId)){
                    return;
                } else {
                    OtherUserInfoActivity2.startActivity(getActivity(),masterUserId);
                }
                break;
            case R.id.btn_remove_club_member: //添加、取消关注
                // Position 0 makes the follow result callbacks update masterMember and the header
                // button instead of a row.
                focusMember(0,masterMember);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Empty input shows a toast and returns true, consuming the action. Non-empty input starts
        // a search only for IME_ACTION_SEARCH, then returns false so the default editor handling
        // still runs.
        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
            //输入为空
            ToastUtils.showShort("请输入成员名称");
            return true;
        } else {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPage = 0;
                searchKeyword = searchEdit.getText().toString();
                 mvpPresenter.queryClubUser(clubId, searchKeyword,searchPage);
            }
        }
        return false;
    }

    @Override
    public void setKickMemberResult(List<QueryClubUserResponse.ListBean> searchList, int code, boolean hasMore) {
        // Each search result hides the keyboard and shows the results list, whatever the code.
        KeyboardUtils.hideSoftInput(this,searchEdit);
        searchHasMore = hasMore;
        searchRecyclerView.setVisibility(View.VISIBLE);
        switch (code) {
            case 3://成功
                if (searchList.size() != 0) {
                    // Page 0 replaces earlier results; later pages append. An empty page stops
                    // load-more.
                    if (searchPage == 0) {
                        searchAdapter.clear();
                    }
                    searchAdapter.addAll(searchList);
                    searchAdapter.notifyDataSetChanged();
                } else {
                    //考虑到第一页如果没数据,直接加载更多的情况
                    searchHasMore  = false;
                    searchAdapter.stopMore();
                }
                break;
            case 4:
                //没有更多
                searchAdapter.stopMore();
                break;

        }
    }

    /**
     * 添加关注回调
     * @param baseResponse
     * @param isSuccess
     * @param pos
     */
    @Override
    public void setAddFocus(BaseResponse baseResponse, boolean isSuccess,int pos) {
        ProgressUtils.dismissProgress();
        if(isSuccess){
            ToastUtils.showShort("关注成功");
            // Position 0 means the header member. Any other position p is an adapter position, so
            // the data item is getItem(p - 1) and the row refreshed is p. For example, p = 3
            // updates item 2 and redraws adapter position 3.
            if(pos==0){
                masterMember.userFocusStatus = "1";
                updateFocusButton(true);
            } else {
                memberAdapter.getItem(pos-1).userFocusStatus = "1";
                memberAdapter.notifyItemChanged(pos);
            }
        }



    }

    /**
     * 取消关注回调
     * @param baseResponse
     * @param isSuccess
     * @param pos
     */
    @Override
    public void setRemoveFocus(BaseResponse baseResponse, boolean isSuccess,int pos) {
        ProgressUtils.dismissProgress();
        if(isSuccess){
            ToastUtils.showShort("取消关注成功");
            // Uses the same position rule as setAddFocus, setting the status to "0", which
            // focusMember and bindMaster treat as not followed.
            if(pos==0){
                masterMember.userFocusStatus = "0";
                updateFocusButton(false);
            } else {
                memberAdapter.getItem(pos-1).userFocusStatus = "0";
                memberAdapter.notifyItemChanged(pos);
            }
        }

    }

    /**
     * 更新关注按钮显示
     * @param isFouce 是否已经关注
     */
    private void updateFocusButton(boolean isFouce){
        // Followed shows a grey outlined "已关注"; not followed shows a filled button with white "关注"
        // text.
        if(isFouce){
            removeButton.setText("已关注");
            removeButton.setBackgroundResource(R.drawable.shape_14_storke_999999);
            removeButton.setTextColor(Color.parseColor("#999999"));
        } else {
            removeButton.setText("关注");
            removeButton.setBackgroundResource(R.drawable.shape_14_full_3cbebe);
            removeButton.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
