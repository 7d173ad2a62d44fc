/*
 * Builds one slot-machine cell: getView inflates a layout, sizes its root and image from the
 * screen width and shows the stored image, while getResult returns the slot type given at
 * construction.
 */
package com.dravitro.baselibrary.widget.slotmachine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;

/**
 * Describe:每个元素view
 */
public class SlotItemsImpl implements ISlotMachineItem {

    /**
     * These are result codes callers may pass as slotType, and the constructors do not check them.
     */
    public static final int SLOT_MONEY = 0;
    public static final int SLOT_VIP = 1;
    public static final int SLOT_BEAN = 2;

    private Activity activity;
    private int slotType;
    private int imageResId;
    private String text;

    public SlotItemsImpl(Activity activity, int slotType, int imageResId) {
        this.activity = activity;
        this.slotType = slotType;
        this.imageResId = imageResId;
    }

    public SlotItemsImpl(Activity activity,int slotType, int resourceId, String text) {
        this.activity = activity;
        this.slotType = slotType;
        this.imageResId = resourceId;
        this.text = text;
    }

    @Override
    public View getView() {
        // A fresh view is inflated on every call, so each call returns a separate view.
        View view = activity.getLayoutInflater().inflate(R.layout.slot_item_layout, null, false);
        ImageView mImage = (ImageView) view.findViewById(R.id.img_slot);
        LinearLayout mLayot = (LinearLayout) view.findViewById(R.id.ll_slot_root);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Width is a third of 144/375 of the screen, minus 4dp. For example, a 750px screen where
        // dp2px(4) is 8 gives 288/3-8 = 88, a height of 88*56/44 = 112 and an image side of
        // 88*28/44 = 56.
        int itemWidth = (screenWidth * 144/ 375)/3- SizeUtils.dp2px(4.0F);
        int itemHeight = itemWidth * 56 / 44;
        params.width = itemWidth;
        params.height = itemHeight;

        int imgHeight = itemWidth * 28 / 44;
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) mImage.getLayoutParams();
        imgParams.width = imgHeight;
        imgParams.height = imgHeight;
        mLayot.setLayoutParams(params);

        TextView mText = (TextView) view.findViewById(R.id.t_slot);
        mImage.setImageResource(imageResId);
        return view;
    }

    @Override
    public int getResult() {
        return slotType;
    }

}
