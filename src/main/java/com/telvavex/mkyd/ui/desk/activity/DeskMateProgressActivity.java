/*
 * Shows deskmate reading progress for one book: loadBookInfo reads the book passed in the launch
 * intent, shows its cover, author and name, and asks the presenter for progress on its id. The
 * presenter answers through querydeskprogress, which stores the response, refills the expandable
 * list, updates the sleep, rank and expiry views, adds a share action, and records a deskmate id
 * and the sleeping mates' ids. Those stored fields feed the later clicks: the award button builds
 * a dialog from the saved response, and the wake button sends a notice to the sleeping ids. Share
 * results and release are passed to UMShareAPI in the lifecycle hooks.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.DeskMateProgressAdapter;
import com.telvavex.mkyd.ui.desk.presenter.impl.DeskMateProgressPresenterImpl;
import com.telvavex.mkyd.ui.desk.view.DeskMateProgressView;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.dialog.desk.MateAwardDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;

/**
 * ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
 * 描述：同桌进度界面
 * ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
 */

@Route(path = "/app/activity/deskmate_progress")
public class DeskMateProgressActivity extends BaseActivity<DeskMateProgressPresenterImpl> implements
    DeskMateProgressView {
  /**
   * Backing list handed to each new adapter; it is cleared and refilled on every progress result
   * rather than replaced.
   */
  private List<QueryDeskProgressResponse.ListEntity> deskmates;
  private DeskMateProgressAdapter adapter;
  @BindView(R.id.elv_mate) ExpandableListView mElvMate;

  @BindView(R.id.iv_covering) ImageView mIvCovering;
  @BindView(R.id.tv_author) TextView mTvAuthor;
  @BindView(R.id.tv_book_name) TextView mTvBookName;
  @BindView(R.id.tv_mine_rank) TextView mTvMineRank;
  @BindView(R.id.tv_awaken_mate) TextView tv_awaken_mate;
  @BindView(R.id.tv_sleep) TextView mTvSleep;
  @BindView(R.id.tv_book_desc) TextView mTvBookDesc;
  /**
   * Set from the "bookInfo" intent extra; awakenMateClick reads its id and name, so it must be
   * present before any click.
   */
  private BookSubscribeListResponse.ListEntity bookInfo;
  @BindView(R.id.title_bar) TitleBarLayout mTitleBar;
    /**
     * Same view as mTitleBar, looked up again in initTitleBar; updateSleepStatus adds the share
     * action to this reference.
     */
    private TitleBarLayout titleBarLayout;
  /**
   * Sleeping mates' user ids joined by "|"; stays null until a result with entries arrives, which
   * keeps awakenMateClick from sending.
   */
  private String sleepUserIds;
  /**
   * Deskmate id from the first list entry, used as the share argument and in the wake request.
   */
  private String deskmateId;
  private MyShareDialog shareDialog;
  /**
   * Last progress response, saved by updateSleepStatus; mateAwardClick does nothing while it is
   * null.
   */
  private QueryDeskProgressResponse progressResponse;

  @Override protected Activity getActivity() {
    return this;
  }

  @Override protected int getLayout() {
    return R.layout.activity_deskmate_progress;
  }

  @Override protected void initUI(Bundle savedInstanceState) {
    deskmates = new ArrayList<>();

    //显示作品信息
    loadBookInfo();
    initTitleBar();
  }

  /**
   * 作品信息
   */
  private void loadBookInfo() {


    // The launch intent must carry a serializable "bookInfo" extra; without it the cast yields
    // null and the calls below throw.
    bookInfo =
        (BookSubscribeListResponse.ListEntity) getIntent().getSerializableExtra(
            "bookInfo");
    GlideImageLoader.display(bookInfo.getCoverimg(), mIvCovering);

    mTvAuthor.setText(bookInfo.getAuthor());
    mTvBookName.setText(bookInfo.getBookname());
    //显示书籍进度
    String bookid = bookInfo.getBookid();


    LData.i("fbProgress:" + bookInfo.getFbProgress());

    // The answer comes back asynchronously through querydeskprogress or the presenter's other view
    // callbacks.
    mvpPresenter.querydeskprogress(bookid);
  }

  @Override protected DeskMateProgressPresenterImpl createPresenter() {
    return new DeskMateProgressPresenterImpl(thisActivity, this);
  }


    private void initTitleBar() {
        titleBarLayout = (TitleBarLayout)findViewById(R.id.title_bar);

        titleBarLayout.setTitle("同桌进度");

        titleBarLayout.setTitleSize(16.0F);

        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

  /**
   * isLoadMore is not read, so every result replaces the whole list and gets a new adapter.
   */
  @Override public void querydeskprogress(QueryDeskProgressResponse deskProgressResponse,
      boolean isLoadMore) {
    //睡醒数
    updateSleepStatus(deskProgressResponse);
    deskmates.clear();
    deskmates.addAll(deskProgressResponse.getList());
    adapter = new DeskMateProgressAdapter(context, deskmates);
    mElvMate.setAdapter(adapter);
    List<QueryDeskProgressResponse.ListEntity> list = deskProgressResponse.getList();
    if (list != null && list.size() > 0) {
      // Only the first entry's deskmate id is kept; later entries' ids are not read.
      deskmateId = list.get(0).getDeskmateid();

      StringBuffer sb = new StringBuffer();
      // Joins the ids of sleeping mates with "|", adding the separator only between appended ids.
      // For example, A asleep, B awake and C asleep gives "A|C".
      for (int i = 0; i < list.size(); i++) {
        QueryDeskProgressResponse.ListEntity listEntity = list.get(i);
        if (listEntity.isIsSleep()) {
          if (sb.length() > 0) {
            sb.append("|");
          }
          sb.append(listEntity.getUserid());
        }
      }

      // trim has no effect on the separators, only on surrounding whitespace of the joined ids.
      sleepUserIds = sb.toString().trim();
    }
  }

  /**
   * 发送唤醒消息提示
   */
  @Override public void noticeUserSuccess() {
    ToastUtil.showToast(context, "唤醒请求发送成功");
  }

  @Override public void noticeUserFail(String result) {

  }

  /**
   * Counts entries whose isIsSleep is true and picks one of two header states. With three mates
   * and one asleep, the sleep, wake and expiry views are shown and 1 is formatted into tv_sleep;
   * with none asleep those views are hidden and the rank view shows a fixed message instead of the
   * ranking.
   */
  private void updateSleepStatus(QueryDeskProgressResponse deskProgressResponse) {
    progressResponse = deskProgressResponse;
    List<QueryDeskProgressResponse.ListEntity> list = deskProgressResponse.getList();
    int sleepCount = 0;
    for (QueryDeskProgressResponse.ListEntity entity : list) {
      // ++sleepCount increments before the assignment, so this adds exactly one per sleeping
      // entry.
      sleepCount = entity.isIsSleep() ? ++sleepCount : sleepCount;
    }
    if (sleepCount==0){
      mTvSleep.setVisibility(View.GONE);
      tv_awaken_mate.setVisibility(View.GONE);
      mTvBookDesc.setVisibility(View.GONE);
      mTvMineRank.setText("暂无同桌，请前往“读友-拼同桌”体验共读乐趣");
    }else{
      mTvBookDesc.setVisibility(View.VISIBLE);
      mTvSleep.setVisibility(View.VISIBLE);
      tv_awaken_mate.setVisibility(View.VISIBLE);
      mTvBookDesc.setText("同桌关系还剩" + deskProgressResponse.getExpiredDay() + "天");

      //睡觉学霸
      mTvSleep.setText(String.format(getString(R.string.tv_sleep), sleepCount));
      mTvMineRank.setText(
          String.format(getString(R.string.tv_mine_rank), deskProgressResponse.getRanking()));

      // The action reads deskmateId when tapped, so it sees the value querydeskprogress assigns
      // after this method returns.
      titleBarLayout.addAction(
          new TitleBarLayout.ImageAction(R.drawable.iv_mate_share) {
            @Override
            public void performAction(View view) {
              shareDialog = new MyShareDialog(DeskMateProgressActivity.this);
              shareDialog.showDialog("4", deskmateId);
              shareDialog.setUmShareResultCallBack(new UMShareUtils.UMShareResultCallBack() {
                @Override
                  public void onUMShareStart(SHARE_MEDIA platform) {
                  }

                @Override
                  public void onUMShareSuccess(SHARE_MEDIA platform) {
                  }

                @Override
                  public void onUMShareError(SHARE_MEDIA platform, Throwable t) {
                  }

                @Override
                  public void onUMShareCancel(SHARE_MEDIA platform) {
                  }
              });
            }
          }
      );
    }
  }

  /**
   * Closes any open share dialog when the screen leaves the foreground.
   */
  @Override protected void onPause() {
    super.onPause();
    if (shareDialog != null) {
      shareDialog.dismiss();
    }
  }

  /**
   * 成就奖励
   */
  @OnClick(R.id.btn_mate) public void mateAwardClick() {
    // Ignored until the first progress result has been stored.
    if (progressResponse != null) {
      MateAwardDialog mateAwardDialog =
          MateAwardDialog.getInstance(progressResponse.getDeskReward(),
              progressResponse.getWakeReward(), progressResponse.getReadReward());
      mateAwardDialog.show(getSupportFragmentManager(), "mateAward");
    }
  }

  /**
   * 唤醒同桌
   */
  @OnClick(R.id.tv_awaken_mate) public void awakenMateClick() {
    String userid = SPConfig.getUserInfo(context, "userid");
    String bookid = bookInfo.getBookid();
    String bookname = bookInfo.getBookname();
    String nickName = SPConfig.getUserInfo(context, "nickName");


    // Both fields are set together only after a list with entries; sleepUserIds can then be empty,
    // but the wake view is hidden when nobody sleeps. Success is reported through
    // noticeUserSuccess as a toast.
    if (sleepUserIds != null && deskmateId != null) {
      mvpPresenter.getNoticeUser(sleepUserIds, userid,
          bookid, bookname, nickName, null, "3", deskmateId);
    }
  }
  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows that return through an activity result can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

  /**
   * 销毁回调
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    // Releases the UMShareAPI instance for this context once the screen is destroyed.
    UMShareAPI.get(context).release();
  }
}
