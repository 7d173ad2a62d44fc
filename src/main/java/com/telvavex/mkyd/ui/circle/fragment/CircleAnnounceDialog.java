/*
 * Presents a club's announcement list in a bottom, nearly full-screen dialog with pull-to-refresh,
 * paging and copying, plus posting and deleting for some post types. The arguments from
 * newInstance supply the club id and the post type. onViewCreated sets up the list, the refresh
 * header and a CircleAnnouncePresent attached to this view, then loads page 0. The presenter
 * reports back through the CircleAnnounceView methods: setPageData fills or extends the list and
 * advances pageNo, and createResult and removeResult reload from page 0 after a successful post or
 * delete. Long-pressing a row remembers its position and opens a popup whose copy or delete button
 * acts on that row.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MainRefreshHeader;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.AnnounceAdapter;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.present.CircleAnnouncePresent;
import com.telvavex.mkyd.ui.circle.view.CircleAnnounceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ClubAnnounceListResponse;
import singapore.alpha.wzb.tlibrary.utils.ScreenUtil;

public class CircleAnnounceDialog extends DialogFragment implements TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.RequestLoadMoreListener, CircleAnnounceView, OnRefreshListener {

    Unbinder binding;
    private String clubId;
    private String postType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AnnounceAdapter adapter;
    @BindView(R.id.editInput)
    EditText editInput;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.llInput)
    LinearLayout llInput;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    private CircleAnnouncePresent presenter;
    private EasyPopup popup;
    /**
     * Adapter index of the most recently long-pressed row; copyContent and deleteAnnounce read it
     * after a popup button is tapped.
     */
    private int position;
    /**
     * Page number the next query asks for; refreshData resets it to 0, and setPageData increments
     * it after every page, including an empty one.
     */
    private int pageNo;

    public CircleAnnounceDialog() {
    }

    /**
     * posttype must be non-null, because onViewCreated and ensurePopup call equals on it.
     */
    public static CircleAnnounceDialog newInstance(String clubId,String posttype) {
        CircleAnnounceDialog dialog = new CircleAnnounceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("clubId", clubId);
        bundle.putString("posttype", posttype);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_circle_announce
        , null);
        binding = ButterKnife.bind(this, contentView);
        // The no-title request must happen before the dialog's content is added, which is why it
        // is made in onCreateView rather than later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return contentView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clubId = getArguments().getString("clubId");
        postType = getArguments().getString("posttype");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AnnounceAdapter();
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        setupRefreshLayout();
        editInput.addTextChangedListener(this);
        // Because of this cast, the dialog can only be shown from a CircleDetailActivity; any
        // other host throws ClassCastException here.
        presenter = new CircleAnnouncePresent((CircleDetailActivity) getActivity());
        presenter.attachView(this);
        // Post types "1" and "2" show the input bar for writing announcements; any other value
        // hides it.
        if(postType.equals("1") || postType.equals("2")) {
            llInput.setVisibility(View.VISIBLE);
        }else{
            llInput.setVisibility(View.GONE);
        }
        refreshData();
        // A tap on the refresh layout itself cancels the dialog.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the window adjustments are made here rather than
        // in onCreateView.
        adjustWindowLayout();
    }

    private void adjustWindowLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The height leaves room for the status bar; for example, a 1920 px screen with a 72 px
        // bar gives 1848, and a difference of 0 falls back to MATCH_PARENT.
        int heigth = ScreenUtil.getScreenHeight(getActivity()) - ScreenUtil.getStatusBarHeight(getContext());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heigth == 0? ViewGroup.LayoutParams.MATCH_PARENT:heigth);
        window.setAttributes(params);
    }

    private void setupRefreshLayout(){
        MainRefreshHeader refreshHeader = new MainRefreshHeader(getActivity());
        refreshHeader.setBackgroundColorId(getResources().getColor(R.color.translate));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is attached here, so adapter must already exist; onViewCreated creates it
        // before calling this method.
        adapter.setOnLoadMoreListener(this,recyclerView);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the views are unbound; after unbind, the bound fields
        // are null.
        presenter.detachView();
        binding.unbind();
    }

    @Override
    public void setNoData() {

    }

    @Override
    public void setLoadNoMore(boolean b) {
        adapter.loadMoreEnd(b);
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Re-enables load-more, which onRefresh switched off so that a page request cannot start
        // while a refresh is running.
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void addPageNo() {
        pageNo++;
    }

    /**
     * A refresh replaces the rows, and a load-more appends only non-empty pages. A page size that
     * is zero or not a multiple of 10 ends paging: 7 rows or 0 rows call setLoadNoMore, which
     * passes the refresh flag on to loadMoreEnd, while 10 or 20 rows keep load-more available.
     */
    @Override
    public void setPageData(boolean refresh, List<ClubAnnounceListResponse.ClubAnnouncListBean> clubAnnouncListBeans) {
        addPageNo();
        int num = clubAnnouncListBeans.size();
        if(refresh){
            adapter.setNewData(clubAnnouncListBeans);
            if(num == 0){
                setNoData();
            }
        }else{
            if(num > 0){
                adapter.addData(clubAnnouncListBeans);
            }
        }
        if(num == 0|| num%10 != 0){
            setLoadNoMore(refresh);
        }else {
            loadMoreComplete();
        }
    }

    /**
     * Only success is handled: the input is cleared and the list reloads from page 0 so the new
     * announcement appears; on failure nothing changes.
     */
    @Override
    public void createResult(boolean success) {
        if(success){
            ToastUtils.showShort("发布成功");
            editInput.setText("");
            refreshData();
        }
    }

    /**
     * A successful delete reloads the whole list from page 0 rather than removing only the row at
     * position.
     */
    @Override
    public void removeResult(boolean success,int position) {
        if(success){
            ToastUtils.showShort("删除成功");
            refreshData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Load-more stays off until finishRefresh runs, which keeps a load-more page from mixing
        // with the refreshed first page.
        adapter.setEnableLoadMore(false);
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo already points past the last page received, because setPageData advanced it.
        presenter.queryclubannounclist(clubId,pageNo);
    }

    public void refreshData(){
        pageNo = 0;
        presenter.queryclubannounclist(clubId,pageNo);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the send button for any non-empty text, including whitespace only; onViewClicked
        // trims the text and rejects that case.
        if(s.toString().length()>0){
            tvSend.setVisibility(View.VISIBLE);
        }else{
            tvSend.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvSend)
    public void onViewClicked() {
        String content = editInput.getText().toString().trim();
        if(content.equals("")){
            ToastUtils.showShort("请输入公告内容");
        }else{
            // The trimmed text goes through Utils.encodeString before it reaches the presenter.
            presenter.createannounc(clubId, Utils.encodeString(content));
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, int position) {
        // Saved before the popup opens, so the popup's buttons know which row they act on.
        this.position = position;
        ensurePopup();
        // Showing is posted to the view's message queue, so it happens after the current
        // long-click event has been handled.
        view.post(new Runnable() {
            @Override
            public void run() {
                popup.showAtAnchorView(view, EasyPopup.Y_ALIGN_TOP, EasyPopup.X_CENTER, 0, 0);
            }
        });
        // Returning true reports the long click as consumed.
        return true;
    }

    private void ensurePopup() {
        // The popup is built once and then reused; its layout is chosen by postType at first use,
        // so every later row gets the same buttons.
        if (popup == null) {
            // Post types "1" and "2" get a popup with copy and delete; other types get one with
            // copy only.
            if(postType.equals("1") || postType.equals("2")) {
                popup = EasyPopup.create()
                        .setContentView(getActivity(), R.layout.layout_popup_announce)
                        .setAnimationStyle(R.style.TopPopAnim)
                        .setOnViewListener(new EasyPopup.OnViewListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void initViews(View view) {
                                // Draws the popup's arrow as a downward-pointing triangle in the
                                // back color.
                                view.findViewById(R.id.v_arrow)
                                        .setBackground(new TriangleDrawable(TriangleDrawable.BOTTOM, getResources().getColor(R.color.back)));
                            }
                        })
                        .setBackgroundDimEnable(true)
                        .setDimValue(0f)
                        .setFocusAndOutsideEnable(true)
                        .apply();
                bindCopyListeners();
            }else{
                popup = EasyPopup.create()
                        .setContentView(getActivity(), R.layout.layout_popup_announce2)
                        .setAnimationStyle(R.style.TopPopAnim)
                        .setOnViewListener(new EasyPopup.OnViewListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void initViews(View view) {
                                view.findViewById(R.id.v_arrow)
                                        .setBackground(new TriangleDrawable(TriangleDrawable.BOTTOM, getResources().getColor(R.color.back)));
                            }
                        })
                        .setBackgroundDimEnable(true)
                        .setDimValue(0f)
                        .setFocusAndOutsideEnable(true)
                        .apply();
                bindCopyNormalListener();
            }
        }
    }

    /**
     * Binds the single button of the copy-only layout, whose id differs from the copy button in
     * the full layout.
     */
    private void bindCopyNormalListener() {
        TextView tvCopy = (TextView) popup.findViewById(R.id.tvCopyNormal);
        tvCopy.setOnClickListener(this);
    }

    private void bindCopyListeners() {
        TextView tvCopy = (TextView) popup.findViewById(R.id.tvCopy);
        TextView tvDelete = (TextView) popup.findViewById(R.id.tvDelete);
        tvCopy.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both copy buttons share one path, since only one of them exists in whichever popup
            // was built.
            case R.id.tvCopy:
            case R.id.tvCopyNormal:
                copyContent();
                ToastUtils.showShort("复制成功");
                popup.dismiss();
                break;
            case R.id.tvDelete:
                deleteAnnounce();
                popup.dismiss();
                break;
            default:
                break;
        }
    }

    private void deleteAnnounce(){
       // Reads the announcement id from the row saved by onItemLongClick.
       presenter.removeannounc(adapter.getItem(position).getAnnouncid(),clubId,position);
    }
    private void copyContent() {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the content of the long-pressed row as plain text under the label "copy".
        ClipData clipData = ClipData.newPlainText("copy", adapter.getItem(position).getContent());
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping any announcement row closes the dialog.
        dismiss();
    }
}
