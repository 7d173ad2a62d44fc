/*
 * Bottom-docked picker with one row per region from the fixed table. The constructor builds
 * display names from the table rows, and OK maps the picker's index straight back to the same row,
 * so names and rows share one order. The listener always gets an empty district, and Cancel or a
 * missing listener just closes.
 */
package com.telvavex.mkyd.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.telvavex.mkyd.R;

/**
 * 所在地选择: a wheel of the provincial-level regions; a region stands for its capital city, which
 * is reported with its administrative code (GB/T 2260) and postal code. No district is chosen.
 */
public class AddressSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Province, capital city, city code, postal code.
     */
    private static final Object[][] REGIONS = {
            {"北京", "北京", 110100, 100000}, {"天津", "天津", 120100, 300000},
            {"河北", "石家庄", 130100, 50000}, {"山西", "太原", 140100, 30000},
            {"内蒙古", "呼和浩特", 150100, 10000}, {"辽宁", "沈阳", 210100, 110000},
            {"吉林", "长春", 220100, 130000}, {"黑龙江", "哈尔滨", 230100, 150000},
            {"上海", "上海", 310100, 200000}, {"江苏", "南京", 320100, 210000},
            {"浙江", "杭州", 330100, 310000}, {"安徽", "合肥", 340100, 230000},
            {"福建", "福州", 350100, 350000}, {"江西", "南昌", 360100, 330000},
            {"山东", "济南", 370100, 250000}, {"河南", "郑州", 410100, 450000},
            {"湖北", "武汉", 420100, 430000}, {"湖南", "长沙", 430100, 410000},
            {"广东", "广州", 440100, 510000}, {"广西", "南宁", 450100, 530000},
            {"海南", "海口", 460100, 570000}, {"重庆", "重庆", 500100, 400000},
            {"四川", "成都", 510100, 610000}, {"贵州", "贵阳", 520100, 550000},
            {"云南", "昆明", 530100, 650000}, {"西藏", "拉萨", 540100, 850000},
            {"陕西", "西安", 610100, 710000}, {"甘肃", "兰州", 620100, 730000},
            {"青海", "西宁", 630100, 810000}, {"宁夏", "银川", 640100, 750000},
            {"新疆", "乌鲁木齐", 650100, 830000},
    };
    /**
     * Its value is an index into REGIONS, from 0 to REGIONS.length - 1.
     */
    private final NumberPicker regionPicker;
    private SetSelectAddressCallBackListener callBackListener;

    public AddressSelectDialog(@NonNull Activity context) {
        super(context, R.style.style_default_slide_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_address_select);
        regionPicker = findViewById(R.id.np_region);
        String[] names = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            // A region whose name equals its city shows once (北京); others show both, separated by
            // a space (河北 石家庄).
            names[i] = REGIONS[i][0].equals(REGIONS[i][1]) ? (String) REGIONS[i][0] : REGIONS[i][0] + " " + REGIONS[i][1];
        }
        regionPicker.setMinValue(0);
        // NumberPicker needs at least maxValue - minValue + 1 displayed values, so the range is
        // taken from the same array that is then set.
        regionPicker.setMaxValue(names.length - 1);
        regionPicker.setDisplayedValues(names);
        // Without wrapping, scrolling stops at the first and last regions instead of cycling
        // round.
        regionPicker.setWrapSelectorWheel(false);
        findViewById(R.id.t_address_ok).setOnClickListener(this);
        findViewById(R.id.t_address_cancel).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and docked to the bottom, to match the slide-in style passed to super.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setSelectAddressCallBackListener(SetSelectAddressCallBackListener listener) {
        this.callBackListener = listener;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.t_address_ok && callBackListener != null) {
            // Columns are cast by position: 0 and 1 as String, 2 and 3 as Integer unboxed into the
            // listener's ints; a row of any other shape fails here with ClassCastException.
            Object[] region = REGIONS[regionPicker.getValue()];
            callBackListener.selectAddress((String) region[0], (String) region[1], "", (Integer) region[2], (Integer) region[3]);
            dismiss();
        } else {
            // Cancel, or OK with no listener set, only closes.
            dismiss();
        }
    }

    public interface SetSelectAddressCallBackListener {
        void selectAddress(String province, String city, String district, int cityCode, int zipCode);
    }
}
