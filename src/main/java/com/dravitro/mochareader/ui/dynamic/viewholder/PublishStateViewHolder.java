/*
 * Shows one publish-state label and highlights it when it matches the state given at construction.
 * The match turns the text to the main tone and shows the state icon; any other label gets plain
 * dark text and no icon.
 */
package com.dravitro.mochareader.ui.dynamic.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PublishStateViewHolder extends BaseViewHolder<String>{
    TextView stateText;
    ImageView stateImage;
    /**
     * The selected label is fixed for the holder's lifetime; each bound row is compared against
     * it.
     */
    String state;
    public PublishStateViewHolder(ViewGroup parent , String state) {
        super(parent, R.layout.item_publish_state);
        this.state = state;
        stateText = (TextView)$(R.id.t_state);
        stateImage = (ImageView)$(R.id.img_state);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        stateText.setText(data);
        // Exact string match, case-sensitive. Both branches set colour and visibility, so a reused
        // row never keeps the previous row's highlight.
        if (state.equals(data)){
            stateText.setTextColor(getContext().getResources().getColor(R.color.color_main_tone));
            stateImage.setVisibility(View.VISIBLE);
        }else{
            stateImage.setVisibility(View.GONE);
            stateText.setTextColor(getContext().getResources().getColor(R.color.text_33));
        }
    }
}
