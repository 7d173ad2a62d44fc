/*
 * RecyclerView adapter for reading-time reward tasks. Each entry shows a name, a description and
 * one button. The button's label, text colour, enabled and selected state follow the entry's
 * status code. For status "1" and "2", a tap sends the row's current position to the
 * OnGetAwardListener registered through setAwardListener. Status "3" shows a disabled "已领取"
 * (claimed) button. The entry list is kept by reference, so callers that change it must notify the
 * adapter themselves.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryReadTimeCoinsResponse;

/**
 * description: 书币适配器
 */

public class BookBeanAdapter extends SuperAdapter {
    private Context context;
    private List<QueryReadTimeCoinsResponse.ReadTimeCoinsListEntry> entries;
    private OnGetAwardListener awardListener;

    /**
     * Stores the caller's list as given; a null list makes getItemCount report zero rows.
     */
    public BookBeanAdapter(Context context, List<QueryReadTimeCoinsResponse.ReadTimeCoinsListEntry> entries) {
        this.context = context;
        this.entries = entries;
        inflater = LayoutInflater.from(context);
    }

    private final LayoutInflater inflater;

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root element's layout_ attributes, so the row
        // gets default layout params from the RecyclerView.
        View view = inflater.inflate(R.layout.adapter_book_bean_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A null status makes the string switch throw NullPointerException. A code outside "1" to
        // "3" leaves the button exactly as the recycled holder last had it.
        final QueryReadTimeCoinsResponse.ReadTimeCoinsListEntry entry = entries.get(position);

        viewHolder.overText.setText(entry.getName());
        viewHolder.numText.setText(entry.getDesc());
        switch (entry.getStatus()) {
            //1去阅读 2领取奖励 3已领取
            case "1":
                viewHolder.button.setText("去看书");
                viewHolder.button.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.button.setEnabled(true);
                viewHolder.button.setSelected(false);
                // The listener field and position are read at tap time, not at bind time. A
                // listener set after binding still receives taps, and moved rows report their
                // current position. A row that has been removed reports RecyclerView.NO_POSITION
                // (-1).
                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (awardListener != null) {
                            awardListener.onLookBook(viewHolder.getAdapterPosition());
                        }
                    }
                });
                break;
            case "2":
                viewHolder.button.setText("领取奖励");
                viewHolder.button.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.button.setEnabled(true);
                // Besides the label, the selected state is what sets this enabled claim button
                // apart from the enabled read button.
                viewHolder.button.setSelected(true);

                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (awardListener != null) {
                            awardListener.onGetAward(viewHolder.getAdapterPosition());
                        }
                    }
                });
                break;
            // No click listener is cleared here. A disabled button does not fire onClick, so a
            // listener left over from an earlier bind cannot run.
            case "3":
                viewHolder.button.setText("已领取");
                viewHolder.button.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                viewHolder.button.setEnabled(false);
                viewHolder.button.setSelected(false);
                break;
        }
    }

    public void setAwardListener(OnGetAwardListener awardListener) {
        this.awardListener = awardListener;
    }

    public static class ViewHolder extends SuperViewHolder {
        private RelativeLayout rootLayout;
        private TextView overText;
        private TextView numText;
        private Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            overText = (TextView) itemView.findViewById(R.id.over_text);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
            button = (Button) itemView.findViewById(R.id.btn);
        }
    }

    /**
     * onLookBook is called from status "1" rows and onGetAward from status "2" rows, each with the
     * adapter position at tap time.
     */
    public interface OnGetAwardListener {
        void onGetAward(int position);

        void onLookBook(int position);
    }
}
