/*
 * Binds second-level categories to rows, each showing a type name, a cover image and a book count,
 * and forwards taps to an optional listener. The constructor stores the list and an inflater.
 * onCreateViewHolder builds the nested holder, and onBindViewHolder fills it from the entry at the
 * position and installs a click handler on the row. That handler reports the tapped row's current
 * adapter position to the listener.
 */
package com.dravitro.mochareader.adapter.bookstore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;
import com.telvavex.mkyd.callback.OnItemClickListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;

public class ClassifySecondAdapter extends SuperAdapter {

    private Context context;
    private List<QueryBookClassifyResponse.ListEntity> entities;
    private final LayoutInflater inflater;
    /**
     * May stay null. The click handler checks it on each tap, so it can be set, replaced or
     * cleared at any time.
     */
    private OnItemClickListener itemClickListener;

    public ClassifySecondAdapter(Context context, List<QueryBookClassifyResponse.ListEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_bookstore_classify_second, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads from it.
        return entities == null ? 0:entities.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        QueryBookClassifyResponse.ListEntity entity = entities.get(position);
        viewHolder.typeNameText.setText(entity.getTypeName());
        GlideImageLoader.display(entity.getCoverimg(), viewHolder.coverImage);
        // Concatenation makes the count text with a unit suffix, so 12 becomes "12册" and setText
        // gets a String rather than a number.
        viewHolder.bookNumText.setText(entity.getBookNum() + "册");
        // A new handler is installed on every bind and the listener is looked up only when tapped.
        // Calling setItemClickListener before or after rows appear therefore works the same way.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, so it stays correct after items move
                    // without a rebind.
                    itemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Caches the count, name, cover and clickable row layout found in the item view.
     */
    public static class ViewHolder extends SuperViewHolder {


        private TextView bookNumText;
        private TextView typeNameText;
        private ImageView coverImage;
        private RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            bookNumText = (TextView) itemView.findViewById(R.id.tv_book_num);
            typeNameText = (TextView) itemView.findViewById(R.id.tv_type_name);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
