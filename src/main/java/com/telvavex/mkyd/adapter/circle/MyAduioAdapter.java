/*
 * Sectioned list of club audio clips that also drives playback through a MediaPlayerUtil supplied
 * by the caller. Headers show a title; items show either a tips row or an audio row with title,
 * play count and duration. Tapping a row's background stores its play icon and URL, then play()
 * starts, switches or pauses. The adapter receives the player's prepared, completion, conflict and
 * pause callbacks and swaps the play/pause icon of playingImage; playingImage, currentUrl and
 * paused are shared between the click handler and these callbacks.
 */
package com.telvavex.mkyd.adapter.circle;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseSectionQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.module.MyAudioSection;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubRadioResponse;

public class MyAduioAdapter extends BaseSectionQuickAdapter<MyAudioSection, BaseViewHolder> implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayerUtil.ConflictErrorListener {

    private MediaPlayerUtil player;

    /**
     * Play icon of the row last tapped; it is a view reference, so after recycling it may sit in a
     * row showing another clip.
     */
    ImageView playingImage;
    /**
     * Cleared by every play() and set by onPauseListener, so a clip that finishes preparing after
     * a pause is not started.
     */
    private boolean paused;
    private String currentUrl;

    public MyAduioAdapter(MediaPlayerUtil player) {
        super(R.layout.item_my_audio, R.layout.item_textview, null);
        this.player = player;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyAudioSection item) {
        helper.setText(R.id.tvText, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAudioSection item) {
        ClubRadioResponse.ClubRadioListBean audio = item.t;
        if (audio.isShowTips()) {
            helper.setGone(R.id.tvTips, true);
            helper.setGone(R.id.llAudio, false);
            helper.setGone(R.id.line, true);
        } else {
            helper.setGone(R.id.tvTips, false);
            helper.setGone(R.id.llAudio, true);

            // Tips rows always show the divider line, and among audio rows only the one at adapter
            // position 1 does.
            if (helper.getAdapterPosition() == 1) {
                helper.setGone(R.id.line, true);
            } else
                helper.setGone(R.id.line, false);

            helper.setText(R.id.tvAudioTitle, audio.getRadioTitle());
            helper.setText(R.id.tvAudioTimes, audio.getPlayNum() + "播放");
            helper.setText(R.id.tvAudioDuration, TimeUtils.secondToMinute(audio.getRadioLen()) + "时长");
        }

        // The listener is created again on every bind and captures this holder and audio, so a
        // click acts on the item currently bound.
        helper.getView(R.id.ivBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previously tapped row's icon goes back to play before the new row's icon
                // becomes playingImage.
                if (playingImage != null) {
                    playingImage.setImageResource(R.drawable.icon_audio_list_play);
                }
                playingImage = helper.getView(R.id.img_play);
                currentUrl = audio.getRadioUrl();
                play(helper);
            }
        });
    }

    /**
     * When the player is idle, or playing another position, the old position is passed to
     * onConflict, currentUrl is played with this adapter as completion and prepared listener, and
     * the tapped position is stored; tapping the position already playing pauses it.
     */
    public void play(BaseViewHolder helper) {
        paused = false;
        if (!player.isPlaying()) {
            player.onConflict(player.getPosition());
            player.play(currentUrl, this, this);
            player.setOnConflictErrorListener(this);
            player.setPosition(helper.getAdapterPosition());
        } else if (player.isPlaying() && player.getPosition() != helper.getAdapterPosition()) {
            player.onConflict(player.getPosition());
            player.play(currentUrl, this, this);
            player.setOnConflictErrorListener(this);
            player.setPosition(helper.getAdapterPosition());
        } else if (player.isPlaying() && player.getPosition() == helper.getAdapterPosition()) {
            //如果播放器在播放，点击自己，暂停
            player.pause();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After a clip ends the player is paused and the row shows the play icon again.
        player.pause();
        resetPlayIcon();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts here, not in play(): the icon turns to pause only once preparation
        // finishes and only if no pause came in meanwhile.
        if (mp != null && !paused) {
            mp.start();
            playingImage.setImageResource(R.drawable.icon_audio_list_pause);
        }
    }

    @Override
    public void onConflictError(int position) {
        // On a conflict error the icon is reset before the player is paused.
        resetPlayIcon();
        player.pause();
    }

    @Override
    public void onPauseListener() {
        // Marking paused here keeps a pending onPrepared from starting playback.
        resetPlayIcon();
        paused = true;
    }

    private void resetPlayIcon() {
        if (playingImage != null) {
            playingImage.setImageResource(R.drawable.icon_audio_list_play);
        }
    }

    /**
     * Lets callers put the current row's icon back to play without calling the player.
     */
    public void setImgPlayGone() {
        if (playingImage != null) {
            playingImage.setImageResource(R.drawable.icon_audio_list_play);
        }
    }

}
