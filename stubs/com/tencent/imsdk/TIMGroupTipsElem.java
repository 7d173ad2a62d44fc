package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK 4.x: group tips element (only the service sends these). */
public class TIMGroupTipsElem extends TIMElem {
    private TIMGroupTipsType tipsType;
    private String opUser = "";
    private final List<String> userList = new ArrayList<>();

    public TIMGroupTipsElem() {
        type = TIMElemType.GroupTips;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    public List<String> getUserList() {
        return userList;
    }
}
