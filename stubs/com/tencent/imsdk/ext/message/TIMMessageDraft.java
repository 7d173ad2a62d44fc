package com.tencent.imsdk.ext.message;

/** Stand-in for the Tencent IM SDK 4.x: a conversation draft (the stand-in keeps none). */
public class TIMMessageDraft {
}
