/*
 * Shows two kinds of popup next to a view: a list tooltip built with SimpleTooltip, and a fixed
 * comment menu in a plain PopupWindow placed at a touch point. List rows come from
 * PopupWindowListData, and a tapped row goes to PopupWindowClickListener. The comment menu's
 * buttons report one of the COMMENT_* strings to PopupWindowCommentClickListener. The list tooltip
 * is kept in a static field so dismiss() can close it later from anywhere; the comment menu is not
 * stored and closes itself after any of its buttons is tapped. getViewRect supplies the screen
 * position used to pick the tooltip's side, and the nested adapter and holder render the list
 * rows, using the popup type to decide divider visibility.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.widget.tooltips.SimpleTooltip;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class PopupWindowUtils {
    /**
     * Tooltip built by the latest showPopWindow call; it is read and cleared only by dismiss().
     */
    private static SimpleTooltip tooltip;
    /**
     * Popup type values passed to showPopWindow and handed on to every row holder, where they
     * decide whether a row's divider is shown.
     */
    public static final String POPUP_TYPE_COMMON = "popup_common";//通用弹窗
    public static final String POPUP_TYPE_DYNAMIC = "popup_dynamic";//动态弹窗
    /**
     * Action strings given to PopupWindowCommentClickListener; COMMENT_DELETE and COMMENT_REPORT
     * also pick the label and icon of the fourth button in showCommentPopupWindow.
     */
    public static final String COMMENT_DETAIL = "comment_detail";//查看详情
    public static final String COMMENT_REPORT = "comment_report";//举报
    public static final String COMMENT_DELETE = "comment_delete";//删除
    public static final String COMMENT_COPY = "comment_copy";//复制
    public static final String COMMENT_REPLY = "comment_reply";//回复

    /**
     * 显示PopupWindow
     * @param context
     * @param anchorView 锚点
     * @param listDatas 列表数据
     * @param popupType 类型
     */
    public static void showPopWindow(Context context, View anchorView, List<PopupWindowListData> listDatas, String popupType, final PopupWindowClickListener clickListener){
        // Defaults used when getViewRect returns null (a null anchorView): tooltip above the
        // anchor with the right-bottom animation.
        int anim = R.style.pop_anim_right_bottom;
        int gravity = Gravity.TOP;//上下方向,默认上
        Rect rect = getViewRect(anchorView);
        if(rect!=null){
            int x = rect.left + anchorView.getWidth() / 2;//中心点x值
            int y = rect.top + anchorView.getHeight() / 2;//中心点y值
            // Compares the anchor's vertical centre with half the screen height. Example: on a
            // 1920 px screen an anchor at top 1500 with height 100 has centre 1550 > 960, so the
            // tooltip opens above it (TOP); an anchor at top 200 has centre 250 and opens below it
            // (BOTTOM) with the right-top animation.
            if(y>ScreenUtils.getScreenHeight()/2) {
                gravity = Gravity.TOP;//点击点在屏幕下边
                anim = R.style.pop_anim_right_bottom;
            }else{
                gravity = Gravity.BOTTOM;//点击点在屏幕上边
                anim = R.style.pop_anim_right_top;
            }
        }

        tooltip = new SimpleTooltip.Builder(context)
                .anchorView(anchorView)
                .margin(R.dimen.d_0)//箭头偏移
                .padding(R.dimen.d_40,R.dimen.d_0,R.dimen.d_40,R.dimen.d_0)//pop内容偏移
                .showArrow(true)//是否显示箭头
                .arrowWidth(SizeUtils.dp2px(30))//箭头宽
                .arrowHeight(SizeUtils.dp2px(13))//箭头高
                .arrowColor(context.getResources().getColor(R.color.white))//箭头颜色
                .gravity(gravity)//上下方向
                .modal(true)
                .setType(SimpleTooltip.TYPE_LIST)
                .setAnimationStyle(anim)//设置动画
                .setWidth(ScreenUtils.getScreenWidth())//pop宽度
                .transparentOverlay(false)//pop和阴影之间有空白
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_NONE)//透明部分形状
                .overlayWindowBackgroundColor(context.getResources().getColor(R.color.color_80000000))//阴影部分颜色
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .contentView(R.layout.layout_popwindow_main)
                .build();
        PopupListAdapter mAdapter = new PopupListAdapter(context,popupType);
        // The content layout must contain a RecyclerView with this id; it is looked up only after
        // build() has inflated that layout.
        RecyclerView recyclerView = (RecyclerView) tooltip.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the item from the adapter by position at click time, so the listener gets
                // the title, type and topic of the row actually tapped.
                if(clickListener!=null)
                    clickListener.itemClick(position,mAdapter.getAllData().get(position).getTitle(),mAdapter.getAllData().get(position).getType(),mAdapter.getAllData().get(position).getTopic());
            }
        });
        // Rows are added after the click listener is set, and the tooltip is shown last, so the
        // list is filled before it appears.
        mAdapter.addAll(listDatas);
        tooltip.show();
    }

    /**
     * Closes the tooltip from the latest showPopWindow call, if any, and clears the field so a
     * second call does nothing.
     */
    public static void dismiss(){
        if(tooltip!=null) {
            tooltip.dismiss();
            tooltip = null;
        }
    }

    /**
     * 显示评论用PopupWindow
     * @param activity
     * @param anchorView
     * @param event 触摸事件
     * @param commentType 类型
     */
    public static void showCommentPopupWindow(Context activity, View anchorView, MotionEvent event, String commentType, final PopupWindowCommentClickListener clickListener){
        // Raw coordinates are relative to the screen, which matches the offsets that
        // showAtLocation takes with NO_GRAVITY below.
        float x = event.getRawX();//当前坐标x值
        float y = event.getRawY();//当前坐标y值
        View contentView = View.inflate(activity, R.layout.item_popupwindow_comment, null);
        // Measures the inflated menu with no size limits before it is attached, so its natural
        // width and height are known for placing the window and its arrow.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int xOffset = 0;
        int yOffset = 0;//Y轴偏移
        int sceenWidth = ScreenUtils.getScreenWidth();//屏幕宽
        int sceenHeight=ScreenUtils.getScreenHeight();//屏幕高
        PopupWindow popupWindow=new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView img_arrow = contentView.findViewById(R.id.img_arrow);
        LinearLayout ll_detail = contentView.findViewById(R.id.ll_detail);
        LinearLayout ll_reply = contentView.findViewById(R.id.ll_reply);
        LinearLayout ll_copy = contentView.findViewById(R.id.ll_copy);
        LinearLayout ll_report = contentView.findViewById(R.id.ll_report);
        ImageView img_report = contentView.findViewById(R.id.img_report);
        TextView t_report = contentView.findViewById(R.id.t_report);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img_arrow.getLayoutParams();
        // Only the fourth button depends on the type: its text and icon are set for delete or
        // report; any other type keeps the layout's own content.
        switch (commentType){
            case COMMENT_DELETE:
                t_report.setText("删除");
                img_report.setImageResource(R.drawable.icon_comment_delete);
                break;
            case COMMENT_REPORT:
                t_report.setText("举报");
                img_report.setImageResource(R.drawable.icon_comment_report);
                break;
            default:
                break;
        }

        ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null)
                    clickListener.commentPopupWindowClick(COMMENT_DETAIL);
                popupWindow.dismiss();
            }
        });

        ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null)
                    clickListener.commentPopupWindowClick(COMMENT_REPLY);
                popupWindow.dismiss();
            }
        });

        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null)
                    clickListener.commentPopupWindowClick(COMMENT_COPY);
                popupWindow.dismiss();
            }
        });

        ll_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the caller's commentType through, so this button reports COMMENT_DELETE,
                // COMMENT_REPORT or whatever other string was given.
                if(clickListener!=null)
                    clickListener.commentPopupWindowClick(commentType);
                popupWindow.dismiss();
            }
        });

        popupWindow.setOutsideTouchable(true);//失去焦点可点击
        // A non-null background is what lets touches outside the window dismiss it on older
        // platform versions, together with setOutsideTouchable above.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景
        int arrowMargin = SizeUtils.dp2px(30);//箭头距离侧面间距
        // A touch on the left half of the screen extends the menu to the right of the touch, a
        // touch on the right half extends it to the left; in both branches yOffset = y - height
        // puts the menu's bottom edge at the touch point.
        if(x<= sceenWidth /2){
            // The window's left edge sits arrowMargin px left of the touch, and the arrow is inset
            // by arrowMargin from the start, so the arrow's start edge falls at the touch x.
            xOffset = (int) (x-arrowMargin);
            popupWindow.setAnimationStyle(R.style.pop_anim_left_bottom);
            lp.setMarginStart(arrowMargin);
            yOffset = (int) (y-height-0);
        }else{
            // The window's right edge sits arrowMargin px right of the touch. Example: width 600,
            // arrowMargin 90, touch x 900 gives xOffset 390 and an arrow start margin of 420, so
            // the arrow starts at screen x 810.
            xOffset = (int) (x-width+arrowMargin);
            popupWindow.setAnimationStyle(R.style.pop_anim_right_bottom);
            lp.setMarginStart(width-arrowMargin*2);
            yOffset = (int) (y-height);
        }
        popupWindow.showAtLocation(anchorView,Gravity.NO_GRAVITY,xOffset,yOffset);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 获取View在当前界面的位置
     * @param view
     * @return
     */
    private static Rect getViewRect(View view) {
        // Returns the view's bounds in screen coordinates, or null when the view is null or
        // getLocationOnScreen throws NullPointerException; showPopWindow then keeps its default
        // gravity.
        Rect rect = null;
        if (view != null) {
            int[] location = new int[2];
            try {
                view.getLocationOnScreen(location);
            } catch (NullPointerException e) {
                return rect;
            }
            rect = new Rect();
            rect.left = location[0];
            rect.top = location[1];
            // Right and bottom add the view's current size; before layout that size is 0 and the
            // rect collapses to a point.
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
        }
        return rect;
    }

    /**
     * Adapter that only creates holders; it hands its popup type to each holder so bindData can
     * choose divider visibility.
     */
    static class PopupListAdapter extends RecyclerArrayAdapter<PopupWindowListData> {
        private String popupType;
        public PopupListAdapter(Context context,String popupType) {
            super(context);
            this.popupType=popupType;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new PopupItemViewHolder(parent,popupType);
        }
    }

    static class PopupItemViewHolder extends BaseViewHolder {

        public TextView titleView;
        public View divider;
        private String popupType;

        @Override
        public void setData(Object data) {
            bindData((PopupWindowListData) data);
        }

        public PopupItemViewHolder(ViewGroup parent,String popupType) {
            super(parent, R.layout.item_popwindow_main_list);
            titleView = (TextView) $(R.id.t_title);
            divider = $(R.id.v_line);
            this.popupType = popupType;
        }

        /**
         * The divider is shown only for the dynamic popup type on the row whose title equals the
         * fixed string below; common and unknown types hide it. Holders are recycled, so every
         * branch sets visibility explicitly and a reused row never keeps the previous row's
         * divider state.
         */
        public void bindData(PopupWindowListData data) {
            titleView.setText(data.getTitle());
            switch (popupType) {
                case POPUP_TYPE_COMMON:
                    divider.setVisibility(View.GONE);
                    break;
                case POPUP_TYPE_DYNAMIC:
                    if("不喜欢此内容".equals(data.getTitle())){
                        divider.setVisibility(View.VISIBLE);
                    }else{
                        divider.setVisibility(View.GONE);
                    }
                    break;
                default:
                    divider.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
