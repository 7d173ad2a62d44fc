/*
 * Reads the signed-in user's emoticon groups from Room on the disk-IO executor and hands them to
 * the view on the main thread. If the user has no group yet, the default group is inserted and the
 * list is read again, so the view never gets an empty list. requestFavorites starts the local read
 * and the server check together. They run independently, and either callback may arrive first.
 * Every call to the view is skipped when mContractView is null.
 */
package com.dravitro.baselibrary.fileupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.dao.FavoritesDao;
import com.dravitro.baselibrary.roomdatabase.entity.Favorites;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PictureFavoritesResponse;

/**
 * Loads the user's emoticon groups from the local database, making the default group "未分组"
 * (where added emoticons go) when the user has none, and for VIP users checks the roaming copy on
 * the server.
 */
public class PictureFavoritesPresenter extends BaseCommonPresenter<PictureFavoritesContract.View<Favorites>>
        implements PictureFavoritesContract.Presenter {
    /**
     * Name of the group created for a user who has none.
     */
    public static final String DEFAULT_GROUP = "未分组";

    /**
     * Room queries run off the main thread; this handler brings their results back to it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PictureFavoritesPresenter(Context context, PictureFavoritesContract.View<Favorites> view) {
        super(context, view);
    }

    @Override
    public void requestFavorites() {
        queryFavorites();
        // Not ordered after the query: the sync request may finish before the local list is shown.
        syncFavorites();
    }

    @Override
    public void queryFavorites() {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Read on the worker thread for each query, so the groups belong to whoever is
                // signed in when the query runs.
                String userId = SPConfig.getUserInfo(mContext, "userid");
                FavoritesDao dao = AppDatabase.getInstance(mContext).favoritesDao();
                List<Favorites> favorites = dao.queryFavorites(userId);
                if (favorites.isEmpty()) {
                    Favorites group = new Favorites();
                    group.setUserid(userId);
                    group.setGroupname(DEFAULT_GROUP);
                    dao.insert(group);
                    // Re-queried so the result comes from the database in the same form as a
                    // normal query.
                    favorites = dao.queryFavorites(userId);
                }
                // The inner Runnable can capture only a final or effectively final variable, hence
                // this copy.
                final List<Favorites> result = favorites;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mContractView != null) {
                            mContractView.onQueryFavoritesComplete(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Roaming is a VIP service; other users keep their emoticons on this device only.
     */
    @Override
    public void syncFavorites() {
        if (!SPConfig.isVip()) {
            return;
        }
        // mContext is cast to RxAppCompatActivity, so for a VIP user the presenter must be built
        // with such an activity.
        ApiUtils.queryvipuserroamimg((RxAppCompatActivity) mContext, new DefaultObserver<PictureFavoritesResponse>(mContext) {
            @Override
            public void onSuccess(PictureFavoritesResponse response) {
                // Only a successful response reaches the view; failures get DefaultObserver's
                // default handling.
                if (mContractView != null) {
                    mContractView.onSyncFavoritesComplete();
                }
            }
        });
    }
}
