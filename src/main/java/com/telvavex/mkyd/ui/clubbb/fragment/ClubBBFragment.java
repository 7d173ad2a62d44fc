package com.telvavex.mkyd.ui.clubbb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.event.ChangeThemeEvent;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.ScrollEnableLinearLayoutManager;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.imsdk.util.ByteUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.SubscribeReadAdapter;
import com.telvavex.mkyd.ui.clubbb.adapter.ClubBBAdapter;
import com.telvavex.mkyd.ui.clubbb.adapter.ClubBBHeaderAdapter;
import com.telvavex.mkyd.ui.clubbb.present.ClubBBPresent;
import com.telvavex.mkyd.ui.clubbb.view.ClubBBView;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyShareActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.widget.PopupWindowList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.android.fanleui.utils.BrightnessUtil;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DeskPopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QueryBBShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

public class ClubBBFragment extends BaseFragment<ClubBBPresent> implements BaseQuickAdapter.OnItemClickListener,
        UMShareUtils.UMShareResultCallBack, SubscribeReadAdapter.OnItemLongClickWithEventListener, ClubBBView {
    /**
     * 关闭弹窗
     */
    public static final int CLOSE_CLUB_POPUP = 0x101;
    @BindView(R.id.rv_desk)
    RecyclerView mRvDesk;
    @BindView(R.id.iv_club_home)
    ImageView ivClubHome;
    @BindView(R.id.img_pop_close)
    ImageView img_pop_close;
    @BindView(R.id.iv_message_all_read)
    ImageView ivMessageAllRead;
    @BindView(R.id.ll_title_root)
    LinearLayout llTitleRoot;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_theme_change)
    ImageView ivThemeChange;
    @BindView(R.id.v_arrow)
    View v_arrow;
    @BindView(R.id.t_pop_title)
    TextView t_pop_title;
    @BindView(R.id.ll_pop_container)
    LinearLayout ll_pop_container;
    @BindView(R.id.rl_popup_root)
    RelativeLayout rl_popup_root;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;    // 加载刷新
    private ClubBBAdapter clubAdapter;
    private ClubBBHeaderAdapter headerAdapter;
    private View headerView;
    private View footerView;   // 底部布局
    private RecyclerView headerRecyclerView;
    private ScrollEnableLinearLayoutManager layoutManager;
    /**
     * 全部俱乐部
     */
    private List<QueryBookShelvesResponse.BookShelveslist> shelfList = new ArrayList<>();
    /**
     * 置顶
     */
    private List<QueryBookShelvesResponse.BookShelveslist> topShelves = new ArrayList<>();

    /***
     * 普通
     */
    private List<QueryBookShelvesResponse.BookShelveslist> normalShelves = new ArrayList<>();

    /**
     * 书会的列表
     */
    private List<QueryBookShelvesResponse.BookShelveslist> clubShelves = new ArrayList<>();

    private List<QueryBookShelvesResponse.BookShelveslist> spareShelves = new ArrayList<>();

    /**
     * 待获取最新消息的书会数
     */
    private int pendingMsgCount;
    private PopupWindowList popupWindowList;
    private MyShareDialog shareDialog;
    private boolean popupShowing;
    private DeskPopResponse deskPop;
    private MainActivity mainActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden 为false时，表示显示
        if (isViewCreated && !hidden) {
            showDeskPop();
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_club_bb;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        EventBus.getDefault().register(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTitleRoot.getLayoutParams();
        layoutParams.setMargins(SizeUtils.dp2px(10), getStatusBarHeight(), 0, 0);
        mvpPresenter.start();
        initRecyclerView();
        initRefreshLayout();
        initShareDialog();
        initPopupStyle();
        // 是否展示引导
        mvpPresenter.showGuide();
    }

    /**
     * 初始化弹窗样式
     */
    private void initPopupStyle() {
        //小三角的背景
        v_arrow.setBackground(new TriangleDrawable(TriangleDrawable.TOP, thisActivity.getResources().getColor(R.color.black_70)));
        //弹窗位置
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_popup_root.getLayoutParams();
        layoutParams1.setMargins(0, SizeUtils.dp2px(44) + getStatusBarHeight(), 0, 0);
    }

    private void initShareDialog() {
        shareDialog = new MyShareDialog(thisActivity);
        shareDialog.setUmShareResultCallBack(this);
    }

    private void initRecyclerView() {
        layoutManager = new ScrollEnableLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvDesk.setLayoutManager(layoutManager);
        clubAdapter = new ClubBBAdapter();
        mRvDesk.setNestedScrollingEnabled(false);
        mRvDesk.setAdapter(clubAdapter);
        mRvDesk.setItemAnimator(null);    // 关闭item刷新动画，防止闪屏
        clubAdapter.setOnItemClickListener(this);
        clubAdapter.setOnItemLongClickWithEventListener(this);
        headerView = LayoutInflater.from(thisActivity).inflate(R.layout.header_club_bb, null);
        footerView = LayoutInflater.from(thisActivity).inflate(R.layout.footer_club_bb, null);
        // 默认隐藏header
        headerView.setVisibility(View.INVISIBLE);
        footerView.setVisibility(View.INVISIBLE);
        if (clubAdapter.getHeaderLayoutCount() == 0) {
            clubAdapter.addHeaderView(headerView);
        }
        if (clubAdapter.getFooterLayoutCount() == 0) {
            clubAdapter.addFooterView(footerView);
        }
        initHeaderRecycler();
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mvpPresenter != null) {
                    mvpPresenter.onFooterInviteClick();
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                if (mvpPresenter != null) {
                    mvpPresenter.querybibilist();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // 防止刷新过程中滑动
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setHeaderHeight(70);
    }

    private void initHeaderRecycler() {
        headerRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerViewHeader);
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        headerRecyclerView.setLayoutManager(mgr);
        headerAdapter = new ClubBBHeaderAdapter();
        headerRecyclerView.setAdapter(headerAdapter);
        headerAdapter.setOnItemClickListener(this);
    }

    @Override
    protected ClubBBPresent createPresenter() {
        return new ClubBBPresent(thisActivity, this);
    }

    @Override
    protected void loadData() {

    }

    private void refreshClubList() {
        if (mvpPresenter != null) {
            mvpPresenter.querybibilist();
        }
    }

    @OnClick({R.id.iv_search, R.id.iv_message_all_read, R.id.iv_theme_change, R.id.iv_club_home, R.id.ll_pop_container, R.id.img_pop_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                //搜索
                ReportShareEventUtils.reportSearchEnterWay(thisActivity, "1");
                SearchActivity.startActivity(getContext(), "", SearchActivity.SEARCH_CLUB);
                break;
            case R.id.iv_message_all_read:
                //全部设置已读
                if (mvpPresenter != null) {
                    mvpPresenter.showReadAllMessageDialog(getActivity());
                }
                break;
            case R.id.iv_theme_change:
                if (mvpPresenter != null) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (mvpPresenter.isNightTheme()) {
                        BrightnessUtil.setScreenBrightness(thisActivity, 0);
                        ivThemeChange.setImageResource(R.drawable.icon_night_theme);
                        EventBus.getDefault().post(new ChangeThemeEvent("desk", false));
                        ThemeStyle.switchStyle();
                        ToastUtils.showShort("切换至夜间模式");
                    } else {
                        BrightnessUtil.setScreenBrightnessAuto(thisActivity);
                        ivThemeChange.setImageResource(R.drawable.icon_day_theme);
                        EventBus.getDefault().post(new ChangeThemeEvent("desk", true));
                        ThemeStyle.switchStyle();
                        ToastUtils.showShort("切换至日间模式");
                    }
                }
                break;
            case R.id.iv_club_home:
                //跳转书会广场
                ARouter.getInstance().build("/app/activity/CircleSquare").navigation();
                break;
            case R.id.ll_pop_container:
                //跳转
                if (deskPop != null && !TextUtils.isEmpty(deskPop.appScheme)) {
                    Gson gson = new Gson();
                    GetUiBean protocolBean = gson.fromJson(deskPop.appScheme, GetUiBean.class);
                    IntentUtil.dispatchGTIntent(thisActivity, protocolBean);
                }
                hidePopup();
                break;
            case R.id.img_pop_close:
                //关闭
                hidePopup();
                break;
        }
    }

    private void hidePopup() {
        if (rl_popup_root != null) {
            rl_popup_root.setVisibility(View.GONE);
            handler.removeMessages(CLOSE_CLUB_POPUP);
            deskPop = null;
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case CLOSE_CLUB_POPUP:
                LogUtils.i("zjz", "收到消息关闭");
                hidePopup();
                break;
        }
    }

    /**
     * 显示已缓存的弹窗消息
     */
    public void showDeskPop() {
        if (deskPop != null && !TextUtils.isEmpty(deskPop.popMsg)) {
            showPopupMessage(deskPop);
        }
    }

    private void showPopupMessage(DeskPopResponse deskPopResponse) {
        if (rl_popup_root != null && t_pop_title != null) {
            rl_popup_root.setVisibility(View.VISIBLE);
            StringBuffer content = new StringBuffer();
            Pattern pattern = Pattern.compile("\\[([^\\[]*)\\]", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(deskPopResponse.popMsg);
            boolean isStart = false;
            int start = 0;
            int end = 0;
            while (matcher.find()) {
                isStart = true;
                start = matcher.start();
                end = matcher.end();
                // 组装信息
                content.append(deskPopResponse.popMsg, 0, start);
                String group = matcher.group();

                if (!TextUtils.isEmpty(group)) {
                    String str = group.substring(group.indexOf("[") + 1, group.indexOf("]"));
                    content.append(str);
                }
            }
            if (isStart) {
                SpannableString spannableString = new SpannableString(content.append(deskPopResponse.popMsg, end, deskPopResponse.popMsg.length()));
                // 去掉方括号后，高亮括号内的文字
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main_tone)),
                        start, end - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                t_pop_title.setText(spannableString);
            } else {
                t_pop_title.setText(deskPopResponse.popMsg);
            }
            handler.sendEmptyMessageDelayed(CLOSE_CLUB_POPUP, 30000);
        }
    }

    @Override
    public void showDeskPop(DeskPopResponse response) {
        if (response != null) {
            deskPop = response;
            LogUtils.i("zjz", "首页是否通过弹框请求=" + mainActivity.deskCanShowClubPopup);
            if (!TextUtils.isEmpty(deskPop.popMsg) && mainActivity.deskCanShowClubPopup) {
                showPopupMessage(deskPop);
            }
        }
    }

    @Override
    public void querybibilistResult(QueryBBShelvesResponse response) {
        refreshLayout.finishRefresh();
        if (response != null) {
            headerAdapter.setNewData(response.getMsgList());
            headerView.setVisibility(response.getMsgList().size() > 0 ? View.VISIBLE : View.GONE);
            shelfList.clear();
            shelfList.addAll(response.getJoinClubList());
            reloadShelves(false);
            footerView.setVisibility(View.VISIBLE);
            if (mainActivity != null) {
                mainActivity.initBiBiUnReadMsgNum();
            }
            //判断是否显示弹窗
            mvpPresenter.validateShowClubPopup(response);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更新主题按钮
        ivThemeChange.setImageResource(mvpPresenter.isNightTheme() ? R.drawable.icon_day_theme : R.drawable.icon_night_theme);
        refreshClubList();
    }

    private void reloadShelves(boolean isLocal) {
        pendingMsgCount = 0;
        clubShelves.clear();
        topShelves.clear();
        normalShelves.clear();
        for (int i = 0; i < shelfList.size(); i++) {
            QueryBookShelvesResponse.BookShelveslist shelf = shelfList.get(i);
            if (shelf == null) {
                return;
            }
            classifyShelf(shelf);
            // 书会消息数
            if (TextUtils.equals("1", shelf.getType())) {
                pendingMsgCount++;
                clubShelves.add(shelf);
            }
        }
        // 获取最新一条消息
        for (int i = 0; i < clubShelves.size(); i++) {
            mvpPresenter.getClubUnReadMessageNum(clubShelves.get(i).getObjectid());
        }
        refreshAdapterData();
    }

    /**
     * 分类,根据是否置顶分为两组
     *
     * @param shelf
     */
    private void classifyShelf(QueryBookShelvesResponse.BookShelveslist shelf) {
        String isTop = shelf.getIsTop();
        boolean istop = "2".equals(isTop);
        if (istop) {
            shelf.listType = 2;
            topShelves.add(shelf);
        } else {
            shelf.listType = 1;
            normalShelves.add(shelf);
        }
    }

    /**
     * 重组之后,刷列表
     */
    private void refreshAdapterData() {
        if (pendingMsgCount > 0) {
            return;
        }
        sortByEditTime(topShelves);
        sortByEditTime(normalShelves);
        shelfList.clear();
        if (topShelves != null) {
            shelfList.addAll(topShelves);
        }
        if (normalShelves != null) {
            shelfList.addAll(normalShelves);
        }
        clubAdapter.getData().clear();
        clubAdapter.addData(shelfList);
        pendingMsgCount = 0;
    }

    private void sortByEditTime(List<QueryBookShelvesResponse.BookShelveslist> shelfList) {
        // 根据最新消息时间排序
        Collections.sort(shelfList, new Comparator<QueryBookShelvesResponse.BookShelveslist>() {
            @Override
            public int compare(QueryBookShelvesResponse.BookShelveslist shelfBook1, QueryBookShelvesResponse.BookShelveslist shelfBook2) {
                return shelfBook2.getEditTime().compareTo(shelfBook1.getEditTime());
            }
        });
    }

    @Override
    public void clearAllMessageRead() {
        List<String> cIds = new ArrayList<>();
        // 动态标记消息已读
        for (int i = 0; i < clubAdapter.getData().size(); i++) {
            if (TextUtils.equals(clubAdapter.getData().get(i).getType(), "1")) {
                cIds.add(clubAdapter.getData().get(i).getObjectid());
                clubAdapter.getData().get(i).setTempUnReadNum(0);
                clubAdapter.getData().get(i).setUnReadNum(0);
            } else if (TextUtils.equals(clubAdapter.getData().get(i).getType(), "2")) {
                clubAdapter.getData().get(i).setSysMsgNum(0);
            } else if (TextUtils.equals(clubAdapter.getData().get(i).getType(), "3")) {
                clubAdapter.getData().get(i).setBibiMsgNum(0);
            }
        }
        ByteUtil.clearAllMessage(cIds);
        clubAdapter.notifyDataSetChanged();
        setMsgNum("equal", 0);
        // 延迟刷新列表
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshClubList();
            }
        }, 1200);
    }

    @Override
    public void getLastMessageFail() {
        pendingMsgCount--;  // 接口获取消息失败的状态，也需要减一
        refreshAdapterData();
    }

    /**
     * 设置bibi未读数
     */
    @Override
    public void setMsgNum(String type, long readNum) {
        // 红点处理
        if (mainActivity != null) {
            mainActivity.setBIBIUbReadMsgNum(readNum, type);
        }
    }

    @Override
    public void refreshLastMessage(CharSequence lastMessage, String targetId, long unReadCount, long msgTime, boolean isCailla, boolean atMsgAware) {
        if (!TextUtils.isEmpty(lastMessage) && !TextUtils.isEmpty(targetId) && !" ".equals(lastMessage)) {
            for (int i = 0; i < clubShelves.size(); i++) {
                QueryBookShelvesResponse.BookShelveslist receivedBook = clubShelves.get(i);
                if (targetId.contains(receivedBook.getObjectid())) {
                    receivedBook.lastMessage = lastMessage;
                    // 处理@消息
                    QueryBookShelvesResponse.AtMsgEntry atMsgEntity = receivedBook.getAtMsg();
                    if (atMsgEntity == null) {
                        return;
                    }
                    //@消息数据处理
                    if (atMsgAware) {
                        if (TextUtils.isEmpty(atMsgEntity.getContent())) {
                            if (atMsgEntity.isLastAtMsg()) {
                                atMsgEntity.setClubid(receivedBook.getObjectid());
                            } else {
                                atMsgEntity.setContent(lastMessage.toString());
                            }
                        }
                    } else {
                        atMsgEntity.setClubid(receivedBook.getObjectid());
                    }
                    if (receivedBook.getUnReadNum() == 0 && unReadCount > 1 && isCailla) {
                        receivedBook.setUnReadNum(1);
                        receivedBook.setTempUnReadNum(1);
                        if (mvpPresenter != null) {
                            mvpPresenter.clearClubUnReadMsgNum(targetId);
                        }
                    } else {
                        receivedBook.setUnReadNum((int) unReadCount + receivedBook.getTempUnReadNum());
                    }
                    String editTime = receivedBook.getEditTime();
                    long time = msgTime * 1000;
                    String lastTime = TimeUtil.getYYMdHms(time);
                    if (TimeUtil.dateToMin(lastTime) > TimeUtil.dateToMin(editTime)) {
                        receivedBook.setEditTime(lastTime);
                    }
                    break;
                }
            }
        }
        pendingMsgCount--;
        if (pendingMsgCount <= 0) {
            refreshAdapterData();
        }
    }

    @Override
    public void exitClubSuccess(QueryBookShelvesResponse.BookShelveslist readShelf) {
        // 退出书会后，从列表中删除
        removeShelf(readShelf);
    }

    private void removeShelf(QueryBookShelvesResponse.BookShelveslist shelf) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                switch (shelf.listType) {
                    case 1:
                        normalShelves.remove(shelf);
                        break;
                    case 2:
                        topShelves.remove(shelf);
                        break;
                }
                shelfList.remove(shelf);
                thisActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clubAdapter.getData().clear();
                        clubAdapter.addData(shelfList);
                        clubAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mvpPresenter != null) {
            mvpPresenter.stop();
        }
        super.onDestroy();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ClubBBHeaderAdapter) {
            QueryBBShelvesResponse.Msg msg = headerAdapter.getItem(position);
            if (mvpPresenter != null) {
                mvpPresenter.onHeaderItemClick(thisActivity, msg);
                headerAdapter.notifyItemChanged(position);
            }
        } else {
            QueryBookShelvesResponse.BookShelveslist shelf = clubAdapter.getItem(position);
            if (shelf == null) {
                return;
            }
            if (TextUtils.equals("1", shelf.getType())) {
                // 点击书会
                onClubItemClick(position, shelf);
            } else if (TextUtils.equals("2", shelf.getType())) {
                // 系统通知
                if (!Utils.validateUserPermission(thisActivity)) {
                    return;
                }
                //跳转系统消息页
                ARouter.getInstance().build("/app/activity/systemNotification").navigation();
                setMsgNum("sub", shelf.getSysMsgNum());
                shelf.setSysMsgNum(0);
                clubAdapter.refreshNotifyItemChanged(position);
            } else if (TextUtils.equals("3", shelf.getType())) {
                //跳转BB官方
                ARouter.getInstance().build("/app/activity/bbOfficial").navigation();
                setMsgNum("sub", shelf.getBibiMsgNum());
                shelf.setBibiMsgNum(0);
                clubAdapter.refreshNotifyItemChanged(position);
            }
        }
    }

    /**
     * 会话item点击事件
     *
     * @param position
     * @param shelf
     */
    public void onClubItemClick(int position, QueryBookShelvesResponse.BookShelveslist shelf) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ReportShareEventUtils.reportClickDeskMessageEnterBookClub(thisActivity, shelf.getObjectid());
        //走路由
        ARouter.getInstance().build("/app/activity/CircleDetail")
                .withString("clubId", shelf.getObjectid())
                .withInt("position", 0)
                .withInt("unReadNum", shelfList.get(position).getUnReadNum())
                .navigation();
        // 清空该书会的未读数
        setMsgNum("sub", shelfList.get(position).getUnReadNum());
        shelfList.get(position).setUnReadNum(0);
        shelf.setUnReadNum(0);
        clubAdapter.refreshNotifyItemChanged(position);
    }

    /**
     * 长按菜单
     */
    private void showLongClickMenu(final View anchorView, final List<String> menus, final boolean selected, final QueryBookShelvesResponse.BookShelveslist shelf, MotionEvent event) {
        popupWindowList = new PopupWindowList(anchorView.getContext());
        popupWindowList.setAnchorView(anchorView);
        popupWindowList.setItemData(menus);
        popupWindowList.setModal(true);
        popupWindowList.show(event, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchorView.setSelected(selected);
                layoutManager.setScrollEnabled(true);
                refreshLayout.setEnableRefresh(true);
                popupShowing = false;
            }
        });

        popupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindowList.hide();
                String menu = menus.get(position);
                handleMenuAction(menu, shelf);
            }
        });

        popupShowing = true;
        layoutManager.setScrollEnabled(false);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * 菜单选择
     *
     * @param string
     * @param shelf
     */
    private void handleMenuAction(String string, QueryBookShelvesResponse.BookShelveslist shelf) {
        switch (string) {
            case "分享":
                shareClub(shelf);
                break;
            case "置顶":
            case "取消置顶":
                String istop = shelf.getIsTop();
                {
                    // 设为 2 置顶 1 取消置顶
                    if ("2".equals(istop)) {
                        istop = "1";
                    } else {
                        istop = "2";
                    }
                    mvpPresenter.updatebookshelvestop(istop, shelf);
                }
                break;
            case "删除":
                PromptCenterDialog promptDialog = new PromptCenterDialog(getActivity(), "确定删除？",
                        "删除后将退出此书会", "type_content_center", new Complete() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm() {
                        //退出书会
                        mvpPresenter.exitClub(shelf);
                    }
                });
                promptDialog.show();
                break;
        }
    }

    /**
     * 分享书会
     *
     * @param shelf
     */
    private void shareClub(final QueryBookShelvesResponse.BookShelveslist shelf) {
        String clubId = shelf.getObjectid();
        shareDialog.setShareDialogClickListener(new MyShareDialog.ShareDialogClickListener() {
            @Override
            public void shareDialogClick(int shareChannelWay) {
                ReadingPartyShareActivity.startActivity(thisActivity, shelf.getClubLogo(), clubId, shelf.getClubName());
            }
        });
        shareDialog.show(ShareConfig.Builder().setType("type_with_card").setShareid("7").setExt1(clubId));
    }

    @Override
    public void upDateBookShelvesTop(QueryBaseBookResponse.BookBaeInfoEntity result, boolean isTop, QueryBookShelvesResponse.BookShelveslist readShelf) {
        if (isTop) {
            int listType = readShelf.listType;
            shelfList.remove(readShelf);  // 去除之前的
            if (listType == 1) {
                normalShelves.remove(readShelf);
            }
            // 修改书架的类型和时间
            readShelf.setIsTop("2");
            readShelf.listType = 2;
            readShelf.setEditTime(TimeUtil.getYYMdHms());
            // 置入其中
            topShelves.add(0, readShelf);
            shelfList.add(0, readShelf);
            // 更新适配
            clubAdapter.getData().clear();
            clubAdapter.addData(shelfList);
        } else {
            readShelf.setIsTop("1");
            shelfList.remove(readShelf);  // 去除之前的
            topShelves.remove(readShelf);
            normalShelves.add(0, readShelf);
            readShelf.listType = 1;
            shelfList.clear();
            shelfList.addAll(topShelves);
            shelfList.addAll(normalShelves);
            // 更新适配
            clubAdapter.getData().clear();
            clubAdapter.addData(shelfList);
        }
    }

    @Override
    public void reLoginImSuccess() {
        // 重新登录Im成功之后，刷新列表
        refreshClubList();
    }

    @Override
    public void onItemLongClickWithEvent(BaseQuickAdapter adapter, View v, int pos, MotionEvent event) {
        QueryBookShelvesResponse.BookShelveslist shelf = clubAdapter.getItem(pos);
        if (shelf == null) {
            return;
        }
        if (TextUtils.equals("1", shelf.getType())) {
            // 长按书会
            onClubItemLongClick(v, pos, event);
        }
    }

    public void onClubItemLongClick(View v, int position, MotionEvent event) {
        QueryBookShelvesResponse.BookShelveslist shelf = shelfList.get(position);
        String istop = shelf.getIsTop();
        String postType = shelf.postType;
        List<String> menu;
        boolean isTop = "2".equals(istop);
        if (isTop) {
            // 置顶
            if (!TextUtils.isEmpty(postType) && "1".equals(postType)) {
                menu = Arrays.asList(getResources().getStringArray(R.array.desk_club_longclick4));
            } else {
                menu = Arrays.asList(getResources().getStringArray(R.array.desk_club_longclick2));
            }
        } else {
            // 未置顶
            if (!TextUtils.isEmpty(postType) && "1".equals(postType)) {
                menu = Arrays.asList(getResources().getStringArray(R.array.desk_club_longclick3));
            } else {
                menu = Arrays.asList(getResources().getStringArray(R.array.desk_club_longclick1));
            }
        }
        showLongClickMenu(v, menu, isTop, shelf, event);
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {

    }

    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ChangeThemeEvent changeThemeEvent) {
        // 主题切换后更新按钮
        if (TextUtils.equals("club", changeThemeEvent.getType())) {
            if (changeThemeEvent.isNight()) {
                ivThemeChange.setImageResource(R.drawable.icon_day_theme);
            } else {
                ivThemeChange.setImageResource(R.drawable.icon_night_theme);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainEvent mainEvent) {
        if (mainEvent.getMsg().equals("bibi_scroll_top")) {
            scrollToTop();
        }
    }

    private void scrollToTop() {
        if (mRvDesk != null) {
            mRvDesk.scrollToPosition(0);
        }
    }
}
