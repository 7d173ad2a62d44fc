/*
 * Shows one folder's books as a selectable list and sends the chosen ids either to the desk or to
 * another folder. The header shows the folder's total count and the current selected count, and
 * the footer holds the two action buttons. Every selection change ends in refreshSelectionState,
 * which keeps the count text and the buttons' enabled state and color matched to the adapter: a
 * tap, selectAll, a finished refresh and a finished subscribe all lead there. The folder id from
 * the arguments must be set before providePresenter runs, because the presenter is built with it.
 */
package com.telvavex.mkyd.ui.booklist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.booklist.adapter.BookFolderSelectAdapter;
import com.telvavex.mkyd.ui.booklist.contract.BookFolderSelectContract;
import com.telvavex.mkyd.ui.booklist.presenter.BookFolderSelectPresenter;
import com.telvavex.mkyd.ui.booklist.state.IBookFolderSelectState;
import com.telvavex.mkyd.ui.desk.fragment.DeskBookMenuListDialogFragment;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class BookFolderSelectFragment extends BaseRecyclerFragment<BookFolderSelectPresenter, BookFolderSelectAdapter, BookSubscribeListResponse.ListEntity> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BookFolderSelectContract.View<List<BookSubscribeListResponse.ListEntity>>, IBookFolderSelectState {

    /**
     * Header views set in onCreateHeaderView: allCountView gets the total from
     * onUpdateCountComplete, and selectCountView gets the count from refreshSelectionState.
     */
    private TextView allCountView,selectCountView;
    /**
     * Footer buttons, enabled only while at least one book is selected.
     */
    private TextView joinDeskView,joinFolderView;


    private String folderId;
    private boolean selectAllEnabled;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set first so that folderId already holds the argument whenever providePresenter runs and
        // passes it to the presenter's constructor.
        this.folderId = getArguments().getString("folderId");
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh is off, so the list loads only through the explicit onRefreshData call
        // below.
        setEnableRefresh(false);
        getAdapter().setOnItemClickListener(this);
        getPresenter().onRefreshData(256);
    }
    @Override
    public View onCreateHeaderView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot true, inflate returns parent itself when parent is non-null, so the
        // returned view and the lookups cover the whole parent.
        View headerView = inflater.inflate(R.layout.fragment_book_folder_select_header, parent, true);
        allCountView = (TextView) headerView.findViewById(R.id.tv_all_acount);
        selectCountView  = (TextView)headerView.findViewById(R.id.tv_select_count);
        return headerView;
    }
    @Override
    public View onCreateFooterView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        View footerView = inflater.inflate(R.layout.fragment_book_folder_select_footer, parent, true);
        joinDeskView = (TextView) footerView.findViewById(R.id.tv_join_desk);
        joinFolderView = (TextView) footerView.findViewById(R.id.tv_join_folder);
        joinDeskView.setOnClickListener(this);
        joinFolderView.setOnClickListener(this);
        return footerView;
    }
    @Override
    protected BookFolderSelectAdapter generateAdapter(Context context) {
        return new BookFolderSelectAdapter(context);
    }
    @Override
    protected BookFolderSelectPresenter providePresenter(Context context) {
        return new BookFolderSelectPresenter(context, folderId, this);
    }

    @Override
    public void onRefreshComplete(List<BookSubscribeListResponse.ListEntity> datas, LoadMore loadMore) {
        super.onRefreshComplete(datas, loadMore);
        // Recomputes the selected count and the button state against the newly shown data.
        refreshSelectionState();
    }

    @Override
    public void onSubscribeComplete() {
        ToastUtils.showShort(R.string.book_folder_select_join_success);
        // After a successful join every item is unselected and redrawn, so the count drops to 0
        // and both footer buttons become disabled again.
        getAdapter().selectAll(false);
        getAdapter().notifyDataSetChanged();
        refreshSelectionState();
    }

    @Override
    public void onUpdateCountComplete(int count) {
        // count+"" turns the number into the string argument of the format resource.
        allCountView.setText(getString(R.string.book_folder_select_all_count,count+""));
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list directly; the tapped item's flag is flipped in
        // place, then the whole list is redrawn and the count and buttons are recomputed.
        BookSubscribeListResponse.ListEntity data = getAdapter().getData().get(position);
        data.setSelected(!data.isSelected());
        getAdapter().notifyDataSetChanged();
        refreshSelectionState();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_join_desk:
                showJoinDeskDialog();
                break;
            case R.id.tv_join_folder:
                showJoinFolderDialog();
                break;
            default:break;
        }
    }
    @Override
    public void selectAll(boolean b) {
        getAdapter().selectAll(b);
        getAdapter().notifyDataSetChanged();
        refreshSelectionState();
    }

    private void refreshSelectionState() {
        // The count is wrapped in an HTML font tag so that Html.fromHtml renders only the number
        // in a highlight color inside the surrounding text.
        selectCountView.setText(Html.fromHtml("（已选择 <font color='#FC980C'>"+getAdapter().selectCount()+"</font> 本）"));
        // With zero selected, both buttons are disabled and greyed with color_text3; with one or
        // more, they are enabled with color_text1.
        boolean enable = getAdapter().selectCount() > 0 ;
        joinDeskView.setEnabled(enable);
        joinFolderView.setEnabled(enable);
        joinDeskView.setTextColor(getResources().getColor(enable?R.color.color_text1:R.color.color_text3));
        joinFolderView.setTextColor(getResources().getColor(enable?R.color.color_text1:R.color.color_text3));
    }

    private void showJoinDeskDialog() {
        // Asks for confirmation first, and only confirm sends the selected ids, joined by the
        // adapter into one string, to presenter.subscribe. Cancel does nothing and keeps the
        // selection.
        new PromptCenterDialog(mContext, "提示", "确定将选中的书籍加入到书桌吗？", "type_rule", new Complete() {
            @Override public void confirm() {
                getPresenter().subscribe(getAdapter().selectIdString());
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    private void showJoinFolderDialog()
    {
        // The selected ids go as a list to a child dialog fragment that handles the folder choice;
        // this fragment's selection is not cleared here.
        DeskBookMenuListDialogFragment deskBookMenuListDialogFragment= DeskBookMenuListDialogFragment.newInstance(false,getAdapter().selectIdList(),"3");
        deskBookMenuListDialogFragment.show(getChildFragmentManager(), "bookFolderSelect");
    }
}
