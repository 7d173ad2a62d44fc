/*
 * Supplies thumbnails to a grid-style AdapterView for a club dynamic post, reading ImageInfo
 * entries from a list that callers fill through getList(). Each cell is sized to a fifth of the
 * screen width minus 100dp. The cell's thumbnailUrl is passed to Glide, with GIF URLs first passed
 * through Utils.replaceGIFtoPNG. getItem and getItemId return fixed values, so only position-based
 * access works.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.ninegridview.ImageInfo;
import com.telvavex.mkyd.R;

import java.util.ArrayList;
import java.util.List;

public class ClubDynamicGridAdapter extends BaseAdapter {

    Context context ;
    List<ImageInfo> list;


    /**
     * Returns the live list itself; adding to it and then calling notifyDataSetChanged is how the
     * grid gets content.
     */
    public List<ImageInfo> getList() {
        return list;
    }


    public ClubDynamicGridAdapter(Context context) {
        this.context = context;
        // Starting with an empty list makes getCount return 0 until callers add images.
        list=new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reads the item before the view is inflated, so a position outside the list throws before
        // any view work.
        ImageInfo info=list.get(position);
        // The standard convertView pattern inflates once and caches the ImageView in the tag, so
        // recycled cells skip findViewById.
        if (convertView == null) {
            convertView=View.inflate(context,R.layout.item_club_dynamic_grid_pic,null);
            holder = new ViewHolder();
            holder.img_pic = convertView.findViewById(R.id.img_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, with a 1080px screen and dp2px(100) = 300px, each side is (1080 - 300) / 5
        // = 156px.
        int imgWH=(ScreenUtils.getScreenWidth()-SizeUtils.dp2px(100))/5;
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(imgWH, imgWH);
        holder.img_pic.setLayoutParams(params);
        String url=info.thumbnailUrl;
        // When Utils.isGif reports a GIF, the URL is passed through Utils.replaceGIFtoPNG before
        // loading; other URLs go straight to the loader.
        GlideImageLoader.loadDynamicDefaultImage(Utils.isGif(url)? Utils.replaceGIFtoPNG(url):url,holder.img_pic);
        return convertView;
    }

    public class ViewHolder {
        public ImageView img_pic;
    }

}
