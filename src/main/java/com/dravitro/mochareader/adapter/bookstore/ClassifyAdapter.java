/*
 * Shows a list of category names in which one row at a time is marked selected, with selected
 * state and bold text, and reports taps to an optional listener. The selected index lives in the
 * adapter. setSelectedPosition changes it and rebinds every row, and onBindViewHolder compares
 * each row's position against it. A tap alone does not change the selection here; it only passes
 * the tapped row's current position to the listener.
 */
package com.dravitro.mochareader.adapter.bookstore;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.mochareader.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;
import com.telvavex.mkyd.callback.OnItemClickListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryTitleResponse;

public class ClassifyAdapter extends SuperAdapter {

    /**
     * Starts at 0, so the first row shows as selected before any call. The value is not range
     * checked, so an index outside the list simply leaves no row selected.
     */
    private int selectedPosition = 0; // 选中项

    private Context context;
    private List<QueryTitleResponse.ListEntity> entities;
    private final LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public ClassifyAdapter(Context context, List<QueryTitleResponse.ListEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind is needed because two rows change at once: the one that loses the
        // selection and the one that gains it.
        notifyDataSetChanged();
    }

    /**
     * The listener is only attached to rows bound after this call, so it should be set before the
     * list is first shown.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_bookstore_classify, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        String typeName = entities.get(position).getTitleName();
        viewHolder.typeNameText.setText(typeName);
        // When no listener is set at bind time, no click handler is installed on the row.
        if (itemClickListener != null) {
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct when items shift without this row being rebound.
                    itemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            });
        }
        // Both branches set the selected state and the typeface because holders are recycled.
        // Without the else branch, a row reusing a formerly selected holder would stay bold.
        if (position == selectedPosition) {
            viewHolder.itemLayout.setSelected(true);
            viewHolder.typeNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.itemLayout.setSelected(false);
            viewHolder.typeNameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Caches the clickable row layout and the name text found in the item view.
     */
    public static class ViewHolder extends SuperViewHolder {

        private LinearLayout itemLayout;
        private TextView typeNameText;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.rl_item);
            typeNameText = (TextView) itemView.findViewById(R.id.tv_type_name);
        }
    }
}
