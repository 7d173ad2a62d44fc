/*
 * User mention data carrying an id and a name. Example: id "7" and name "abc" show as "@abc" in
 * the input and become <user id="7">@abc</user> in the getFormatCharSequence output.
 */
package com.dravitro.baselibrary.widget.mention;

import android.graphics.Color;

import com.dravitro.baselibrary.widget.mention.edit.InsertData;

/**
 * 被@的用户：显示为 "@昵称"，格式化为 &lt;user id="id"&gt;@昵称&lt;/user&gt;
 */
public class User implements InsertData {

    private final String userId;
    private final String userName;

    public User(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public CharSequence charSequence() {
        return "@" + userName;
    }

    @Override
    public CharSequence formatData() {
        return "<user id=\"" + userId + "\">@" + userName + "</user>";
    }

    @Override
    public int color() {
        return Color.parseColor("#4A90E2");
    }
}
