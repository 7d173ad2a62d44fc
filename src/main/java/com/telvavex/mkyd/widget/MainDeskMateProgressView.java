/*
 * Builds a row of four markers at random horizontal offsets inside a relative container and
 * stretches a thin progress bar to match the last marker. Both constructors inflate the layout
 * into this frame and look up the bar and the container. initData and initData2 run the same
 * steps: they clear the container and add four items from createItemView. Each item's offset comes
 * from the screen width minus 60dp, scaled by a random ratio. The bar width is only set while
 * building the fourth item, so it stays at its layout size until one of the init methods is
 * called.
 */
package com.telvavex.mkyd.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvavex.mkyd.R;

import java.util.Random;

/**
 * 首页桌友进度view
 */
public class MainDeskMateProgressView extends FrameLayout {
    private View progressView;
    private RelativeLayout deskmateRoot;
    /**
     * Kept for inflation, dp2px and getScreenWidth, which all need resources or system services.
     */
    private Context context;

    public MainDeskMateProgressView(@NonNull Context context) {
        super(context);
        this.context = context;
        // Inflating with this as root adds the layout as children, so initViews can only find the
        // bar and container after this call.
        inflate(context, R.layout.layout_deskmate_progress, this);
        initViews();
    }

    public MainDeskMateProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_deskmate_progress, this);
        initViews();
    }

    private void initViews() {
        progressView = findViewById(R.id.view_my_progress);
        deskmateRoot = findViewById(R.id.rl_deskmate_root);
    }

    public void initData(){
        // Clearing first keeps repeated calls from stacking a second set of four items.
        deskmateRoot.removeAllViews();
        for (int i = 0; i < 4; i++) {
            View deskmateItemView = createItemView(i);
            deskmateRoot.addView(deskmateItemView);
        }
    }

    public void initData2(){
        deskmateRoot.removeAllViews();
        for (int i = 0; i < 4; i++) {
            View deskmateItemView = createItemView(i);
            deskmateRoot.addView(deskmateItemView);
        }
    }

    private View createItemView(int position){
        //可显示的宽度(屏幕宽度 - 60dp)
        int availableWidth = getScreenWidth() - dp2px(60);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_deskmate_item, null);
        ImageView bgImage = view.findViewById(R.id.img_bg);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // nextInt(100) gives 0 to 99, so the ratio runs from 0.00 to 0.99. For example, on a
        // 1080px screen at density 3, available is 1080 - 180 = 900; a ratio of 0.5 gives a margin
        // of 450 + 45 = 495px.
        double randomProagress = new Random().nextInt(100) / 100.0;
        //外部容器的margin(随机进度值获取的宽度 + 15dp)
        int margin = (int) (availableWidth * randomProagress) + dp2px(15);
        // The fourth item uses a different image, and the bar gets the same random width without
        // the 15dp, so that item sits 15dp past the bar's end.
        if(position == 3){
            //最后一个item
            bgImage.setImageResource(R.drawable.icon_dynamic_my_progress);
            //当前用户 进度条的高度为2dp
            progressView.setLayoutParams(new RelativeLayout.LayoutParams(
                    (int) (availableWidth * randomProagress),
                    dp2px(2)));
        }
        // Only the left margin is set, so every item shares the container's top edge and differs
        // only in horizontal position.
        rllp.setMargins(margin, 0, 0, 0);
        view.setLayoutParams(rllp);
        return view;
    }

    private int dp2px(float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 15dp at density 2.75 gives
        // 41.25 + 0.5 = 41.75, which becomes 41.
        return (int) (value * scale + 0.5f);
    }

    /**获取手机屏幕宽度*/
    @SuppressWarnings("deprecation")
    private int getScreenWidth(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // This measures the whole display, not this view, so the offsets assume the view spans the
        // screen minus 60dp.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
