/*
 * Presenter behind a common list container that shows the club categories. A refresh requests all
 * categories, wraps each in a CircleClassfiyBean and hands the list to the container with
 * load-more disabled. Load-more does nothing. The layout switches between loading, content and
 * network error around the request.
 */
package com.telvavex.mkyd.ui.circle.present;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.circle.module.CircleClassfiyBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;

/**
 * Loads the club categories in one page; the context must be an RxAppCompatActivity.
 */
public class CircleClassfiyPresent extends BaseCommonPresenter<BaseCommonContract.View<List<CircleClassfiyBean>>> implements BaseCommonContract.Presenter {

    public CircleClassfiyPresent(Context context, BaseCommonContract.View<List<CircleClassfiyBean>> view) {
        super(context, view);
    }

    /**
     * 256 (a reload) shows the loading layout first.
     */
    @Override
    public void onRefreshData(int requestCode) {
        // Other request codes reload without the loading layout, so what is shown stays until the
        // answer comes.
        if (requestCode == 256 && mContractView != null) {
            mContractView.showLoadingLayout();
        }
        // Every refresh issues a new request; nothing here stops two refreshes from overlapping.
        ApiUtils.queryclassfyclubtypelist((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<CircleClassfiyBean> beans = new ArrayList<>();
                // A null category list yields an empty bean list, so the content layout is shown
                // with no rows rather than an error.
                List<ReadingPartyTypeResponse.ClubTypeListEntity> types = ((ReadingPartyTypeResponse) response).clubTypeList;
                if (types != null) {
                    for (ReadingPartyTypeResponse.ClubTypeListEntity type : types) {
                        beans.add(new CircleClassfiyBean(type));
                    }
                }
                if (mContractView != null) {
                    mContractView.showContentLayout();
                    // LoadMore.DISABLE tells the container that no further page exists, which
                    // matches the empty onLoadMoreData.
                    mContractView.onRefreshComplete(beans, LoadMore.DISABLE);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mContractView != null) {
                    // Any failure shows the network error layout, whatever the request code was.
                    mContractView.showNetErrorLayout();
                }
            }
        });
    }

    /**
     * The categories come in one page.
     */
    @Override
    public void onLoadMoreData() {
    }
}
