package com.telvavex.mkyd.ui.circle.viewholder;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.Utils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.adapter.ClubDynamicAdapter;

import de.hdodenhof.circleimageview.CircleImageView;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

/**
 * One dynamic of a club: author, time, text, first picture, voice, likes and comments. The bottom
 * action depends on the list: "发送" picks the dynamic (TYPE_CLUB_SEND), "推荐"/"取消推荐" in the
 * manage lists; the other lists show none. From the official BB the author cannot be opened.
 */
public class ClubDynamicViewHolder extends BaseViewHolder<DynamicListResponse.ListEntity> {

    public interface ClubDynamicItemClickListener {
        void headClick(DynamicListResponse.ListEntity listEntity);

        void likeClick(DynamicListResponse.ListEntity listEntity, int position);

        void detailClick(DynamicListResponse.ListEntity listEntity, int position, boolean isVideo);

        void bottomLeftClick(DynamicListResponse.ListEntity listEntity, int position);

        void bottomRightClick(DynamicListResponse.ListEntity listEntity, int position);
    }

    private final String type;
    private final ClubDynamicItemClickListener listener;
    private final MediaPlayerUtil player;
    private boolean fromBiBiOfficial;
    private CircleImageView ivHead;
    private TextView tvNickName;
    private TextView tvTime;
    private TextView tvContent;
    private ImageView ivImage;
    private TextView tvVoice;
    private TextView tvLike;
    private TextView tvComment;
    private TextView tvBottomLeft;
    private TextView tvBottomRight;

    public ClubDynamicViewHolder(ViewGroup parent, String type, ClubDynamicItemClickListener listener, MediaPlayerUtil player) {
        super(parent, R.layout.item_club_dynamic);
        this.type = type;
        this.listener = listener;
        this.player = player;
        ivHead = itemView.findViewById(R.id.iv_head);
        tvNickName = itemView.findViewById(R.id.tv_nick_name);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvContent = itemView.findViewById(R.id.tv_content);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvVoice = itemView.findViewById(R.id.tv_voice);
        tvLike = itemView.findViewById(R.id.tv_like);
        tvComment = itemView.findViewById(R.id.tv_comment);
        tvBottomLeft = itemView.findViewById(R.id.tv_bottom_left);
        tvBottomRight = itemView.findViewById(R.id.tv_bottom_right);
    }

    public void setFromBiBiOfficial(boolean fromBiBiOfficial) {
        this.fromBiBiOfficial = fromBiBiOfficial;
    }

    /**
     * The text of the bottom action for this list and dynamic, or null for none.
     */
    public static String bottomRightText(String type, DynamicListResponse.ListEntity data) {
        if (ClubDynamicAdapter.TYPE_CLUB_SEND.equals(type)) {
            return "发送";
        }
        if (ClubDynamicAdapter.TYPE_CLUB_MANAGE_ALL.equals(type) || ClubDynamicAdapter.TYPE_CLUB_MANAGE_RECOMMEND.equals(type)) {
            return "2".equals(data.isClubRecommend) ? "取消推荐" : "推荐";
        }
        return null;
    }

    @Override
    public void setData(final DynamicListResponse.ListEntity data) {
        GlideImageLoader.display(data.headPic, ivHead);
        tvNickName.setText(data.nickName);
        tvTime.setText(data.creatdate);
        tvContent.setText(Utils.replaceUserTag(data.content == null ? "" : data.content));
        String firstImage = TextUtils.isEmpty(data.img) ? null : data.img.split(",")[0];
        ivImage.setVisibility(firstImage == null ? View.GONE : View.VISIBLE);
        if (firstImage != null) {
            GlideImageLoader.display(firstImage, ivImage);
        }
        tvVoice.setVisibility(TextUtils.isEmpty(data.audioLink) ? View.GONE : View.VISIBLE);
        tvVoice.setText(data.voiceTime + "\"");
        tvLike.setText(String.valueOf(data.praisetimes));
        tvLike.setSelected(data.praiseStatus == 1);
        tvComment.setText(String.valueOf(data.commenttimes));
        String rightText = bottomRightText(type, data);
        tvBottomRight.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
        tvBottomRight.setText(rightText);
        tvBottomLeft.setVisibility(View.GONE);

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fromBiBiOfficial && listener != null) {
                    listener.headClick(data);
                }
            }
        });
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.likeClick(data, getAdapterPosition());
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.detailClick(data, getAdapterPosition(), false);
                }
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.detailClick(data, getAdapterPosition(), false);
                }
            }
        });
        tvBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.bottomLeftClick(data, getAdapterPosition());
                }
            }
        });
        tvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.bottomRightClick(data, getAdapterPosition());
                }
            }
        });
        tvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.stop();
                    tvVoice.setSelected(false);
                } else {
                    tvVoice.setSelected(true);
                    player.play(data.audioLink, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            tvVoice.setSelected(false);
                        }
                    }, null);
                }
            }
        });
    }
}
