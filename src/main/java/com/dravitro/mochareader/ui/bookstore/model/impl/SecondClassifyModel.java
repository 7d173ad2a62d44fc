/*
 * Model for second-level category lists that holds only the activity it forwards with each
 * request. Its single method passes the type id, filters and observer straight to
 * ApiUtils.queryonetypebooklist, the same call BookStoreModel makes.
 */
package com.dravitro.mochareader.ui.bookstore.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;

public class SecondClassifyModel {
    private final RxAppCompatActivity activity;

    public SecondClassifyModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }


    /**
     * 查询二级分类列表
     * @param typeId
     * @param sortName
     * @param gender
     * @param state
     * @param wordCount
     * @param updateTime
     * @param observer
     */
    public void queryonetypebooklist(String typeId,String sortName,String gender,String state,
                                     String wordCount,String updateTime,
                                     DefaultObserver<BookInfoResponse> observer) {
        // No defaults are applied, so null or empty filters reach ApiUtils unchanged.
        ApiUtils.queryonetypebooklist(activity,typeId,gender,sortName,state,wordCount,updateTime,observer);
    }

}
