/*
 * Full-screen drop-down popup that shows groups of classify tags in a vertical RecyclerView. A tag
 * tap reaches onTagItemClick through the adapter, and the popup forwards it to the OnItemClick set
 * with setOnItemClick. A tap that reaches the root layout dismisses the window. show places the
 * popup under an anchor view and re-binds the rows.
 */
package com.telvavex.mkyd.ui.bookstore.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookClassifyListTitleAdapter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookClassifyTag;

public class BookClassifyListFilterPopupwindow extends PopupWindow implements BookClassifyListTitleAdapter.OnTagItemClick{
    private Context context;
    private View contentView;
    private LayoutInflater layoutInflater;
    private RecyclerView titleRecyclerView;
    private OnItemClick itemClickListener;

    public BookClassifyListFilterPopupwindow(Context context,List<List<BookClassifyTag>> classifyList){
        super(context);
        this.context=context;
        layoutInflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.pop_classify_list_filter, null);
        titleRecyclerView = (RecyclerView) contentView.findViewById(R.id.classify_list_rv_title);
        LinearLayout ll_root=(LinearLayout)contentView.findViewById(R.id.ll_root);
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL,false));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.mySpinnerAnimation);
        // A background drawable is set because older platform versions of PopupWindow only close
        // on outside touches and back presses when one is present.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        BookClassifyListTitleAdapter titleAdapter=new BookClassifyListTitleAdapter(classifyList);


        titleRecyclerView.setAdapter(titleAdapter);

        titleAdapter.setOnTagClickListner(this);
        // The root fills the window, so a tap outside the tag list lands here and closes the
        // popup.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * From API 24, the height is set to the space below the anchor, not MATCH_PARENT. For example,
     * a 1920 px tall screen with the anchor's bottom at 400 gives a height of 1520.
     */
    @Override
    public void showAsDropDown(View anchor) {
        //适配 android 7.0 位置变化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
    public void show(View view){
        int[] location=new int[2];
        view.getLocationOnScreen(location);
        showAsDropDown(view);
        // The adapter is re-bound on every show, so rows redraw with the adapter's current data.
        if(titleRecyclerView!=null)
            titleRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onTagItemClick(int position, String tagname) {
        // setOnItemClick must be called before the first tag tap, because this call is not guarded
        // against a null listener.
        itemClickListener.onItemClick(position,tagname);
    }

    //define interface
   public  interface OnItemClick {
        void onItemClick(int pos, String tagname);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        itemClickListener=onItemClick;
    }
}
