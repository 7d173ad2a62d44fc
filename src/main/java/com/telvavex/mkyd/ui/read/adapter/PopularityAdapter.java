/*
 * Shows up to the first four users of the given list as selectable avatar cells. Each cell's width
 * is derived from the screen width, and the avatar area is sized from it. Tapping a cell flips the
 * user's check flag, updates the check icon directly, and then tells the listener the position.
 * The flags live in the entities of the list passed to the constructor, which the caller still
 * holds.
 */
package com.telvavex.mkyd.ui.read.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;
import com.telvavex.mkyd.callback.OnItemClickListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;

public class PopularityAdapter extends SuperAdapter {

    private Context context;

    /**
     * Held by reference, not copied; the check flags are written into these entities.
     */
    private List<UserInfoEntity> users;

    private final LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public PopularityAdapter(Context context, List<UserInfoEntity> users) {
        this.context = context;
        this.users = users;
        inflater = LayoutInflater.from(context);
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {


        // Inflated with no parent, so the root's layout params from XML are not applied.
        // onBindViewHolder sets sizes on the inner layouts instead.
        View view = inflater.inflate(R.layout.adapter_popularity_item, null);

        return new PopularityAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Caps the row at four cells: 6 users give 4, 2 give 2, and a null list gives 0.
        return users==null?0:
                users.size()<4?users.size():4;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ViewHolder viewHolder = (ViewHolder) holder;
        final UserInfoEntity user = users.get(position);


        viewHolder.nameView.setText(user.getNickName());
        viewHolder.checkView.setImageResource(user.isCheck() ? R.drawable.icon_check_main : R.drawable.icon_check_main_nor);

        String newsrcobj = user.getHeadPic();
        // Example: on a 1080 px screen at density 3, 135 dp is 405 px, so each cell gets (1080 -
        // 405) / 4 = 168 px.
        int sumMargin = SizeUtils.dp2px(135);
        int width = ScreenUtils.getScreenWidth();
        int itemWidth = (width-sumMargin)/4;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);



        // The first cell gets a 15 dp left margin and the others 20 dp; every cell gets a 15 dp
        // right margin.
        if (position == 0) {
            params.setMargins(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
        } else {
            params.setMargins(SizeUtils.dp2px(20), 0, SizeUtils.dp2px(15), 0);
        }
        int moreheight = 60;
        int defaultHeight = 60;
        // With a 60:60 ratio the avatar area is square, so a 168 px wide cell gets a 168 px tall
        // head.
        int hid = itemWidth* moreheight/ defaultHeight;


        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(itemWidth, hid);
        viewHolder.itemLayout.setLayoutParams(params);
        viewHolder.headLayout.setLayoutParams(layout);


        GlideImageLoader.display(newsrcobj, viewHolder.headView);


        // A new listener replaces the old one on every bind, and it captures this bind's user and
        // position. The icon is changed in place rather than by a notify call.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.isCheck()){
                    viewHolder.checkView.setImageResource(R.drawable.icon_check_main_nor);
                    user.setCheck(false);
                }else {
                    viewHolder.checkView.setImageResource(R.drawable.icon_check_main);
                    user.setCheck(true);
                }
                if (itemClickListener != null) itemClickListener.onItemClick(v, position);

            }
        });
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public static class ViewHolder extends SuperViewHolder {

        private ImageView checkView;
        private ImageView headView;
        private TextView nameView;
        private RelativeLayout itemLayout;
        private RelativeLayout headLayout;

        public ViewHolder(View view) {
            super(view);
            checkView = view.findViewById(R.id.iv_check);
            headView = view.findViewById(R.id.iv_head);
            nameView = view.findViewById(R.id.tv_user_name);
            itemLayout = view.findViewById(R.id.rl_item);
            headLayout = view.findViewById(R.id.rl_head);

        }
    }
}
