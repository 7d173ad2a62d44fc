/*
 * Maps a name to a rain-animation drawable by the first keyword it contains. When the current time
 * falls inside the window tied to that keyword's group, it posts a "show_rain_view" MainEvent
 * carrying the drawable on the default EventBus. The returned boolean depends only on which branch
 * matched, not on whether anything was posted.
 */
package com.dravitro.baselibrary.util;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.event.MainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证下雨动画显示
 */
public class DynamicRainUtils {
    /**
     * name must not be null. The chain stops at the first match, so a name containing both 哔哔 and
     * 生日 takes the 哔哔 branch and gets the fire icon, never the cake.
     */
    public static boolean validateDynamicShowRainView(String name){
        // Seconds since the epoch, compared with exclusive bounds on both sides, so a time exactly
        // equal to either bound posts nothing.
        long time = System.currentTimeMillis()/1000;
        // Stays true for every branch before 感恩, even when the time is outside its window and no
        // event is posted.
        boolean isShowRainView = true;
        if(name.contains("万圣节")){
            // The first eight keyword branches share this same window.
            if(1571932800 < time && time < 1572624000){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_sweet));
            }
        } else if(name.contains("南瓜灯")){
            if(1571932800 < time && time < 1572624000){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_pumpkin));
            }
        } else if(name.contains("百鬼夜游")){
            if(1571932800 < time && time < 1572624000){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_ghost));
            }
        } else if(name.contains("女巫")){
            if(1571932800 < time && time < 1572624000){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_witch));
            }
        } else if(name.contains("精灵")){
            if(1571932800 < time && time < 1572624000){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_spirit));
            }
        } else if(name.contains("狂欢")){
            if(1571932800 < time && time < 1572624000){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_celebrate));
            }
        } else if(name.contains("帽子")){
            if(1571932800 < time && time < 1572624000){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_hat));
            }
        } else if(name.contains("整蛊")){
            if(1571932800 < time && time < 1572624000){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_corpse));
            }
        } else if(name.contains("哔哔")){
            // The next nine branches, down to 兔, share this second window.
            if(1566576000 < time && time < 1567267200){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_fire));
            }
        } else if(name.contains("生日")||name.contains("一岁")||name.contains("周年")){
            if(1566576000 < time && time < 1567267200){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_cake));
            }
        } else if(name.contains("祝福")){
            if(1566576000 < time && time < 1567267200){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_gift));
            }
        } else if(name.contains("书豆")){
            if(1566576000 < time && time < 1567267200){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_bean));
            }
        } else if(name.contains("中秋")||name.contains("月亮")){
            if(1566576000 < time && time < 1567267200){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_moon));
            }
        } else if(name.contains("团圆")||name.contains("家")){
            if(1566576000 < time && time < 1567267200){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_heart));
            }
        } else if(name.contains("月饼")||name.contains("吃")){
            if(1566576000 < time && time < 1567267200){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_mooncake));
            }
        } else if(name.contains("仙女")){
            if(1566576000 < time && time < 1567267200){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_change));
            }
        } else if(name.contains("兔")){
            if(1566576000 < time && time < 1567267200){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_rabbit));
            }
        } else if(name.contains("感恩")){
            // These two branches post inside their own window but still return false.
            if(1574611200 < time && time < 1574956800){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_thanks_heart));
            }
            isShowRainView = false;
        } else if(name.contains("谢谢")){
            if(1574611200 < time && time < 1574956800){
                EventBus.getDefault().post(new MainEvent("show_rain_view", R.drawable.icon_rain_thanks_you));
            }
            isShowRainView = false;
        }else{
            // No keyword matched: nothing is posted and false is returned.
            isShowRainView = false;
        }
        return isShowRainView;
    }
}
