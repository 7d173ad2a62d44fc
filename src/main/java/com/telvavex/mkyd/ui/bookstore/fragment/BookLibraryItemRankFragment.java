/*
 * Lazily builds one page of a two-column ranking grid from books passed in the fragment arguments.
 * It also wires a "more" link that opens the ranking screen. Visibility tracking is shared with
 * the adapter through BaseRealVisibleUtil. Measurement is not run on resume; it is driven by
 * "book_library_calculate" EventBus messages, which either measure or clear depending on the
 * position. Only visible tags and keys containing "blMain" are sent as cpv reports. EventBus
 * registration in onCreateViewLazy is paired with unregistration in onDestroyViewLazy.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryRankItemAdapter;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

public class BookLibraryItemRankFragment extends LazyFragment implements RealVisibleInterface.OnRealVisibleListener {

    private String mainCategoryId;
    private String categoryId;
    private RecyclerView recyclerView;
    private LinearLayout moreLayout;
    private String headId;
    private String typeId;
    private int adapterPosition;
    private BaseRealVisibleUtil realVisibleUtil;

    /**
     * The bundle keys must match those read in onCreateViewLazy, including the differently cased
     * "mainCategoryid".
     */
    public static BookLibraryItemRankFragment newInstance(String headId, String typeId, String mainCategoryId, String categoryId, ArrayList<BookLibraryBookEntity> datas, int adapterPosition) {
        BookLibraryItemRankFragment fragment = new BookLibraryItemRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headId", headId);
        bundle.putString("typeId", typeId);
        bundle.putString("mainCategoryid", mainCategoryId);
        bundle.putString("categoryId", categoryId);
        bundle.putInt("adapterPosition", adapterPosition);
        bundle.putParcelableArrayList("datas", datas);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Resume only clears old tags. New measurements come from the EventBus message.
        clearVisibleTag();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        clearVisibleTag();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_book_library_item_rank);
        Bundle arguments = getArguments();
        // Registration happens even when arguments are null, which keeps it paired with the
        // unregister call in onDestroyViewLazy.
        EventBus.getDefault().register(this);

        // Without arguments realVisibleUtil stays null and no views are wired, so the visibility
        // methods do nothing.
        if (arguments != null) {
            realVisibleUtil = new BaseRealVisibleUtil();
            realVisibleUtil.setOnRealVisibleListener(this);

            ArrayList<BookLibraryBookEntity> datas = arguments.getParcelableArrayList("datas");
            headId = arguments.getString("headId");
            categoryId = arguments.getString("categoryId");
            mainCategoryId = arguments.getString("mainCategoryid");
            typeId = arguments.getString("typeId");
            adapterPosition = arguments.getInt("adapterPosition");

            recyclerView = contentView.findViewById(R.id.recycler_rank);
            moreLayout = contentView.findViewById(R.id.ll_more_rank);

            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
            itemDecoration.setPaddingEdgeSide(false);
            itemDecoration.setPaddingStart(false);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setAdapter(new BookLibraryRankItemAdapter(getContext(), realVisibleUtil, headId,  typeId, mainCategoryId, categoryId, datas, adapterPosition));

            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String genderType = "";
                    // headId must be non-null here. Ids other than "1", "2" and "15" leave the
                    // category label empty.
                    if (headId.equals("1")) {
                        genderType = "男频";
                    } else if (headId.equals("2")) {
                        genderType = "女频";
                    } else if (headId.equals("15")) {
                        genderType = "出版";
                    }
                    // The type defaults to "1011" and becomes "1013" only when categoryId is "1".
                    // For example, headId "2" with categoryId "1" opens the ranking with type
                    // "1013" and the label set for headId "2".
                    String targetType = "1011";
                    if ("0".equals(categoryId)) {
                        targetType = "1011";
                    } else if ("1".equals(categoryId)) {
                        targetType = "1013";
                    }
                    ARouter.getInstance().build("/app/activity/bookRanking")
                            .withString("type", targetType)
                            .withString("cateName", genderType)
                            .navigation();
                }
            });
        }
    }

    /**
     * Delivered on the main thread. Position 0 starts a measurement, position 1 clears the tags,
     * and any other position or message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainEvent mainEvent) {
        if (mainEvent.getMsg().equals("book_library_calculate")) {
            int position = mainEvent.getPosition();
            if (position == 0) {
                calculateVisible();
            } else if (position == 1) {
                clearVisibleTag();
            }
        }
    }

    private void clearVisibleTag() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    public void calculateVisible() {
        // Measures only while the inherited isVisibleToUserState equals 1, so hidden pages send no
        // reports. The value passed is 108dp plus the status bar height.
        if (isVisibleToUserState == 1 && realVisibleUtil != null) {
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44 + 64) + TitleBarLayout.getStatusBarHeight());
        }
    }

    @Override
    public void onRealVisible(int visiblePosition, String tag) {
        LogUtils.e("cpv", "blMainRank展示的view的tag=" + tag);
        if (!TextUtils.isEmpty(tag)) {
            Map<String, String> paramsMap = new HashMap<>();
            String[] tagArry = tag.split("[|]");
            LogUtils.e("cpv", "上报的组数" + tagArry.length);
            for (int i = 0; i < tagArry.length; i++) {
                // Only groups starting with "blMain" are parsed. Others are skipped before
                // reaching bookAddReportParam.
                if (tagArry[i].startsWith("blMain")) {
                    String[] s = tagArry[i].split(",");
                    Utils.bookAddReportParam(paramsMap, s);
                }
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            // Returns without reporting when no group matched.
            if (paramsMap.size() == 0) {
                return;
            }
            Iterator iter = paramsMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry mEntry = (Map.Entry) iter.next();
                String key = (String) mEntry.getKey();
                String value = (String) mEntry.getValue();
                LogUtils.e("cpv", "key=" + key + ",value=" + value);
                // A second filter on the key. Each matched value must have at least three
                // comma-separated parts, or valueArry indexing throws.
                if (key.contains("blMain")) {
                    String[] valueArry = value.split(",");
                    LogUtils.e("cpv", "开始上报blMainRank=ext0=" + key + ",ext1=" + Utils.bookParamSubstring(valueArry[0]) + ",ext2=" + Utils.bookParamSubstring(valueArry[1]) + ",ext3=" + Utils.bookParamSubstring(valueArry[2]));
                    ReportShareEventUtils.reportcpv(getContext(), key, Utils.bookParamSubstring(valueArry[0]), Utils.bookParamSubstring(valueArry[1]), Utils.bookParamSubstring(valueArry[2]), null);
                }
            }
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unregisters first so no further events reach this fragment, then releases the tracker
        // and nulls it so that the null-checked methods become no-ops.
        EventBus.getDefault().unregister(this);
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }
}
