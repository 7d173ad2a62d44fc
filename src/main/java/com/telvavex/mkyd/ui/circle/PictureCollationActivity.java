/*
 * Shows the current user's collected pictures from the local pictures table in a four-column grid,
 * newest first, and deletes the chosen ones in edit mode. The title action toggles editMode
 * through setEditMode, which updates the adapter, the delete button and the action label together.
 * Database reads and deletes run on the disk executor and return their results to the main thread
 * through mainHandler. After a delete, the screen leaves edit mode and reloads from the table.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Pictures;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.adapter.PictureCollationAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 整理表情: the emoticons the user collected. "整理" switches to edit mode, where the chosen ones
 * can be deleted.
 */
@Route(path = "/app/activity/PictureCollation")
public class PictureCollationActivity extends BaseActivity implements PictureCollationAdapter.OnCallback {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private PictureCollationAdapter adapter;
    private TitleBarLayout.TextAction editAction;
    /**
     * Mirrors the adapter's mode. Change it only through setEditMode so that the button and label
     * stay in step.
     */
    private boolean editMode;
    /**
     * Bound to the main looper so that background jobs can update views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_collation;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        titleBar.setTitle("整理表情");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        editAction = new TitleBarLayout.TextAction("整理") {
            @Override
            public void performAction(View view) {
                setEditMode(!editMode);
            }
        };
        titleBar.addAction(editAction);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The activity is passed as the OnCallback, so selection changes come back through
        // onPictureSelectedCount.
        adapter = new PictureCollationAdapter(this, this);
        recyclerView.setAdapter(adapter);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        // Runs after the adapter exists, because setEditMode uses it. Starting outside edit mode
        // hides the delete button.
        setEditMode(false);
        loadPictures();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.setEditMode(editMode);
        tvDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Every switch resets the delete button to its zero-count state.
        onPictureSelectedCount(0);
        // The label changes only if the action's view is a TextView; otherwise the mode still
        // switches but the label keeps its text.
        View actionView = titleBar.getViewByAction(editAction);
        if (actionView instanceof TextView) {
            ((TextView) actionView).setText(editMode ? "完成" : "整理");
        }
    }

    private void loadPictures() {
        // Read on the calling thread before the job is queued, and bound as a query parameter
        // rather than joined into the SQL.
        final String userId = SPConfig.getUserInfo(thisActivity, "userid");
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final List<Pictures> pictures = new ArrayList<>();
                // Builds each Pictures by column name. A missing column makes
                // getColumnIndexOrThrow throw; the finally block still closes the cursor, and no
                // list is posted.
                Cursor cursor = AppDatabase.getInstance(thisActivity)
                        .query("SELECT * FROM pictures WHERE userid = ? ORDER BY datatime DESC", new Object[]{userId});
                try {
                    while (cursor.moveToNext()) {
                        Pictures picture = new Pictures();
                        picture.set_auto(cursor.getInt(cursor.getColumnIndexOrThrow("_auto")));
                        picture.setUserid(cursor.getString(cursor.getColumnIndexOrThrow("userid")));
                        picture.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                        picture.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                        picture.setMd5(cursor.getString(cursor.getColumnIndexOrThrow("md5")));
                        picture.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
                        picture.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
                        picture.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
                        picture.setDatatime(cursor.getLong(cursor.getColumnIndexOrThrow("datatime")));
                        picture.setGroupname(cursor.getString(cursor.getColumnIndexOrThrow("groupname")));
                        picture.setSyncstatus(cursor.getInt(cursor.getColumnIndexOrThrow("syncstatus")));
                        pictures.add(picture);
                    }
                } finally {
                    cursor.close();
                }
                // The list is built entirely off the main thread and handed to the adapter only on
                // it.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewData(pictures);
                    }
                });
            }
        });
    }

    private void deleteSelected() {
        // Copied so the background job works on a fixed snapshot even if the adapter's selection
        // changes.
        final List<Pictures> selected = new ArrayList<>(adapter.getSelected());
        if (selected.isEmpty()) {
            return;
        }
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase database = AppDatabase.getInstance(thisActivity);
                // Each picture gets its own DELETE matched on _auto, so three selected pictures
                // run three separate statements.
                for (Pictures picture : selected) {
                    database.getOpenHelper().getWritableDatabase()
                            .execSQL("DELETE FROM pictures WHERE _auto = ?", new Object[]{picture.get_auto()});
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Re-queries instead of editing the adapter in place, so the grid shows
                        // what the table now holds.
                        setEditMode(false);
                        loadPictures();
                    }
                });
            }
        });
    }

    @Override
    public void onPictureSelectedCount(int count) {
        // Example: a count of 3 shows "删除(3)" with the button enabled; 0 shows plain "删除" and
        // disables the button.
        tvDelete.setText(count > 0 ? String.format("删除(%s)", count) : "删除");
        tvDelete.setEnabled(count > 0);
    }
}
