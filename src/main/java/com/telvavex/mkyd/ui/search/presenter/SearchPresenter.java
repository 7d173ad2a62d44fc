/*
 * Connects the search screen's SearchView to SearchModel. The constructor attaches the view and
 * builds the model, and each public method starts one model query with an anonymous
 * RequestCallBack that forwards the outcome to the view. Every forward is skipped while mvpView is
 * null, so a reply that arrives then is dropped. Success for the two hot lists is marked
 * "load_success". Errors pass the model's state string along with a null list.
 */
package com.telvavex.mkyd.ui.search.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.search.model.SearchModel;
import com.telvavex.mkyd.ui.search.view.SearchView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchKeyWordsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchRecommendResponse;

public class SearchPresenter extends BasePresenter<SearchView> {
    private SearchModel searchModel;

    public SearchPresenter(RxAppCompatActivity activity, SearchView view){
        // attachView runs first so that mvpView is set before any query can be started.
        attachView(view);
        searchModel=new SearchModel(activity);
    }

    /**
     * 推荐搜索
     */
    public void querysearchrecommend(){
        searchModel.querysearchrecommend(new RequestCallBack<SearchRecommendResponse>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(SearchRecommendResponse response) {
                notifyRecommend(response);
            }

            public void notifyRecommend(SearchRecommendResponse response){
                if (mvpView!=null){
                    mvpView.setSearchRecommendData(response);
                }
            }

            @Override
            public void onError(String state) {
                // Any recommend error reaches the view as null data, and the state string is
                // dropped.
                if (mvpView!=null){
                    mvpView.setSearchRecommendData(null);
                }
            }
        });
    }

    /**
     * 加载热门搜索图书
     */
    public void getHotSearchBook(){
        searchModel.getHotSearchBook(new RequestCallBack<List<SearchHotBookResponse.ListEntity>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(List<SearchHotBookResponse.ListEntity> response) {
                notifyHotBook(response);
            }

            public void notifyHotBook(List<SearchHotBookResponse.ListEntity> response){
                if (mvpView!=null){
                    mvpView.setHotSearchBookData(response,"load_success");
                }
            }

            @Override
            public void onError(String state) {
                if (mvpView!=null){
                    // The state is "load_null" for an empty or missing list, or "load_fail" for a
                    // failed request; both come with a null list.
                    mvpView.setHotSearchBookData(null,state);
                }
            }
        });
    }

    /**
     * 选择热门搜索标签
     */
    public void getHotSearchItem(String id){
        searchModel.getHotSearchItem(id, new RequestCallBack<List<SearchHotListResponse.ListEntity>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(List<SearchHotListResponse.ListEntity> response) {
                notifyHotItem(response);
            }

            public void notifyHotItem(List<SearchHotListResponse.ListEntity> response){
                if (mvpView!=null){
                    mvpView.setHotSearchItem(response,"load_success");
                }
            }

            @Override
            public void onError(String state) {
                if (mvpView!=null){
                    // Besides load_null, this also carries load_complete, which the model sends
                    // each time its observer completes.
                    mvpView.setHotSearchItem(null,state);
                }
            }
        });
    }

    /**
     * 搜索关键词
     * @param wd
     */
    public void getSearchKeywordsList(final String wd){
        // wd is final so the callback can hand it back, and the view receives each suggestion list
        // together with the keyword it was requested for.
        searchModel.getSearhKeywords(wd, new RequestCallBack<List<SearchKeyWordsResponse.ListEntity>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(List<SearchKeyWordsResponse.ListEntity> response) {
                notifyKeywords(response);
            }

            public void notifyKeywords(List<SearchKeyWordsResponse.ListEntity> response){
                if (mvpView!=null){
                    mvpView.setSearchKeywordsList(response,wd);
                }
            }

            // Keyword errors are ignored, so the view keeps whatever suggestions it already shows.
            @Override
            public void onError(String state) {

            }
        });
    }
}
