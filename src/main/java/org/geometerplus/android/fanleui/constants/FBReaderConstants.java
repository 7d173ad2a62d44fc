/*
 * Holds the preference keys and their flag values for reader settings, font size and line spacing
 * levels, page turn options and barrage settings, plus two helpers that read and toggle the
 * auto-buy-next-chapter flag through SPConfig. Flags are stored as the strings "0" and "1", not as
 * booleans, so callers compare them with equals against the matching constant. The toggle helper
 * reads through the application context, while the query helper uses a context the caller passes
 * in. Both treat a missing value as off.
 */
package org.geometerplus.android.fanleui.constants;

import android.content.Context;

import com.dravitro.baselibrary.constants.SPConfig;

import org.geometerplus.android.fbreader.FBReaderApplication;

public class FBReaderConstants {

    /**
     * Keys under which user settings are read and written; each on/off key below is followed by
     * its "0" closed value and "1" open value.
     */
    public static final String USER_SETTING_LINE_SPACING = "line_spacing";
    public static final String USER_SETTING_IS_FONTSIZE = "fontSize";
    public static final String USER_SETTING_IS_REST_REMINDER = "isRestReminder";//是否开启休息提醒
    public static final String USER_SETTING_IS_REST_REMINDER_CLOSE = "0";//关闭
    public static final String USER_SETTING_IS_REST_REMINDER_OEPN = "1";//打开
    public static final String USER_SETTING_IS_AUTOBUY = "isAutoBuy";//是否自动购买下一章
    public static final String USER_SETTING_IS_AUTOBUY_CLOSE = "0";//关闭自动购买下一章
    public static final String USER_SETTING_IS_AUTOBUY_OEPN = "1";//开启自动购买下一章

    public static final String USER_SETTING_IS_SYSTEM_NOTICE = "isSystemNotice";//是否开启系统通知
    public static final String USER_SETTING_IS_SYSTEM_NOTICE_CLOSE = "0";//关闭系统通知
    public static final String USER_SETTING_IS_SYSTEM_NOTICE_OEPN = "1";//开启系统通知

    public static final String USER_SETTING_IS_BARRAGE= "isOpenBarrage";//是否开启弹幕
    public static final String USER_SETTING_IS_BARRAGE_CLOSE = "0";//关闭弹幕
    public static final String USER_SETTING_IS_BARRAGE_OPEN = "1";//打开

    public static final String USER_SETTING_IS_SHOW_LINE= "isShowLine";//屏上工具条
    public static final String USER_SETTING_IS_SHOW_LINE_CLOSE = "0";//关闭屏上工具条
    public static final String USER_SETTING_IS_SHOW_LINE_OPEN = "1";//开启屏上工具条

    /**
     * Font sizes. The default of 18 equals level three, and MIN and MAX bound a range wider than
     * the five levels (14 to 24).
     */
    public static final int FONT_SISE_DEFAULT = 18;//默认字体大小
    public static final int FONT_SISE_ONE = 14;//字体大小等级1
    public static final int FONT_SISE_TWO = 16;//字体大小等级2
    public static final int FONT_SISE_THREE = 18;//字体大小等级3
    public static final int FONT_SISE_FOUR = 20;//字体大小等级4
    public static final int FONT_SISE_FIVE = 24;//字体大小等级5
    public static final int FONT_SISE_MIN = 12;//最小字体大小
    public static final int FONT_SISE_MAX = 40;//最大字体大小


    /*------  行距间隔 begin  --------*/
    public static final int LINE_SPACING_DEFALT = 15;
    /**
     * Line spacing levels. The default of 15 declared just above lies between level one (14) and
     * level two (16), so it matches none of the levels.
     */
    public static final int LINE_SPACING_ONE = 14;//行距间隔等级1
    public static final int LINE_SPACING_TWO = 16;//行距间隔等级2
    public static final int LINE_SPACING_THREE = 17;//行距间隔等级3
    public static final int LINE_SPACING_FOUR = 19;//行距间隔等级4
    public static final int LINE_SPACING_FIVE = 21;//行距间隔等级5
    /*------  行距间隔 end  --------*/




    // 翻页效果 begin
    public static final String USER_PAGE_TURN_EFFECT = "pageTurnEffect";
    /**
     * Page turn effect codes stored under USER_PAGE_TURN_EFFECT, running from "0" to "3".
     */
    public static final String USER_PAGE_TURN_EFFECT_SIMPLICITY = "0";//简洁翻页
    public static final String USER_PAGE_TURN_EFFECT_SIMULATION = "1";//仿真翻页
    public static final String USER_PAGE_TURN_EFFECT_SHIFT = "2";//平移翻页
    public static final String USER_PAGE_TURN_EFFECT_NONE = "3";//无动画
    // end


    // 翻页方式 begin
    public static final String USER_PAGE_TURN_OPTION = "pageTurnOption";
    /**
     * Values stored under USER_PAGE_TURN_OPTION: "0" for pushing pages up and down, "1" for
     * sliding.
     */
    public static final String USER_PAGE_TURN_OPTION_UPDOWN = "0";//上下推页
    public static final String USER_PAGE_TURN_OPTION_SLIDE = "1";//滑动换页
    // end

    // 翻页界面大小选择 begin
    public static final String USER_PAGE_TURN_OPTION_SCREEN = "pageTurnOptionScreen";
    /**
     * Values stored under USER_PAGE_TURN_OPTION_SCREEN: "0" limits the page turn area to a custom
     * range, "1" uses the full screen.
     */
    public static final String USER_PAGE_TURN_OPTION_SCREEN_CLOSE = "0";//定制翻页范围
    public static final String USER_PAGE_TURN_OPTION_SCREEN_OPEN = "1";//满屏幕
    // end

    /**    弹幕设置        begin*/
    public static final String USER_SETTING_BARRAGE_SIFT = "barrageSift";//屏蔽
    /**
     * Only the keys for the barrage options are defined here; their stored values are chosen by
     * the code that writes them.
     */
    public static final String USER_SETTING_BARRAGE_SPEED = "barrageSpeed";//速度
    public static final String USER_SETTING_BARRAGE_DENSITY = "barrageDensity";//密度
    public static final String USER_SETTING_BARRAGE_TEXT_SITE = "barrageTextSize";//字号
    public static final String USER_SETTING_BARRAGE_POSITION = "barragePosition";//区域
    public static final String USER_SETTING_BARRAGE_TIME = "barrageTime";//弹幕时长
    public static final String USER_SETTING_BARRAGE_HEAD_PROTO = "isShowHeadPhoto";//是否显示头像
    /**    弹幕设置        end*/

    /**
     * 检查 和 改变 是否“自动购买下一章”
     * @return 如果当前是开启状态，则改成关闭状态，且返回false;如果当前为关闭状态，则改成开启状态，且返回true
     */
    public static boolean offonBuyAuto(){
        // Starts false and becomes true only in the branch that switches the flag on, so the
        // return value is always the new state.
        boolean isSuccess = false;
        // A missing setting (null) or any value other than "1" counts as off. For example, "0" or
        // an unexpected "2" both reach the else branch, which writes "1".
        String isAutoBuy = SPConfig.getUserSettingInfo(FBReaderApplication.getContext(), FBReaderConstants.USER_SETTING_IS_AUTOBUY);
        if (isAutoBuy!=null && isAutoBuy.equals(FBReaderConstants.USER_SETTING_IS_AUTOBUY_OEPN)) {//已开启，则关闭
            SPConfig.editUserSettingInfo(FBReaderApplication.getContext(), FBReaderConstants.USER_SETTING_IS_AUTOBUY, FBReaderConstants.USER_SETTING_IS_AUTOBUY_CLOSE);
        }else{
            isSuccess = true;
            SPConfig.editUserSettingInfo(FBReaderApplication.getContext(), FBReaderConstants.USER_SETTING_IS_AUTOBUY, FBReaderConstants.USER_SETTING_IS_AUTOBUY_OEPN);
        }

        return isSuccess;
    }

    /**
     * 判断是否“自动购买下一章”是否开启
     * @return 状态：是否开启（true 是；false 否）
     */
    public static boolean isBuyAuto(Context context){
        // Uses the same rule as offonBuyAuto: only an exact "1" means on, and null or any other
        // string means off.
        String isAutoBuy = SPConfig.getUserSettingInfo(context, FBReaderConstants.USER_SETTING_IS_AUTOBUY);
        if (isAutoBuy!=null && isAutoBuy.equals(FBReaderConstants.USER_SETTING_IS_AUTOBUY_OEPN)) {//已开启
            return true;
        }else{
            return false;
        }
    }
}
