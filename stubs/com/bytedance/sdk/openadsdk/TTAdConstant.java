package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ads SDK: constants. */
public class TTAdConstant {
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
