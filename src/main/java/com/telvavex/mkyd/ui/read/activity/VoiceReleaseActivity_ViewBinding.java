/*
 * Ties a VoiceReleaseActivity to its layout through ButterKnife helpers. The two-argument
 * constructor looks up each required view by id, checks its type and stores it in an activity
 * field. For sixteen of those views it also attaches a debounced listener that calls a no-argument
 * handler on the activity. The views carrying listeners are kept in this class too, because unbind
 * must detach them after it has nulled every activity field it set. unbind throws on a second
 * call, and after it the activity's bound fields are null.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.MainScrollView;
import com.dravitro.baselibrary.widget.mention.edit.MentionEditText;
import com.telvavex.mkyd.R;

public class VoiceReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null check on it to reject a second
   * release.
   */
  private VoiceReleaseActivity target;

  /**
   * One reference per view that got a click listener; each exists so unbind can call
   * setOnClickListener(null) on that same view after the matching activity field has already been
   * nulled.
   */
  private View changeView;
  private View reRecordView;
  private View auditionView;
  private View selectCircleView;
  private View readingView;
  private View selectLookView;
  private View selectBookView;
  private View selectPicView;
  private View selectAitView;
  private View selectTopicView;
  private View selectMoreView;
  private View booklistDeleteView;
  private View challengeDeleteView;
  private View lotteryDeleteView;
  private View activityDeleteView;
  private View voteDeleteView;

  @UiThread
  public VoiceReleaseActivity_ViewBinding(VoiceReleaseActivity target) {
    // Uses the window's decor view as the search root, so this constructor works only after the
    // activity has set its content view; otherwise the first required lookup throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceReleaseActivity_ViewBinding(final VoiceReleaseActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: it is found once, cast into the
    // activity field, stored in this class, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type. A layout edit that drops or retypes any of these ids
    // therefore fails here at bind time, not later as a null field.
    target.frameMainRoot = Utils.findRequiredViewAsType(source, R.id.frame_main_root, "field 'frameMainRoot'", FrameLayout.class);
    target.etReadContent = Utils.findRequiredViewAsType(source, R.id.et_read_content, "field 'etReadContent'", MentionEditText.class);
    target.rvUploadImg = Utils.findRequiredViewAsType(source, R.id.rv_upload_img, "field 'rvUploadImg'", RecyclerView.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", ImageView.class);
    // The description names both the field and the method, so a failed lookup of tv_change reports
    // both of its uses.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'exChangeBtnClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    changeView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has handled the previous one from any such listener, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler in this class takes no arguments, so each is tied to exactly one view and
        // needs no id check.
        target.exChangeBtnClick();
      }
    });
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.rvSelectBook = Utils.findRequiredViewAsType(source, R.id.rv_select_book, "field 'rvSelectBook'", RecyclerView.class);
    // ll_re_record is found as a plain View, then castView checks it is a LinearLayout before it
    // is stored in llReRecord.
    view = Utils.findRequiredView(source, R.id.ll_re_record, "field 'llReRecord' and method 'reRecordBtnClick'");
    target.llReRecord = Utils.castView(view, R.id.ll_re_record, "field 'llReRecord'", LinearLayout.class);
    reRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reRecordBtnClick();
      }
    });
    // No listener is attached to the checkbox itself in this binding; the click handler
    // auditimCbClick is wired to ll_audition just below.
    target.cbAudition = Utils.findRequiredViewAsType(source, R.id.cb_audition, "field 'cbAudition'", CheckBox.class);
    target.tvAudition = Utils.findRequiredViewAsType(source, R.id.tv_audition, "field 'tvAudition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_audition, "field 'llAudition' and method 'auditimCbClick'");
    target.llAudition = Utils.castView(view, R.id.ll_audition, "field 'llAudition'", LinearLayout.class);
    auditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.auditimCbClick();
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // ll_select_circle calls selectClubBtnClick and ll_select_look below calls
    // selectVisibBtnClick. tvClubName and tvVisibility, bound between them, get no listeners.
    view = Utils.findRequiredView(source, R.id.ll_select_circle, "field 'llSelectCircle' and method 'selectClubBtnClick'");
    target.llSelectCircle = Utils.castView(view, R.id.ll_select_circle, "field 'llSelectCircle'", LinearLayout.class);
    selectCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectClubBtnClick();
      }
    });
    // iv_reading is both stored as ivReading and routed to recordingBtnClick, so the handler can
    // change the same view that was tapped through that field.
    view = Utils.findRequiredView(source, R.id.iv_reading, "field 'ivReading' and method 'recordingBtnClick'");
    target.ivReading = Utils.castView(view, R.id.iv_reading, "field 'ivReading'", ImageView.class);
    readingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordingBtnClick();
      }
    });
    target.tvStartReading = Utils.findRequiredViewAsType(source, R.id.tv_start_reading, "field 'tvStartReading'", TextView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.tvVisibility = Utils.findRequiredViewAsType(source, R.id.tv_visibility, "field 'tvVisibility'", TextView.class);
    target.llStartReading = Utils.findRequiredViewAsType(source, R.id.ll_start_reading, "field 'llStartReading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_look, "field 'llSelectLook' and method 'selectVisibBtnClick'");
    target.llSelectLook = Utils.castView(view, R.id.ll_select_look, "field 'llSelectLook'", LinearLayout.class);
    selectLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectVisibBtnClick();
      }
    });
    target.rlRecordRoot = Utils.findRequiredViewAsType(source, R.id.rl_record_root, "field 'rlRecordRoot'", RelativeLayout.class);
    // The five img_select_* icons follow one pattern, each with its own handler: bookBtnClick,
    // pictureBtnClick, aitBtnClick, topicBtnClick and moreBtnClick.
    view = Utils.findRequiredView(source, R.id.img_select_book, "field 'img_select_book' and method 'bookBtnClick'");
    target.img_select_book = Utils.castView(view, R.id.img_select_book, "field 'img_select_book'", ImageView.class);
    selectBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bookBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_pic, "field 'img_select_pic' and method 'pictureBtnClick'");
    target.img_select_pic = Utils.castView(view, R.id.img_select_pic, "field 'img_select_pic'", ImageView.class);
    selectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pictureBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_ait, "field 'img_select_ait' and method 'aitBtnClick'");
    target.img_select_ait = Utils.castView(view, R.id.img_select_ait, "field 'img_select_ait'", ImageView.class);
    selectAitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aitBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_topic, "field 'img_select_topic' and method 'topicBtnClick'");
    target.img_select_topic = Utils.castView(view, R.id.img_select_topic, "field 'img_select_topic'", ImageView.class);
    selectTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_more, "field 'img_select_more' and method 'moreBtnClick'");
    target.img_select_more = Utils.castView(view, R.id.img_select_more, "field 'img_select_more'", ImageView.class);
    selectMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreBtnClick();
      }
    });
    target.tRecordState = Utils.findRequiredViewAsType(source, R.id.t_record_state, "field 'tRecordState'", TextView.class);
    // The booklist, challenge, lottery, activity and vote sections follow. Each has a root layout
    // and its own delete icon, and each icon calls its own delete handler.
    target.rl_booklist_root = Utils.findRequiredViewAsType(source, R.id.rl_booklist_root, "field 'rl_booklist_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_booklist_delete, "field 'img_booklist_delete' and method 'imgBookListDeleteClick'");
    target.img_booklist_delete = Utils.castView(view, R.id.img_booklist_delete, "field 'img_booklist_delete'", ImageView.class);
    booklistDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgBookListDeleteClick();
      }
    });
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.t_booklist_title = Utils.findRequiredViewAsType(source, R.id.t_booklist_title, "field 't_booklist_title'", TextView.class);
    target.t_booklist_user_num = Utils.findRequiredViewAsType(source, R.id.t_booklist_user_num, "field 't_booklist_user_num'", TextView.class);
    target.ll_booklist_users = Utils.findRequiredViewAsType(source, R.id.ll_booklist_users, "field 'll_booklist_users'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_challenge_delete, "field 'img_challenge_delete' and method 'imgChallengeDeleteClick'");
    target.img_challenge_delete = Utils.castView(view, R.id.img_challenge_delete, "field 'img_challenge_delete'", ImageView.class);
    challengeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgChallengeDeleteClick();
      }
    });
    target.rl_challenge_root = Utils.findRequiredViewAsType(source, R.id.rl_challenge_root, "field 'rl_challenge_root'", RelativeLayout.class);
    // The layout view under tvFee and tvFeeDou must be a BoldTypeFaceNumberTextView, or the type
    // check throws at bind time.
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", BoldTypeFaceNumberTextView.class);
    target.tvFeeDou = Utils.findRequiredViewAsType(source, R.id.tvFeeDou, "field 'tvFeeDou'", BoldTypeFaceNumberTextView.class);
    target.llDou = Utils.findRequiredViewAsType(source, R.id.llDou, "field 'llDou'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.llMoney, "field 'llMoney'", LinearLayout.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvDouTips = Utils.findRequiredViewAsType(source, R.id.tvDouTips, "field 'tvDouTips'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tvTimes, "field 'tvTimes'", TextView.class);
    target.rl_lottery_root = Utils.findRequiredViewAsType(source, R.id.rl_lottery_root, "field 'rl_lottery_root'", RelativeLayout.class);
    target.rl_top_root = Utils.findRequiredViewAsType(source, R.id.rl_top_root, "field 'rl_top_root'", RelativeLayout.class);
    target.img_lottery_icon = Utils.findRequiredViewAsType(source, R.id.img_lottery_icon, "field 'img_lottery_icon'", ImageView.class);
    // Lookup order does not change the result, since every lookup searches the same source view.
    // If one lookup throws, no field after it is set.
    view = Utils.findRequiredView(source, R.id.img_lottery_delete, "field 'img_lottery_delete' and method 'imgLotteryDeleteClick'");
    target.img_lottery_delete = Utils.castView(view, R.id.img_lottery_delete, "field 'img_lottery_delete'", ImageView.class);
    lotteryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgLotteryDeleteClick();
      }
    });
    target.t_lottery_name = Utils.findRequiredViewAsType(source, R.id.t_lottery_name, "field 't_lottery_name'", TextView.class);
    target.t_lottery_time = Utils.findRequiredViewAsType(source, R.id.t_lottery_time, "field 't_lottery_time'", TextView.class);
    target.t_lottery_state = Utils.findRequiredViewAsType(source, R.id.t_lottery_state, "field 't_lottery_state'", TextView.class);
    target.rl_activity_root = Utils.findRequiredViewAsType(source, R.id.rl_activity_root, "field 'rl_activity_root'", RelativeLayout.class);
    target.img_activity_icon = Utils.findRequiredViewAsType(source, R.id.img_activity_icon, "field 'img_activity_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_activity_delete, "field 'img_activity_delete' and method 'imgActivityDeleteClick'");
    target.img_activity_delete = Utils.castView(view, R.id.img_activity_delete, "field 'img_activity_delete'", ImageView.class);
    activityDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgActivityDeleteClick();
      }
    });
    target.t_join_num = Utils.findRequiredViewAsType(source, R.id.t_join_num, "field 't_join_num'", TextView.class);
    target.ll_join = Utils.findRequiredViewAsType(source, R.id.ll_join, "field 'll_join'", LinearLayout.class);
    target.rl_vote_root = Utils.findRequiredViewAsType(source, R.id.rl_vote_root, "field 'rl_vote_root'", RelativeLayout.class);
    target.t_vote_name = Utils.findRequiredViewAsType(source, R.id.t_vote_name, "field 't_vote_name'", TextView.class);
    // The vote section binds exactly two option rows, ll_vote_option1 and ll_vote_option2 with
    // their texts, plus t_more_option and img_more_option, none with a listener.
    target.t_vote_option1 = Utils.findRequiredViewAsType(source, R.id.t_vote_option1, "field 't_vote_option1'", TextView.class);
    target.t_vote_option2 = Utils.findRequiredViewAsType(source, R.id.t_vote_option2, "field 't_vote_option2'", TextView.class);
    target.t_vote_time = Utils.findRequiredViewAsType(source, R.id.t_vote_time, "field 't_vote_time'", TextView.class);
    target.t_more_option = Utils.findRequiredViewAsType(source, R.id.t_more_option, "field 't_more_option'", TextView.class);
    target.ll_vote_option1 = Utils.findRequiredViewAsType(source, R.id.ll_vote_option1, "field 'll_vote_option1'", LinearLayout.class);
    target.ll_vote_option2 = Utils.findRequiredViewAsType(source, R.id.ll_vote_option2, "field 'll_vote_option2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_vote_delete, "field 'img_vote_delete' and method 'imgVoteDeleteClick'");
    target.img_vote_delete = Utils.castView(view, R.id.img_vote_delete, "field 'img_vote_delete'", ImageView.class);
    voteDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgVoteDeleteClick();
      }
    });
    target.img_more_option = Utils.findRequiredViewAsType(source, R.id.img_more_option, "field 'img_more_option'", ImageView.class);
    // scroll must be a MainScrollView in the layout; a plain ScrollView under this id would fail
    // the type check.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MainScrollView.class);
    // The three share checkboxes are bound without listeners in this class.
    target.cbWxCircle = Utils.findRequiredViewAsType(source, R.id.cb_wx_circle, "field 'cbWxCircle'", CheckBox.class);
    target.cbQqCircle = Utils.findRequiredViewAsType(source, R.id.cb_qq_circle, "field 'cbQqCircle'", CheckBox.class);
    target.cbSina = Utils.findRequiredViewAsType(source, R.id.cb_sina, "field 'cbSina'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so this.target can be nulled first; a second unbind then finds
    // null and throws rather than nulling fields again.
    VoiceReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the view tree; activity code
    // that reads these fields after unbind gets null.
    target.frameMainRoot = null;
    target.etReadContent = null;
    target.rvUploadImg = null;
    target.ivChange = null;
    target.tvChange = null;
    target.llChange = null;
    target.rvSelectBook = null;
    target.llReRecord = null;
    target.cbAudition = null;
    target.tvAudition = null;
    target.llAudition = null;
    target.tvStartTime = null;
    target.tvTotalTime = null;
    target.llTime = null;
    target.llSelectCircle = null;
    target.ivReading = null;
    target.tvStartReading = null;
    target.tvClubName = null;
    target.tvVisibility = null;
    target.llStartReading = null;
    target.llSelectLook = null;
    target.rlRecordRoot = null;
    target.img_select_book = null;
    target.img_select_pic = null;
    target.img_select_ait = null;
    target.img_select_topic = null;
    target.img_select_more = null;
    target.tRecordState = null;
    target.rl_booklist_root = null;
    target.img_booklist_delete = null;
    target.img_icon = null;
    target.t_booklist_title = null;
    target.t_booklist_user_num = null;
    target.ll_booklist_users = null;
    target.img_challenge_delete = null;
    target.rl_challenge_root = null;
    target.tvFee = null;
    target.tvFeeDou = null;
    target.llDou = null;
    target.llMoney = null;
    target.tvSymbol = null;
    target.tvUnit = null;
    target.tvDouTips = null;
    target.tvTips = null;
    target.tvContent = null;
    target.tvNums = null;
    target.tvTimes = null;
    target.rl_lottery_root = null;
    target.rl_top_root = null;
    target.img_lottery_icon = null;
    target.img_lottery_delete = null;
    target.t_lottery_name = null;
    target.t_lottery_time = null;
    target.t_lottery_state = null;
    target.rl_activity_root = null;
    target.img_activity_icon = null;
    target.img_activity_delete = null;
    target.t_join_num = null;
    target.ll_join = null;
    target.rl_vote_root = null;
    target.t_vote_name = null;
    target.t_vote_option1 = null;
    target.t_vote_option2 = null;
    target.t_vote_time = null;
    target.t_more_option = null;
    target.ll_vote_option1 = null;
    target.ll_vote_option2 = null;
    target.img_vote_delete = null;
    target.img_more_option = null;
    target.scroll = null;
    target.cbWxCircle = null;
    target.cbQqCircle = null;
    target.cbSina = null;

    // The listeners are anonymous classes that capture target, so they are detached before the
    // view references are dropped. Otherwise a view that outlives the activity would keep it
    // reachable through its listener.
    changeView.setOnClickListener(null);
    changeView = null;
    reRecordView.setOnClickListener(null);
    reRecordView = null;
    auditionView.setOnClickListener(null);
    auditionView = null;
    selectCircleView.setOnClickListener(null);
    selectCircleView = null;
    readingView.setOnClickListener(null);
    readingView = null;
    selectLookView.setOnClickListener(null);
    selectLookView = null;
    selectBookView.setOnClickListener(null);
    selectBookView = null;
    selectPicView.setOnClickListener(null);
    selectPicView = null;
    selectAitView.setOnClickListener(null);
    selectAitView = null;
    selectTopicView.setOnClickListener(null);
    selectTopicView = null;
    selectMoreView.setOnClickListener(null);
    selectMoreView = null;
    booklistDeleteView.setOnClickListener(null);
    booklistDeleteView = null;
    challengeDeleteView.setOnClickListener(null);
    challengeDeleteView = null;
    lotteryDeleteView.setOnClickListener(null);
    lotteryDeleteView = null;
    activityDeleteView.setOnClickListener(null);
    activityDeleteView = null;
    // voteDeleteView is the last of the sixteen. Each new click binding added in the constructor
    // needs a matching pair of lines here, or its listener stays attached after unbind.
    voteDeleteView.setOnClickListener(null);
    voteDeleteView = null;
  }
}
