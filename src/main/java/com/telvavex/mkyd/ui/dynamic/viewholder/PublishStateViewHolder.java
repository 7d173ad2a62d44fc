/*
 * Renders one selectable publish-state row as a text label plus a check icon. The selected state
 * is fixed per holder at construction, and each bind compares the row's string against it to
 * decide the highlight.
 */
package com.telvavex.mkyd.ui.dynamic.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

public class PublishStateViewHolder extends BaseViewHolder<String> {
    TextView stateText;
    ImageView stateIcon;
    String selectedState;
    public PublishStateViewHolder(ViewGroup parent, String state) {
        super(parent, R.layout.item_publish_state);
        this.selectedState = state;
        stateText=$(R.id.t_state);
        stateIcon=$(R.id.img_state);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        stateText.setText(data);
        // The selected state must be non-null because equals is called on it. Both branches set
        // the color and the icon visibility, so a recycled holder never keeps the previous row's
        // highlight.
        if (selectedState.equals(data)){
            stateText.setTextColor(getContext().getResources().getColor(R.color.color_main_tone));
            stateIcon.setVisibility(View.VISIBLE);
        }else {
            stateIcon.setVisibility(View.GONE);
            stateText.setTextColor(getContext().getResources().getColor(R.color.color_text1));
        }
    }
}
