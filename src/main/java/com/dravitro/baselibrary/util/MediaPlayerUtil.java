/*
 * Wraps one reusable MediaPlayer for streamed clips, plus a separate player for bundled sound
 * effects. play and playSync both go through reset, which creates the player on first use, resets
 * it afterwards and clears the pause and preparing flags. Those two flags carry pause requests
 * across asynchronous preparation: a pause during preparation only records the request, and the
 * wrapped prepared listener applies it once the clip is ready. position records which list row
 * owns the player, and only release clears it.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.dravitro.baselibrary.R;

/**
 * One shared player for voice clips in a list. position is the list row that owns the clip; a
 * row that takes the player over calls onConflict so the previous row resets its UI. Local sound
 * effects use a second player of their own.
 */
public class MediaPlayerUtil {
    private MediaPlayer mediaPlayer;
    private MediaPlayer localPlayer;
    private boolean pause;
    private boolean preparing;
    /**
     * -1 means that no row owns the player.
     */
    private int position = -1;
    private ConflictErrorListener conflictErrorListener;

    public interface ConflictErrorListener {
        /**
         * Another row took the player over from the row at position.
         */
        void onConflictError(int position);

        void onPauseListener();
    }

    public void setOnConflictErrorListener(ConflictErrorListener listener) {
        this.conflictErrorListener = listener;
    }

    /**
     * Tells the current owner that it lost the player.
     */
    public void onConflict(int position) {
        if (conflictErrorListener != null) {
            conflictErrorListener.onConflictError(position);
        }
    }

    /**
     * Prepares the url in the background; the prepared listener starts playback.
     */
    public void play(String url, MediaPlayer.OnCompletionListener completionListener, final MediaPlayer.OnPreparedListener preparedListener) {
        try {
            MediaPlayer player = reset(completionListener, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation has ended, so later pause and resume calls act on the player
                    // directly.
                    preparing = false;
                    if (preparedListener != null) {
                        preparedListener.onPrepared(mp);
                    }
                    // Runs after the caller's listener, so a pause requested during preparation is
                    // applied even if that listener started playback.
                    if (pause) {
                        mp.pause();
                    }
                }
            });
            player.setDataSource(url);
            // Set before prepareAsync, so a pause or resume that arrives during preparation is
            // only recorded and does not act on the unprepared player.
            preparing = true;
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("MediaPlayerUtil", "play failed: " + e);
        }
    }

    /**
     * Prepares the url on this thread and starts it at once.
     */
    public void playSync(String url, MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnPreparedListener preparedListener) {
        try {
            MediaPlayer player = reset(completionListener, preparedListener);
            player.setDataSource(url);
            // prepare blocks until the source is ready, so playSync holds the calling thread for
            // the whole load.
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtils.e("MediaPlayerUtil", "playSync failed: " + e);
        }
    }

    private MediaPlayer reset(MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnPreparedListener preparedListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // reset returns the existing player to its idle state so a new data source can be set;
            // the listeners are replaced below.
            mediaPlayer.reset();
        }
        pause = false;
        preparing = false;
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        return mediaPlayer;
    }

    /**
     * Pauses playback and tells the owner, also when the clip is still preparing.
     */
    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            pause = true;
        } else if (preparing) {
            pause = true;
        }
        // The owner is told on every pause call, even when nothing was playing or preparing.
        if (conflictErrorListener != null) {
            conflictErrorListener.onPauseListener();
        }
    }

    public void resume() {
        if (mediaPlayer != null && pause) {
            // During preparation, clearing pause is enough, because onPrepared then skips its
            // pause call.
            if (!preparing) {
                mediaPlayer.start();
            }
            pause = false;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in some player states; that is ignored so stop
                // can be called at any time.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        pause = false;
        preparing = false;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        pause = false;
        preparing = false;
        // Unlike stop, release also drops the row ownership.
        position = -1;
    }

    public void seekTo(int millis) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(millis);
        }
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isPlaying() {
        try {
            // isPlaying can throw IllegalStateException depending on the player state; that case
            // is reported as not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isPause() {
        return pause;
    }

    /**
     * Playback position of the current clip in milliseconds.
     */
    public int getCurrDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * @param type 1: the lottery win sound, 3: the slot machine sound; other types play nothing
     */
    public void playLocalMusic(Context context, int type) {
        int res;
        if (type == 1) {
            res = R.raw.base_sound_lottery_win;
        } else if (type == 3) {
            res = R.raw.base_sound_slot_roll;
        } else {
            return;
        }
        // Any earlier effect is released first, so at most one effect player exists at a time.
        releaseLocalMediaPlay();
        localPlayer = MediaPlayer.create(context, res);
        // MediaPlayer.create returns null when the resource cannot be played, and then nothing
        // starts.
        if (localPlayer != null) {
            localPlayer.start();
        }
    }

    public void stopLocalMediaPlay() {
        if (localPlayer != null && localPlayer.isPlaying()) {
            localPlayer.stop();
        }
    }

    public void releaseLocalMediaPlay() {
        if (localPlayer != null) {
            localPlayer.release();
            localPlayer = null;
        }
    }
}
