package com.dravitro.imsdk.model;

/**
 * System notice in a club conversation; subtype "1" is a join request waiting for approval.
 */
public class SystemMessageInfo {
    private String subtype;

    public String getSubtype() {
        return subtype;
    }
}
