package com.lansosdk.videoeditor;

/** Stand-in for the LanSo video editing SDK: the editor handle (its FFmpeg engine is native and absent). */
public class VideoEditor {
}
