/*
 * Stores desk message reminder settings as strings in one private SharedPreferences file named
 * desk_msg_remind. getDeskMsgRemind and editDeskMsgRemind read and write any key, a missing key
 * reading as "2", while saveDeskMsgRemind copies the three reminder fields of a
 * QueryMsgRemindResponse entity under the SERIALREMIND, MSGREMIND and FASTINREAD keys.
 */
package singapore.alpha.wzb.tlibrary.net.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMsgRemindResponse;

/**
 * 桌面消息提醒的帮助类
 */
public class DeskMsgRemindHelp {

    public static final String DESK_MSG_REMIND = "desk_msg_remind";
    public static final String SERIALREMIND = "serialRemind";
    public static final String MSGREMIND = "msgRemind";
    public static final String FASTINREAD = "fastInRead";

    /**
     * 获取桌面消息提醒文件中的数据
     */
    public static String getDeskMsgRemind(Context context, String key) {
        // The application context gives the same preferences file whatever Context the caller
        // passes.
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences(DESK_MSG_REMIND, Context.MODE_PRIVATE);
        return preferences.getString(key, "2");
    }

    /**
     * 编辑桌面消息的文件
     */
    public static void editDeskMsgRemind(Context context, String key, String value) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences msgremind = applicationContext.getSharedPreferences(DESK_MSG_REMIND, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = msgremind.edit();
        edit.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so a following read
        // already sees the value.
        edit.apply();
    }

    /**
     * 保存消息提醒
     */
    public static void saveDeskMsgRemind(Context context, QueryMsgRemindResponse.ShelvesRemindMapEntity shelvesRemindMapEntity) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences msgremind = applicationContext.getSharedPreferences(DESK_MSG_REMIND, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = msgremind.edit();
        // An empty or null field keeps the stored value, so a partial response does not wipe
        // earlier settings; all kept fields go out in one apply.
        if(!TextUtils.isEmpty(shelvesRemindMapEntity.getSerialRemind())){
            edit.putString(SERIALREMIND, shelvesRemindMapEntity.getSerialRemind());
        }
        if(!TextUtils.isEmpty(shelvesRemindMapEntity.getMsgRemind())){
            edit.putString(MSGREMIND, shelvesRemindMapEntity.getMsgRemind());
        }
        if(!TextUtils.isEmpty(shelvesRemindMapEntity.getFastInRead())){
            edit.putString(FASTINREAD, shelvesRemindMapEntity.getFastInRead());
        }
        edit.apply();
    }
}
