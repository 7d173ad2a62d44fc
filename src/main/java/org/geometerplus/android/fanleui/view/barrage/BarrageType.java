/*
 * Integer codes for barrage types; isMiddlePause is true only for the SPECIAL code.
 */
package org.geometerplus.android.fanleui.view.barrage;

public class BarrageType {
    public static int NORMAL=0;

    public static int MYSEND=1;//自己发送的弹幕
    public static int SPECIAL=1080;

    public static boolean isMiddlePause(int type){
        return type==SPECIAL;
    }
}
