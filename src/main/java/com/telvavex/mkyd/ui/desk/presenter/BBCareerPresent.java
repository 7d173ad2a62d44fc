/*
 * Drives the career screen by setting up the title bar, a timeline list, a share-platform strip
 * and a club strip, then filling them from network responses. Views must be initialised before
 * their data calls, because the response handlers write into adapters created by the init methods.
 * getCareerData turns the career map into two to four highlighted text lines for the timeline
 * adapter, then hands the raw response to the view. queryminejoinclublist refills the club strip,
 * and initQrcodeData passes the share link and record id on. Every view callback is guarded by a
 * null check on mvpView.
 */
package com.telvavex.mkyd.ui.desk.presenter;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dravitro.baselibrary.adapter.share.MyShareClubRecyclerAdapter;
import com.dravitro.baselibrary.adapter.share.MyShareRecyclerAdapter;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.share.ShareEntity;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.TimeLineDecoration;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.BBCareerActivity;
import com.telvavex.mkyd.ui.desk.adapter.BBCareerAdapter;
import com.telvavex.mkyd.ui.desk.view.BBCareerView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.BBCareerResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class BBCareerPresent extends BasePresenter<BBCareerView> {
    private BBCareerActivity activity;
    /**
     * Created by initTimeLineRecycle; bindCareerData skips binding while it is still null.
     */
    private BBCareerAdapter careerAdapter;
    private MyShareRecyclerAdapter shareAdapter;
    /**
     * Created by initShareClubRecyclerView and used without a null check by the club query and
     * click handlers, so that method has to run before queryminejoinclublist.
     */
    private MyShareClubRecyclerAdapter shareClubAdapter;

    public BBCareerPresent(BBCareerActivity activity) {
        this.activity = activity;
    }

    public void initTimeLineRecycle(RecyclerView timeLineRecyclerView) {
        timeLineRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        careerAdapter = new BBCareerAdapter();
        timeLineRecyclerView.addItemDecoration(new TimeLineDecoration(activity));
        timeLineRecyclerView.setHasFixedSize(true);
        timeLineRecyclerView.setAdapter(careerAdapter);
    }


    public MyShareRecyclerAdapter getMyShareRecyclerAdapter() {
        // Null until initShareRecyclerView has run.
        return shareAdapter;
    }

    public void initShareRecyclerView(RecyclerView recyclerView) {
        String[] shareName = activity.getResources().getStringArray(R.array.sign_in_share_dialog_name);
        TypedArray arr = activity.getResources().obtainTypedArray(R.array.scribing_share_dialog_drawable);

        List<ShareEntity> list = new ArrayList<>();
        for (int i = 0; i < shareName.length; i++) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setName(shareName[i]);
            // Each label at index i takes the drawable at the same index of the typed array,
            // falling back to icon_invite_wx when that entry has no resource, so both arrays must
            // stay in the same order.
            shareEntity.setResources(arr.getResourceId(i, R.drawable.icon_invite_wx));
            list.add(shareEntity);
        }
        shareAdapter = new MyShareRecyclerAdapter(activity);
        SpaceDecoration decoration = new SpaceDecoration(SizeUtils.dp2px(20f));
        decoration.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter.addAll(list);
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mvpView != null) {
                    // The position is mapped to a platform by order alone: item 0 of the label
                    // array is WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ, 3 QZONE, 4 SINA; any further item
                    // does nothing when tapped.
                    switch (position) {
                        case 0:
                            mvpView.sharePlatform(SHARE_MEDIA.WEIXIN);
                            break;
                        case 1:
                            mvpView.sharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case 2:
                            mvpView.sharePlatform(SHARE_MEDIA.QQ);
                            break;
                        case 3:
                            mvpView.sharePlatform(SHARE_MEDIA.QZONE);
                            break;
                        case 4:
                            mvpView.sharePlatform(SHARE_MEDIA.SINA);
                            break;
                    }
                }
            }
        });

    }

    public void initShareClubRecyclerView(RecyclerView recyclerView) {
        shareClubAdapter = new MyShareClubRecyclerAdapter(activity);
        SpaceDecoration decoration = new SpaceDecoration(SizeUtils.dp2px(20f));
        decoration.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(shareClubAdapter);
        shareClubAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Drops a tap that follows the previous one too quickly, so a double tap does not
                // share the same club twice.
                if (DoubleUtils.isFastDoubleClick()) return;
                if (mvpView != null) {
                    QueryminejoinclublistResponse.JoinClubListEntity joinClubListEntity = shareClubAdapter.getItem(position);
                    mvpView.shareClub(joinClubListEntity.getClubid());
                }
            }
        });
    }

    public void queryminejoinclublist() {
        // No onFail override is present, so failures get only DefaultObserver's default handling
        // and the club strip keeps its old items.
        ApiUtils.queryminejoinclublist(activity, "", "", new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse tBaseResponse) {
                QueryminejoinclublistResponse response = (QueryminejoinclublistResponse) tBaseResponse;
                handleJoinClubList(response);
            }

            public void handleJoinClubList(QueryminejoinclublistResponse response) {
                // A null list leaves the strip and the view untouched; an empty list clears the
                // strip and reports joinClubEmpty(true).
                if (response.getJoinClubList() != null) {
                    // Clearing first makes each call replace the items rather than append, so
                    // repeated queries do not duplicate clubs.
                    shareClubAdapter.clear();
                    shareClubAdapter.addAll(response.getJoinClubList());
                    if (mvpView != null) {
                        mvpView.queryClubSuccess();
                        mvpView.joinClubEmpty(response.getJoinClubList().size() == 0);
                    }
                }
            }
        });
    }

    public void initTitle(TitleBarLayout titleBarLayout) {
        titleBarLayout.setTitle("哔哔生涯");
        titleBarLayout.setTitleSize(18f);
        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        titleBarLayout.setTitleColor(activity.getResources().getColor(R.color.color_text1));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        titleBarLayout.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_share_big_black) {
            @Override
            public void performAction(View view) {
                if (mvpView != null) {
                    mvpView.showShareDialog();
                }
            }
        });
    }

    public void getCareerData() {
        ApiUtils.queryusercareers(activity, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((BBCareerResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((BBCareerResponse) baseResponse);
            }

            public void handleSuccess(BBCareerResponse response) {
                // mvpView.setData runs only after bindCareerData has filled the timeline, and
                // neither runs for a null response.
                if (response != null) {
                    bindCareerData(response);
                    if (mvpView != null) {
                        mvpView.setData(response);
                    }
                }
            }

            public void handleFail(BBCareerResponse response) {
                // Only forwards to DefaultObserver's handling; the view is not notified of a
                // failed career query.
                super.onFail(response);
            }
        });
    }

    private void bindCareerData(BBCareerResponse response) {
        BBCareerResponse.CareerMap careerMap = response.getCareersMap();
        if (careerMap != null && careerAdapter != null) {
            List<CharSequence> list = new ArrayList<>();
            // isBoy is true only when the stored "sex" value is exactly "1"; any other value, or
            // none at all, selects the other string of each pair below.
            boolean isBoy = TextUtils.equals("1", SPConfig.getUserInfo(activity, "sex"));
            // getSerialComplet is divided by 60 with integer division before formatting, so 125
            // becomes 2 and the remainder is dropped.
            String weakRead = activity.getResources().getString(R.string.bb_career_read_book_time, careerMap.getThisWeekReadBookNum(), careerMap.getSerialComplet() / 60);
            // The highlight offsets are tied to the wording of the resource string. The book count
            // is assumed to start at character 6, and the quotient to end 14 characters before the
            // string end. With 12 books, a quotient of 2 and a 40-character string, the ranges are
            // 6 to 8 and 25 to 26. Changing the text of bb_career_read_book_time requires updating
            // these numbers.
            list.add(StringUtils.getColorSpanString(weakRead, 6, 6 + String.valueOf(careerMap.getThisWeekReadBookNum()).length(),
                    Color.parseColor("#ffff7533"), weakRead.length() - 14 - String.valueOf(careerMap.getSerialComplet() / 60).length(), weakRead.length() - 14));

            // The registration line is added only when a registration time is present, so the
            // timeline holds between two and four entries.
            if (!TextUtils.isEmpty(careerMap.getRegTime())) {
                String regTime = activity.getResources().getString(isBoy ? R.string.bb_career_join_bb : R.string.bb_career_join_bb_girl,
                        careerMap.getRegTime(), careerMap.getLoginDayNum());
                // The time is highlighted from character 3 over its own length, and the login-day
                // count is assumed to end two characters before the string end; the same offsets
                // serve both string variants.
                list.add(StringUtils.getColorSpanString(regTime, 3, 3 + careerMap.getRegTime().length(),
                        Color.parseColor("#ffff7533"), regTime.length() - 2 - String.valueOf(careerMap.getLoginDayNum()).length(), regTime.length() - 2));
            }

            if (isBoy) {
                String boyPraise = activity.getResources().getString(R.string.bb_career_zan_gril, careerMap.getGirlPraiseNum(), careerMap.getFriendNum(), careerMap.getBibiUserNum());
                // Three ranges are highlighted. The praise count starts at character 3. The friend
                // count starts 13 characters after the praise count ends. The bibi user count ends
                // 4 characters before the string end. With 5 praises and 20 friends, the first two
                // ranges are 3 to 4 and 17 to 19.
                list.add(StringUtils.getColorSpanString(boyPraise, 3, 3 + String.valueOf(careerMap.getGirlPraiseNum()).length(), Color.parseColor("#ffff7533"),
                        3 + 13 + String.valueOf(careerMap.getGirlPraiseNum()).length(), 3 + 13 + String.valueOf(careerMap.getGirlPraiseNum()).length() + String.valueOf(careerMap.getFriendNum()).length(),
                        boyPraise.length() - 4 - String.valueOf(careerMap.getBibiUserNum()).length(), boyPraise.length() - 4));
            } else {
                String girlPraise = activity.getResources().getString(R.string.bb_career_zan_boy, careerMap.getBoyPraiseNum(), careerMap.getFriendNum(), careerMap.getBibiUserNum());
                // Uses the same layout as the other branch, except that the gap before the friend
                // count is 12 characters, because this branch formats bb_career_zan_boy.
                list.add(StringUtils.getColorSpanString(girlPraise, 3, 3 + String.valueOf(careerMap.getBoyPraiseNum()).length(), Color.parseColor("#ffff7533"),
                        3 + 12 + String.valueOf(careerMap.getBoyPraiseNum()).length(), 3 + 12 + String.valueOf(careerMap.getBoyPraiseNum()).length() + String.valueOf(careerMap.getFriendNum()).length(),
                        girlPraise.length() - 4 - String.valueOf(careerMap.getBibiUserNum()).length(), girlPraise.length() - 4));
            }

            // Added only when both the author and the book name are non-empty.
            if (!TextUtil.isEmpty(careerMap.getAuthor()) && !TextUtil.isEmpty(careerMap.getBookName())) {
                String book = activity.getResources().getString(isBoy ? R.string.bb_career_read_book : R.string.bb_career_read_book_girl,
                        careerMap.getAuthor(), careerMap.getBookName());
                // The author range starts at character 9. The second range runs to the end of the
                // string and starts one character plus the book name length before it, so a
                // 4-character name in a 30-character string gives 25 to 30.
                list.add(StringUtils.getColorSpanString(book, 9, 9 + careerMap.getAuthor().length(), Color.parseColor("#ffff7533"),
                        book.length() - 1 - careerMap.getBookName().length(), book.length()));
            }
            careerAdapter.setNewData(list);
        }
    }

    public void initQrcodeData() {
        UMShareUtils.queryShareContent(activity, "40", "", "6", null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse tBaseResponse) {
                ShareResponse response = (ShareResponse) tBaseResponse;
                handleShareResponse(response);
            }

            public void handleShareResponse(ShareResponse response) {
                ShareResponse.ResultEntity result = response.getResult();
                // Only a response with a non-null result reaches the view, which receives the
                // share URL and the record id together.
                if (result != null) {
                    if (mvpView != null) {
                        mvpView.initQrCode(result.getShareUrl(),result.getShareRecodeId());
                    }
                }
            }

        });
    }
}
