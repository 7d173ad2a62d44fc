/*
 * Contract between the emoticon-group screen and its presenter. The presenter reads the groups
 * from local storage and syncs them, and the view gets one callback per finished operation, typed
 * by the group entity T.
 */
package com.dravitro.baselibrary.fileupload;

import com.dravitro.baselibrary.container.BaseContract;

import java.util.List;

/**
 * The user's emoticon groups (favorites) for the chat input panels.
 */
public class PictureFavoritesContract {

    public interface View<T> extends BaseContract.View {
        /**
         * The groups in the order they were made; never empty.
         */
        void onQueryFavoritesComplete(List<T> favorites);

        void onSyncFavoritesComplete();

        void onInsertFavoritesComplete(T favorites);

        void onDeleteFavoritesComplete(T favorites);
    }

    public interface Presenter extends BaseContract.Presenter {
        void requestFavorites();

        void queryFavorites();

        void syncFavorites();
    }
}
