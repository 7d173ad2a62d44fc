/*
 * Shows a list of personal tags, one TextView per string, with height and margins fixed in code at
 * bind time. The list is held by reference as given, and a null list counts as empty.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

import java.util.List;

/**
 * 个人标签
 */
public class PersonTagsAdapter extends SuperAdapter {
    private Context context;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    private List<String> tags;

    public PersonTagsAdapter(Context context, List<String> tags) {
        super();
        this.context = context;
        this.tags = tags;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_tags_item, null);
        return new ViewHolder(view);
    }
    @Override
    public int getItemCount() {
        return tags==null? 0 : tags.size();
    }

    public static class ViewHolder extends SuperViewHolder {
        private TextView tagView;

        public ViewHolder(View view) {
            super(view);
            tagView = (TextView) view.findViewById(R.id.tv_tag);
        }
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Fresh params on every bind: 25dp tall, width wrapping the text, 16dp gap after each tag.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,SizeUtils.dp2px(25));
        // Only the first tag gets a 20dp leading margin, so the row starts indented while later
        // tags follow straight after the previous gap.
        if(position == 0){
            layoutParams.setMargins(SizeUtils.dp2px(20),0,SizeUtils.dp2px(16),0);
        }else {
            layoutParams.setMargins(0,0,SizeUtils.dp2px(16),0);
        }
        viewHolder.tagView.setLayoutParams(layoutParams);

        // position is below the count here, so tags is non-null.
        String tag = tags.get(position);
        viewHolder.tagView.setText(tag);
    }

}
