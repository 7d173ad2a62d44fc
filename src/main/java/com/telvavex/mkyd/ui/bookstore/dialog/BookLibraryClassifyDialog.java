/*
 * Shows a centred dialog with a transparent window that lists library head entries fetched through
 * ApiUtils. The fetch starts in the constructor and runs again from showDialog until a non-empty
 * list has arrived. Tapping an entry hands it to the optional listener and closes the dialog.
 * Tapping the root layout also closes it.
 */
package com.telvavex.mkyd.ui.bookstore.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryHeadResponse;

/**
 * @Description: 书库分类选择弹窗
 */
public class BookLibraryClassifyDialog extends BaseDialog {
    /**
     * Adapter whose data is only ever set from the fetched head list, so every item is a
     * LibraryHeadListEntity.
     */
    private BookLibraryClassifyAdapter adapter;
    /**
     * Becomes true only after a non-empty head list arrives. A null or empty response leaves it
     * false, so the next showDialog fetches again.
     */
    private boolean dataLoaded;
    /**
     * May stay null, in which case a tap on an entry only closes the dialog.
     */
    private OnClassifySelectListener selectListener;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;

    public void setOnClassifySelectListener(OnClassifySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The context must be an RxAppCompatActivity, because loadClassifyList casts mContext to one
     * when the constructor starts the first fetch.
     */
    public BookLibraryClassifyDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_book_library_classify_dialog);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.CENTER);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        // Clears the default window background so only the layout's own drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(wl);
        initView();
    }

    private void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_classify);
        adapter = new BookLibraryClassifyAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Spaces the entries 10 dp apart, with padding turned off at the edges and at the start.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(selectListener!=null) {
                    // Reads the entry from the dialog's adapter field, not from the callback
                    // parameter of the same name, and casts it. This relies on the data having
                    // come from setNewData with head entries.
                    selectListener.onSelectClassify((BookLibraryHeadResponse.LibraryHeadListEntity) BookLibraryClassifyDialog.this.adapter.getData().get(position));
                }
                // Closes the dialog whether or not a listener is set.
                dismiss();
            }
        });
        loadClassifyList();

        // Makes a tap on the root area close the dialog, alongside cancel-on-touch-outside.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadClassifyList() {
        // The result arrives asynchronously. If showDialog runs before the first response, a
        // second request is sent, because dataLoaded is still false, and each success replaces the
        // adapter data.
        ApiUtils.querybooklibraryheadlist((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                setClassifyData((BookLibraryHeadResponse) response);
            }

            private void setClassifyData(BookLibraryHeadResponse bookClassifyResponse) {
                // Returns with both the list and dataLoaded unchanged when the response holds no
                // entries.
                if (bookClassifyResponse.libraryHeadList == null || bookClassifyResponse.libraryHeadList.size() == 0) {
                    return;
                }
                dataLoaded = true;
                adapter.setNewData(bookClassifyResponse.libraryHeadList);
            }
        });
    }


    /**
     * Shows the dialog right away, even while the list is still empty; entries appear when the
     * fetch completes.
     */
    public void showDialog() {
        if (!dataLoaded) {
            loadClassifyList();
        }

        show();
    }


    public interface OnClassifySelectListener {
        void onSelectClassify(BookLibraryHeadResponse.LibraryHeadListEntity libraryHead);
    }

    /**
     * An inner class, so it is tied to a dialog instance. convert casts each untyped item to a
     * head entry before binding it.
     */
    class BookLibraryClassifyAdapter extends BaseContainerRecyclerAdapter {

        public BookLibraryClassifyAdapter(Context context) {
            super(context, R.layout.item_book_library_classify);
        }


        protected void bindItem(BaseViewHolder holder, BookLibraryHeadResponse.LibraryHeadListEntity item) {
            ImageView imageView = (ImageView) holder.getView(R.id.img_type);
            // Only starts an image load when headPic is non-empty.
            if (!TextUtils.isEmpty(item.headPic)) {
                GlideImageLoader.display(item.headPic, imageView);
            }
            holder.setText(R.id.t_type, item.headName);

        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindItem(baseViewHolder, (BookLibraryHeadResponse.LibraryHeadListEntity) o);
        }
    }
}
