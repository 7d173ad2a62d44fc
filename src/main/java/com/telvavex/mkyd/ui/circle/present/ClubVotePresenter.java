/*
 * Handles club votes: creating one, listing votes, deleting, reading details, voting, and listing
 * the users who picked an option. Every call goes through ClubVoteModel with a RequestCallBack.
 * Its success casts the Object result to the expected type and passes it to a helper, and onError
 * passes the message string on. For most results the view tells success from failure by comparing
 * a status string to "load_success". Every view call is guarded by a null check on mvpView, which
 * the constructor sets through attachView.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.circle.model.ClubVoteModel;
import com.telvavex.mkyd.ui.circle.view.ClubVoteView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteCreateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteMineResponse;

/**
 * 类描述:投票模块相关
 */
public class ClubVotePresenter extends BasePresenter<ClubVoteView> {

    /**
     * Every request in this presenter goes through this one model.
     */
    private ClubVoteModel voteModel;

    /**
     * Attaching the view here means callers need no separate attachView before the first request.
     */
    public ClubVotePresenter(RxAppCompatActivity context, ClubVoteView lotteryView) {
        voteModel = new ClubVoteModel(context);
        // The view passed in becomes mvpView, even though the parameter is named lotteryView.
        attachView(lotteryView);
    }

    /**
     *添加俱乐部投票
     * @param clubid
     * @param subject
     * @param optiontext1
     * @param optiontext2
     * @param optiontext3
     * @param optiontext4
     * @param optiontext5
     * @param optiontext6
     * @param closesmallnum
     * @param closebignum
     * @param end
     */
    public void createClubVote(String clubid,String subject,String optiontext1,String optiontext2,String optiontext3,String optiontext4,
                          String optiontext5,String optiontext6,String closesmallnum,String closebignum,String end) {
        // All eleven strings, including the six option texts, go to the model in the order
        // received.
        voteModel.addclubvote(clubid, subject, optiontext1, optiontext2, optiontext3,optiontext4,
                optiontext5,optiontext6,closesmallnum,closebignum,end, new RequestCallBack() {
                    @Override
                    public void success(Object result) {
                        // The success result is expected to be a VoteCreateResponse, whose voteid
                        // is passed to the view.
                        handleCreateSuccess((VoteCreateResponse)result);
                    }

                    @Override
                    public void onError(String msg) {
                        if(mvpView != null){
                            // An error passes the message with an empty id, and success passes
                            // "load_success" with the id.
                            mvpView.voteCreateStatus(msg,"");
                        }
                    }

                    public void beforeRequest(){

                    }

                    public void handleCreateSuccess(VoteCreateResponse response){
                        if(mvpView != null){
                            mvpView.voteCreateStatus("load_success",response.voteid);
                        }
                    }
                });
    }

    public void getVoteList() {
        // getVoteList is the only place isRefresh is set, and it always sets it to true, so
        // success reports type 1 and error reports type 2.
        isRefresh = true;
        voteModel.getVoteList(new RequestCallBack() {
            @Override
            public void success(Object result) {
                // The raw List is passed on without checking its elements.
                handleListSuccess((List) result);
            }

            @Override
            public void onError(String msg) {
                int type = isRefresh ? 2 : 4;
                if(mvpView != null){
                    // On error the list is null and the third argument is false.
                    mvpView.setVoteList(null, type,false);
                }
            }

            public void beforeRequest(){

            }

            public void handleListSuccess(List<VoteMineResponse.JoinClubVoteListEntity> jlist){
                boolean hasmore =  jlist.size() != 0;
                int type = isRefresh ? 1 : 3;
                if(mvpView != null){
                    mvpView.setVoteList(jlist, type,false);
                }
            }
        });
    }

    /**
     * 删除投票
     * @param id
     */
    public void deleteVote(String id) {
        // Deletion goes through the generic operate call with the action "delete" and null for the
        // third argument.
        voteModel.operateclubvote(id, "delete",null, new RequestCallBack() {
            @Override
            public void success(Object result) {
                handleDeleteSuccess((BaseResponse) result);
            }

            @Override
            public void onError(String msg) {
                if(mvpView != null){
                    // The first argument is always 0 here. The error message is dropped and
                    // "load_fail" is sent instead.
                    mvpView.operateVoteStatus(0, "load_fail");
                }
            }

            public void beforeRequest(){

            }

            public void handleDeleteSuccess(BaseResponse response){
                if(mvpView != null){
                    mvpView.operateVoteStatus(0, "load_success");
                }
            }
        });
    }


    public void getVoteDetail(String id) {
        voteModel.getVoteDetail(id, new RequestCallBack() {
            @Override
            public void success(Object result) {
                // The success result is expected to be the ClubVoteMapEntity itself, not the full
                // detail response.
                handleDetailSuccess((VoteDetailResponse.ClubVoteMapEntity)result);
            }

            @Override
            public void onError(String msg) {
                if(mvpView !=null){
                    // On error the entity is null and the message takes the place of the status.
                    mvpView.setVoteDetail(null,msg);
                }
            }

            public void beforeRequest(){

            }

            public void handleDetailSuccess(VoteDetailResponse.ClubVoteMapEntity entity) {
                if(mvpView !=null){
                    mvpView.setVoteDetail(entity,"load_success");
                }
            }

        });
    }




    /**
     * 用户投票
     * @param voteid
     * @param optionselected
     */
    public void userVote(String voteid,String optionselected,String closebignum) {
        // The chosen option and closebignum are forwarded to the model unchanged.
        voteModel.userVote(voteid, optionselected,closebignum, new RequestCallBack() {
            @Override
            public void success(Object result) {
                handleVoteSuccess((BaseResponse)result);
            }

            @Override
            public void onError(String msg) {
                if(mvpView !=null){
                    // The flag is false with the error message, and true with "load_success" on
                    // success.
                    mvpView.setVoteResult(msg,false);
                }
            }

            public void beforeRequest(){

            }

            public void handleVoteSuccess(BaseResponse response){
                if(mvpView !=null){
                    mvpView.setVoteResult("load_success",true);
                }
            }
        });
    }


    /**
     * 拉取投票某个选项的参与用户
     * @param voteid
     * @param optionid
     */
    public void getVoteUserList(String voteid,String optionid) {
        // Fetches the users who chose one option of a vote.
        voteModel.getVoteUserList(voteid, optionid, new RequestCallBack() {
            @Override
            public void success(Object result) {
                handleUserListSuccess((List) result);
            }

            @Override
            public void onError(String msg) {
                if(mvpView != null){
                    // On error the list is null and the message takes the place of the status.
                    mvpView.setVoteUserList(null,msg);
                }
            }

            @Override
            public void beforeRequest() {

            }

            public void handleUserListSuccess(List<VoteDetailUserListResponse.VoteUserInfoListEntity> jlist) {
                if(mvpView != null){
                    // On success the list is passed with "load_success" as its status.
                    mvpView.setVoteUserList(jlist,"load_success");
                }
            }
        });
    }





    /**
     * Read by the getVoteList callbacks to choose the list type.
     */
    private boolean isRefresh;//是否刷新列表

}
