/*
 * A bottom-sheet comment list for one dynamic, driven by DynamicPresenter with this fragment as
 * its DynamicDetailView. newInstance, or the subclass, calls init to store the activity, list
 * position, dynamic id, author name and count before the dialog is built. onCreateDialog then
 * inflates the sheet, wires the adapter and load-more footer, and requests the first page.
 * Presenter callbacks fill the list, raise the count after a comment, and patch one row after a
 * praise, using the fields pendingContent and praisePosition that were set when the request went
 * out.
 */
package com.telvavex.mkyd.ui.dynamic.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.util.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.DynamicChangePraiseEvent;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicCommentDetailActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicDetailCommentAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicDetailView;
import com.telvavex.mkyd.ui.dynamic.viewholder.DynamicDetailCommentViewHolder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

/**
 * Comments of a dynamic in a sheet over the list: the comments page by page, a box to write one,
 * and praise on each. A new comment is announced with DynamicChangePraiseEvent, so the list that
 * opened the sheet ("listTag") counts it.
 */
public class DynamicCommentDialogFragment extends BottomSheetDialogFragment implements DynamicDetailView,
        DynamicDetailCommentViewHolder.DynamicItemClick, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * The comment type of a dynamic; the type of a reading party post is in the subclass.
     */
    protected String commentType = "1";
    /**
     * The activity handed in at creation. Both the presenter and the comment-detail launch use it,
     * so init must have run before onCreateDialog.
     */
    private RxAppCompatActivity activity;
    /**
     * Index of the dynamic in the list that opened the sheet, echoed in DynamicChangePraiseEvent
     * so that list can find its row.
     */
    private int position;
    private String dynamicId;
    private String listTag;
    private String authorName;
    /**
     * Starts from the count the list showed, and here only goes up, by one per accepted comment.
     */
    private int commentTimes;
    private DynamicPresenter presenter;
    private DynamicDetailCommentAdapter adapter;
    private EditText commentInput;
    private TextView countText;
    /**
     * Text of the comment being sent. addCommentResult receives only the new comment's id, and the
     * event also needs the text.
     */
    private String pendingContent;
    /**
     * Row of the last praise tap. The praise callbacks carry no position, so updatePraise uses
     * this field to know which row to change.
     */
    private int praisePosition;

    public static DynamicCommentDialogFragment newInstance(RxAppCompatActivity activity, int position, DynamicListResponse.ListEntity entry,
                                                           String listTag, String userId, String nickName, int commentTimes) {
        DynamicCommentDialogFragment fragment = new DynamicCommentDialogFragment();
        fragment.init(activity, position, entry, listTag, nickName, commentTimes);
        return fragment;
    }

    /**
     * Only dynamicid is read from the entry, so the entry must not be null. nickName becomes part
     * of the input hint.
     */
    protected void init(RxAppCompatActivity activity, int position, DynamicListResponse.ListEntity entry, String listTag,
                        String nickName, int commentTimes) {
        this.activity = activity;
        this.position = position;
        this.dynamicId = entry.dynamicid;
        this.listTag = listTag;
        this.authorName = nickName;
        this.commentTimes = commentTimes;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View contentView = View.inflate(getContext(), R.layout.dialog_dynamic_comment, null);
        dialog.setContentView(contentView);
        countText = contentView.findViewById(R.id.t_comment_count);
        commentInput = contentView.findViewById(R.id.et_comment);
        commentInput.setHint("回复" + authorName + "：");
        contentView.findViewById(R.id.t_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        EasyRecyclerView recyclerView = contentView.findViewById(R.id.recycler_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DynamicDetailCommentAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // Registers the footer layout and this fragment as the load-more listener;
        // EasyRecyclerView calls onLoadMore when the footer comes into view.
        adapter.setMore(R.layout.view_more, this);
        // The count is shown at once from the value passed in. The first page is requested only
        // after the adapter exists, because setCommentList writes into it.
        showCount();
        // The cast chooses which DynamicPresenter constructor is used, since this fragment is
        // several types at once.
        presenter = new DynamicPresenter(activity, (DynamicDetailView) this);
        presenter.requestDynamicCommentList(dynamicId, commentType);
        return dialog;
    }

    private void showCount() {
        countText.setText(commentTimes + "条评论");
    }

    private void sendComment() {
        // Trimmed first, so input made only of spaces counts as empty: it shows the toast and
        // sends no request.
        String content = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        pendingContent = content;
        // The input is cleared only when addCommentResult reports success, so a failed send leaves
        // the text in place for another try.
        presenter.addDynamicComment(dynamicId, commentType, content, "", "", "", "", "");
    }

    @Override
    public void onLoadMore() {
        // Passes only the id and type; the paging position is kept by the presenter.
        presenter.loadMoreDynamicCommentList(dynamicId, commentType);
    }

    @Override
    public void setCommentList(List<DynamicCommentResponse.ListEntity> list, int loadType, boolean isMore) {
        // 1: refresh, 3: more, anything else ends the list.
        if (loadType == 1) {
            adapter.clear();
            adapter.addAll(list);
        } else if (loadType == 3) {
            adapter.addAll(list);
        } else {
            adapter.stopMore();
        }
    }

    @Override
    public void addCommentResult(boolean isSuccess, AddCommentResponse response) {
        // A failed comment changes nothing: the text, the count and the list stay as they were.
        if (!isSuccess) {
            return;
        }
        commentInput.setText("");
        commentTimes++;
        showCount();
        // listTag and position let only the list that opened the sheet update its row, with the
        // new comment's id and text.
        EventBus.getDefault().post(new DynamicChangePraiseEvent(listTag, position, response.dynamiccommentid, pendingContent, "", ""));
        // Requests the list again, so the new comment appears from the server's data instead of
        // being inserted here.
        presenter.requestDynamicCommentList(dynamicId, commentType);
    }

    @Override
    public void addPraiseResult(boolean isSuccess, String type) {
        // Status 1 and +1: for example, a row with 4 praises becomes 5 and shows as praised.
        // deletePraiseResult reverses this with 0 and -1.
        updatePraise(isSuccess, 1, 1);
    }

    @Override
    public void deletePraiseResult(boolean isSuccess, String type) {
        updatePraise(isSuccess, 0, -1);
    }

    private void updatePraise(boolean isSuccess, int status, int change) {
        // The bound check skips the update if the list has shrunk since the tap, for example after
        // a refresh. A failed request leaves the row untouched.
        if (isSuccess && praisePosition < adapter.getAllData().size()) {
            DynamicCommentResponse.ListEntity comment = adapter.getAllData().get(praisePosition);
            comment.praiseStatus = status;
            comment.praisetimes += change;
            adapter.notifyItemChanged(praisePosition);
        }
    }

    @Override
    public void clickHeader(DynamicCommentResponse.ListEntity entity) {
    }

    @Override
    public void clickLike(DynamicCommentResponse.ListEntity entity, int position) {
        praisePosition = position;
        // praiseStatus 1 means the comment is already praised, so a tap toggles it. The "3" type
        // is sent for comment praise, with the dynamic id alongside.
        if (entity.praiseStatus == 1) {
            presenter.deletePraise("3", entity.dynamiccommentid, dynamicId);
        } else {
            presenter.addPraise("3", entity.dynamiccommentid, dynamicId);
        }
    }

    @Override
    public void clickCommentDetail(DynamicCommentResponse.ListEntity entity, int position) {
        // The detail screen gets "21" when commentType is "1", and "23" otherwise, which is the
        // subclass's type "2".
        DynamicCommentDetailActivity.startActivity(activity, dynamicId, entity.dynamiccommentid, position, "1".equals(commentType) ? "21" : "23");
    }

    @Override
    public void clickRoot(DynamicCommentResponse.ListEntity entity, int position, MotionEvent event, View clickViews) {
        // A tap anywhere on the row opens the same detail screen as the detail link.
        clickCommentDetail(entity, position);
    }

    @Override
    public void setDynamicDetail(DynamicDetailResponse.DynamicInfoEntity dynamicInfo, String loadState) {
    }

    @Override
    public void setDynamicCommentOfCommentList(List<DynamicCommentDetailResponse.ListEntity> list, int loadType, boolean isMore) {
    }

    /**
     * The sheet shows no loading or result state, so these BaseView callbacks do nothing.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void success() {
    }

    @Override
    public void fail() {
    }
}
