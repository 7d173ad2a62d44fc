package com.dravitro.mochareader.ui.bookstore.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * des:书城页面view
 */
public interface BookStoreView extends BaseView {

    /**
     *  获取用户收藏的书籍列表
     * @param isSuccess 是否成功
     * @param queryLikeBooksResponse 实体对象
     */
    void getQueryLikeBooks(boolean isSuccess, QueryLikeBooksResponse queryLikeBooksResponse);

    /**
     *  API_书城-获取推荐数据
     * @param queryLibraryListResponse 实体对象
     */
    void getQuerylibrarylist(QueryLibraryListResponse queryLibraryListResponse);

    /**
     *  设置热门推荐
     * @param paiHanglistEntity 实体对象集合
     */
    void localPaiHanglistEntity(List<QueryLibraryListResponse.MapEntity.PaiHanglistEntity> paiHanglistEntity);

    /**
     *  设置推荐组
     * @param titleListEntity 实体对象集合
     */
    void localTitleListEntity(List<QueryLibraryListResponse.MapEntity.TitleListEntity> titleListEntity);

    /**
     *  设置推荐组
     * @param recommendListEntity 实体对象集合
     */
    void localRecommendListEntity(List<QueryLibraryListResponse.MapEntity.RecommendListEntity> recommendListEntity);

    /**
     * 设置当前页面的二级分类集合数据
     * @param infoResponse 实体对象
     */
    void setQuerybookclassify(QueryBookClassifyResponse infoResponse);

    /**
     *  设置热搜榜
     */
    void setQueryDeskHotBooks(BookInfoResponse infoResponse);

    /**
     *  加载完毕后的调用回调
     * @param result
     * @param loadType
     */
    void queryOneTypeBookList(BookInfoResponse result, int loadType);

}
