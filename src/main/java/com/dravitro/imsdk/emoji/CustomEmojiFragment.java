/*
 * Shows a four-column grid of one emoticon group's saved pictures and turns a tap into an event.
 * onCreateView builds an inline adapter over the pictures list and starts loadPictures.
 * loadPictures queries the pictures table on the disk executor for the current user and group,
 * builds CustomEmoticon objects, and hands them to the main thread. There the list is replaced and
 * the grid redrawn. The type argument, compared with EmojiFragment.TYPE_CLUB, decides which event
 * class carries the serialized picture.
 */
package com.dravitro.imsdk.emoji;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.model.CustomEmojiClickClubEvent;
import com.dravitro.imsdk.model.CustomEmojiClickReadEvent;
import com.dravitro.imsdk.model.CustomEmoticon;
import com.dravitro.imsdk.model.CustomMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

/**
 * Page of one of the user's emoticon groups: the pictures collected into it, newest first. A tap
 * posts the picture as a CustomEmoticon (JSON) in CustomEmojiClickClubEvent for the circle chat or
 * CustomEmojiClickReadEvent for the reader chat.
 */
public class CustomEmojiFragment extends Fragment {
    private static final String ARG_TYPE = "type";
    private static final String ARG_GROUP = "group";
    private static final int COLUMNS = 4;
    /**
     * Columns are read by index below, so their order must match the cursor calls: 0 url, 1 width,
     * 2 height, 3 md5, 4 size.
     */
    private static final String QUERY = "SELECT url, width, height, md5, size FROM pictures WHERE userid = ? AND groupname = ? ORDER BY datatime DESC";

    /**
     * Touched only on the main thread: the background load fills a separate list and swaps it in
     * through a main-thread Handler.
     */
    private final List<CustomEmoticon> pictures = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    /**
     * @param night unused: pictures look the same in both themes
     */
    public static CustomEmojiFragment newInstance(int type, boolean night, String groupName) {
        CustomEmojiFragment fragment = new CustomEmojiFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_GROUP, groupName);
        // Type and group go into the arguments, so a fragment the system re-creates still knows
        // them.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_emoji, container, false);
        grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        final int type = getArguments().getInt(ARG_TYPE);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_emoji, parent, false);
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The
                // layout's root must be an ImageView, since onBindViewHolder casts itemView to
                // one.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final CustomEmoticon picture = pictures.get(position);
                ImageView image = (ImageView) holder.itemView;
                Glide.with(image).load(picture.getImgUrl()).into(image);
                // The listener is set again on every bind, so a recycled view posts its current
                // picture rather than an earlier one.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Serialized at tap time, so the JSON holds the fields set in
                        // loadPictures, ext and version included, as Gson writes them.
                        String json = new Gson().toJson(picture);
                        // Any type other than EmojiFragment.TYPE_CLUB, not just a reader type,
                        // posts CustomEmojiClickReadEvent.
                        EventBus.getDefault().post(type == EmojiFragment.TYPE_CLUB ? new CustomEmojiClickClubEvent(json)
                                : new CustomEmojiClickReadEvent(json));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return pictures.size();
            }
        };
        grid.setAdapter(adapter);
        loadPictures();
        return grid;
    }

    private void loadPictures() {
        // Everything that needs the Context is read here on the main thread, so the background
        // task only uses these final copies.
        final AppDatabase database = AppDatabase.getInstance(getContext());
        final String userId = SPConfig.getUserInfo(getContext(), "userid");
        final String group = getArguments().getString(ARG_GROUP);
        final String version = AppVersionUtils.getVerName(getContext());
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final List<CustomEmoticon> result = new ArrayList<>();
                Cursor cursor = database.query(QUERY, new Object[]{userId, group});
                try {
                    while (cursor.moveToNext()) {
                        CustomEmoticon emoticon = new CustomEmoticon();
                        // ext and version do not come from the table. Every row gets the custom
                        // emoticon type and the app's current version name.
                        emoticon.setExt(CustomMessage.TYPE_CUSTOM_EMOTICON);
                        emoticon.setImgUrl(cursor.getString(0));
                        emoticon.setWidth(cursor.getInt(1));
                        emoticon.setHeight(cursor.getInt(2));
                        emoticon.setMd5(cursor.getString(3));
                        emoticon.setSize(cursor.getLong(4));
                        emoticon.setVersion(version);
                        result.add(emoticon);
                    }
                } finally {
                    // Closed in finally, so a failing read still releases the cursor.
                    cursor.close();
                }
                // The RecyclerView must be changed on the main thread, so the finished list is
                // posted there rather than applied from the executor.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before addAll replaces the whole list, so a repeated load never
                        // duplicates pictures.
                        pictures.clear();
                        pictures.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
