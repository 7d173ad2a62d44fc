/*
 * Builds and draws voice rows. A locally recorded message carries a sound element with the file
 * path and duration, while a received one is downloaded into the cache on tap. The row shows the
 * duration, and a click listener on the bubble plays the file through the MediaUtil singleton.
 */
package com.dravitro.imsdk.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.style.Theme;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.adapter.ChatAdapter;
import com.dravitro.imsdk.util.MediaUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * Chat row for a recorded voice message: shows its length in seconds and plays the recording
 * when tapped.
 */
public class VoiceMessage extends Message {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param duration length in seconds
     * @param filePath the recorded file
     */
    public VoiceMessage(long duration, String filePath) {
        // Builds exactly one sound element, which showMessage later reads as element 0.
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context, boolean isVipUser, String fromType) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        // Element 0 is cast to a sound element. This holds for messages routed here by
        // MessageFactory and for those built by the constructor above.
        final TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        View view = LayoutInflater.from(context).inflate(R.layout.item_voice_message, null);
        TextView tv = view.findViewById(R.id.tv_voice_duration);
        tv.setTextColor(context.getResources().getColor(viewHolder.getTheme() == Theme.BLACK ? R.color.white_60 : R.color.color_text1));
        // The duration is formatted into chat_voice_duration. For example, a 5-second recording
        // passes "5".
        tv.setText(context.getString(R.string.chat_voice_duration, String.valueOf(elem.getDuration())));
        getBubbleView(viewHolder).addView(view);
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = elem.getPath();
                // A local file that exists, such as the sender's own recording, plays at once
                // without downloading.
                if (path != null && path.length() > 0 && new File(path).exists()) {
                    MediaUtil.getInstance().play(path);
                    return;
                }
                // Otherwise the sound is downloaded into the cache directory under the element's
                // uuid, so every tap on the same message uses the same file name. Playback starts
                // only in onSuccess.
                final File file = new File(v.getContext().getCacheDir(), elem.getUuid());
                elem.getSoundToFile(file.getAbsolutePath(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess() {
                        MediaUtil.getInstance().play(file.getAbsolutePath());
                    }
                });
            }
        });
        // Voice rows hide both VIP badges whatever isVipUser is.
        viewHolder.ivVipCatLeft.setVisibility(View.GONE);
        viewHolder.ivVipCatRight.setVisibility(View.GONE);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String revoke = getRevokeSummary();
        // The summary is the fixed summary_voice string unless a revoke summary exists.
        return revoke == null ? Utils.getContext().getString(R.string.summary_voice) : revoke;
    }

    @Override
    public void save() {
    }
}
