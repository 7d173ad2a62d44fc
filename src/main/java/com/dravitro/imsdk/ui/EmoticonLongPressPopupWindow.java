/*
 * Popup shown on long-press of an emoticon message, offering actions both as fixed text views and
 * as a horizontal list of menu titles, both dispatched to the same actions in onClick and
 * onItemClick. The title list starts as save, share, delete and revoke. setVisibilityReport adds
 * or removes report and revoke, and setEmoticon looks up the emoticon's md5 in the local pictures
 * table on the IO executor, then on the UI thread inserts or removes the add-to-emoticons entry.
 * Adding writes a Pictures row in the ungrouped group and posts a PictureUpdateEvent, while share,
 * delete, report and revoke are handed to the EmoticonLongPressListener.
 */
package com.dravitro.imsdk.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.dao.PicturesDao;
import com.dravitro.baselibrary.roomdatabase.entity.Pictures;
import com.dravitro.baselibrary.util.ImageUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.adapter.PopupItemAdapter;
import com.dravitro.imsdk.even.PictureUpdateEvent;
import com.dravitro.imsdk.model.CustomEmoticon;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 表情添加消息点击长按弹框
 */

public class EmoticonLongPressPopupWindow extends PopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * 文字样式的View 文字
     */
    private TextView addToEmoticonText, saveEmoticonText, deleteEmoticonText, shareEmoticonText, reportEmoticonText, revokeEmoticonText;

    /**
     * 箭头图片资源
     */
    private ImageView downArrow, rightArrow;

    private LayoutInflater inflater;
    private LinearLayout rightLayout, rootLayout, recyclerLayout;
    private RecyclerView popupRecycler;

    /**
     * Measured once in initViews with unspecified specs, and used by show to center the popup
     * horizontally on the anchor and place it above it.
     */
    private int popupWidth;
    private int popupHeight;

    private View contentView;

    //表情实例
    private CustomEmoticon emoticon;

    //长按弹框实现回调接口
    private EmoticonLongPressListener longPressListener;

    //菜单项数组
    private List<String> menuItems;

    //菜单项 适配器
    private PopupItemAdapter itemAdapter;

    private Context context;


    public EmoticonLongPressPopupWindow(Context context) {
        super(context);
        // The context is later cast to Activity in refreshAddMenuItem, so this popup must be built
        // with an Activity.
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_emoticon_long_press, null);
        setContentView(contentView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        // Focusable and outside-touchable are set together so that touches outside the popup are
        // delivered to it.
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE events are consumed by returning true, and all other touches
                // continue to normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        // initViews must run first, because bindClickListeners attaches listeners to the views it
        // finds.
        initViews();
        bindClickListeners();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setEmoticon(CustomEmoticon emoticon) {
        this.emoticon = emoticon;
        // The menu refresh runs on a background executor, so the add entry can change after this
        // returns, including after show has been called.
        refreshAddMenuItem();
    }

    /**
     * 实例化所有View
     */
    private void initViews() {
        addToEmoticonText = contentView.findViewById(R.id.tv_add_emoticon);
        saveEmoticonText = contentView.findViewById(R.id.tv_save_emoticon);
        shareEmoticonText = contentView.findViewById(R.id.tv_share_emoticon);
        deleteEmoticonText = contentView.findViewById(R.id.tv_delete_emoticon);
        reportEmoticonText = contentView.findViewById(R.id.tv_report_emoticon);
        revokeEmoticonText = contentView.findViewById(R.id.tv_revoke_emoticon);
        rightArrow = contentView.findViewById(R.id.ivRight);
        downArrow = contentView.findViewById(R.id.ivDown);
        rightLayout = contentView.findViewById(R.id.llRight);
        rootLayout = contentView.findViewById(R.id.llRoot);
        recyclerLayout = contentView.findViewById(R.id.llRV);
        popupRecycler = contentView.findViewById(R.id.rvPopup);
        popupRecycler.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        itemAdapter = new PopupItemAdapter();
        popupRecycler.setAdapter(itemAdapter);
        menuItems = new ArrayList<>();
        // The fixed-size list from Arrays.asList is copied into an ArrayList so that later add and
        // remove calls work.
        List<String> items = Arrays.asList("保存", "分享", "删除", "撤回");
        menuItems.addAll(items);
        itemAdapter.setOnItemClickListener(this);

        // 设置弹框的宽度和高度
        contentView.measure(0, 0);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();

    }

    /**
     * 添加点击事件
     */
    private void bindClickListeners() {
        addToEmoticonText.setOnClickListener(this);
        saveEmoticonText.setOnClickListener(this);
        shareEmoticonText.setOnClickListener(this);
        deleteEmoticonText.setOnClickListener(this);
        reportEmoticonText.setOnClickListener(this);
        revokeEmoticonText.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
    }


    /**
     * 弹框显示
     *
     * @param anchor 锚点
     * @param isMine 为 true 时弹框靠右显示，否则靠左显示
     */
    public void show(View anchor, boolean isMine) {
        showRightPanel();
        // The adapter is reloaded with the current titles each time the popup is shown.
        itemAdapter.setNewData(menuItems);
        //请求位置
        int[] loc = new int[2];
        // loc receives the anchor's top-left corner in screen coordinates.
        anchor.getLocationOnScreen(loc);
        // For the user's own message the layout aligns right, the list gets a 40px right margin
        // and the down arrow sits 140dp from the left. For other messages it aligns left with a
        // 40px left margin and the arrow at 40dp.
        if (isMine) {
            rootLayout.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerLayout.getLayoutParams();
            params.setMargins(0, 0, 40, 0);
            recyclerLayout.setLayoutParams(params);
            LinearLayout.LayoutParams downParams = (LinearLayout.LayoutParams) downArrow.getLayoutParams();
            downParams.setMargins(ScreenUtils.dip2px(context, 140), 0, 0, 0);
            downArrow.setLayoutParams(downParams);

        } else {
            rootLayout.setGravity(Gravity.LEFT);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerLayout.getLayoutParams();
            params.setMargins(40, 0, 0, 0);
            recyclerLayout.setLayoutParams(params);
            LinearLayout.LayoutParams downParams = (LinearLayout.LayoutParams) downArrow.getLayoutParams();
            downParams.setMargins(ScreenUtils.dip2px(context, 40), 0, 0, 0);
            downArrow.setLayoutParams(downParams);

        }
        // The position is x = anchor left minus half the popup width and y = anchor top minus the
        // popup height. For example, an anchor at (300, 900) with a measured 400x120 popup gives
        // (100, 780).
        showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0] - (popupWidth / 2), loc[1] - popupHeight);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, tapping any view only dismisses the popup, including add and save.
        if (longPressListener == null) {
            dismiss();
            return;
        }

        if (v == addToEmoticonText) {
            //添加表情
            if (null != emoticon) {
                addEmoticonToDatabase();
            }
            dismiss();
        } else if (v == shareEmoticonText) {
            //分享表情
            if (null != longPressListener && null != emoticon && null != emoticon.getImgUrl()) {
                longPressListener.share(emoticon.getImgUrl());
            }
            dismiss();
        } else if (v == saveEmoticonText) {
            //保存表情
            ImageUtil.saveGigImageToGallery(context, emoticon.getImgUrl());
            dismiss();
        } else if (v == deleteEmoticonText) {
            //删除表情
            if (null != longPressListener) {
                longPressListener.delete();
            }
            dismiss();
        } else if (v == reportEmoticonText) {
            //举报
            if (null != longPressListener) {
                longPressListener.report();
            }
            dismiss();
        } else if (v == revokeEmoticonText) {
            //撤回
            if (null != longPressListener) {
                longPressListener.reVoke();
            }
            dismiss();
        }
        else if(v == rightArrow){
            //scrollto last view
            popupRecycler.scrollToPosition(itemAdapter.getItemCount() - 1);
        }
    }


    private void addEmoticonToDatabase() {
        // Room database work runs on the IO executor, because Room rejects main-thread queries by
        // default.
        CommonApplication.getAppExecutors().wrapperIO().execute(new Runnable() {
            @Override
            public void run() {
                //添加表情
                PicturesDao picturesDao = AppDatabase.getInstance(context).picturesDao();
                Pictures pictures = new Pictures();
                pictures.setHeight(emoticon.getHeight());
                pictures.setWidth(emoticon.getWidth());
                pictures.setUrl(emoticon.getImgUrl());
                pictures.setMd5(emoticon.getMd5());
                pictures.setSize(emoticon.getSize());
                pictures.setUserid(SPConfig.getUserInfo(context, "userid"));
                pictures.setDatatime(System.currentTimeMillis());
                // New emoticons are stored in the ungrouped group, and the event below names the
                // same group so that subscribers can reload it.
                pictures.setGroupname("未分组");
                picturesDao.insert(pictures);
                EventBus.getDefault().post(new PictureUpdateEvent(PictureUpdateEvent.EVENT_ADD, "未分组"));
                ToastUtils.showShort("添加表情成功");
            }
        });
    }

    /**
     * 刷新添加到表情选项
     */
    private void refreshAddMenuItem() {
        CommonApplication.getAppExecutors().wrapperIO().execute(new Runnable() {
            @Override
            public void run() {
                PicturesDao picturesDao = AppDatabase.getInstance(context).picturesDao();
                // query returns null when no stored picture has this md5, which decides whether
                // the add entry is offered.
                final Pictures emoticondb = picturesDao.query(emoticon.getMd5());
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (emoticondb != null) {
                            addToEmoticonText.setVisibility(View.GONE);
                            // The contains checks keep repeated setEmoticon calls from adding or
                            // removing the entry twice.
                            if (menuItems.contains("添加到表情"))
                                menuItems.remove("添加到表情");
                        } else {
                            addToEmoticonText.setVisibility(View.VISIBLE);
                            if (!menuItems.contains("添加到表情"))
                                menuItems.add(0, "添加到表情");

                        }
                        // Without this notify, the list would keep showing the titles from before
                        // the database check.
                        itemAdapter.notifyDataSetChanged();
                    }
                });

            }
        });

    }


    /**
     * 获取表情弹框监听器
     */
    public EmoticonLongPressListener getOnEmoticonLongPressListener() {
        return longPressListener;
    }

    /**
     * 设置表情弹框监听器
     */
    public void setOnEmoticonLongPressListener(EmoticonLongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }


    /**
     * 设置举报和撤回选项可见性
     */
    public void setVisibilityReport(boolean showReport, boolean showRevoke) {
        // Only the report text view's visibility is set here; revoke is changed only in the title
        // list.
        reportEmoticonText.setVisibility(showReport ? View.VISIBLE : View.GONE);
        if (showReport) {
            if (!menuItems.contains("举报")) {
                // Report and revoke are appended at the end, and the contains checks prevent
                // duplicates across repeated calls.
                menuItems.add("举报");
            }
        } else {
            if (menuItems.contains("举报"))
                menuItems.remove("举报");
        }

        if (showRevoke) {
            if (!menuItems.contains("撤回")) {
                menuItems.add("撤回");
            }
        } else {
            if (menuItems.contains("撤回"))
                menuItems.remove("撤回");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The switch compares the tapped title to the literal strings put into menuItems, so any
        // renamed title must change in both places. An unmatched title does nothing.
        String title = itemAdapter.getItem(position);
        switch (title) {
            case "添加到表情":
                if (null != emoticon) {
                    addEmoticonToDatabase();
                }
                dismiss();
                break;
            case "举报":
                //举报
                if (null != longPressListener) {
                    longPressListener.report();
                }
                dismiss();
                break;
            case "撤回":
                //撤回
                if (null != longPressListener) {
                    longPressListener.reVoke();
                }
                dismiss();
                break;
            case "保存":
                //保存表情
                ImageUtil.saveGigImageToGallery(context, emoticon.getImgUrl());
                dismiss();
                break;
            case "分享":
                //分享表情
                if (null != longPressListener && null != emoticon && null != emoticon.getImgUrl()) {
                    longPressListener.share(emoticon.getImgUrl());
                }
                dismiss();
                break;
            case "删除":
                //删除表情
                if (null != longPressListener) {
                    longPressListener.delete();
                }
                dismiss();
                break;
        }

    }

    /**
     * 显示右侧面板
     */
    private void showRightPanel(){
        // menuItems is created in initViews, so the right panel is shown every time show runs.
        if(menuItems != null){
            rightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 表情点击长按事件监听
     */
    public interface EmoticonLongPressListener {
        /**
         * 保存
         */
        void save();

        /**
         * 分享
         */
        void share(String url);

        /**
         * 删除
         */
        void delete();

        /**
         * 举报
         */
        void report();

        /**
         * 撤回
         */
        void reVoke();
    }


}
