/*
 * Builds a share poster from a user's profile, for either the signed-in user or another user, and
 * shares it to a social platform or saves it as an image. One of two static starters puts an
 * isUser flag and profile data into the Intent. initUI then sizes the divider images, fills the
 * views from that data (and, for the signed-in user, from values read through SPConfig), and sends
 * two requests keyed on userId: joined reading clubs and share content. The share response
 * supplies a record id and URL that become a QR image. Only after that image shows does
 * qrcodeReady let the buttons act. Both sharing and saving capture the whole scroll view as a
 * bitmap.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.FileConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.MainScrollView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.OtherUserInfoShareClubAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.geometerplus.android.fanleui.callback.ShareDataCallBack;
import org.geometerplus.android.fanleui.utils.ShareUtils;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OtherUserInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

public class OtherUserInfoShareActivity extends BaseActivity implements View.OnClickListener, UMShareUtils.UMShareResultCallBack {

    /**
     * Filled only when isUser is false; showOtherUserInfo returns early while it is null.
     */
    private OtherUserInfoResponse.OtherInfoEntity otherUserInfo;
    /**
     * Filled only when isUser is true; it supplies headFrame, the four counters and the recent
     * book, while most other current-user fields come from SPConfig.
     */
    private MineInfoResponse.MineInfoEntity mineInfo;

    /**
     * Used for another user's poster, so callers pass isUser false. With true, initUI reads the
     * "mineInfo" extra, which this starter never sets, so showMineInfo returns early and userId
     * comes from SPConfig instead of otherUserId.
     */
    public static void startActivity(Context context, boolean isUser, OtherUserInfoResponse.OtherInfoEntity otherUserInfo, String otherUserId) {
        context.startActivity(new Intent(context, OtherUserInfoShareActivity.class)
                .putExtra("isUser", isUser)
                .putExtra("otherUserid", otherUserId)
                .putExtra("otherUserInfo", otherUserInfo));
    }

    /**
     * 分享当前用户信息
     */
    public static void startActivity(Context context, boolean isUser, MineInfoResponse.MineInfoEntity mineInfo) {
        // No user id extra is set here; initUI reads the id from SPConfig under "userid". With
        // isUser false, otherUserInfo and userId would both stay null.
        context.startActivity(new Intent(context, OtherUserInfoShareActivity.class).putExtra("isUser", isUser).putExtra("mineInfo", mineInfo));
    }


    /**
     * Source of every captured poster bitmap, so whatever is visible inside it at tap time is what
     * gets shared or saved.
     */
    @BindView(R.id.scroll_view)
    MainScrollView scrollView;

    @BindView(R.id.common_head)
    CommonHeaderView common_head;
    @BindView(R.id.t_nickname)
    TextView tNickname;
    @BindView(R.id.t_text)
    TextView tText;
    @BindView(R.id.t_signature)
    TextView tSignature;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout tagFlowlayout;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.img_line_top)
    ImageView imgLineTop;
    @BindView(R.id.t_dynamic_num)
    BoldTypeFaceNumberTextView tDynamicNum;
    @BindView(R.id.t_focus_num)
    BoldTypeFaceNumberTextView tFocusNum;
    @BindView(R.id.t_like_num)
    BoldTypeFaceNumberTextView tLikeNum;
    @BindView(R.id.t_fans_num)
    BoldTypeFaceNumberTextView tFansNum;
    @BindView(R.id.img_join_club_line)
    ImageView imgJoinClubLine;//参与的读书会
    @BindView(R.id.ll_join_club_root)
    LinearLayout llJoinClubRoot;
    @BindView(R.id.recycler_club)
    RecyclerView recyclerClub;
    @BindView(R.id.t_join_club_num)
    TextView tJoinClubNum;
    @BindView(R.id.img_book)
    BookImageView imgBook;
    @BindView(R.id.t_book_name)
    TextView tBookName;
    @BindView(R.id.t_book_author)
    TextView tBookAuthor;
    @BindView(R.id.ll_share_wx)
    LinearLayout llShareWx;
    @BindView(R.id.ll_share_wx_circle)
    LinearLayout llShareWxCircle;
    @BindView(R.id.ll_share_qq)
    LinearLayout llShareQq;
    @BindView(R.id.ll_share_sina)
    LinearLayout llShareSina;
    @BindView(R.id.ll_share_qzone)
    LinearLayout llShareQzone;
    @BindView(R.id.ll_save_local)
    LinearLayout llSaveLocal;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    /**
     * Sized like the section header images in initUI; in current-user mode its text becomes the
     * invite code line.
     */
    @BindView(R.id.t_share_line)
    TextView tShareLine;
    @BindView(R.id.img_line_bottom)
    ImageView imgLineBottom;
    @BindView(R.id.img_recent_book_line)
    ImageView imgRecentBookLine;//最近在读
    @BindView(R.id.ll_recent_book_root)
    LinearLayout llRecentBookRoot;

    /**
     * Created in initClubRecycler, which must run before loadJoinedClubs because the response
     * handler clears and refills this adapter.
     */
    private OtherUserInfoShareClubAdapter clubAdapter;

    /**
     * Null until the share-content response arrives; it is passed both to QR generation and to
     * every platform share.
     */
    private String shareRecordId;
    /**
     * Sent with both network requests, and appended to "userInfo" for the saved image name; null
     * if the expected extra or stored value is missing.
     */
    private String userId;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info_share;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {

        // All decorative lines share the content width. Thin lines keep a 30:1005 height ratio and
        // section headers 60:1005, using integer division. For a 1000 px width: 30000/1005 gives
        // 29 px and 60000/1005 gives 59 px. One params object is reused per group, so a later
        // change to it affects every view holding it.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
        int heightLine = (width * 30) / 1005;
        LinearLayout.LayoutParams linp = new LinearLayout.LayoutParams(width, heightLine);
        imgLineTop.setLayoutParams(linp);
        imgLineBottom.setLayoutParams(linp);

        int height = (width * 60) / 1005;
        LinearLayout.LayoutParams lilJoinClub = new LinearLayout.LayoutParams(width, height);
        imgJoinClubLine.setLayoutParams(lilJoinClub);
        imgRecentBookLine.setLayoutParams(lilJoinClub);
        tShareLine.setLayoutParams(lilJoinClub);
        initTitleBar();

        // Must come before loadJoinedClubs so clubAdapter exists when the club response is
        // handled.
        initClubRecycler();

        // userId must be set before loadJoinedClubs and loadShareQrcode run, because both send
        // it in their requests.
        isCurrentUser = getIntent().getBooleanExtra("isUser", false);
        if (isCurrentUser) {//自己的
            userId = SPConfig.getUserInfo(thisActivity, "userid");
            mineInfo = getIntent().getParcelableExtra("mineInfo");
            showMineInfo();
        } else {
            otherUserInfo = getIntent().getParcelableExtra("otherUserInfo");
            userId = getIntent().getStringExtra("otherUserid");
            showOtherUserInfo();
        }

        // Both requests run asynchronously and their responses may arrive in either order; neither
        // handler depends on the other.
        loadJoinedClubs();
        loadShareQrcode();//分享二维码
    }

    /**
     * Requests share content with fixed codes plus userId. A non-null result wires the buttons,
     * stores the record id and asks ShareUtils for a QR image built from the share URL. The
     * callback's image update is posted with runOnUiThread, so view changes happen on the main
     * thread whichever thread delivers the path.
     */
    private void loadShareQrcode() {
        UMShareUtils.queryShareContent(thisActivity, "25", userId, "6", null, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleShareResponse((ShareResponse) response);
            }

            public void handleShareResponse(ShareResponse response) {
                ShareResponse.ResultEntity result = response.getResult();
                if (result != null) {
                    // Listeners are attached before the QR image exists, but onClick ignores taps
                    // until qrcodeReady is set. If the result is null, the buttons are never
                    // wired.
                    setClickListeners();
                    shareRecordId = result.getShareRecodeId();//分享记录id
                    //获取分享二维码
                    ShareUtils.getQrcode(thisActivity, response.getResult().getShareUrl(), shareRecordId, new ShareDataCallBack() {
                        @Override
                        public void onSuccess(Object o, String msg) {
                            handleQrcode((String) o, msg);
                        }

                        public void handleQrcode(String path, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null path leaves qrcodeReady false, so every share and
                                    // save button stays inert for the life of the screen.
                                    if (path != null) {
                                        qrcodeReady = true;
                                        imgQrcode.setImageBitmap(BitmapFactory.decodeFile(path));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * One listener serves all six buttons; onClick tells them apart by view id.
     */
    private void setClickListeners() {
        llShareWx.setOnClickListener(this);
        llShareWxCircle.setOnClickListener(this);
        llShareQq.setOnClickListener(this);
        llShareQzone.setOnClickListener(this);
        llShareSina.setOnClickListener(this);
        llSaveLocal.setOnClickListener(this);
    }

    /**
     * A null or empty club list hides the section and its header image. Otherwise the adapter
     * contents are replaced, not appended, and the count shows in parentheses, e.g. three clubs
     * give "(3)".
     */
    private void loadJoinedClubs() {
        ApiUtils.queryminejoinclublist(thisActivity, userId, null, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleJoinedClubs((QueryminejoinclublistResponse) response);
            }

            void handleJoinedClubs(QueryminejoinclublistResponse queryminejoinclublistResponse) {
                List<QueryminejoinclublistResponse.JoinClubListEntity> list = queryminejoinclublistResponse.getJoinClubList();
                if (list != null && list.size() != 0) {
                    llJoinClubRoot.setVisibility(View.VISIBLE);
                    imgJoinClubLine.setVisibility(View.VISIBLE);

                    clubAdapter.clear();
                    clubAdapter.addAllData(list);

                    tJoinClubNum.setText("(" + queryminejoinclublistResponse.getJoinClubList().size() + ")");
                } else {
                    llJoinClubRoot.setVisibility(View.GONE);
                    imgJoinClubLine.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Lays the clubs out in four vertical grid columns. The block below widens the side margins
     * when the spare space around a 48-unit item is under 20 units per side. Example taking
     * dp2px(n) as n on a 360-wide screen: w = 320/4 = 80, m = (80-48)/2 = 16, so margin = 20-16 =
     * 4 on each side. The cast requires the recycler's parent to be a LinearLayout.
     */
    private void initClubRecycler() {
        clubAdapter = new OtherUserInfoShareClubAdapter(thisActivity);
        recyclerClub.setLayoutManager(new GridLayoutManager(thisActivity, 4, GridLayoutManager.VERTICAL, false));
        recyclerClub.setAdapter(clubAdapter);

        int w = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 4;
        if (w > SizeUtils.dp2px(48)) {
            int m = (w - SizeUtils.dp2px(48)) / 2;
            if (m < SizeUtils.dp2px(20)) {
                LinearLayout.LayoutParams lpp = (LinearLayout.LayoutParams) recyclerClub.getLayoutParams();
                int margin = SizeUtils.dp2px(20) - m;
                lpp.setMarginStart(margin);
                lpp.setMarginEnd(margin);
            }
        }
    }

    /**
     * Read from the "isUser" extra, defaulting to false, and decides which profile source fills
     * the poster.
     */
    private boolean isCurrentUser;

    /**
     * Every field comes from otherUserInfo. Empty nickname, head picture or tags leave the
     * layout's defaults in place rather than clearing them.
     */
    private void showOtherUserInfo() {//其他人的信息
        if (otherUserInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(otherUserInfo.nickName)) {
            // The nickname goes through replaceStringEnd with 9, whereas the current-user path
            // passes 6.
            tNickname.setText(Utils.replaceStringEnd(9, otherUserInfo.nickName));
        }

        String sign = otherUserInfo.signature;
        if (!TextUtils.isEmpty(sign)) {
            tSignature.setText(sign);
            tSignature.setVisibility(View.VISIBLE);
        } else {
            tSignature.setVisibility(View.GONE);
        }

        //用户性别
        // "1" shows the male icon. Any other value shows the female icon.
        if ("1".equals(otherUserInfo.sex)) {
            imgSex.setImageResource(R.drawable.image_men_sex);
        } else {
            imgSex.setImageResource(R.drawable.image_women_sex);
        }

        decimalNumber2Sort(tDynamicNum, otherUserInfo.dynamicNum);
        decimalNumber2Sort(tFansNum, otherUserInfo.fansNum);
        decimalNumber2Sort(tFocusNum, otherUserInfo.focusNum);
        decimalNumber2Sort(tLikeNum, otherUserInfo.totalPraiseNum);

        if (!TextUtils.isEmpty(otherUserInfo.headPic)) {
            GlideImageLoader.loadImageToCircleHeader(otherUserInfo.headPic, common_head.getImgHead());
        }
        /**
         * 1 判断该用户是否为VIP
         * 2 判断是否实名认证
         * */
        String str1 = String.valueOf(otherUserInfo.vipFlag);
        // The VIP frame (1) is chosen only when vipFlag reads "1", an expiry string exists, and
        // the current time is not past TimeUtil.dateToMin of it; every other case passes 0 with
        // the same headFrame. String.valueOf lets vipFlag be compared as text whatever its field
        // type.
        String str2 = otherUserInfo.vipExpireTime;
        if ("1".equals(str1)) {
            if (str2 != null) {
                long timeLon = TimeUtil.dateToMin(str2);
                long curTime = System.currentTimeMillis();
                if (curTime <= timeLon) {
                    common_head.setIsVip(1, otherUserInfo.headFrame);//用户是会员
                } else {
                    common_head.setIsVip(0, otherUserInfo.headFrame);//用户vip会员过期了
                }
            } else {
                common_head.setIsVip(0, otherUserInfo.headFrame);
            }
        } else {
            common_head.setIsVip(0, otherUserInfo.headFrame);
        }


        // The argument is 0 when identifyFlag is "1" and 1 for any other value, including null;
        // keep this mapping when changing either side.
        if ("1".equals(otherUserInfo.identifyFlag)) {
            common_head.setIsIdentify(0);
        } else {
            common_head.setIsIdentify(1);
        }

        // Tags are one comma-separated string; when it is empty, showTags is not called and the
        // tag layout keeps its layout-file visibility.
        String tags = otherUserInfo.tags;
        if (!TextUtils.isEmpty(tags)) {
            showTags(tags);
        }

        //最近在读的书
        if (!TextUtils.isEmpty(otherUserInfo.bookName)) {
            llRecentBookRoot.setVisibility(View.VISIBLE);
            imgRecentBookLine.setVisibility(View.VISIBLE);

            tBookName.setText(otherUserInfo.bookName);
            tBookAuthor.setText(otherUserInfo.author);
            GlideImageLoader.loadBookIcon(otherUserInfo.coverImg, imgBook);
        } else {
            llRecentBookRoot.setVisibility(View.GONE);
            imgRecentBookLine.setVisibility(View.GONE);
        }
    }

    /**
     * Nickname, signature, sex, tags, head picture, VIP and identity state come from SPConfig
     * values rather than mineInfo. A null mineInfo skips all of it, yet both network requests
     * still run.
     */
    private void showMineInfo() {
        //当前用户
        if (mineInfo == null) {
            return;
        }
        // The invite code line appears only in current-user mode; for other users tShareLine keeps
        // its layout text.
        tShareLine.setText("邀请码：" + SPConfig.getUserInfo(thisActivity, "myYQCode"));
        GlideImageLoader.loadImageToCircleHeader(SPConfig.getUserInfo(thisActivity, "headPic"), common_head.getImgHead());
        /**
         * 1 判断该用户是否为VIP
         * 2 判断是否实名认证
         * */
        String idFlag = SPConfig.getUserInfo(getActivity(), "identifyFlag");
        if ("1".equals(idFlag)) {
            common_head.setIsIdentify(0);
        } else {
            common_head.setIsIdentify(1);
        }

        // Same VIP rule as for other users, but flag and expiry are read from stored values while
        // the frame comes from mineInfo.
        String str2 = SPConfig.getUserInfo(getActivity(), "vipExpireTime");
        String str1 = SPConfig.getUserInfo(getActivity(), "vipFlag");
        if ("1".equals(str1)) {
            if (str2 != null) {
                long timeLon = TimeUtil.dateToMin(str2);
                long curTime = System.currentTimeMillis();
                if (curTime <= timeLon) {
                    common_head.setIsVip(1, mineInfo.headFrame);//用户是会员
                } else {
                    common_head.setIsVip(0, mineInfo.headFrame);//用户vip会员过期了
                }
            } else {
                common_head.setIsVip(0, mineInfo.headFrame);
            }
        } else {
            common_head.setIsVip(0, mineInfo.headFrame);
        }

        String sex = SPConfig.getUserInfo(thisActivity, "sex");
        String nickname = SPConfig.getUserInfo(thisActivity, "nickName");
        if (!TextUtils.isEmpty(nickname)) {
            tNickname.setText(Utils.replaceStringEnd(6, nickname));
        }

        String sign = SPConfig.getUserInfo(thisActivity, "signature");
        if (!TextUtils.isEmpty(sign)) {
            tSignature.setText(sign);
            tSignature.setVisibility(View.VISIBLE);
        } else {
            tSignature.setVisibility(View.GONE);
        }
        //用户性别
        if (sex.equals("1")) {
            imgSex.setImageResource(R.drawable.image_men_sex);
        } else {
            imgSex.setImageResource(R.drawable.image_women_sex);
        }

        decimalNumber2Sort(tDynamicNum, mineInfo.dynamicNum);
        decimalNumber2Sort(tFansNum, mineInfo.fansNum);
        decimalNumber2Sort(tFocusNum, mineInfo.focusNum);
        decimalNumber2Sort(tLikeNum, mineInfo.totalPraiseNum);

        String tags = SPConfig.getUserInfo(thisActivity, "tags");
        if (!TextUtils.isEmpty(tags)) {
            showTags(tags);
        }

        //最近在读的书
        if (!TextUtils.isEmpty(mineInfo.bookName)) {
            llRecentBookRoot.setVisibility(View.VISIBLE);
            imgRecentBookLine.setVisibility(View.VISIBLE);

            tBookName.setText(mineInfo.bookName);
            tBookAuthor.setText(mineInfo.author);
            GlideImageLoader.loadBookIcon(mineInfo.coverImg, imgBook);
        } else {
            llRecentBookRoot.setVisibility(View.GONE);
            imgRecentBookLine.setVisibility(View.GONE);
        }

    }

    //标签
    private void showTags(String tags) {
        // Splits on commas, e.g. "a,b,c" gives three tags. Java's split drops trailing empty
        // strings, so "," or ",,," yields a zero-length array and hides the layout, while "a,,b"
        // keeps an empty middle tag.
        String[] str = tags.split("[,]");
        if (TextUtils.isEmpty(tags) || str.length == 0) {
            tagFlowlayout.setVisibility(View.GONE);

            return;
        }
        tagFlowlayout.setVisibility(View.VISIBLE);
        tagFlowlayout.setAdapter(new TagAdapter<String>(str) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public View getView(FlowLayout parent, int position, String s) {
                return inflateTagView(parent, position, s);
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            private View inflateTagView(FlowLayout parent, int position, String s) {
                // Inflating with a null root means the tag layout's root layout_ attributes are
                // not applied; the flow layout decides placement.
                TextView view = (TextView) LayoutInflater.from(OtherUserInfoShareActivity.this.thisActivity)
                        .inflate(R.layout.layout_user_info_share_tag, null);
                view.setText(s);
                return view;
            }
        });
    }

    /**
     * Counts above 10000 are shown in units of 万 with one decimal: 12345 becomes "1.2万", and 99999
     * becomes "10.0万". The number part gets a 24 dip span and the final 万 a 14 dip span. Exactly
     * 10000 or less prints the plain integer.
     */
    public void decimalNumber2Sort(TextView tv, int num) {
        if (num > 10000) {
            //转成 字符串类型的数字
            DecimalFormat df = new DecimalFormat("##0.0");
            String num1 = df.format(num / 10000f) + "万";
            SpannableString msp = new SpannableString(num1);//这里是刚才拼接好的字符串
            msp.setSpan(new AbsoluteSizeSpan(24, true), 0, msp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new AbsoluteSizeSpan(14, true), msp.length() - 1, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(msp);
        } else {
            tv.setText(String.valueOf(num));
        }
    }

    /**
     * The back arrow only finishes this activity; no result is returned.
     */
    private void initTitleBar() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("制作海报");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        //返回
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoShareActivity.this.finish();
            }
        });
    }

    /**
     * No presenter is used; the network calls are made directly from this activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Set only inside the UI-thread runnable after a non-null QR path; it gates all six buttons.
     */
    private boolean qrcodeReady;

    @Override
    public void onClick(View v) {
        // Taps before the QR image is ready are dropped without feedback.
        if (qrcodeReady) {
            switch (v.getId()) {
                case R.id.ll_share_wx://微信好友
                    shareToPlatform(SHARE_MEDIA.WEIXIN, "1");
                    break;
                case R.id.ll_share_wx_circle://微信朋友圈
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, "2");

                    break;
                case R.id.ll_share_qq://qq分享
                    shareToPlatform(SHARE_MEDIA.QQ, "4");

                    break;
                case R.id.ll_share_qzone://qq空间
                    shareToPlatform(SHARE_MEDIA.QZONE, "5");

                    break;
                case R.id.ll_share_sina://新浪微博
                    shareToPlatform(SHARE_MEDIA.SINA, "0");

                    break;
                case R.id.ll_save_local:
                    saveImageLocally();
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog, captures the scroll view, and saves it through ShareUtils. The save
     * callbacks only dismiss the dialog, while the returned path drives the toast and the media
     * scan broadcast. Nothing happens past the dialog if the capture yields null.
     */
    private void saveImageLocally() {
        ProgressUtils.showProgress(thisActivity, "图片保存中...");
        Bitmap bi = ShareUtils.getBitmapByScrollView(scrollView);
        if (bi != null) {
            String savePath = ShareUtils.savePicByTime(bi, FileConstants.PICTURE_ROOT, "userInfo" + userId, new ShareUtils.SaveBitmapToLocalCallBack() {
                @Override
                public void success() {
                    ProgressUtils.dismissProgress();
                }

                @Override
                public void failed() {
                    ProgressUtils.dismissProgress();
                }
            });
            if (!TextUtils.isEmpty(savePath)) {
                ToastUtils.showShort(getString(R.string.picture_save_success) + "\n" + savePath);//保存路径
                // 发送广播，通知刷新相册
                Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan request needs a file Uri built from the absolute save path, so an empty
                // path skips the broadcast entirely.
                Uri uri = Uri.fromFile(new File(savePath));
                intentBroadcast.setData(uri);
                context.sendBroadcast(intentBroadcast);
            }
        }
    }

    /**
     * isFastDoubleClick drops rapid repeat taps. The scroll view is captured again on each share
     * so it matches what is on screen now. The outcome comes back through the onUMShare callbacks
     * of this activity, with shareRecordId passed along.
     */
    private void shareToPlatform(SHARE_MEDIA share_media, String shareType) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Bitmap bi = ShareUtils.getBitmapByScrollView(scrollView);
        if (bi != null) {
            UMShareUtils.shareImageBitmap(thisActivity, bi, share_media, shareRecordId, this);
        }
    }

    /**
     * Start and cancel show nothing to the user; only success and error raise a toast.
     */
    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.showShort("分享失败");

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }
}
