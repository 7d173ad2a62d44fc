/*
 * Adapts a list of desk-mate reading-progress entries to an expandable list. Each entry is one
 * group row, showing avatar, sleep icon, rank image, percent read and last read time, and at most
 * one child row showing the same entry's raw counters. Rows are reused through holder objects
 * stored as the row view's tag. The indicators array links each expandable group position to the
 * arrow image last bound for it. getGroupView fills that array and setIndicatorState reads it, so
 * setIndicatorState works only after the group has been drawn at least once.
 */
package com.telvavex.mkyd.adapter.desk;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;

/**
 * 阅读进度
 */
public class DeskMateProgressAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<QueryDeskProgressResponse.ListEntity> entries;
    /**
     * Keyed by group position. Each getGroupView for an expandable group overwrites the entry with
     * the arrow view just bound, so it points at the most recent row for that position. Entries
     * are never removed.
     */
    private SparseArray<ImageView> indicators;
    private LayoutInflater inflater;
    private OnItemCheckListener checkListener;

    public DeskMateProgressAdapter(Context context, List<QueryDeskProgressResponse.ListEntity> entries) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.entries = entries;
        indicators = new SparseArray<>();
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups. The other methods call entries.get without a null
        // check.
        return entries == null ? 0 : entries.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group has exactly one child unless progress is the exact string "0". A null or "0.0"
        // progress still gives one child.
        return "0".equals(entries.get(groupPosition).getProgress()) ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return  entries.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child row shows the same entry as its group.
        return entries.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is simply the position, so ids follow list order rather than entry
        // identity.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getChildrenCount returns 0 or 1, so the only child position asked for is 0 and this id
        // is 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated with the parent for layout params but not attached. Its holder is
        // kept as the tag, so a reused row skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_deskmate_progress_parent_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        QueryDeskProgressResponse.ListEntity listEntity = entries.get(groupPosition);
        // Visibility is set in both branches so a reused row never keeps the sleep icon of the
        // entry it showed before.
        if (listEntity.isIsSleep()) {
            holder.sleepImage.setVisibility(View.VISIBLE);
        } else {
            holder.sleepImage.setVisibility(View.GONE);
        }
        GlideImageLoader.display(listEntity.getHeadPic(), holder.headImage);
        String progress = listEntity.getProgress();
        // The progress string is shown as-is, for example "35" gives "已读35%".
        holder.progressText.setText("已读" + progress + "%");
        // Uses the same "0" test as getChildrenCount, so only groups that can expand show the
        // arrow and register an indicator.
        if (!"0".equals(progress)) {
            holder.readTimeText.setVisibility(View.VISIBLE);
            holder.pullDownImage.setVisibility(View.VISIBLE);
            // The report time is passed to getFriendlyTimeSpanByNow and 读过 is appended to the
            // resulting text.
            holder.readTimeText.setText(TimeUtils.getFriendlyTimeSpanByNow(listEntity.getReporTime()) + "读过");
            // The arrow must be stored before setIndicatorState runs, because that method looks
            // the view up by position. In the other order the first draw of a group would hit a
            // null entry.
            indicators.put(groupPosition, holder.pullDownImage);
            setIndicatorState(groupPosition, isExpanded);
        } else {
            holder.readTimeText.setVisibility(View.GONE);
            holder.pullDownImage.setVisibility(View.GONE);
        }
        // The rank image depends only on position, not on any field of the entry.
        setRankImage(holder, groupPosition);
        return convertView;
    }

    /**
     * Only positions 0 to 3 set an image. Any later position leaves rankImage as it was.
     */
    private void setRankImage(GroupViewHolder holder, int groupPosition) {
        switch (groupPosition) {
                case 0:
                    holder.rankImage.setImageResource(R.drawable.rank1);
                    break;
                case 1:
                    holder.rankImage.setImageResource(R.drawable.rank2);
                    break;
                case 2:
                    holder.rankImage.setImageResource(R.drawable.rank3);
                    break;
                case 3:
                    holder.rankImage.setImageResource(R.drawable.rank4);
                    break;
            }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_deskmate_progress_child_item, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // childPosition is not used; the child shows the counters of its own group's entry.
        final QueryDeskProgressResponse.ListEntity data = entries.get(groupPosition);
        // Values are shown raw through String.valueOf, with no units or formatting.
        holder.fastText.setText(String.valueOf(data.getAvgTime()));
        holder.dynamicText.setText(String.valueOf(data.getDynamicNum()));
        holder.praiseText.setText(String.valueOf(data.getPraiseNum()));
        holder.costTimeText.setText(String.valueOf(data.getReadTime()));
        return convertView;
    }

    /**
     * Only call this for groups whose progress is not "0". Other groups never get an indicator
     * entry, so get returns null and this throws.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        // Expanded groups show iv_overlap and collapsed ones show iv_unfold. A caller can call
        // this directly on expand or collapse to update the arrow without a redraw.
        if (isExpanded) {
            indicators.get(groupPosition).setImageResource(R.drawable.iv_overlap);
        } else {
            indicators.get(groupPosition).setImageResource(R.drawable.iv_unfold);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be clicked and selected like group rows.
        return true;
    }

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface OnItemCheckListener {
        /**
         * isGroupClick tells whether the click came from a group row or a child row, and the
         * adapter is passed along with the position.
         */
        void onItemClick(BaseExpandableListAdapter adapter, boolean isGroupClick, int position);
    }

    static class GroupViewHolder {
        private ImageView rankImage;
        private RelativeLayout headLayout;
        private CircleImageView headImage;
        private ImageView sleepImage;
        private TextView progressText;
        private ImageView pullDownImage;
        private TextView readTimeText;

        /**
         * The constructor is private, so only code inside this adapter creates holders, which
         * happens in getGroupView when it inflates a new row.
         */
        private GroupViewHolder(View view) {
            rankImage = (ImageView) view.findViewById(R.id.iv_rank);
            headLayout = (RelativeLayout) view.findViewById(R.id.rl_head);
            headImage = (CircleImageView) view.findViewById(R.id.civ_head);
            sleepImage = (ImageView) view.findViewById(R.id.iv_mate_sleep);
            progressText = (TextView) view.findViewById(R.id.tv_readed_progress);
            pullDownImage = (ImageView) view.findViewById(R.id.iv_pull_down);
            readTimeText = (TextView) view.findViewById(R.id.tv_read_time);
        }
    }

    static class ChildViewHolder {
        private TextView costTimeText;
        private TextView fastText;
        private TextView dynamicText;
        private TextView praiseText;

        /**
         * Each field maps to one counter of the entry, and getChildView fills it on every bind.
         */
        private ChildViewHolder(View view) {
            costTimeText = (TextView) view.findViewById(R.id.tv_cost_time);
            fastText = (TextView) view.findViewById(R.id.tv_fast);
            dynamicText = (TextView) view.findViewById(R.id.tv_dynamic);
            praiseText = (TextView) view.findViewById(R.id.tv_praise);
        }
    }
}
