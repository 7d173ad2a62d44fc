/*
 * Callbacks through which the player manager reports synthesis, playback progress, pause, stop,
 * finish and error events to one registered client.
 */
package com.dravitro.baselibrary.jdaudioplayer;

public interface JDAudioPlayerListener {

    void onSynthesizeStart();

    void onSynthesizeFinish();

    void onPlayStart();

    void onPlayChanged(double ratio);

    void onPlayPause();

    void onPlayStop();

    void onPlayFinish();

    void onPlayError(int code, String msg);

}
