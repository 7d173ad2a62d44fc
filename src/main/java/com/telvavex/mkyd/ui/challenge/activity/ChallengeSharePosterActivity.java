/*
 * Fetches the challenge share score for the intent's challengeId and writes the title and a
 * days-and-minutes sentence into the poster layout. Saving draws the poster view, exactly as it is
 * currently shown, into a bitmap and inserts it into the device image store, then shows a toast
 * with the result. The save does not wait for the score, so tapping it before the reply saves the
 * layout's default text.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeShareScoreResponse;

/**
 * 挑战海报: a poster of the user's result in a challenge, which can be saved to the gallery.
 */
@Route(path = "/app/activity/challengeSharePosterActivity")
public class ChallengeSharePosterActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    /**
     * A plain View, because only its size and drawing are used to produce the saved image.
     */
    @BindView(R.id.ll_poster)
    View llPoster;
    @BindView(R.id.tv_poster_title)
    TextView tvPosterTitle;
    @BindView(R.id.tv_poster_content)
    TextView tvPosterContent;
    @BindView(R.id.tv_save_poster)
    TextView tvSavePoster;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_challenge_share_poster;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        titleBar.setTitle("挑战海报");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        tvSavePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePoster();
            }
        });
        ApiUtils.getChallengeShareScoreInfo(thisActivity, getIntent().getStringExtra("challengeId"), new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ChallengeShareScoreResponse score = (ChallengeShareScoreResponse) response;
                tvPosterTitle.setText(score.title);
                // Minutes are totalReadTimes divided by 60, the same as on the achievement screen.
                tvPosterContent.setText(String.format("我已坚持阅读%s天，共读%s分钟", score.finishDays, score.totalReadTimes / 60));
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void savePoster() {
        // A view that has not been laid out yet has zero size, and Bitmap.createBitmap rejects
        // zero dimensions, so the save silently does nothing.
        if (llPoster.getWidth() == 0 || llPoster.getHeight() == 0) {
            return;
        }
        // ARGB_8888 uses four bytes per pixel. For example, a 720 by 1280 poster takes 3,686,400
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(llPoster.getWidth(), llPoster.getHeight(), Bitmap.Config.ARGB_8888);
        llPoster.draw(new Canvas(bitmap));
        // insertImage returns null when the insert fails, and that result picks the toast below.
        // "challenge_poster" is the image title, and no description is given.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "challenge_poster", null);
        ToastUtils.showShort(uri == null ? "保存失败" : "已保存到相册");
    }
}
