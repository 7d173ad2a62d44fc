/*
 * Shows a bottom sheet that adds the books in bookIds to existing book menus, or opens a dialog
 * that creates a new one. onCreateDialog registers on EventBus, builds the window and list, and
 * asks the presenter for the first load. The presenter answers through onRefreshComplete and
 * onLoadMoreComplete, which fill the adapter and set its load-more footer. A row tap submits at
 * once in single mode, or toggles a selection into selectedMenus in multi mode, which the options
 * text then submits. Submissions go through addBookMenu. A CreateBookMenuDialogEvent of type "2"
 * also closes this dialog, and onDestroy balances the registration.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.event.CreateBookMenuDialogEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.MaxHeightLinearLayout;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.adapter.DeskBookMenuListAdapter;
import com.telvavex.mkyd.ui.desk.presenter.MineBookMenuListPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookMenuBaseResponse;

/**
 * Description: 书单列表弹框
 */
public class DeskBookMenuListDialogFragment extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseCommonContract.View<List<BookMenuBaseResponse>> {
    private RecyclerView recyclerView;
    private LinearLayout removeLayout;
    private CheckBox removeCheck;
    private DeskBookMenuListAdapter adapter;
    /**
     * True while rows show checkboxes and taps collect selections instead of submitting; only
     * onClick changes it, and only while nothing is selected.
     */
    private boolean multiSelect;
    private View headerView;
    private MineBookMenuListPresenter presenter;
    private String source;
    private ArrayList<String> bookIds;
    private MaxHeightLinearLayout maxLinear;
    private TextView optionsText;
    /**
     * Keyed by the index into adapter.getData(), which excludes the header, with that row's
     * bookmenuid as the value; unchecking a row removes exactly its own entry.
     */
    private Map<Integer, String> selectedMenus = new HashMap<>();

    /**
     * onCreateDialog reads all three values back from the arguments, so instances must come from
     * here; source is paired with every book id in the request JSON.
     */
    public static DeskBookMenuListDialogFragment newInstance(boolean showRemove, ArrayList<String> bookIds, String source) {
        DeskBookMenuListDialogFragment dialogFragment = new DeskBookMenuListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showRemove", showRemove);
        bundle.putStringArrayList("bookIds", bookIds);
        bundle.putString("source", source);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Registering here starts event delivery together with the dialog; onDestroy is the
        // matching unregister.
        EventBus.getDefault().register(this);
        Dialog alertDialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_desk_book_menu_list, null);
        alertDialog.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        // Keeps the keyboard hidden; bottom gravity, full width and a 0.5 dim make the dialog a
        // bottom sheet over a darkened screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The header's click handler reads source, bookIds and removeCheck only when clicked, so
        // they can still be assigned after this call.
        initHeaderView();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_book_menu);
        removeLayout = (LinearLayout) view.findViewById(R.id.ll_remove_book);
        removeCheck = (CheckBox) view.findViewById(R.id.cb_remove_check);
        // getArguments() must be non-null here, which holds when the instance comes from
        // newInstance.
        removeLayout.setVisibility(getArguments().getBoolean("showRemove") ? View.VISIBLE : View.GONE);
        bookIds = getArguments().getStringArrayList("bookIds");
        source = getArguments().getString("source");
        maxLinear = (MaxHeightLinearLayout) view.findViewById(R.id.max_linear);
        optionsText = (TextView) view.findViewById(R.id.t_options);
        optionsText.setOnClickListener(this);
        // Caps the sheet below the status bar plus 64dp; e.g. a 1920px screen at 3x density with a
        // 72px status bar gives 1920 - 192 - 72 = 1656px.
        int systemHeight = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(64) - TitleBarLayout.getStatusBarHeight();
        maxLinear.setmMaxHeight(systemHeight);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new DeskBookMenuListAdapter(getActivity());
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position counts data rows only, so notifyItemChanged adds 1 to skip the header
                // view.
                if (multiSelect) {
                    adapter.getData().get(position).isSelect = !adapter.getData().get(position).isSelect;
                    adapter.notifyItemChanged(position + 1);
                    if (adapter.getData().get(position).isSelect) {
                        selectedMenus.put(position, adapter.getData().get(position).bookmenuid);
                    } else {
                        selectedMenus.remove(position);
                    }
                } else {
                    // Single mode submits just this menu; type is "2" when the remove box is
                    // checked, otherwise "1".
                    String menuids = adapter.getData().get(position).bookmenuid;
                    LogUtils.i("zjz", "menuids=" + menuids);
                    addBookMenu(buildBookAttr(), menuids, removeCheck.isChecked() ? "2" : "1");
                }
            }
        });
        loadMenus();//加载书单列表
        return alertDialog;
    }

    private void loadMenus() {
        presenter = new MineBookMenuListPresenter(getActivity(), this);
        // Each call builds a new presenter and starts the initial load with argument 0; later
        // pages come through onLoadMoreRequested.
        presenter.onRefreshData(0);
    }

    /**
     * 设置头部 创建新书单
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_desk_book_menu_list, null);
        RelativeLayout rlRoot = (RelativeLayout) headerView.findViewById(R.id.rl_root);
        // The header reuses the row layout but gets explicit RecyclerView params of full width and
        // 88dp height, because it was inflated without a parent.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(88));
        rlRoot.setLayoutParams(layoutParams);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remove checkbox state becomes the create dialog's isPrivate argument; that
                // dialog's success event of type "2" closes this one through onMainEventBus.
                DeskCreateBookMenuDialogFragment dialogFragment = new DeskCreateBookMenuDialogFragment(getActivity(), source, bookIds, removeCheck.isChecked());
                dialogFragment.show();
            }
        });
    }

    /**
     * Turns the presenter's LoadMore result into the adapter footer state: COMPLETE allows more
     * pages, NOMORE and DISABLE end loading (DISABLE passes true), FAILED marks the failure; any
     * other value leaves the footer as it is.
     */
    private void updateLoadState(LoadMore loadMore) {
        switch (loadMore) {
            case COMPLETE:
                adapter.loadMoreComplete();
                break;
            case NOMORE:
                adapter.loadMoreEnd();
                break;
            case DISABLE:
                adapter.loadMoreEnd(true);
                break;
            case FAILED:
                adapter.loadMoreFail();
                break;
        }
    }

    /**
     * Runs on the main thread; only type "2" closes the dialog, so the type "1" events that
     * addBookMenu posts are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CreateBookMenuDialogEvent createBookMenuDialogTBus) {
        if (createBookMenuDialogTBus.getType().equals("2")) {//创建书单成功
            LogUtils.i("zjz", "创建书单弹窗==创建成功");
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.onLoadMoreData();
    }

    /**
     * The load state is set before the data is swapped in; refresh replaces the list, while
     * onLoadMoreComplete appends to it.
     */
    @Override
    public void onRefreshComplete(List<BookMenuBaseResponse> data, LoadMore loadMore) {
        updateLoadState(loadMore);
        adapter.setNewData(data);
    }

    @Override
    public void onLoadMoreComplete(List<BookMenuBaseResponse> data, LoadMore loadMore) {
        updateLoadState(loadMore);
        adapter.addData(data);
    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNetErrorLayout() {

    }

    @Override
    public void showEmptyDataLayout() {

    }

    @Override
    public void showEmptyDataLayout(String s) {

    }

    @Override
    public void showContentLayout() {

    }

    @Override
    public void showErrorToast(Throwable throwable) {

    }

    /**
     * The options text does two jobs depending on whether any menu is selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_options:
                LogUtils.i("zjz", "selectBookMenuMap.size=" + selectedMenus.size());
                // With nothing selected a tap toggles multi mode and the checkbox display; once a
                // menu is selected, the tap submits instead.
                if (selectedMenus.size() == 0) {
                    multiSelect = !multiSelect;
                    adapter.showCheck(multiSelect);
                    adapter.notifyDataSetChanged();
                    optionsText.setText(multiSelect ? "完成" : "多选");
                } else {
                    // Joins the ids with "|" and drops the final separator, e.g. "12" and "34"
                    // give "12|34|", then "12|34"; the order follows HashMap iteration, not tap
                    // order.
                    StringBuilder builder = new StringBuilder();
                    for (Map.Entry<Integer, String> entry : selectedMenus.entrySet()) {
                        builder.append(entry.getValue()).append("|");
                    }
                    String menuids = builder.toString().substring(0, builder.length() - 1);
                    LogUtils.i("zjz", "menuids=" + menuids);
                    addBookMenu(buildBookAttr(), menuids, removeCheck.isChecked() ? "2" : "1");
                }
                break;
        }
    }

    /**
     * Pairs each book id with the shared source, e.g. ids ["a","b"] with source "s" give
     * [{"bookid":"a","source":"s"},{"bookid":"b","source":"s"}]; an empty list gives "", and a
     * JSONException drops only that entry.
     */
    private String buildBookAttr() {
        //bookAttr(json格式：[{"bookid":"","source":""},{"bookid":"","source":""}])
        String bookAttr = "";
        if (bookIds.size() != 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < bookIds.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("bookid", bookIds.get(i));
                    object.put("source", source);
                    jsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.i("zjz", "bookAttr=" + jsonArray.toString());
            bookAttr = jsonArray.toString();
        }
        return bookAttr;
    }

    /**
     * 添加至书单
     *
     * @param bookAttr
     */
    private void addBookMenu(String bookAttr, String menuids, String type) {
        // The host activity must be an RxAppCompatActivity or the cast throws; on success it posts
        // a type "1" event and dismisses, and failures go to DefaultObserver's own handling.
        ApiUtils.addbookmenu((RxAppCompatActivity) getActivity(), bookAttr, menuids, type, new DefaultObserver<BaseResponse>(getActivity()) {
            @Override
            public void onSuccess(BaseResponse data) {
                EventBus.getDefault().post(new CreateBookMenuDialogEvent("1"));
                DeskBookMenuListDialogFragment.this.dismiss();
            }
        });
    }
}
