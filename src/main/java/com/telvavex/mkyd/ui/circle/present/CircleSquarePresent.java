/*
 * Fetches data for the circle square screen from three server queries and passes each result to
 * the attached view. It can also write a list of recommended messages into a local IM group
 * conversation. Each query goes through ApiUtils with a DefaultObserver bound to the activity
 * given at construction, and its callbacks first check that the view is still attached. The two
 * paged queries treat page 0 as a refresh, which ends the refresh indicator and replaces the list;
 * any other page is appended.
 */
package com.telvavex.mkyd.ui.circle.present;

import android.util.Log;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.imsdk.business.LoginBusiness;
import com.dravitro.imsdk.model.UserInfo;
import com.telvavex.mkyd.ui.circle.view.CircleSquareView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuerybbrecommendlistResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AllCircleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryClubClassfyListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.SystemRecommendCircleResponse;

public class CircleSquarePresent extends BasePresenter<CircleSquareView> {

    /**
     * Serves both as the lifecycle owner passed to ApiUtils and as the context of every
     * DefaultObserver created here.
     */
    private RxAppCompatActivity activity;

    public CircleSquarePresent(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The page is sent as a string, so 0 becomes "0". On failure, page 0 only ends the refresh,
     * while any later page tells the view that load-more failed.
     */
    public void getClassfyListData(String userid, final int pageIndex) {
        ApiUtils.queryclubclassfylist(activity, userid, pageIndex + "", new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((QueryClubClassfyListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((QueryClubClassfyListResponse) baseResponse);
            }

            public void handleSuccess(QueryClubClassfyListResponse response) {
                if (mvpView != null) {
                    if (pageIndex == 0) {
                        mvpView.finishRefresh();
                        mvpView.setPageData(true, response.getClassfyList());
                    } else {
                        mvpView.setPageData(false, response.getClassfyList());
                    }
                }
            }

            public void handleFail(QueryClubClassfyListResponse baseResponse) {
                // This reaches DefaultObserver's own onFail. The overridden onFail of this
                // anonymous class would call handleFail again.
                super.onFail(baseResponse);
                if (mvpView != null) {
                    if (pageIndex == 0) {
                        mvpView.finishRefresh();
                    } else {
                        mvpView.setLoadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Handles pages the same way as getClassfyListData but reads the recommended club list. Note
     * that the page is passed before the user id here, the reverse of the other paged query.
     */
    public void getRecommendData(final int page, String userid) {
        ApiUtils.queryAllCircle(activity, page + "", userid, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((AllCircleResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((AllCircleResponse) baseResponse);
            }

            public void handleSuccess(AllCircleResponse response) {
                if (mvpView != null) {
                    if (page == 0) {
                        mvpView.finishRefresh();
                        mvpView.setPageData(true, response.getRecommendClubList());
                    } else {
                        mvpView.setPageData(false, response.getRecommendClubList());
                    }
                }
            }

            public void handleFail(AllCircleResponse baseResponse) {
                // Runs the base failure handling before the view is updated, as in the classify
                // list query.
                super.onFail(baseResponse);
                if (mvpView != null) {
                    if (page == 0) {
                        mvpView.finishRefresh();
                    } else {
                        mvpView.setLoadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Unpaged query that fills the recommendation area and the club type list in one response.
     */
    public void querysysrecommendclub() {
        ApiUtils.querysysrecommendclub(activity, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((SystemRecommendCircleResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((SystemRecommendCircleResponse) baseResponse);
            }

            public void handleSuccess(SystemRecommendCircleResponse response) {
                if (mvpView != null) {
                    // The flag is true only when isCreateClub equals the string "2"; any other
                    // value passes false. The club type list is then handed over in a separate
                    // call.
                    mvpView.queryRecomResult(response.getClubInfo(), response.getIsCreateClub().equals("2"));
                    mvpView.setClassfyList(response.getClubTypeList());
                }
            }

            // Unlike the paged queries, this does not call the base onFail. The view just receives
            // a null club and false.
            public void handleFail(SystemRecommendCircleResponse baseResponse) {
                if (mvpView != null) {
                    mvpView.queryRecomResult(null, false);
                }
            }
        });
    }

    /**
     * When no IM user is logged in, this only starts an IM login with the stored id and signature
     * and saves nothing, so the messages from that call are not stored. Otherwise every message is
     * written into the group conversation.
     */
    private void saveRecommendMessages(String tid, List<QuerybbrecommendlistResponse.MessageInfo> messagelist) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            LoginBusiness.loginIm(UserInfo.getInstance().getId()
                    , UserInfo.getInstance().getUserSig(), null);
        } else {
            // The group id is the tid with "H" in front, so tid 42 gives "H42".
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, "H" + tid);
            TIMConversationExt ext = new TIMConversationExt(conversation);
            for (QuerybbrecommendlistResponse.MessageInfo mess : messagelist) {
                // Each list entry becomes its own message holding a single custom element.
                TIMMessage timMessage = new TIMMessage();
                TIMCustomElem timCustomElem = new TIMCustomElem();
                // Both fields are turned into bytes with String.getBytes, which uses the platform
                // default charset.
                timCustomElem.setExt(mess.getExt().getBytes());
                timCustomElem.setData(mess.getDate().getBytes());
                timMessage.addElement(timCustomElem);
                ext.saveMessage(timMessage, timMessage.getSender(), true);
                Log.e("immessage", "加入推荐消息:" + mess.getDate());
            }
        }
    }
}
