/*
 * Fills a list of sign-in days whose status string picks each cell's label, colours, finish icon
 * and click behaviour, and draws a connecting line toward the next day. Data arrives only through
 * the live list returned by getList, which getCount and getView read directly. Only status "1"
 * cells respond to taps, passing their position and item to the SignInClick given at construction;
 * the other handled statuses clear the row listener so a recycled view cannot keep one.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavex.mkyd.R;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SigninStatusResponse;

public class MyTaskSignInDayAdapter extends BaseAdapter {

    /**
     * Returns the adapter's own list object, so edits made through it change what the adapter
     * shows.
     */
    public List<SigninStatusResponse> getList() {
        return signInList;
    }

    Context context;
    List<SigninStatusResponse> signInList;
  private SignInClick  signInClick;
    public MyTaskSignInDayAdapter(Context context, SignInClick  signInClick) {
        this.context = context;
        this.signInClick=signInClick;
        signInList = new ArrayList<>();

    }
    @Override
    public int getCount() {
        // The constructor always sets the list, so the null branch only matters if the field is
        // reassigned.
        return signInList!=null ? signInList.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed here; the data is reached through getList.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // position must be below the list size.
        final  SigninStatusResponse   item  = signInList.get(position);

        ViewHolder viewHolder = null;
        // Views are reused through the tag; a new view is inflated only when none is passed in.
        if (view == null) {
            view =  View.inflate(context, R.layout.item_my_task_sign_in_day, null);
            viewHolder = new ViewHolder();
            viewHolder.rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
            viewHolder.img_finish = (ImageView) view.findViewById(R.id.img_finish);
            viewHolder.t_button = (TextView) view.findViewById(R.id.t_button);
            viewHolder.v_line = view.findViewById(R.id.v_line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A status outside "1" to "4" matches no case in either switch, so a reused view keeps its
        // previous line, text and listener.
        updateLine(viewHolder.v_line,position,item.status);
        switch (item.status){
            case "1":
                viewHolder.t_button.setText("补签");
                viewHolder.t_button.setTextColor(context.getResources().getColor(R.color.color_main_tone));
                viewHolder.t_button.setBackgroundResource(R.drawable.border_task_signin_not_sign);
                viewHolder.img_finish.setVisibility(View.GONE);
                // A new listener is made on each bind and captures this position and item.
                viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signInClick.signClick(position,item);


                    }
                });
                break;
            case "2":
                // Coins take precedence over rmb, and with both zero the label is empty. For coins
                // 10 the text is "10", a line break, then the coin unit.
                String desc="";
                if(item.coins!=0){
                    desc=item.coins+"\n书豆";
                } else if(item.rmb!=0){
                    desc=item.rmb+"\n元钱";
                }
                viewHolder.img_finish.setVisibility(View.VISIBLE);
                viewHolder.t_button.setText(desc);
                viewHolder.t_button.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.t_button.setBackgroundResource(R.drawable.border_task_signin_finish);
                viewHolder.rl_root.setOnClickListener(null);
                break;
            case "3":
                viewHolder.img_finish.setVisibility(View.GONE);
                viewHolder.t_button.setTextColor(context.getResources().getColor(R.color.white));
                // The day number is one-based: position 0 shows 1 with the day suffix.
                viewHolder.t_button.setText(String.format("%d天" ,position+1));
                viewHolder.t_button.setBackgroundResource(R.drawable.border_task_signin_finish);
                viewHolder.rl_root.setOnClickListener(null);
                break;
            case "4":
                viewHolder.img_finish.setVisibility(View.GONE);
                viewHolder.t_button.setTextColor(context.getResources().getColor(R.color.color_text3));
                viewHolder.t_button.setText(String.format("%d天" ,position+1));
                viewHolder.t_button.setBackgroundResource(R.drawable.border_task_signin_not_finish);
                viewHolder.rl_root.setOnClickListener(null);
                break;
        }


        return view;
    }

    /**
     * 更新日期之间的连线，最后一项不显示
     */
    private void  updateLine(View v,int i,String  status){
        // Statuses "1" to "3" colour the line with the main tone and "4" with the secondary
        // colour; other values leave the line unchanged.
        switch (status){
            case "1":
            case "2":
            case "3":
                if(i==signInList.size()-1){
                    v.setVisibility(View.GONE);
                }else{
                    v.setVisibility(View.VISIBLE);
                    v.setBackgroundColor(context.getResources().getColor(R.color.color_main_tone));
                }
                break;
            case "4":
                if(i==signInList.size()-1){
                    v.setVisibility(View.GONE);
                }else{
                    v.setVisibility(View.VISIBLE);
                    v.setBackgroundColor(context.getResources().getColor(R.color.color_secondary));
                }
                break;
        }
    }
    /**
     * Caches the row's views so a reused view skips the lookups.
     */
    public class ViewHolder {
        public RelativeLayout rl_root;
        public ImageView img_finish;
        public TextView t_button;
        public View v_line ;
    }

    public interface SignInClick{
        void   signClick(int position, SigninStatusResponse item);
    }
}
