package com.dravitro.baselibrary.payment;

import com.google.gson.annotations.SerializedName;

/**
 * Extras of a chapter payment, parsed from its sceneInfo JSON.
 */
public class ExtraBean {
    /**
     * Label of the unlock button; empty keeps the default label.
     */
    @SerializedName("buttonName")
    public String buttonName;
}
