/*
 * Sends shelf-time, reward-task and book-recommendation reports through ApiUtils, each with a
 * DefaultObserver built from the given activity. The addIntegeral overloads translate numeric type
 * codes into the task-type strings declared here and forward them to addIntegeralNew. On success,
 * addIntegeralNew shows a reward toast.
 */
package com.dravitro.baselibrary.net;

import android.text.TextUtils;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.AddIntegralResponse;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ReportAddIntegeral {
    /**
     * Numeric type codes accepted by the addIntegeral overloads; the named strings below are the
     * task types that are passed on to ApiUtils.
     */
    public static String TYPE_DYNAMIC_PRAISE = "11";
    public static String TYPE_COMMENT_PRAISE = "13";
    public static String TYPE_DYNAMIC_COMMENT = "15";
    public static String TYPE_DYNAMIC_SHARE = "10";
    public static String RECOMMENDBOOK="recommendBook";
    public static String SIGNIN="signIn";
    public static String DYNAMIC="dynamic";
    public static String PRAISE="praise";//收到赞
    public static String COMMENT="comment";
    public static String SHAREDYNAMIC="shareDynamic";
    public static String DYNAMIC_PRAISE = "dynamic_praised";//被赞
    public static String COMMENT_PRAISE = "commentPraise";//评论被赞
    public static String BBWALL = "bbWall";
    public static String REDBAG = "redBag";

    //上报书架时间
    public static void reportshelvestime(RxAppCompatActivity rxAppCompatActivity, String bookId, String time) {
        // Both callbacks are empty, so the outcome of the report is not acted on.
        ApiUtils.reportshelvestime(rxAppCompatActivity, bookId, time, new DefaultObserver<BaseResponse>(rxAppCompatActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFail(BaseResponse response) {
            }
        });
    }

    //上报增加积分（分享、评论、动态使用）
    public static void addIntegeral(final RxAppCompatActivity rxAppCompatActivity, String readTime, String type, String integeralTaskId) {
        // Code 15 reports a comment with the stored user id in place of integeralTaskId, and code
        // 2 reports a dynamic. Any other code, such as 11 or 13, sends nothing here; those two are
        // handled by the five-argument overload.
        if (TYPE_DYNAMIC_SHARE.equals(type)) {
            addIntegeralNew(rxAppCompatActivity, readTime, SHAREDYNAMIC, integeralTaskId);
        } else if (TYPE_DYNAMIC_COMMENT.equals(type)) {
            addIntegeralNew(rxAppCompatActivity, readTime, COMMENT, SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        } else if ("2".equals(type)) {
            addIntegeralNew(rxAppCompatActivity, readTime, DYNAMIC, integeralTaskId);
        }
    }

    public static void addIntegeral(final RxAppCompatActivity rxAppCompatActivity, String readTime, String type, String integeralTaskId, String taskDetail) {
        // Code 13 reports a comment praise. Code 11 sends two reports: the dynamic praise with the
        // task id and a received praise with the stored user id. Other codes send nothing.
        if (TYPE_COMMENT_PRAISE.equals(type)){
            addIntegeralNew(rxAppCompatActivity, readTime, COMMENT_PRAISE, integeralTaskId);
        }else if (TYPE_DYNAMIC_PRAISE.equals(type)){
            addIntegeralNew(rxAppCompatActivity,readTime,DYNAMIC_PRAISE,integeralTaskId);
            addIntegeralNew(rxAppCompatActivity, readTime, PRAISE, SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        }
    }

    /**
     * 上报积分任务，成功后弹出奖励提示（被赞类任务不提示）
     *
     * @param rxAppCompatActivity
     * @param readTime
     * @param type 任务类型
     * @param integeralTaskId
     */
    public static void addIntegeralNew(final RxAppCompatActivity rxAppCompatActivity, String readTime, final String type, String integeralTaskId) {
        // Arguments reach ApiUtils in the order task id, read time, type, which differs from this
        // method's own parameter order.
        ApiUtils.addIntegralNew(rxAppCompatActivity, integeralTaskId, readTime, type,
                new DefaultObserver(rxAppCompatActivity) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The response is cast to AddIntegralResponse, so the request must yield
                        // that subtype; otherwise a ClassCastException is thrown.
                        showAddIntegralToast((AddIntegralResponse) response);
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        handleAddIntegralFail((AddIntegralResponse) response);
                    }

                    public void showAddIntegralToast(AddIntegralResponse response) {
                        // Only DYNAMIC_PRAISE and COMMENT_PRAISE are silenced, so the PRAISE
                        // report sent for code 11 can still show a toast.
                        if (!TextUtils.equals(DYNAMIC_PRAISE, type)&&!TextUtils.equals(COMMENT_PRAISE,type)){
                            //弹出新Toast
                          if (response.getCoin()>0) {
                              ToastUtils.showCustomShort(response.getTaskDesc(), String.format("书豆+%s", response.getCoin()));
                          }else if(response.getIntegral()>0){
                              ToastUtils.showCustomShort(response.getTaskDesc(),String.format("积分+%s",response.getIntegral()));
                          }
                        }
                    }

                    public void handleAddIntegralFail(AddIntegralResponse response) {
                    }
                });
    }

    public static void addRecommendBookRelation(final RxAppCompatActivity rxAppCompatActivity, String currentBookId, String targetBookId) {
        // Success and failure are both ignored.
        ApiUtils.addRecommendBookRelation(rxAppCompatActivity, currentBookId, targetBookId, new DefaultObserver<BaseResponse>(rxAppCompatActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFail(BaseResponse response) {
            }
        });
    }
}
