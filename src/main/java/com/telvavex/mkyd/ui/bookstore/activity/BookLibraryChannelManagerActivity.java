/*
 * Lets the user reorder and edit their book-library channels in a four-column grid, then save the
 * result. On creation it reads headId from the intent, builds the grid, the drag helper and the
 * adapter, and asks the presenter to load data. setBookLibraryChannelList splits the data into the
 * user's channels and the remaining ones and hands both lists to the adapter. Any drag end or
 * adapter-reported data change sets channelChanged. Pressing 完成 leaves edit mode and, only when
 * that flag is set, sends the ordered type ids through the presenter. A successful save posts
 * EditBookLibraryChannelEvent and closes the activity.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.listener.OnItemDragListener;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.event.EditBookLibraryChannelEvent;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryChannelManagerAdapter;
import com.telvavex.mkyd.ui.bookstore.contract.BookLibraryChannelContract;
import com.telvavex.mkyd.ui.bookstore.helper.BookChannelItemDragHelperCallback;
import com.telvavex.mkyd.ui.bookstore.presenter.BookLibraryChannelPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookChannelResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryTitleListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;

@Route(path = "/app/activity/BookLibraryChannel")
public class BookLibraryChannelManagerActivity extends BaseContainerActivity<BookLibraryChannelPresenter>  implements BookLibraryChannelContract.View<BookLibraryTitleListResponse> {

    /**
     * Edit state shared by the title actions, the adapter callback and applyEditMode; each title
     * action sets it before calling toggleEdit, which reads it.
     */
    private boolean editMode;
    /**
     * Created in initRecyclerView and filled in setBookLibraryChannelList; saveMyChannels takes
     * the order of its my-channel list as the order to save.
     */
    private BookLibraryChannelManagerAdapter adapter;
    @BindView(R.id.recycler_tags)
    RecyclerView recyclerTags;
    /**
     * Read from the intent in onCreateView and sent along with the saved type ids to
     * modifyBookLibraryTags.
     */
    private String headId;
    /**
     * Set by any drag end or adapter data change and never cleared here, so pressing 完成 again
     * after a failed save sends the list again.
     */
    private boolean channelChanged;//添加频道是否有改变

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {

        inflater.inflate(R.layout.activity_book_library_tag_manager, container, true);
        mLoadingOrEmptyLayout.setBackgroundColor(getResources().getColor(R.color.color_background));
        // Binding must follow the inflate so recycler_tags exists, and must come before
        // initRecyclerView, which uses recyclerTags.
        ButterKnife.bind(this);
        headId = getIntent().getStringExtra("headId");
        setTitleText("定制分类", false);
        setTitleBackgroundColor(R.color.color_background);
        // Starts outside edit mode, so the title bar shows the 编辑 action first.
        updateTitleActions(false);
        initRecyclerView();
        // Runs after initRecyclerView because setBookLibraryChannelList writes into adapter, which
        // must already exist when list data arrives.
        getPresenter().onRefreshData(256);
    }

    @Override
    protected BookLibraryChannelPresenter providePresenter(Context context) {
        return new BookLibraryChannelPresenter(context, headId, this);
    }

    /**
     * Clears the title bar and installs a single text action: 编辑 when not editing, 完成 when
     * editing. Clearing first keeps repeated toggles from piling up actions.
     */
    private void updateTitleActions(boolean isEditMode) {
        if (!isEditMode) {
            mTitleBarLayout.removeAllActions();
            mTitleBarLayout.setActionTextSize(16);
            mTitleBarLayout.setActionTextColor(getResources().getColor(R.color.color_text1));
            addTitleAction(new TitleBarLayout.TextAction("编辑") {
                @Override
                public void performAction(View view) {
                    editMode = true;
                    toggleEdit();
                }
            });
        } else {
            mTitleBarLayout.removeAllActions();
            mTitleBarLayout.setActionTextSize(16);
            mTitleBarLayout.setActionTextColor(getResources().getColor(R.color.color_text1));
            addTitleAction(new TitleBarLayout.TextAction("完成") {
                @Override
                public void performAction(View view) {
                    editMode = false;
                    toggleEdit();
                    // When nothing changed, the network call is skipped and leaving edit mode only
                    // hides the edit icons.
                    if (channelChanged) {
                        saveMyChannels();
                    }
                }
            });
        }
    }

    /**
     * Joins the my-channel type ids in their current adapter order with '|' and trims the trailing
     * separator. For example, ids 5, 9 and 2 build "5|9|2|" and send "5|9|2".
     */
    private void saveMyChannels() {
        LogUtils.i("zjz", "我的频道数量=" + adapter.getMyChannelItems().size());
        StringBuilder typeIds = new StringBuilder();
        for (int i = 0; i < adapter.getMyChannelItems().size(); i++) {
            typeIds.append(adapter.getMyChannelItems().get(i).getTypeid()).append("|");

        }
        // An empty my-channel list leaves the builder empty, so no request is made.
        if (typeIds.toString().length() >= 2) {
            String unescapeMString = typeIds.toString().substring(0, typeIds.toString().length() - 1);
            LogUtils.e("zjz", "typeids=" + unescapeMString);
            getPresenter().modifyBookLibraryTags(headId,unescapeMString);
        }
    }

    private void initRecyclerView() {
        // Four columns. The span lookup below returns 4 for full-width rows, so the two values
        // must change together.
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerTags.setLayoutManager(manager);

        //step 1: 设置拖拽功能
        ItemTouchHelper itemTouchHelper =
                new ItemTouchHelper(new BookChannelItemDragHelperCallback(new OnItemDragListener() {
                    @Override
                    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                        //拖拽时
                    }

                    @Override
                    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                        //拖拽中
                    }

                    // Fires on every drag end, even when the item drops back where it started, so
                    // any drag counts as a change.
                    @Override
                    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                        //拖拽完成
                        channelChanged = true;
                    }
                }));
        itemTouchHelper.attachToRecyclerView(recyclerTags);

        //step 2: 设置数据
        adapter = new BookLibraryChannelManagerAdapter(this, itemTouchHelper);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With four columns, the one-cell channel items sit four to a row.
                int viewType = adapter.getItemViewType(position);
                // 频道条目占一格，其余类型占满整行
                return (viewType == 1 || viewType == 3) ? 1 : 4;
            }
        });
        recyclerTags.setAdapter(adapter);

        //step 3: 实现adapter点击时间
        adapter.setOnMyChannelItemClickListener(new BookLibraryChannelManagerAdapter.OnMyChannelCallBackListener() {
            //点击item回调
            @Override
            public void onItemClick(View v, int position) {

            }

            //点击编辑按钮回调
            @Override
            public void onEditModelChange(boolean editMode) {
                // A mode change started inside the adapter only syncs the flag and the title
                // action; applyEditMode is not called here.
                BookLibraryChannelManagerActivity.this.editMode = editMode;
                updateTitleActions(editMode);
            }

            //删减频道回调
            @Override
            public void onItemDataChange() {
                // Marks the list as changed so the next 完成 saves it.
                channelChanged = true;
            }
        });
    }
    /**
     * 点击编辑/完成的回调函数。
     */
    public void toggleEdit() {
        // Callers set editMode first. This redraws the title action and shows or hides the edit
        // icons to match.
        updateTitleActions(editMode);
        applyEditMode(this.recyclerTags, editMode);
    }

    /**
     * 改变编辑模式
     */
    private void applyEditMode(RecyclerView recyclerView, boolean editMode) {
        this.editMode = editMode;

        adapter.setIsEditMode(editMode);

        // Only children currently attached to the RecyclerView are updated here; rows bound later
        // are left to the adapter flag set above.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; ++i) {

            View child = recyclerView.getChildAt(i);
            if (child == null) {
                break;
            }

            // Children without an img_edit view are skipped by the null check. INVISIBLE keeps the
            // icon's space, so cells don't shift.
            ImageView editButton = (ImageView) child.findViewById(R.id.img_edit);
            if (editButton != null) {
                editButton.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
            }

        }
    }

    /**
     * Builds the two adapter lists. All of myLists, in order, become my channels. otherList
     * entries whose type id is not also in myLists become the other channels.
     */
    @Override
    public void setBookLibraryChannelList(List<BookLibraryTitleListResponse.LibraryTitleListEntity> myLists, List<QueryBookClassifyResponse.ListEntity> otherList) {

        List<BookChannelResponse> responses1 = new ArrayList<>();
        List<BookChannelResponse> responses2 = new ArrayList<>();
        // One flag per type id from otherList: 1 means the id is only in the full list, 2 means it
        // is also among the user's channels.
        Map<String, Integer> channelIdsFlagMapping = new HashMap<>(otherList.size());
        for (int i = 0; i < otherList.size(); i++) {
            channelIdsFlagMapping.put(otherList.get(i).getTypeid(), 1);
        }
        for (int i = 0; i < myLists.size(); i++) {
            //添加我的频道字段
            BookChannelResponse myChannelItem = new BookChannelResponse();
            myChannelItem.setName(myLists.get(i).typeName);
            myChannelItem.setTypeid(myLists.get(i).typeid);
            responses1.add(myChannelItem);
            // Only ids already in the map are flagged. Example: otherList A, B, C and myLists B, X
            // give the map A=1, B=2, C=1, my channels B, X and other channels A, C.
            if(channelIdsFlagMapping.get(myLists.get(i).typeid)!=null){
                channelIdsFlagMapping.put(myLists.get(i).typeid,2);
            }
        }
        for (int i = 0; i < otherList.size(); i++) {
            BookChannelResponse myChannelItemTemp = new BookChannelResponse();
            myChannelItemTemp.setName(otherList.get(i).getTypeName());
            myChannelItemTemp.setTypeid(otherList.get(i).getTypeid());
            // Every otherList id was put into the map above, so get returns a value here for the
            // comparison with 1.
            if (channelIdsFlagMapping.get(otherList.get(i).getTypeid())==1) {
                responses2.add(myChannelItemTemp);
            }
        }


        LogUtils.i("zjz", "mySize=" + responses1.size());
        LogUtils.i("zjz", "otherSize=" + responses2.size());
        LogUtils.i("zjz", "allSize=" + otherList.size());

        // Replaces both adapter lists, then redraws the whole grid.
        adapter.setMyChannelItems(responses1);
        adapter.setOtherChannelItems(responses2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setModifyBookLibraryTagsResult(boolean isSuccess, String msg) {
        // On success the event goes to the default EventBus and the screen closes. On failure msg
        // is shown and the edits stay on screen.
        if (isSuccess) {
            ToastUtils.showShort("修改成功");
            EventBus.getDefault().post(new EditBookLibraryChannelEvent());
            finish();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Left empty; this screen fills its grid only through setBookLibraryChannelList.
     */
    @Override
    public void onRefreshComplete(BookLibraryTitleListResponse data, LoadMore loadMore) {

    }

    @Override
    public void onLoadMoreComplete(BookLibraryTitleListResponse data, LoadMore loadMore) {

    }
}
