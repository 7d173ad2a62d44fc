package com.dravitro.mochareader.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.PicturePreviewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.mochareader.event.FreshPostEvent;
import com.dravitro.mochareader.event.MainEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.desk.activity.DeskBookDetailsActivity;
import com.dravitro.mochareader.ui.dynamic.activity.DynamicDetailActivity;
import com.dravitro.mochareader.ui.mine.activity.MyIncomeActivity;
import com.dravitro.mochareader.ui.mine.activity.MyInvitationActivity;
import com.dravitro.mochareader.ui.mine.activity.OtherUserInfoActivity2;
import com.dravitro.mochareader.ui.read.activity.FindReadFriendDetailActivity;
import com.dravitro.mochareader.ui.readingparty.activity.HotPostListActivity;
import com.dravitro.mochareader.ui.readingparty.activity.ReadingPartyDetailActivity;
import com.dravitro.mochareader.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.YqCodeResponse;

/**
 * Routes incoming link payloads to screens. dispatchIntent keys on the share id, dispatchGTIntent
 * on the scheme name. Keys that no case matches do nothing.
 */
public class IntentUtil {
    /**
     * 魔窗统一跳转方法
     */
    public static void dispatchIntent(Activity context, MWIntentBean mwIntentBean) {

        // A null or empty share id skips both the report and the routing.
        if (!TextUtils.isEmpty(mwIntentBean.getMwShareId()))
        {
            LogUtils.i("appdev", "魔窗跳转" + mwIntentBean.getMwShareId());
            // The launch is reported before the switch, so ids that match no case are still
            // reported.
            ReportEventUtils.reportMWLaunch(context, mwIntentBean);

            switch (mwIntentBean.getMwShareId())
            {
                // Ids are matched as exact strings, so "01" does not match "1". The profile opens
                // only when the shared user differs from the logged-in user. A link to one's own
                // profile does nothing.
                case "1":
                    //去用户详情页
                    if (!SPConfig.getUserInfo(context, "userid").equals(mwIntentBean.getMwShareUserId()))
                    {
                        OtherUserInfoActivity2.startActivity(context, mwIntentBean.getMwShareUserId());
                    }
                    break;
                case "2":
                    //去桌游图书详情页
                    DeskBookDetailsActivity.startActivity(context, mwIntentBean.getMwExt1());
                    break;
                // Cases "3" and "4" post the same tab switch. They only work if something has
                // subscribed to MainEvent on the default EventBus.
                case "3":
                    //切换到主页第1个tab
                    EventBus.getDefault().post(new MainEvent(1, "select_fragment"));
                    break;
                case "4":
                    //切换到主页第1个tab
                    EventBus.getDefault().post(new MainEvent(1, "select_fragment"));
                    break;
                case "5":
                    //动态详情页
                    DynamicDetailActivity.startActivity(context,
                            mwIntentBean.getMwExt1(), 0, "1001");
                    break;
                case "6":
                    //去出门问好详情
                    FindReadFriendDetailActivity.startActivity(context, mwIntentBean.getMwExt1(), 0, "1002");
                    break;
                // ext1 is passed both as the id and as the last argument, with -1 between them.
                // Case "10" does the same.
                case "7":
                    //去阅读派详情页
                    ReadingPartyDetailActivity.startActivity(context, "reading_party_outside", mwIntentBean.getMwExt1(),
                            -1, mwIntentBean.getMwExt1());
                    break;
                // The cast needs context to be an RxAppCompatActivity, or this case throws
                // ClassCastException.
                case "8":
                    //记录借阅下桌
                    ApiUtils.addBookBorrowRecode((RxAppCompatActivity) context, mwIntentBean.getMwExt1(), mwIntentBean.getMwShareUserId(), new DefaultObserver(context) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            // The response is cast to YqCodeResponse, so the request must answer
                            // with that type.
                            onBorrowRecorded((YqCodeResponse) baseResponse);
                        }

                        // Not an override; it is reached only from onSuccess. Tab 2 is selected
                        // only after the borrow record succeeds.
                        public void onBorrowRecorded(YqCodeResponse baseResponse) {
                            //道具桌tab
                            EventBus.getDefault().post(new MainEvent(2, "select_fragment"));
                        }
                    });
                    break;
                case "9":
                    //魔窗引导下桌显示桌游详情
                    DeskBookDetailsActivity.startActivity(context, mwIntentBean.getMwExt1());
                    break;
                case "10":
                    //去阅读派详情页
                    ReadingPartyDetailActivity.startActivity(context, "reading_party_outside", mwIntentBean.getMwExt1(),
                            -1, mwIntentBean.getMwExt1());
                    break;
                default:break;
            }
        }

    }

    /**
     * A null or empty scheme name does nothing, and unknown names fall through to default.
     */
    public static void dispatchGTIntent(Activity context, GetUiBean getUiBean) {
        if (!TextUtils.isEmpty(getUiBean.getSchemeName()))
        {
            LogUtils.i("appdev", "getUiBean.getSchemeName()=" + getUiBean.getSchemeName());
            switch (getUiBean.getSchemeName())
            {
                case "dynamicDetail":
                    //去动态详情页
                    DynamicDetailActivity.startActivity(context, getUiBean.getDynamicid(), 0, "1001");
                    break;
                // The title must not be null here. If it contains the invite text, the extra true
                // argument is passed.
                case "shareWebView":
                    //去分享页面
                    if (getUiBean.getTitle().contains("邀请好友"))
                    {
                        //邀请好友
                        MyInvitationActivity.startActivity(context, getUiBean.getTitle(), getUiBean.getUrl(), getUiBean.getShareid(), getUiBean.getExt1(), true);
                    }
                    else {
                        MyInvitationActivity.startActivity(context, getUiBean.getTitle(), getUiBean.getUrl(), getUiBean.getShareid(), getUiBean.getExt1());
                    }
                    break;
                case "myIncome":
                    //去我的收益页面
                    context.startActivity(new Intent(context, MyIncomeActivity.class));
                    break;
                case "deskMateList":
                    //去道具桌tab
                    if (!TextUtils.isEmpty(getUiBean.getNoticeAttrs()))
                    {
                        // Notice attrs go along with the tab switch only when non-empty. Otherwise
                        // the plain two-argument event is posted.
                        EventBus.getDefault().post(new MainEvent(1, "select_fragment", getUiBean.getNoticeAttrs()));
                    }
                    else {
                        EventBus.getDefault().post(new MainEvent(1, "select_fragment"));
                    }
                    break;
                // Unlike case "7" above, the title is passed as the last argument, not the id.
                case "clubDetail":
                    //去阅读派详情页
                    ReadingPartyDetailActivity.startActivity(context, "reading_party_outside", getUiBean.getClubid(), -1, getUiBean.getTitle());
                    break;
                case "personInfo":
                    //去用户详情页
                    if (!SPConfig.getUserInfo(context, "userid").equals(getUiBean.getUserid()))
                    {
                        OtherUserInfoActivity2.startActivity(context, getUiBean.getUserid());
                    }
                    break;
                // The book id goes in the "bookid" extra directly rather than through the helper
                // used in dispatchIntent. The activity must read that key.
                case "bookDetail":
                    //去书籍详情页
                    Intent intent = new Intent(context, DeskBookDetailsActivity.class);
                    intent.putExtra("bookid", getUiBean.getBookid());
                    context.startActivity(intent);
                    break;
                case "readersDetail":
                    //去出门问好详情页
                    FindReadFriendDetailActivity.startActivity(context, getUiBean.getReadersid(), 0, "1002");
                    break;
                case "clubList":
                    //去阅读派列表tab
                    EventBus.getDefault().post(new MainEvent(2, "select_fragment"));
                    break;
                case "imageBrowser":
                    //去图片详情浏览
                    if (!TextUtils.isEmpty(getUiBean.getImgs()))
                    {
                        // Decode first, then split on a literal pipe; "[|]" keeps the pipe from
                        // acting as regex alternation. Example: "a.jpg%7Cb.jpg" gives two items.
                        // Trailing empty pieces are dropped by split.
                        String ds = Uri.decode(getUiBean.getImgs());
                        String[] picUrls = ds.split("[|]");
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (int i = 0; i < picUrls.length; i++)
                        {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(picUrls[i]);
                            localMedia.setWidth(0);
                            localMedia.setHeight(0);
                            selectList.add(localMedia);
                        }
                        // index is passed unchecked against selectList's size.
                        PicturePreviewActivity.startActivity(context, getUiBean.getIndex(), selectList);
                    }
                    break;
                case "postDetail":
                    //去阅读派帖子详情页
                    ReadingPartyPostDetailActivity.startActivity(context, getUiBean.getClubpostid(), FreshPostEvent.POST_FROM_OUT_SIDE,
                            -1);
                    break;
                case "postList":
                    //去周围热门
                    HotPostListActivity.startActivity(context, getUiBean.getClubpostids(), getUiBean.getTitle(), getUiBean.getTitleImg());
                    break;
                default:break;
            }
        }
    }
}
