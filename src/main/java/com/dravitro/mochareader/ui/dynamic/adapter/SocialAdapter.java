/*
 * Lists DynamicListResponse.ListEntity entries through an easyrecyclerview RecyclerArrayAdapter.
 * Each row is a SocialViewHolder built with the shared click listener, a type code and one
 * MediaPlayerUtil. When a search keyword is set, binding also re-sets each row's content in
 * MyExpandTextView with that keyword and wires expand, collapse and tap callbacks. The expanded
 * state is stored on the entry's isExpand field so it survives rebinds. setKeyWords triggers no
 * refresh, so the keyword affects only rows bound after it is set.
 */
package com.dravitro.mochareader.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.widget.MyExpandTextView;
import com.dravitro.mochareader.ui.dynamic.viewholder.SocialViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

public class SocialAdapter extends RecyclerArrayAdapter<DynamicListResponse.ListEntity> {

    /**
     * The same player instance is handed to every holder that this adapter creates.
     */
    private MediaPlayerUtil player;
    private String keyWords;

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * Defaults to "1". Only the four-argument constructor overrides it, and the value is passed
     * into each new holder.
     */
    private String type = "1";
    SocialViewHolder.DynamicItemClickListener listener;
    public SocialAdapter(Context context, SocialViewHolder.DynamicItemClickListener listener, MediaPlayerUtil player) {
        super(context);
        this.player = player;
        this.listener = listener;
    }

    public SocialAdapter(Context context, SocialViewHolder.DynamicItemClickListener listener ,String type, MediaPlayerUtil player) {
        super(context);
        this.type = type;
        this.player = player;
        this.listener = listener;

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialViewHolder(parent,listener,type,player);
    }


    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The holder's normal binding runs first through the base class, and the keyword text
        // below is applied on top of it.
        super.OnBindViewHolder(holder, position);
        if(holder instanceof  SocialViewHolder){
            try{
                // With an empty or null keyword, the row keeps whatever the base binding produced.
                if(!TextUtils.isEmpty(keyWords)){
                    ((SocialViewHolder)holder).t_content.setText(getAllData().get(position).content,keyWords,getAllData().get(position).isExpand,new MyExpandTextView.Callback(){

                        @Override
                        public void onExpand() {

                        }
                        @Override
                        public void onCollapse() {

                        }
                        @Override
                        public void onLoss() {

                        }
                        @Override
                        public void onExpandClick(boolean isExpand) {
                            // If the text can expand, the expanded state is recorded on the entry.
                            // Otherwise the click is treated like a tap and opens the detail.
                            // position is the value captured at bind time.
                            if (((SocialViewHolder)holder).t_content.isExpandable()){
                                getAllData().get(position).isExpand = true;
                                ((SocialViewHolder)holder).t_content.setChanged(true);

                            } else {
                                if(listener != null){
                                    listener.detailClick(getAllData().get(position),position,false,false);
                                }
                            }

                        }

                        @Override
                        public void onCollapseClick() {
                            ((SocialViewHolder)holder).t_content.setChanged(false);
                            // Clearing the flag makes later rebinds of this row show it collapsed.
                            getAllData().get(position).isExpand = false;

                        }

                        @Override
                        public void onTextClick() {
                            if(listener != null){
                                // A tap on the text reports the entry and its bind-time position
                                // to the listener, using the same two false flags as the expand
                                // click.
                                listener.detailClick(getAllData().get(position),position,false,false);
                            }
                        }

                    });
                }
            }catch (Exception e){
                // Any exception in the keyword binding is only printed, and the row keeps what the
                // base binding set.
                e.printStackTrace();

            }

        }
    }

}
