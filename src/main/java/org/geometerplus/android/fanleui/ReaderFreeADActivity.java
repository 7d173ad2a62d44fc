/*
 * Shows a reminder page inside the base container. Its window is full width, 60 dp shorter than
 * the device height and centred. The prompt is built from the ad_free_reminder string with the
 * number 10. initView then sets the back icon, text colours and background from the current
 * ThemeStyle. onClick just goes back.
 */
package org.geometerplus.android.fanleui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.style.Style;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

@Route(path = "/fbreader/activity/ReaderFreeAD")
public class ReaderFreeADActivity extends BaseContainerActivity {

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {

        inflater.inflate(R.layout.activity_reader_free_ad, container, true);

        Window win = getWindow();
        // FLAG_FULLSCREEN hides the status bar, and the height is then set explicitly. For
        // example, a 2000 px tall device at density 3 gives 2000 - 180 = 1820 px.
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        winParams.height = DensityUtil.getDeviceHeightPixels(this) - DensityUtil.dp2px(60);
        // Centring splits the 60 dp gap between the top and the bottom.
        winParams.gravity = Gravity.CENTER;
        win.setAttributes(winParams);

        ((TextView) findViewById(R.id.tv_prompt)).setText(getString(R.string.ad_free_reminder, 10));

        initView();
    }
    private void initView() {
        // Any style other than Style.LIGHT takes the white-icon branch.
        if(ThemeStyle.getStyle() == Style.LIGHT){
            ((ImageView) findViewById(R.id.iv_back)).setImageResource(R.drawable.icon_black_back);
            ((TextView) findViewById(R.id.tv_success)).setTextColor(getResources().getColor(R.color.color_000000));
            ((TextView) findViewById(R.id.tv_prompt)).setTextColor(getResources().getColor(R.color.color_99000000));
        }else {
            ((ImageView) findViewById(R.id.iv_back)).setImageResource(R.drawable.icon_white_back);
            ((TextView) findViewById(R.id.tv_success)).setTextColor(getResources().getColor(R.color.color_99ffffff));
            ((TextView) findViewById(R.id.tv_prompt)).setTextColor(getResources().getColor(R.color.color_59ffffff));
        }
        // The background follows ThemeStyle.getThemeColor after either branch.
        setBackgroundColor(ThemeStyle.getThemeColor());
    }

    /**
     * Public with a single View parameter, the signature that a layout's onClick attribute needs.
     */
    public void onClick(View view) {
        onBackPressed();
    }
}
