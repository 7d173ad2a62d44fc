/*
 * Backs an expandable chapter-selection list for batch downloads. Each group is a
 * BatchDownloadBeam covering a 1-based chapter range, and its children are copied from the shared
 * chapters list the first time the group is drawn, clicked or filtered. Selection is held on each
 * chapter object as chapterCheck and summed per group into selectCount and selectPrice by
 * loadBeamChapters or applyFilterToGroup. isSelectedEmpty then adds the group figures into the
 * adapter totals. Each recount also looks on disk for the chapter's epub file, so downloaded
 * chapters are marked and unchecked.
 */
package com.dravitro.mochareader.adapter.desk;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.mochareader.R;
import com.telvavex.mkyd.ui.desk.model.beam.BatchDownloadBeam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.utils.FileUtils;

/**
 * 书籍目录
 */
public class BatchDownloadAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<BatchDownloadBeam> groups;
    /**
     * Arrow image for each group position, filled in by getGroupView. setIndicatorState looks
     * positions up here, so it works only for groups that have been drawn at least once.
     */
    private SparseArray<ImageView> indicators;
    private OnItemCheckListener checkListener;
    private LayoutInflater inflater;
    /**
     * Whole chapter catalog of the book, indexed from 0. Groups take slices of it by their start
     * and end indexes.
     */
    private List<BookCatalogResponse.BookCatalogInfo> chapters;
    private boolean checkEnabled;
    /**
     * Written only by isSelectedEmpty. getTotalPrice and getTotalCount return the values from the
     * last such call.
     */
    private int totalPrice = 0;
    private int totalCount = 0;
    /**
     * Subdirectory name passed to getExternalFilesDir when checking whether a chapter file already
     * exists.
     */
    private String downloadDir;
    private String bookId;

    public BatchDownloadAdapter(Context context, List<BatchDownloadBeam> groups, String bookId, List<BookCatalogResponse.BookCatalogInfo> chapters, String downloadDir) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.groups = groups;
        this.downloadDir = downloadDir;
        this.bookId = bookId;
        this.chapters = chapters;
        indicators = new SparseArray<>();
    }

    /**
     * Resets both totals and refills them from every group's stored selectCount and selectPrice,
     * then returns true when the count is not above zero. It reads only those cached group
     * figures, which a click or filter recount keeps current. Example: groups with counts 3 and 0
     * and prices 15 and 0 give totalCount 3, totalPrice 15 and a result of false.
     */
    public boolean isSelectedEmpty() {
        totalCount = 0;
        totalPrice = 0;
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                this.totalPrice = this.totalPrice + groups.get(i).getSelectPrice();
                this.totalCount = this.totalCount + groups.get(i).getSelectCount();
                Log.e("changeSelctConunt", groups.get(i).getSelectCount() + "totalCount:" + totalCount + " i:" + i);
            }
        }
        return !(totalCount > 0);
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * 获取批量下载选定章节
     */
    public List<BookCatalogResponse.BookCatalogInfo> getBatchDownloadDataList() {
        // Collects checked chapters only from children already loaded into each group, so a group
        // that was never loaded adds nothing.
        List<BookCatalogResponse.BookCatalogInfo> selectedItems = new ArrayList<>();
        if (groups != null) {
            for (BatchDownloadBeam beam : groups) {
                if (beam != null) {
                    for (BookCatalogResponse.BookCatalogInfo catalog : beam.getChildCatalogListList()) {
                        if (catalog.isChapterCheck()) {
                            selectedItems.add(catalog);
                        }
                    }
                }
            }
        }
        return selectedItems;
    }

    public void clearSelectDataList() {
        if (groups != null) {
            for (BatchDownloadBeam beam : groups) {
                if (beam != null) {
                    for (BookCatalogResponse.BookCatalogInfo catalog : beam.getChildCatalogListList()) {
                        // Chapter flags are cleared here; the group's isCheck, selectCount and
                        // selectPrice are reset below.
                        catalog.setChapterCheck(false);
                    }
                    // The group summary is reset as well, so isSelectedEmpty reports zero
                    // afterwards. Nothing here calls notifyDataSetChanged, so the visible
                    // checkboxes keep their old state until the next refresh.
                    beam.setCheck(false);
                    beam.setSelectCount(0);
                    beam.setSelectPrice(0);
                }
            }
        }
    }

    public List<BatchDownloadBeam> getData() {
        return groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts only loaded children, so a group not yet filled by loadBeamChapters reports 0.
        return groups == null ? 0 : groups.get(groupPosition).getChildCatalogListList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildCatalogListList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so the same child id repeats in every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_batch_download_parent_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        //拿到对应分组
        final BatchDownloadBeam beam = groups.get(groupPosition);
        final String titleName = beam.getTitleName();

        final GroupViewHolder viewHolder = holder;
        holder.rangeText.setText(titleName);
        //指示器
        indicators.put(groupPosition, holder.arrowImage);
        setIndicatorState(groupPosition, isExpanded);
        //获取以及加载的章节
        loadBeamChapters(beam);

        //feeStatus 为 4 的章节不可勾选
        List<BookCatalogResponse.BookCatalogInfo> childList = beam.getChildCatalogListList();
        // The box is enabled first and then disabled if any loaded child has feeStatus "4". A
        // single such chapter therefore blocks checking the whole group.
        holder.checkBox.setEnabled(true);
        for (BookCatalogResponse.BookCatalogInfo info : childList) {
            if ("4".equals(info.getFeeStatus())) {
                holder.checkBox.setEnabled(false);
            }
        }
        //一级目录是否选中
        boolean check = beam.isCheck();
        holder.checkBox.setChecked(check);
        // A group flagged as checked forces every loaded child to checked on each bind. The
        // group's count and price are not touched here.
        if (check) {
            for (BookCatalogResponse.BookCatalogInfo info : childList) {
                info.setChapterCheck(true);
            }
        }
        // The click handler is attached only if a listener was set before this bind. Without one,
        // the box toggles on screen but the group and its chapters stay unchanged.
        if (checkListener != null) {
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = viewHolder.checkBox.isChecked();
                    beam.setCheck(checked);
                    //已加载的章节，为了信息补全
                    loadBeamChapters(beam);
                    List<BookCatalogResponse.BookCatalogInfo> childList = beam.getChildCatalogListList();
                    for (BookCatalogResponse.BookCatalogInfo info : childList) {
                        info.setChapterCheck(checked);
                    }

                    // Recounts with no filter argument, so chapter flags are kept and downloaded
                    // chapters are unchecked. The group's selectCount and selectPrice are
                    // rewritten before the listener reads them.
                    applyFilterToGroup(groupPosition, beam.getChildCatalogListList());
                    notifyDataSetChanged();
                    // Here isGroupClick is true and the position is the group index.
                    checkListener.onItemClick(BatchDownloadAdapter.this, true, groupPosition);
                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_batch_download_child_item, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final BookCatalogResponse.BookCatalogInfo info = (BookCatalogResponse.BookCatalogInfo) groups.get(groupPosition).getChildCatalogListList().get(childPosition);
        //feeStatus 为 4 的章节不可勾选
        if ("4".equals(info.getFeeStatus())) {
            holder.checkBox.setEnabled(false);
        }
        String chapterid = info.getChapterid();
        holder.chapterText.setText(String.format(context.getString(R.string.tv_chapter), chapterid));
        holder.chapterNameText.setText(info.getChaptername());
        // A fee of 0 or a feeStatus of "1" shows the free label; any other fee is formatted into
        // the fee label. A downloaded chapter has its label replaced below.
        if (info.getChapterFee() == 0) {
            holder.priceText.setText(context.getString(R.string.tv_free));
        } else if (info.getFeeStatus().equals("1")) {
            holder.priceText.setText(context.getString(R.string.tv_free));
        } else {
            holder.priceText.setText(String.format(context.getString(R.string.tv_fee_coffer), info.getChapterFee()));
        }
        // Downloaded chapters are greyed out and cannot be ticked, while the others are enabled
        // unless feeStatus is "4". Both branches set the enabled state and text colour because a
        // recycled row may still carry them from another chapter.
        if (info.isDownloaded()) {
            holder.checkBox.setEnabled(false);
            holder.priceText.setText("已下载");
            holder.chapterNameText.setTextColor(context.getResources().getColor(R.color.color_text3));
        } else {
            holder.chapterNameText.setTextColor(context.getResources().getColor(R.color.color_text1));
            holder.checkBox.setEnabled(!"4".equals(info.getFeeStatus()));
        }
        holder.checkBox.setChecked(info.isChapterCheck());

        // An empty listener still makes the row clickable, so a tap on it is taken here and does
        // nothing.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Ticking a chapter stores the flag and recounts only this group. The listener gets
        // isGroupClick false and the child position, not the group position.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked =holder.checkBox.isChecked();
                info.setChapterCheck(checked);
                notifyDataSetChanged();
                applyFilterToGroup(groupPosition, groups.get(groupPosition).getChildCatalogListList());
                if (checkListener != null) {
                    checkListener.onItemClick(BatchDownloadAdapter.this, false, childPosition);
                }
            }
        });
        return convertView;
    }

    /**
     * 指示器状态
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            indicators.get(groupPosition).setImageResource(R.drawable.iv_overlap);
        } else {
            indicators.get(groupPosition).setImageResource(R.drawable.iv_unfold);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 点击过滤改变选中
     */
    public void changeSelectByFiltrate(int filterType) {
        // An unloaded group is filled with the filter applied during loading, while a loaded group
        // is re-filtered in place. filterType 0 clears all, 1 selects all, 2 keeps only feeStatus
        // "1" and 3 keeps only feeStatus "3". Downloaded chapters end up unchecked in every case.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getChildCatalogListList().size() < 1) {
                loadBeamChapters(groups.get(i), String.valueOf(filterType));
            } else {
                applyFilterToGroup(i, groups.get(i).getChildCatalogListList(), String.valueOf(filterType));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 加载剩余的章节
     */
    private void loadBeamChapters(BatchDownloadBeam beam, String... checkType) {
        // Runs only while the group has no children, so a later call leaves an existing list as it
        // is.
        if (beam.getChildCatalogListList().size() < 1) {
            int startIndex = beam.getStartIndex();
            int endIndex = beam.getEndIndex();
            int selectCount = 0, selectPrice = 0;
            // startIndex and endIndex are 1-based and inclusive. For example, a group from 1 to 50
            // copies chapters.get(0) through chapters.get(49), and any index below 0 is skipped.
            for (int j = startIndex - 1; j < endIndex; j++) {
                if (j >= 0) {
                    BookCatalogResponse.BookCatalogInfo info = chapters.get(j);
                    // The filter runs before the disk check, so a downloaded chapter ends up
                    // unchecked even under select-all.
                    applyCheckFilter(info, checkType);
                    updateDownloadedState(info);
                    if (info.isChapterCheck()) {
                        selectCount++;
                        // Every checked chapter adds to the count, but only feeStatus "2" adds its
                        // fee. For example, checked fees of 10 ("2"), 5 ("2") and 8 ("1") give a
                        // count of 3 and a price of 15.
                        if ("2".equals(info.getFeeStatus())) {
                            selectPrice = selectPrice + info.getChapterFee();
                        }
                    }
                    // The same object held in chapters is added, so ticking it here also changes
                    // the shared catalog entry.
                    beam.getChildCatalogListList().add(info);
                }
            }
            beam.setSelectPrice(selectPrice);
            beam.setSelectCount(selectCount);
        }
    }

    /**
     * 检查是否下载过，已下载的不能在去勾选和更改价格
     */
    private void updateDownloadedState(BookCatalogResponse.BookCatalogInfo chapterInfo) {
        // The path checked is the external files dir for downloadDir, followed by the chapter id
        // plus ".epub".
        String toChapterPath = context.getExternalFilesDir(downloadDir).getAbsolutePath() + File.separator +
                chapterInfo.getChapterid() + ".epub";
        if (FileUtils.isExist(toChapterPath)) {
            chapterInfo.setDownloaded(true);
            // A downloaded chapter is always unchecked, which keeps it out of the counts, the
            // prices and getBatchDownloadDataList.
            chapterInfo.setChapterCheck(false);
        } else {
            chapterInfo.setDownloaded(false);
        }
    }

    /**
     * 点击过滤更改状态
     */
    private void applyFilterToGroup(int groupPosition, List<BookCatalogResponse.BookCatalogInfo> catalogList, String... checkType) {
        // Recomputes the group's figures over its whole loaded list in the same way as a first
        // load, and overwrites the stored values.
        int selectCount = 0, selectPrice = 0;
        for (int k = 0; k < catalogList.size(); k++) {
            BookCatalogResponse.BookCatalogInfo chapterInfo = catalogList.get(k);
            applyCheckFilter(chapterInfo, checkType);
            updateDownloadedState(chapterInfo);
            if (catalogList.get(k).isChapterCheck()) { //选中
                selectCount++;
                if ("2".equals(chapterInfo.getFeeStatus())) {
                    selectPrice = selectPrice + catalogList.get(k).getChapterFee();
                }
            }
        }
        groups.get(groupPosition).setSelectPrice(selectPrice);
        groups.get(groupPosition).setSelectCount(selectCount);
        notifyDataSetChanged();
    }

    /**
     * 是否选中，和全选过滤的校验
     */
    private void applyCheckFilter(BookCatalogResponse.BookCatalogInfo chapterInfo, String... checkType) {
        // With no filter argument, the chapter's current flag is left alone, and a value outside 0
        // to 3 also changes nothing. checkType[0] must be numeric text, because Integer.valueOf
        // throws on anything else.
        if (checkType != null && checkType.length > 0) {
            int checkTypeInteger = Integer.valueOf(checkType[0]);
            if (checkTypeInteger == 0) {
                chapterInfo.setChapterCheck(false);
            } else if (checkTypeInteger == 1) {
                chapterInfo.setChapterCheck(true);
            } else if (checkTypeInteger == 2) {
                if ("1".equals(chapterInfo.getFeeStatus())) {
                    chapterInfo.setChapterCheck(true);
                } else {
                    chapterInfo.setChapterCheck(false);
                }
            } else if (checkTypeInteger == 3) {
                if ("3".equals(chapterInfo.getFeeStatus())) {
                    chapterInfo.setChapterCheck(true);
                } else {
                    chapterInfo.setChapterCheck(false);
                }
            }
        }
    }

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * The position is a group index when isGroupClick is true, and a child index within its group
     * when it is false.
     */
    public interface OnItemCheckListener {
        void onItemClick(BaseExpandableListAdapter adapter, boolean isGroupClick, int position);
    }

    /**
     * Caches the group row's views so that a recycled row skips the findViewById lookups.
     */
    static class GroupViewHolder {
        private RelativeLayout root;
        private CheckBox checkBox; //checkBox
        private TextView rangeText; //章节范围
        private TextView checkedNumberText; //选中本数
        private ImageView arrowImage; //箭头

        private GroupViewHolder(View view) {
            root = (RelativeLayout) view.findViewById(R.id.rl_item_parent);
            checkBox = (CheckBox) view.findViewById(R.id.iv_check);
            rangeText = (TextView) view.findViewById(R.id.tv_chapter_range);
            checkedNumberText = (TextView) view.findViewById(R.id.tv_checked_number);
            arrowImage = (ImageView) view.findViewById(R.id.iv_arrows);
        }
    }

    static class ChildViewHolder {
        private RelativeLayout root;
        private CheckBox checkBox;
        private TextView chapterText;
        private TextView chapterNameText;
        private TextView priceText;

        private ChildViewHolder(View view) {
            root = (RelativeLayout) view.findViewById(R.id.rl_item_child);
            checkBox = (CheckBox) view.findViewById(R.id.iv_check);
            chapterText = (TextView) view.findViewById(R.id.tv_chapter);
            chapterNameText = (TextView) view.findViewById(R.id.tv_chapter_name);
            priceText = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
