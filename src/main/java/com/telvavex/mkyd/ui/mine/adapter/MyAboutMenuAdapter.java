/*
 * BaseAdapter for the "my info" menu grid. Each MyAboutMenuBean supplies a name, an icon resource
 * and a content text for one cell. Every cell is sized to a quarter of the screen width. Rows
 * reuse convertView, with the ViewHolder kept in the view's tag. The list is swapped by reference
 * through setMyMenuEntityList, which does not call notifyDataSetChanged, so callers must.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.beans.MyAboutMenuBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的信息菜单
 */
public class MyAboutMenuAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private List<MyAboutMenuBean> menuList;

	/**
	 * Starting with an empty list keeps getCount at zero until a list is set.
	 */
	public MyAboutMenuAdapter(Context context) {
		this.context = context;
		menuList = new ArrayList<>();
	}

	public List<MyAboutMenuBean> getMyMenuEntityList() {
		return menuList;
	}

	/**
	 * Replaces the reference without copying or refreshing. Passing null makes the next getCount
	 * throw NullPointerException.
	 */
	public void setMyMenuEntityList(List<MyAboutMenuBean> menuList) {
		this.menuList = menuList;
	}

	@Override
	public int getCount() {
        return menuList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so click handlers must
		// read beans through getMyMenuEntityList.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and looks up views only when no recycled view is supplied. The holder stored in
		// the tag saves repeated findViewById calls on reuse.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_my_about_menu, null);
			holder = new ViewHolder();
			holder.my_menu_item = (RelativeLayout) convertView
					.findViewById(R.id.relative_menu_item);
			holder.img_icon = (ImageView) convertView
					.findViewById(R.id.img_icon);
			holder.t_name = (TextView) convertView.findViewById(R.id.t_name);
			holder.t_content = (TextView) convertView.findViewById(R.id.t_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Four cells share the screen width minus 14dp, at a 90:105 ratio. For example, on a
		// 1080px screen at 3x: (1080 - 42) / 4 = 259 wide, and 259 * 105 / 90 = 302 high with
		// integer division.
		int itemW = (ScreenUtils.getScreenWidth() - SizeUtils
				.dp2px(14)) / 4;
		int itemH = itemW * 105 / 90;

		// The params are AbsListView.LayoutParams because the cell is a direct child of the list
		// view. A new object is built on every bind, recycled or not.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemW, itemH);
		holder.my_menu_item.setLayoutParams(layoutParams);

		holder.t_name.setText(menuList.get(position).getMenu_name());
		holder.img_icon.setImageResource(menuList.get(position).getResources());
		holder.t_content.setText(menuList.get(position).getMenu_content());


		return convertView;
	}

	public class ViewHolder {
		public RelativeLayout my_menu_item;
		public ImageView img_icon;
		public TextView t_name, t_content;
	}
}
