/*
 * Loads the desk-mate list screen's data and hands the results to a SpellDeskMateView. The desk
 * list and the collect list are both paged, and they share one page counter and one refresh flag.
 * A request call resets the counter to 0, a load-more call adds one, and a failed load-more undoes
 * its step. Desk, attend and quit actions go through the model with a LoadDataCallback and report
 * back with the row position the caller gave. getLocalDeskList reads stored DeskMate rows through
 * Room on an IO thread and turns them into the same list entries the network path delivers.
 */
package com.dravitro.mochareader.ui.read.presenter.impl;

import android.support.annotation.NonNull;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.roomdatabase.entity.DeskMate;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.dravitro.mochareader.ui.read.model.impl.SpellDeskMateModelImpl;
import com.dravitro.mochareader.ui.read.presenter.ISpellDeskMatePresenter;
import com.dravitro.mochareader.ui.read.view.SpellDeskMateView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseCurrentPrice;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AttendFriendDeskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

public class SpellDeskMatePresenterImpl extends BasePresenter<SpellDeskMateView>
        implements ISpellDeskMatePresenter{

    /**
     * Performs every network call and is built from the activity passed to the constructor.
     */
    private final SpellDeskMateModelImpl model;
    private RxAppCompatActivity activity;
    /**
     * Zero-based page of the latest list request, shared by the desk list and the collect list;
     * each request method sets it to 0 and each load-more method adds one.
     */
    private int pageIndex;
    /**
     * Set by the request and load-more methods but read only when a response arrives, so the
     * reported mode follows the last call made, not necessarily the one being answered.
     */
    private  boolean isRefresh;

    public SpellDeskMatePresenterImpl(RxAppCompatActivity activity,SpellDeskMateView view){
        // The view is attached before any request can be made, so the callbacks below have mvpView
        // to report to.
        attachView(view);
        model = new SpellDeskMateModelImpl(activity);
        this.activity = activity;
    }

    public void requestQueryDeskList(String deskmateid, String type, String uid, String
            pageType, String priceid, String searchKey, String searchType, String pageCount) {
        // A refresh always asks for page "0", the only page whose result is cached.
        pageIndex = 0;
        isRefresh = true;
        loadDeskList(String.valueOf(pageIndex), deskmateid, type, uid, pageType, priceid,
                searchKey, searchType, pageCount);
    }

    public void loadMoreQueryDeskList(String deskmateid, String type, String uid, String
            pageType, String priceid, String searchKey, String searchType, String pageCount) {
        // For example, after a refresh at 0 the first load-more asks for "1".
        pageIndex++;
        isRefresh = false;
        loadDeskList(String.valueOf(pageIndex), deskmateid, type, uid, pageType, priceid,
                searchKey, searchType, pageCount);
    }

    /**
     * page is captured as a final string so the callbacks can tell which request they answer, even
     * after pageIndex has moved on.
     */
    private void loadDeskList(final String page, String deskmateid, String type, String uid,
                              String pageType, String priceid,
                              String searchKey, String searchType, String pageCount){
        model.getQueryDeskList(page, deskmateid, type, uid, pageType, priceid,
                searchKey, searchType, pageCount, new DefaultObserver(activity) {

                    @Override
                    public void onFail(BaseResponse result) {
                        handleFail((QueryDeskListResponse) result);
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                        handleSuccess((QueryDeskListResponse) result);
                    }

                    public void handleSuccess(QueryDeskListResponse result){
                        // Page "0" only comes from requestQueryDeskList, because the counter never
                        // drops below 1 after a load-more.
                        if("0".equals(page)) {//只缓存第一页
                            CommonMethodManage.insertSpellDeskList(activity, result.getList(),result.getInfo());
                        }
                        // Only an empty page ends paging; any non-empty page, even a short one,
                        // leaves hasNext true.
                        boolean hasNext = result.getList().size() != 0;
                        // Mode 1 marks a refresh response and 3 a load-more response, chosen from
                        // isRefresh when the response arrives.
                        int refreshMode;
                        if(isRefresh){
                            //刷新
                            refreshMode = 1;
                        }else{
                            //加载更多
                            refreshMode = 3;
                        }
                        mvpView.setQueryDeskList(result.getList(),refreshMode,hasNext,result.getInfo());
                    }

                    public void handleFail(QueryDeskListResponse result){
                        // This falls back to DefaultObserver's own failure handling. The view gets
                        // no setQueryDeskList call, and a failed load-more steps pageIndex back.
                        if(!"0".equals(page) && String.valueOf(pageIndex).equals(page)){
                            // Page "0" is skipped, and so is any page that no longer matches the
                            // counter. For example, with pageIndex 2 a failed request for "2"
                            // returns the counter to 1, so the next load-more asks for "2" again.
                            // If a refresh has since reset the counter to 0, the stale failure
                            // leaves it alone.
                            pageIndex--;
                        }
                        super.onFail(result);
                    }
                });
    }

    public void requestCollectOfDeskmate() {
        isRefresh = true;
        pageIndex = 0;
        loadCollectList(String.valueOf(pageIndex));
    }

    public void loadMoreCollectOfDeskmate() {
        isRefresh = false;
        pageIndex++;
        loadCollectList(String.valueOf(pageIndex));
    }

    /**
     * Follows the same paging and mode rules as loadDeskList, but sends only the page and caches
     * nothing.
     */
    private void loadCollectList(final String page){
        model.getCollectListOfDeskmate(page, new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse result) {
                handleFail((QueryDeskListResponse) result);
            }

            @Override
            public void onSuccess(BaseResponse result) {
                handleSuccess((QueryDeskListResponse) result);
            }

            public void handleSuccess(QueryDeskListResponse result){
                boolean hasNext = result.getList().size() != 0;
                int refreshMode;
                if(isRefresh){
                    //刷新
                    refreshMode = 1;
                }else{
                    //加载更多
                    refreshMode = 3;
                }
                mvpView.setQueryDeskList(result.getList(),refreshMode,hasNext,result.getInfo());
            }

            public void handleFail(QueryDeskListResponse result){
                if(!"0".equals(page) && String.valueOf(pageIndex).equals(page)){
                    // Same rollback rule as the desk list: only a failed load-more whose page
                    // still matches the counter steps it back.
                    pageIndex--;
                }
                super.onFail(result);
            }
        });
    }

    @Override
    public void modifyDesk(final String type, String deskMateId, String desc,
                           final String bigTypeId,final int position) {
        // Maps the numeric type to the action word the model sends; any type other than "1", "2"
        // or "3" sends an empty action and, in the callback, reaches no view method.
        String typeVal = "";
        if("1".equals(type)){
            typeVal = "remove";
        }else if("2".equals(type)){
            typeVal = "cancel";
        }else if("3".equals(type)){
            typeVal = "modify";
        }

        model.modifyDesk(deskMateId, typeVal, desc, bigTypeId,new LoadDataCallback() {
            @Override
            public void loadDataResult(@NonNull Object data, boolean isSuccess) {
                handleResult((BaseCurrentPrice) data,isSuccess);
            }

            // type and position are final captures of this call's arguments, so each result
            // reaches the view method for its own action and row. Remove passes the whole result;
            // cancel and modify pass only its error message.
            public void handleResult(@NonNull BaseCurrentPrice result, boolean isSuccess){
                if("1".equals(type)){
                    mvpView.removeDeskMateResult(isSuccess,result,position);
                }else if("2".equals(type)){
                    mvpView.cancelDeskMateResult(isSuccess,result.getErrorMsg(),position);
                }else if("3".equals(type)){
                    mvpView.modifyDeskTypeResult(isSuccess,result.getErrorMsg(),position);
                }
            }
        });
    }

    @Override
    public void attendFriendDesk(String deskmateid, String userid, final int position) {
        model.attendFriendDesk(deskmateid, userid, new LoadDataCallback() {
            @Override
            public void loadDataResult(@NonNull Object data, boolean isSuccess) {
                handleResult((AttendFriendDeskResponse) data,isSuccess);
            }

            // Only the success callback gets the row position; a failure reports the response
            // alone.
            public void handleResult(@NonNull AttendFriendDeskResponse result, boolean isSuccess){
                if(isSuccess){
                    mvpView.attendFriendDeskSuccess(position,result);
                }else{
                    mvpView.attendFriendDeskFail(result);
                }
            }
        });
    }

    @Override
    public void quitDesk(String deskId,final int position) {
        model.quitDesk(deskId, new LoadDataCallback() {
            @Override
            public void loadDataResult(@NonNull Object data, boolean isSuccess) {
                handleResult((BaseCurrentPrice) data,isSuccess);
            }

            public void handleResult(@NonNull BaseCurrentPrice result, boolean isSuccess){
                // Success and failure go to one view method, with the position handed back
                // unchanged.
                mvpView.quitDeskResult(isSuccess,result,position);
            }
        });
    }

    public void getLocalDeskList() {
        // The Room query runs on an IO thread and its result is observed on the main thread, so
        // the view is updated on the UI thread.
        AppDatabase.getInstance(activity)
                .deskMateDao()
                .queryDeskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DeskMate>>() {
                               @Override
                               public void accept(List<DeskMate> list) throws Exception {
                                   handleList(list);
                               }

                               public void handleList(List<DeskMate> list) throws Exception{
                                   // An empty store reports mode 11 with a null list, hasNext
                                   // false and empty info; otherwise the rows are converted and
                                   // shown.
                                   if(list.size() != 0){
                                       showLocalDeskList(list);
                                   }else{
                                       mvpView.setQueryDeskList(null,11,false,"");
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   handleError(throwable);
                               }

                               public void handleError(Throwable throwable) throws Exception{
                               }
                           });
    }

    /**
     * Needs a non-empty list, which handleList ensures, because the title info is read from the
     * first row.
     */
    private void showLocalDeskList(List<DeskMate> list){
        List<QueryDeskListResponse.ListEntity> listEntities = new ArrayList<>();
        List<DeskMate> localList = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            DeskMate deskMate = list.get(i);
            // Copies each stored field onto a new network-style entry so the view gets the same
            // type as from the server.
            QueryDeskListResponse.ListEntity listEntity = new QueryDeskListResponse.ListEntity();
            listEntity.setAuthor(deskMate.getAuthor());
            listEntity.setBookid(deskMate.getBookid());
            listEntity.setBookName(deskMate.getBookName());
            listEntity.setCoverimg(deskMate.getCoverimg());
            listEntity.setCurrentPrice(deskMate.getCurrentPrice());
            listEntity.setDesc(deskMate.getDesc());
            listEntity.setDescription(deskMate.getDescription());
            listEntity.setDeskmateid(deskMate.getDeskmateid());
            listEntity.setYqCode(deskMate.getYqCode());
            listEntity.setUserid(deskMate.getUserid());
            listEntity.setTypeName(deskMate.getTypeName());
            listEntity.setTotalVotes(deskMate.getTotalVotes());
            listEntity.setTotalSubscribes(deskMate.getTotalSubscribes());
            listEntity.setTags(deskMate.getTags());
            listEntity.setPublicity(deskMate.getPublicity());
            listEntity.setMinPrice(deskMate.getMinPrice());
            listEntity.setExpiredTime(deskMate.getExpiredTime());
            listEntity.setDownloadUrl(deskMate.getDownloadUrl());
            listEntity.setDeskmateTime(deskMate.getDeskmateTime());
            listEntities.add(listEntity);
        }

        // Mode 10 marks a cached list, delivered with hasNext false.
        mvpView.setQueryDeskList(listEntities,10,false,list.get(0).getTitleInfo());
    }
}
