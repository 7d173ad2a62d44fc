/*
 * Presenter for a club "read together" screen. It loads or searches the club's book lists,
 * withdraws from reading together, fetches book details, and joins a club or applies to join one.
 * Each request goes through ApiUtils with a DefaultObserver bound to the stored activity. Results
 * reach the view through mvpView, which attachView from BasePresenter is expected to set, since
 * the constructor only stores the activity. Joining, or finding the user is already a member,
 * posts NotifyDeskEven so the desk refreshes.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.view.ReadTogetherView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;

public class ReadTogetherPresent extends BasePresenter<ReadTogetherView> {
    private RxAppCompatActivity activity;
    public ReadTogetherPresent(RxAppCompatActivity activity){
        this.activity = activity;
    }

    /**查询书单列表，书单名不为空时为搜索
     * @param pageIndex 分页页数
     */
    public void queryclubbookmenuinfolist(final String clubId, final int pageIndex, String userId, final String bookMenuName){
        // The page index is sent as a string. A non-empty bookMenuName turns the request into a
        // search.
        ApiUtils.queryclubbookmenuinfolist(activity, clubId, String.valueOf(pageIndex), bookMenuName, userId,
                new DefaultObserver(activity){
                    @Override
                    public void onFail(BaseResponse mBaseResponse) {
                        onClubBookMenuFail((ClubBookMenuResponse) mBaseResponse);
                    }

                    @Override
                    public void onSuccess(BaseResponse mBaseResponse) {
                        onClubBookMenuSuccess((ClubBookMenuResponse)mBaseResponse);
                    }

                    public void onClubBookMenuSuccess(ClubBookMenuResponse respone){
                        // With no search name: page 0 ends the refresh, loads the user's reading
                        // books and replaces the list (flag true), while later pages append (flag
                        // false). For example, pageIndex 0 makes three view calls and pageIndex 1
                        // makes one.
                        if(TextUtil.isEmpty(bookMenuName)){//不是搜索
                            if(pageIndex == 0){//刷新
                                if(mvpView != null){
                                    mvpView.finishRefresh();
                                    mvpView.setMineReadBookData(respone.getMineClubReadBookList());
                                    mvpView.setBookMenuData(true, respone.getBookMenuInfoList(), respone.getBookMenuInfoNum());
                                }
                            }else{
                                mvpView.setBookMenuData(false, respone.getBookMenuInfoList(), respone.getBookMenuInfoNum());
                            }
                        }else{//是搜索
                            if(mvpView != null){
                                // The search results carry both book lists and menu lists with
                                // their totals. The pageIndex == 0 flag tells the view whether to
                                // replace or append.
                                mvpView.setSearchMenuData(respone.getBookMenuInfoList(), respone.getBookInfoList(), pageIndex == 0, respone.getTotalBook(), respone.getTotalBookMenu());
                            }
                        }
                    }

                    public void onClubBookMenuFail(ClubBookMenuResponse respone){
                        super.onFail(respone);
                        // After the default failure handling, page 0 only ends the refresh, and
                        // later pages report a load-more failure so the footer can reset.
                        if(pageIndex == 0){
                            mvpView.finishRefresh();
                        }else{
                            mvpView.setLoadMoreFail();
                        }
                    }
                });
    }

    /**撤销或退出一起读
     */
    public void cancelClubTogetherReading(String clubId, String cancelUserId){
        // Only success is overridden. The view hears exitResult(true), and failures go to
        // DefaultObserver's handling alone.
        ApiUtils.cancelClubTogetherReading(activity, clubId, cancelUserId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                mvpView.exitResult(true);
            }
        });
    }

    /**获取书籍详情
     */
    public void getBookDetail(String bookId, final boolean showDetail){
        ApiUtils.querybasebook(activity, bookId, new DefaultObserver(activity){
            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                onBookDetailSuccess((QueryBaseBookResponse)mBaseResponse);
            }

            public void onBookDetailSuccess(QueryBaseBookResponse response){
                if(mvpView != null){
                    // showDetail is passed through unchanged, so the caller decides how the view
                    // uses the book info.
                    mvpView.getBookInfo(response.getBookBaeInfo(), showDetail);
                }
            }
        });
    }


    public void joinClub(String clubId) {

        ApiUtils.joinclub(activity, clubId, new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse mBaseResponse) {
                onJoinClubFail((JoinClubResponse) mBaseResponse);
            }

            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                onJoinClubSuccess((JoinClubResponse)mBaseResponse);
            }

            public void onJoinClubSuccess(JoinClubResponse respone){
                // Success reports (true, false) to the view, then posts the desk refresh event.
                mvpView.joinClubresult(true, false);
                //发送桌圈加入书会的事件通知去刷新
                EventBus.getDefault().post(new NotifyDeskEven());
            }

            public void onJoinClubFail(JoinClubResponse respone){
                if(respone != null){
                    //已经加入俱乐部，不显示失败通知，通知成功
                    if(respone.getCode() == DefaultObserver.StatusCode.CLUBMEMBER.getCode()){
                        if(mvpView != null){
                            mvpView.joinClubresult(true, false);
                        }
                        //发送桌圈加入书会的事件通知去刷新
                        EventBus.getDefault().post(new NotifyDeskEven());
                    }else if(respone.getCode() == DefaultObserver.StatusCode.JOIN_CLUB_NEED_VERIFY.getCode()){//需要审核加入
                        // When the club needs approval, the view shows the confirm dialog instead
                        // of an error.
                        if(mvpView != null){
                            mvpView.showJoinConfirmDialog();
                        }
                    }else{
                        // Any other code shows the default failure and reports (false, false). A
                        // null response produces no callback.
                        super.onFail(respone);
                        if(mvpView != null){
                            mvpView.joinClubresult(false, false);
                        }
                    }
                }
            }
        });
    }


    /**申请加入书会
     */
    public void operateclubverifymsg(final String verifyMsg, String clubId){
        // Applies to join with the "add" action and an empty final argument. The only feedback is
        // a toast on success.
        ApiUtils.operateclubverifymsg(activity, clubId, "add", verifyMsg, "", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                ToastUtils.showShort(R.string.apply_join_club);
            }
        });
    }
}
