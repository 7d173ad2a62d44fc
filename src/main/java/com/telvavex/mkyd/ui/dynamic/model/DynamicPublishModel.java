/*
 * Sends a new post to the server through ApiUtils for the activity the model was built with, in
 * two request shapes, and turns each result into RequestCallBack calls. Some text arguments go
 * through Utils.encodeString before sending and the rest go as given. On success the response is
 * passed to the callback; on failure the callback gets only the code "load_fail".
 */
package com.telvavex.mkyd.ui.dynamic.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;

public class DynamicPublishModel {
    /**
     * Held for the model's whole life and passed both to each ApiUtils request and to each
     * DefaultObserver.
     */
    private RxAppCompatActivity activity;

    public DynamicPublishModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 发布动态
     */
    public void addDynamic(String content, String discId, String discName, String title, String type, String modelId, String modelName, String modelType, String isPublic,
                           String isIncognito, String location, String address, String photoUrl, String videoUrl, String extra, RequestCallBack<BaseResponse> callBack) {
        // Arguments reach ApiUtils in a different order from this method's parameters: title comes
        // right after content, and the disc id and name follow the model fields. Only content,
        // title, location, address and videoUrl are encoded; photoUrl and the ids and flags pass
        // unchanged.
        ApiUtils.addDynamic(activity, Utils.encodeString(content),Utils.encodeString(title),type,
                modelId,modelType,modelName,discId,discName,isPublic,isIncognito,
                Utils.encodeString(location),Utils.encodeString(address),  photoUrl, Utils.encodeString(videoUrl), extra, new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callBack.success(baseResponse);
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        // The base failure handling runs first, then the caller receives the fixed
                        // code without the response itself.
                        super.onFail(baseResponse);
                        callBack.onError("load_fail");
                    }
                });
    }

    /**
     * 新动态发布接口
     */
    public void addDynamicNew(String content, String discId, String discName, String title, String type, String modelId, String modelName, String modelAuthor,
                              String modelCover, String modelScore, String modelCategory, String modelIntro, String photoUrl,String videoUrl, String audioUrl,
                              String location, String address, String city, String district, String geohash, String shopId, String extra, String relateType,
                              String isIncognito, String relateId, String relateModelType, RequestCallBack<AddCommentResponse> callBack) {
        // Unlike addDynamic, arguments keep this method's parameter order. Content, modelIntro,
        // location, city, geohash and extra are encoded, while title, address, district and the
        // media URLs are sent as given.
        ApiUtils.addDynamicNew(activity, Utils.encodeString(content),discId,discName,title,type,modelId,modelName,modelAuthor,modelCover,
                modelScore,modelCategory,Utils.encodeString(modelIntro),photoUrl,videoUrl,audioUrl,Utils.encodeString(location),address,
                Utils.encodeString(city),district,Utils.encodeString(geohash),shopId,Utils.encodeString(extra),relateType,isIncognito,
                relateId,relateModelType, new DefaultObserver(activity) {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        handleFail((AddCommentResponse) baseResponse);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleSuccess((AddCommentResponse)baseResponse);
                    }

                    public void handleSuccess(AddCommentResponse baseResponse) {
                        callBack.success(baseResponse);
                    }

                    public void handleFail(AddCommentResponse baseResponse) {
                        // Inside the anonymous class, super.onFail reaches DefaultObserver's own
                        // onFail rather than the override above, which would call handleFail again
                        // and recurse.
                        super.onFail(baseResponse);
                        callBack.onError("load_fail");
                    }
                });
    }
}
