/*
 * Shows three recommendation lists: books in a horizontal row, popular users in a horizontal row
 * and active reading clubs in a vertical list. All three are filled from one
 * queryUserRecommendInfo request built from the sex, ageType and labelid extras that startActivity
 * packs. Every returned id starts out in one of three selection lists, and item clicks then grow
 * or shrink those lists. The three joined id strings are also saved through SPConfig.saveRecommend
 * when they arrive. Pressing btn_in joins the current selections with "|" and sends them through
 * addUserRecommend, after which MainActivity opens whether the call succeeds or fails; on success
 * the saved recommendations are cleared first.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.callback.OnItemClickListener;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.read.adapter.PopularityAdapter;
import com.dravitro.mochareader.ui.read.adapter.ReadGoodBookAdapter;
import com.dravitro.mochareader.ui.readingparty.adapter.AliveClubAdapter;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubInfoBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserRecommendInfoResponse;

/**
 * 选择心仪书籍,人气用户,活跃读书会列表
 */
public class UsersRecommendActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_read)
    TextView mTvRead;
    @BindView(R.id.rv_read)
    RecyclerView mRvRead;

    @BindView(R.id.rv_popularity)
    RecyclerView mRvPopularity;

    @BindView(R.id.rv_alive)
    RecyclerView mRvAlive;

    @BindView(R.id.btn_in)
    Button mBtnIn;


    private ReadGoodBookAdapter readBookAdapter;

    /**
     * Backing list shared by reference with readBookAdapter; the response handler appends to this
     * same object and then notifies the adapter, so it must not be reassigned after
     * setupReadBookList. userList and clubList work the same way with their adapters.
     */
    private List<BookListEntity> bookList;

    private PopularityAdapter popularityAdapter;

    private List<UserInfoEntity> userList;

    private AliveClubAdapter aliveClubAdapter;

    private List<ClubInfoBean> clubList;

    //推荐的用户,书籍,活跃读书会id
    private List<String> recommendUserIds;
    /**
     * Each selection list starts as every id the server returned, so if the user taps nothing,
     * submitRecommendations sends all of them.
     */
    private List<String> recommendBookIds;
    private List<String> recommendClubIds;

    /**
     * Puts the three arguments under the keys sex, ageType and labelid, the same keys initUI reads
     * back and passes to the recommendation query.
     */
    public static void startActivity(Activity activity,String sex,String ageType,String labelid){

        Intent intent=new Intent(activity,UsersRecommendActivity.class);
        intent.putExtra("sex",sex);
        intent.putExtra("ageType",ageType);
        intent.putExtra("labelid",labelid);
        activity.startActivity(intent);
    }



    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_users_recommend;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        //顶部留出状态栏高度
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)mTvRead.getLayoutParams();
        layoutParams.setMargins(0,getStatusBarHeight(),0,0);
        String labelid=getIntent().getStringExtra("labelid");
        String sex=getIntent().getStringExtra("sex");
        String ageTpye=getIntent().getStringExtra("ageType");
        // The selection lists must exist before any item click or response arrives, since both
        // write into them.
        recommendUserIds=new ArrayList<>();
        recommendBookIds=new ArrayList<>();
        recommendClubIds=new ArrayList<>();
        // These setup calls create bookList, userList, clubList and their adapters; they must run
        // before requestRecommendations, because its success handler appends to those lists and
        // notifies those adapters.
        setupReadBookList();
        setupAliveClubList();
        setupPopularityList();
        setupButtonListener();
        requestRecommendations(labelid,sex,ageTpye);
    }

    /**
     * 请求推荐设置数据
     * @param labelid
     */
    private void requestRecommendations(String labelid,String sex,String ageType) {
        ApiUtils.queryUserRecommendInfo(thisActivity, labelid,sex,ageType, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The cast means the query is expected to return a QueryUserRecommendInfoResponse;
                // any other type fails here.
                QueryUserRecommendInfoResponse queryUserRecommendInfoResponse=(QueryUserRecommendInfoResponse)response;
                handleRecommendations(queryUserRecommendInfoResponse);

            }

            // Appends the three returned lists to the lists the adapters display and refreshes all
            // three adapters. It then records every id both in the selection lists and in
            // pipe-joined strings that go to SPConfig.saveRecommend.
            public void handleRecommendations(QueryUserRecommendInfoResponse response){
                bookList.addAll(response.getBookinfos());
                userList.addAll(response.getUserinfos());
                clubList.addAll(response.getClubs());
                readBookAdapter.notifyDataSetChanged();
                popularityAdapter.notifyDataSetChanged();
                aliveClubAdapter.notifyDataSetChanged();

                StringBuilder recBookids= new StringBuilder();
                StringBuilder recUserids= new StringBuilder();
                StringBuilder recClubids= new StringBuilder();
                int bookSize=response.getBookinfos().size();
                // Puts "|" between ids but not after the last one: book ids a, b, c give "a|b|c",
                // and an empty list gives an empty string. The user and club loops below follow
                // the same rule.
                for (int i=0;i<bookSize;i++){
                    BookListEntity book=response.getBookinfos().get(i);
                    recommendBookIds.add(book.getBookid());
                    recBookids.append(book.getBookid());
                    if (i!=bookSize-1){
                        recBookids.append("|");
                    }
                }
                int userSize=response.getUserinfos().size();
                for (int i=0;i<userSize;i++){
                    UserInfoEntity user=response.getUserinfos().get(i);
                    recommendUserIds.add(user.getUserid());
                    recUserids.append(user.getUserid());
                    if (i!=userSize-1){
                        recUserids.append("|");
                    }
                }
                int clubSize=response.getClubs().size();
                for (int i=0;i<clubSize;i++){
                    ClubInfoBean bean=response.getClubs().get(i);
                    recommendClubIds.add(bean.getClubid());
                    recClubids.append(bean.getClubid());
                    if (i!=clubSize-1){
                        recClubids.append("|");
                    }
                }


                //保存到sp
                SPConfig.saveRecommend(UsersRecommendActivity.this.thisActivity,recUserids.toString(),recBookids.toString(),recClubids.toString());
            }

        });
    }

    /**
     * 确定按钮点击监听
     */
    private void setupButtonListener() {
       mBtnIn.setOnClickListener(this);
    }

    /**
     * 人气用户列表
     */
    private void setupPopularityList() {

        userList=new ArrayList<>();
        popularityAdapter=new PopularityAdapter(thisActivity,userList);
        mRvPopularity.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.HORIZONTAL,false));
        mRvPopularity.setAdapter(popularityAdapter);
        popularityAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Reads the item's isCheck flag at click time: true appends the user id, false
                // removes one matching occurrence through List.remove(Object).
                UserInfoEntity userInfoEntity = userList.get(position);
                if (userInfoEntity.isCheck()){
                    recommendUserIds.add(userInfoEntity.getUserid());
                }else{
                    recommendUserIds.remove(userInfoEntity.getUserid());
                }
            }
        });
    }

    /**
     * 活跃读书会列表
     */
    private void setupAliveClubList() {
        clubList=new ArrayList<>();
        aliveClubAdapter=new AliveClubAdapter(thisActivity,clubList);
        mRvAlive.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL,false));
        mRvAlive.setAdapter(aliveClubAdapter);
        aliveClubAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ClubInfoBean club = clubList.get(position);
                // Same add-or-remove rule as the user list, applied to club ids.
                if (club.isCheck()){
                    recommendClubIds.add(club.getClubid());
                }else{
                    recommendClubIds.remove(club.getClubid());
                }
            }
        });
    }

    /**
     * 阅读书籍列表
     */
    private void setupReadBookList() {
        bookList=new ArrayList<>();
        readBookAdapter=new ReadGoodBookAdapter(thisActivity,bookList);
       LinearLayoutManager linearLayoutManager= new LinearLayoutManager(thisActivity, LinearLayoutManager.HORIZONTAL,false);
        mRvRead.setLayoutManager(linearLayoutManager);
        mRvRead.setAdapter(readBookAdapter);

        readBookAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                BookListEntity bookListEntity = bookList.get(position);
                // Same add-or-remove rule, applied to book ids.
                if (bookListEntity.isCheck()){
                    recommendBookIds.add(bookListEntity.getBookid());
                }else{
                    recommendBookIds.remove(bookListEntity.getBookid());
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied to the base class; this screen calls ApiUtils directly.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only btn_in is handled; any other view routed here does nothing.
        switch (v.getId()){
            case R.id.btn_in:
                submitRecommendations();
                break;
        }
    }

    /**
     * 提交推荐数据
     */
    private void submitRecommendations() {
        // Returns without sending if any selection list is null, which can only hold before initUI
        // has created them.
        if (recommendClubIds==null){
            return;
        }
        if (recommendUserIds==null){
            return;
        }
        if (recommendBookIds==null){
            return;
        }
        StringBuilder recBookids= new StringBuilder();
        StringBuilder recUserids= new StringBuilder();
        StringBuilder recClubids= new StringBuilder();
        // Same "|" joining as the response handler, so selected ids 7 and 9 become "7|9", and a
        // list with no selections gives an empty string.
        for (int i=0;i<recommendBookIds.size();i++){
            recBookids.append(recommendBookIds.get(i));
            if (i!=recommendBookIds.size()-1) {
                recBookids.append("|");
            }
        }
        for (int i=0;i<recommendUserIds.size();i++){
            recUserids.append(recommendUserIds.get(i));
            if (i!=recommendUserIds.size()-1) {
                recUserids.append("|");
            }
        }
        for (int i=0;i<recommendClubIds.size();i++){
            recClubids.append(recommendClubIds.get(i));
            if (i!=recommendClubIds.size()-1) {
                recClubids.append("|");
            }
        }
        LData.i("recUserids:"+recUserids.toString()+"-----recBookids---"+recBookids.toString()+"-----recClubids--"+recClubids.toString());

        // Both outcomes open MainActivity and finish all activities, so a failed submit does not
        // keep the user here; only success clears the recommendations saved in SPConfig.
        ApiUtils.addUserRecommend(thisActivity, recUserids.toString(),recBookids.toString(),recClubids.toString(), new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                //清除推荐
                SPConfig.clearRecommend(UsersRecommendActivity.this.thisActivity);

                jumpToActivity(MainActivity.class);
                finishAllActivity();
            }


            @Override
            public void onFail(BaseResponse response) {
                // Lets DefaultObserver run its own failure handling before navigating away.
                super.onFail(response);
                jumpToActivity(MainActivity.class);
                finishAllActivity();
            }
        });
    }




}
