/*
 * Drives an expandable list for choosing chapters to download, backed by beanList (one
 * BatchDownloadBeam per group) and chapterLists (that group's chapters at the same index). A click
 * on a group checkbox copies its state only onto chapters that are bought and neither downloaded
 * nor downloading, then refreshes the list and reports to OnItemCheckListener. Child rows show a
 * fee label and then a status label drawn from download and purchase state, and they forward row
 * and check-area clicks to onChildItemClickListener. changeSelectByFiltrate applies bulk filters
 * through setCheckByFilter. All check state lives on the shared model objects.
 */
package com.telvavex.mkyd.adapter.desk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.model.beam.BatchDownloadBeam;

import java.io.File;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;
import singapore.alpha.wzb.tlibrary.net.utils.FileUtils;

/**
 * 批量下载展开式列表适配器
 */
public class BatchDownloadAdapterNew2 extends BaseExpandableListAdapter {

    private Context context;
    private OnItemCheckListener checkListener;
    private onChildItemClickListener childItemClickListener;
    /**
     * Read in step with chapterLists: group i's chapters are chapterLists.get(i), so chapterLists
     * needs a non-null entry for every group position.
     */
    private List<BatchDownloadBeam> beanList;
    private List<List<BookChaptersInfo>> chapterLists;
    /**
     * Subfolder name passed to getExternalFilesDir when a chapter file path is built.
     */
    private String storageDir;
    /**
     * Compared with "9" to choose a .txt file over an .epub file.
     */
    private String bookType;

    public BatchDownloadAdapterNew2(Context context, List<BatchDownloadBeam> beanList, List<List<BookChaptersInfo>> chapterLists, String dir, String bookType) {
        this.context = context;
        this.beanList = beanList;
        this.chapterLists = chapterLists;
        //特殊目录
        this.storageDir = dir;
        this.bookType = bookType;
    }

    @Override
    public int getGroupCount() {
        // A null group list shows as an empty list instead of throwing.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a null outer list is guarded; the inner list at groupPosition must exist.
        return chapterLists == null ? 0 : chapterLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return beanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapterLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder2 holder;
        // Reuses a recycled row and its cached holder when one is passed in, and inflates only for
        // a new row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_batch_download_parent_item, null);
            holder = new GroupViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder2) convertView.getTag();
        }
        BatchDownloadBeam beanData = beanList.get(groupPosition);
        holder.rangeText.setText(beanData.getTitleName());
        // A group that is fully bought or fully downloaded hides its checkbox with GONE, and no
        // replacement label is shown.
        if(beanData.isBuyAll() || beanData.isDownLoadAll()){
            holder.checkBox.setVisibility(View.GONE);
        }else{
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // The box is set from isCheckNew, while the click handler below writes through setCheck.
        holder.checkBox.setChecked(beanData.isCheckNew());
        final GroupViewHolder2 finalHolder = holder;
        // Rebound on each bind so the handler uses this row's current groupPosition, since
        // recycled views move between groups.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when onClick runs, so this is the new state.
                boolean isChecked = finalHolder.checkBox.isChecked();
                beanList.get(groupPosition).setCheck(isChecked);
                for (BookChaptersInfo info : chapterLists.get(groupPosition)) {
                    // Only bought chapters (ChapterBuyEd) that are neither downloaded nor
                    // downloading take the new state, and all others keep theirs. Example:
                    // checking a group that holds an undownloaded "1" chapter, a downloading "8"
                    // chapter and a "7" chapter checks only the first.
                    if((!info.isDownloaded() && !info.isDownLoading()) && ChapterBuyEd(info)){
                        info.setChapterCheck(isChecked);
                    }
                }
                // Redraws the child rows so their checkboxes show the flags just written.
                BatchDownloadAdapterNew2.this.notifyDataSetChanged();
                if (checkListener != null){
                    // The check argument is always true here, whatever the new state is.
                    checkListener.onItemClick(BatchDownloadAdapterNew2.this, true, groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder2 holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_batch_download_child_item_new, null);
            holder = new ChildViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder2) convertView.getTag();
        }
        final BookChaptersInfo info = chapterLists.get(groupPosition).get(childPosition);
        holder.chapterName.setText(info.getChaptername());
        // getFeeStatus must not be null, because a switch on a null String throws
        // NullPointerException. "4", "5", "6" and "8" format the fee plus a label through
        // tv_fee_coffer2, while "7" and any unmatched value show the fee alone.
        switch (info.getFeeStatus()){
            case "1":
                holder.price.setText("免费");
                break;
            case "3":
                holder.price.setText("已购买");
                break;
            case "4":
                holder.price.setText(String.format(context.getString(R.string.tv_fee_coffer2), info.getChapterFee(), "免费借阅中"));
                break;
            case "5":
                holder.price.setText(String.format(context.getString(R.string.tv_fee_coffer2), info.getChapterFee(), "限时免费阅读"));
                break;
            case "6":
                holder.price.setText(String.format(context.getString(R.string.tv_fee_coffer2), info.getChapterFee(), "活动赠送"));
                break;
            case "7":
                holder.price.setText(String.format(context.getString(R.string.tv_fee_coffer), info.getChapterFee()));
                break;
            case "8":
                holder.price.setText(String.format(context.getString(R.string.tv_fee_coffer2), info.getChapterFee(), "已购买"));
                break;
            default:holder.price.setText(String.format(context.getString(R.string.tv_fee_coffer), info.getChapterFee()));
                break;
        }

        // The label set above survives only in the downloading-free branches below that leave it
        // alone, which is none: each branch writes its own status text. Visibility, alpha and
        // colours are also set again in every branch, because recycled rows keep the previous
        // chapter's values.
        if(info.isDownloaded()){
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.checkBox.setAlpha(1f);
            holder.price.setText("已下载");
            holder.chapterName.setTextColor(context.getResources().getColor(R.color.color_text3));
            holder.price.setTextColor(context.getResources().getColor(R.color.color_text3));
        }else if (info.isDownLoading()){
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setAlpha(0.35f);
            holder.price.setText("下载中");
            holder.chapterName.setTextColor(context.getResources().getColor(R.color.color_text3));
            holder.price.setTextColor(context.getResources().getColor(R.color.color_main_tone));
        }else if (!ChapterBuyEd(info)){
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.checkBox.setAlpha(1f);
            holder.price.setText("未购买");
            holder.chapterName.setTextColor(context.getResources().getColor(R.color.color_text3));
            holder.price.setTextColor(context.getResources().getColor(R.color.color_f03737));
        } else{
            holder.chapterName.setTextColor(context.getResources().getColor(R.color.color_text1));
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setAlpha(1f);
            holder.price.setText("未下载");
            holder.price.setTextColor(context.getResources().getColor(R.color.color_green));
        }
        // Shows the model's flag; the adapter itself never changes a chapter's flag when its row
        // is tapped.
        holder.checkBox.setChecked(info.isChapterCheck());

        // Row taps only report the positions, and any change to the data is left to the listener.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(childItemClickListener!=null){
                    childItemClickListener.onLayoutClick(groupPosition,childPosition);
                }
            }
        });

        final ChildViewHolder2 finalHolder = holder;
        // The checkbox is handed to the listener so it can read or toggle it; nothing is written
        // to the model here.
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(childItemClickListener!=null){
                    childItemClickListener.onCheckClick(finalHolder.checkBox,groupPosition,childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks.
        return true;
    }

    public void setOnChildItemClickListener(onChildItemClickListener childItemClickListener){
        this.childItemClickListener=childItemClickListener;
    }

    /**
     * Child-row callbacks: onLayoutClick for the whole row and onCheckClick for the check area.
     */
    public interface onChildItemClickListener{
        void onLayoutClick(int groupPosition,int childPosition);
        void onCheckClick(CheckBox checkBox,int groupPosition,int childPosition);
    }

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Called after a group checkbox click has already updated the group and its chapters.
     */
    public interface OnItemCheckListener {
        void onItemClick(BaseExpandableListAdapter parent, boolean check, int position);
    }

    /**
     * Caches the group row's views so a recycled row skips repeated findViewById lookups.
     */
    static class GroupViewHolder2 {
        private RelativeLayout layout;
        private CheckBox checkBox;
        private TextView rangeText;
        private ImageView arrows;

        private GroupViewHolder2(View itemView) {
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_parent);
            checkBox = (CheckBox) itemView.findViewById(R.id.iv_check);
            rangeText = (TextView) itemView.findViewById(R.id.tv_chapter_range);
            arrows = (ImageView) itemView.findViewById(R.id.iv_arrows);
        }
    }

    /**
     * The same cache for a chapter row; checkLayout is the tap area that wraps the checkbox.
     */
    static class ChildViewHolder2 {
        private CheckBox checkBox;
        private TextView chapterName;
        private TextView price;
        private RelativeLayout layout;
        private LinearLayout checkLayout;

        private ChildViewHolder2(View itemView) {
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_child);
            checkBox = (CheckBox) itemView.findViewById(R.id.iv_check);
            chapterName = (TextView) itemView.findViewById(R.id.tv_chapter_name);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            checkLayout=(LinearLayout)itemView.findViewById(R.id.llCheck);
        }
    }

    /**
     * 判断书籍是否下载
     */
    public boolean IsDownloaded(BookChaptersInfo beam) {
        // The path is the external files dir for storageDir, then the chapter id plus ".txt" when
        // bookType is "9", else ".epub". For example, chapter id 42 with another bookType gives
        // .../42.epub.
        String pathstr="";
        if("9".equals(bookType)){
            pathstr= context.getExternalFilesDir(storageDir).getAbsolutePath() + File.separator + beam.getChapterid()+".txt";
        }else{
            pathstr= context.getExternalFilesDir(storageDir).getAbsolutePath() + File.separator + beam.getChapterid()+".epub";
        }
        // True only when the model marks the chapter downloaded, its fee status is "1" or "3", and
        // the file exists on disk.
        return beam.isDownloaded() && (beam.getFeeStatus().equals("1") || beam.getFeeStatus().equals("3")) &&  FileUtils.isExist(pathstr);
    }

    /**
     * Builds the same path as IsDownloaded but ignores the model's downloaded flag, so only fee
     * status "1" or "3" and the file on disk decide the result.
     */
    public boolean IsDownloaded2(BookChaptersInfo beam) {
        String pathstr="";
        if("9".equals(bookType)){
            pathstr= context.getExternalFilesDir(storageDir).getAbsolutePath() + File.separator + beam.getChapterid()+".txt";
        }else{
            pathstr= context.getExternalFilesDir(storageDir).getAbsolutePath() + File.separator + beam.getChapterid()+".epub";
        }
        return (beam.getFeeStatus().equals("1") || beam.getFeeStatus().equals("3")) &&  FileUtils.isExist(pathstr);
    }

    /**
     * 判断章节是否已经购买
     */
    public boolean ChapterBuyEd(BookChaptersInfo beam) {
        // Fee statuses "1", "3" and "8" count as bought here, while both download checks above
        // accept only "1" and "3". The status must be non-null because equals is called on it.
        return beam.getFeeStatus().equals("1") || beam.getFeeStatus().equals("3") || beam.getFeeStatus().equals("8") ;
    }


    /**
     * 手动章节列表检查
     * @param filtrate 筛选标志 0:全不选 1:全选 2:仅选免费章节 3:仅选已购章节
     */
    public void changeSelectByFiltrate(int filtrate) {
        // Filters 0 and 1 set each group flag and each chapter flag directly, and any other value
        // takes the per-chapter branch.
        for (int i = 0; i < beanList.size(); i++) {
            if(filtrate == 0) {
                // Skipped only when a group is both fully bought and fully downloaded.
                if(!beanList.get(i).isBuyAll() || !beanList.get(i).isDownLoadAll()) {
                    beanList.get(i).setCheck(false);
                }
                for (BookChaptersInfo info:chapterLists.get(i)) {
                    setCheckByFilter(info,String.valueOf(filtrate));
                }
            }else if(filtrate == 1){
                if(!beanList.get(i).isBuyAll() || !beanList.get(i).isDownLoadAll()) {
                    beanList.get(i).setCheck(true);
                }
                for (BookChaptersInfo info:chapterLists.get(i)) {
                    setCheckByFilter(info,String.valueOf(filtrate));
                }
            }else{
                // With filters 2 and 3 the group flag is rewritten for every chapter, so it ends
                // up matching the group's last chapter (checked or already downloaded). An empty
                // group keeps its old flag.
                for (BookChaptersInfo info:chapterLists.get(i)) {
                    setCheckByFilter(info,String.valueOf(filtrate));
                    boolean isGroupLatter = (info.isDownloaded() || info.isChapterCheck());
                    if(isGroupLatter){
                        beanList.get(i).setCheck(true);
                    }else {
                        beanList.get(i).setCheck(false);
                    }
                }
            }
        }
        // One refresh after all groups are updated.
        notifyDataSetChanged();
    }

    /**
     * 章节状态选择
     * @param status 0:全不选 1:全选 2:仅选免费章节 3:仅选已购章节
     */
    private void setCheckByFilter(BookChaptersInfo chapterInfo,String ... status)
    {
        // Only the first vararg is read. It must parse as an int, or Integer.valueOf throws
        // NumberFormatException, and a value outside 0 to 3 leaves the chapter unchanged.
        if(status!=null&&status.length>0) {
            int typeStatus = Integer.valueOf(status[0]);
            if (typeStatus == 0) {
                //全不选
                chapterInfo.setChapterCheck(false);
            } else if (typeStatus == 1) {
                //全选
                chapterInfo.setChapterCheck(true);
            } else if (typeStatus == 2) {
                //仅选免费
                if("1".equals(chapterInfo.getFeeStatus())) {
                    // Only fee status "1" qualifies, and download state is not consulted.
                    chapterInfo.setChapterCheck(true);
                }else{
                    chapterInfo.setChapterCheck(false);
                }
            } else if (typeStatus == 3) {
                //仅选已购
                if("3".equals(chapterInfo.getFeeStatus())) {
                    // Only fee status "3" qualifies, so a chapter with status "8" ends up
                    // unchecked even though ChapterBuyEd counts it as bought.
                    chapterInfo.setChapterCheck(true);
                }else{
                    chapterInfo.setChapterCheck(false);
                }
            }
        }
    }
}
