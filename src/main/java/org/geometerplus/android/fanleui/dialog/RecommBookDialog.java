/*
 * Bottom dialog that suggests books similar to bookId in a three-column grid and can add the
 * checked ones to the user's desk. Views are built and the first batch is requested in the
 * constructor, before the dialog is shown. The "without" button requests another batch, passing
 * adapter.getOldBookIds() with bookId, and each response replaces the grid contents with every
 * book marked checked. The adapter reports check changes through onCheckStatus, which enables the
 * collect button only while the adapter says something is selected.
 */
package org.geometerplus.android.fanleui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;

import org.geometerplus.android.fanleui.adapter.RecommBookDialogAdapter;
import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.geometerplus.android.fanleui.even.UserSubscribeEvent;
import org.geometerplus.zlibrary.ui.android.R;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * 类似书籍推荐
 */

public class RecommBookDialog extends BaseDialog implements View.OnClickListener, RecommBookDialogAdapter.OnCheckStatusListener {

    private RecommBookDialogAdapter adapter;
    private TextView collectView;
    private TextView withoutView;
    private String bookId;

    public RecommBookDialog(Context context, String bookId) {
        super(context, R.style.style_default_slide_dialog);
        this.bookId = bookId;
        // initViews must run first, because loadLikeBooks reads the adapter it creates.
        initViews();
        loadLikeBooks();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        setContentView(R.layout.dialog_recomm_book_layout);
        setGravity(Gravity.BOTTOM);
        RecyclerView recyclerView = findViewById(R.id.rv_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter = new RecommBookDialogAdapter(mContext));
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        withoutView = findViewById(R.id.tv_without);
        collectView = findViewById(R.id.tv_collect);
        collectView.setOnClickListener(this);
        withoutView.setOnClickListener(this);
        adapter.setOnCheckStatusListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_collect) {
            addToDesk();
        } else if (v.getId() == R.id.tv_without) {
            loadLikeBooks();
        }
    }

    private void addToDesk() {
        // Nothing is reported or requested when the adapter's id string is empty.
        String bookIds = adapter.getBookIds();
        if (!TextUtil.isEmpty(bookIds)) {
            ReportShareEventUtils.reportExitReaderDialogAddDeskClick(mContext, bookIds);
            // On success the dialog shows a toast, posts two EventBus events so listeners can
            // refresh desk state, and closes; failures fall to DefaultObserver's own handling.
            ApiUtils.usersubscribe(getActivity(), bookIds, null, "1", "1", new DefaultObserver<BaseResponse>(mContext) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ToastUtils.showShort(RecommBookDialog.this.mContext.getString(R.string.join_desk_success));
                    EventBus.getDefault().post(new NotifyDeskEven());
                    EventBus.getDefault().post(new UserSubscribeEvent(1));
                    RecommBookDialog.this.dismiss();
                }
            });
        }
    }

    private void loadLikeBooks() {
        // The observer is raw, so each response is cast to QueryLikeBooksResponse before use.
        ApiUtils.queryLikeBooks(getActivity(), bookId, adapter.getOldBookIds(), "3", new DefaultObserver(mContext) {

            @Override
            public void onFail(BaseResponse baseResponse) {
                onLoadFailed((QueryLikeBooksResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showLikeBooks((QueryLikeBooksResponse) baseResponse);
            }

            public void showLikeBooks(QueryLikeBooksResponse response) {
                // A null list skips the marking step, but the grid is still cleared below.
                if (response.getList() != null) {
                    for (QueryLikeBooksResponse.ListEntity entity : response.getList()) {
                        entity.setCheck(true);
                    }
                }
                // Clearing before adding makes each batch replace the previous one rather than
                // extend it.
                adapter.getData().clear();
                adapter.addData(response.getList());
            }

            // A failed request leaves the current grid as it was.
            public void onLoadFailed(QueryLikeBooksResponse obj) {

            }

            // A request error is ignored and the grid stays unchanged.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onCheckStatus() {
        // Keeps the collect button's enabled state in step with the adapter's selection after each
        // check change.
        collectView.setEnabled(adapter.isSelected());
    }

}
