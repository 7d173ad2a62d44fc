/*
 * Presenter for three collected-item lists: conversations, dynamics and reader friends. Each list
 * has a refresh entry point and a load-more entry point that both funnel into one private loader.
 * Loaders ask CollectModel for a page, identified by the page counter sent as the lastId string,
 * and turn the RequestCallBack outcome into a result code plus a has-more flag for the
 * CollectView. The page and isRefresh fields are shared by all three lists, so a request on one
 * list changes the counter and mode read by any other request still in flight.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.mine.model.CollectModel;
import com.telvavex.mkyd.ui.mine.view.CollectView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderInfo;

public class CollectPresenter extends BasePresenter<CollectView> {

    /**
     * Zero-based page index of the latest request; refresh resets it to 0 and load-more adds one.
     */
    private int page;
    /**
     * Set before each request and read again in the callback, both to pick the result code and to
     * decide whether a failure rolls page back.
     */
    private boolean isRefresh;

    /**
     * Created with the activity given to the constructor and used by all three loaders.
     */
    private CollectModel collectModel;

    public CollectPresenter(RxAppCompatActivity activity){
        collectModel = new CollectModel(activity);
    }

    public void requestCollectOfConversation(){
        isRefresh = true;
        page = 0;
        loadConversationCollects(String.valueOf(page));
    }

    public void loadMoreCollectOfConversation(){
        isRefresh = false;
        // The counter moves forward before the request and is put back if the request fails.
        page++;
        loadConversationCollects(String.valueOf(page));
    }

    private void loadConversationCollects(String lastId){
        collectModel.getCollectListOfConversation(lastId, new RequestCallBack<List<ConversationListResponse.ListEntity>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(List<ConversationListResponse.ListEntity> data) {
                handleConversationList(data);
            }

            @Override
            public void onError(String msg) {
                // Worked example: after page 2 has loaded, load-more sends "3"; if that fails,
                // page returns to 2, so the next load-more asks for "3" again. A failed refresh
                // leaves page at 0.
                if (!isRefresh) page--;
                if (mvpView != null) {
                    // 2: refresh failed, 4: load more failed
                    int result = isRefresh ? 2 : 4;
                    mvpView.setCollectListOfConversation(null, result, false);
                }
            }

            public void handleConversationList(List<ConversationListResponse.ListEntity> data){
                if (mvpView != null) {
                    // An empty page counts as the end of the list, e.g. a load-more returning zero
                    // items reports result 3 with hasMore false.
                    boolean hasMore = data.size() != 0;
                    // 1: refreshed, 3: loaded more
                    int result = isRefresh ? 1 : 3;
                    mvpView.setCollectListOfConversation(data, result, hasMore);
                }
            }
        });
    }


    public void requestCollectOfDynamic(){
        isRefresh = true;
        page = 0;
        loadDynamicCollects(String.valueOf(page));
    }

    public void loadMoreCollectOfDynamic(){
        isRefresh = false;
        page++;
        loadDynamicCollects(String.valueOf(page));
    }

    /**
     * Same flow as loadConversationCollects, but for the dynamic list and its view callback.
     */
    private void loadDynamicCollects(String lastId){
        collectModel.getCollectListOfDynamic(lastId, new RequestCallBack<List<DynamicListResponse.ListEntity>>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(List<DynamicListResponse.ListEntity> data) {
                handleDynamicList(data);
            }

            @Override
            public void onError(String msg) {
                if (!isRefresh) page--;
                if (mvpView != null) {
                    int result = isRefresh ? 2 : 4;
                    mvpView.setCollectListOfDynamic(null, result, false);
                }
            }

            public void handleDynamicList(List<DynamicListResponse.ListEntity> data){
                if (mvpView != null) {
                    boolean hasMore = data.size() != 0;
                    int result = isRefresh ? 1 : 3;
                    mvpView.setCollectListOfDynamic(data, result, hasMore);
                }
            }
        });
    }

    public void requestCollectListOfReadFriend(){
        isRefresh = true;
        page = 0;
        loadReaderFriendCollects(String.valueOf(page));
    }

    public void loadMoreCollectListOfReadFriend(){
        isRefresh = false;
        page++;
        loadReaderFriendCollects(String.valueOf(page));
    }

    /**
     * Same flow as the other two loaders, for the reader-friend list.
     */
    private void loadReaderFriendCollects(String lastId){
        collectModel.getCollectListOfReadFriend(lastId, new RequestCallBack<List<ReaderInfo>>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(List<ReaderInfo> data) {
                handleReaderFriendList(data);
            }

            @Override
            public void onError(String msg) {
                if (!isRefresh) page--;
                if (mvpView != null) {
                    int result = isRefresh ? 2 : 4;
                    mvpView.setCollectListOfReadFriend(null, result, false);
                }
            }

            public void handleReaderFriendList(List<ReaderInfo> data){
                if (mvpView != null) {
                    boolean hasMore = data.size() != 0;
                    int result = isRefresh ? 1 : 3;
                    mvpView.setCollectListOfReadFriend(data, result, hasMore);
                }
            }
        });
    }
}
