/*
 * Lets the user pick desk-mate filters and sends them to whoever is listening when the confirm
 * title button is tapped. The sex and remaining-time tag rows are built at once from fixed arrays,
 * while the classify and tag rows are built later, when the server's filter response arrives. Each
 * row is single-select: a tap stores a value in one of the String fields, and the "All" tag at
 * index 0 stores null. The age slider fills startAge and endAge. Confirm copies every field into a
 * QueryDeskEvent, posts it on the default EventBus and closes the screen; cancel just closes it.
 */
package com.dravitro.mochareader.ui.read.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.read.DeskMateSortFlTagAdapter;
import com.dravitro.mochareader.event.QueryDeskEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.widget.DoubleSlideSeekBar;
import com.dravitro.mochareader.widget.FixWidthTagFlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskFilterResponse;

public class DeskMateSortActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.divide_bottom)
    View mDivideBottom;
    @BindView(R.id.title_cancel)
    TextView mTitleCancel;
    @BindView(R.id.title_sort)
    TextView mTitleSort;
    @BindView(R.id.title_ensure)
    TextView mTitleEnsure;
    @BindView(R.id.fl_classify)
    FixWidthTagFlowLayout mFlClassify;
    @BindView(R.id.fl_tag)
    FixWidthTagFlowLayout mFlTag;
    @BindView(R.id.fl_sex_flag)
    FixWidthTagFlowLayout mFlSexFlag;
    @BindView(R.id.ds_seek_bar)
    DoubleSlideSeekBar mDsSeekBar;
    @BindView(R.id.tv_start_age)
    TextView mTvStartAge;
    @BindView(R.id.tv_end_age)
    TextView mTvEndAge;
    @BindView(R.id.fl_residue_time)
    FixWidthTagFlowLayout mFlResidueTime;


    /**
     * The tapped index becomes the sex filter: "All" at index 0 leaves sex null, and index 1 or 2
     * is sent as the string "1" or "2", not as the label text.
     */
    private String[] sexOptions = {"All", "男生", "女生"};

    private LayoutInflater inflater;
    /**
     * Each filter stays null until its control is used, and it is copied into the event exactly as
     * it is, so null means "no constraint" to the receiver.
     */
    private String voiceType, typeId, sex, startAge, endAge, tag, deskmateTime;

    /**
     * As with sexOptions, the index is what gets sent: tapping the fourth tag sets deskmateTime to
     * "3".
     */
    private String[] residueTimeOptions = {"All", "3天内", "6小时内", "3小时内"};

    private String[] bookTypeOptions={"All","男生书籍","女生书籍"};

    private String[] genreOptions={"All","玄幻","言情","都市","游戏"};

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_desk_mate_sort;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Moves the title bar down by the status bar height; the cast only works while rlTitle's
        // parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        inflater = LayoutInflater.from(context);
        // The request is asynchronous, so mFlClassify and mFlTag stay empty until the response
        // comes back, while the two local rows below are ready at once.
        loadFilter();
        setupTagFlows();
        // The slider reports whole ages: a range of 18 to 30 shows "18岁" and "30岁" and stores "18"
        // and "30". If it is never moved, both stay null.
        mDsSeekBar.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(int from, int to) {
                mTvStartAge.setText(from + "岁");
                mTvEndAge.setText(to + "岁");
                startAge = String.valueOf(from);
                endAge = String.valueOf(to);
            }
        });
    }

    /**
     * Fills the two rows that do not depend on the server, selecting "All" first in each.
     */
    private void setupTagFlows() {
        DeskMateSortFlTagAdapter adapter = new DeskMateSortFlTagAdapter(sexOptions, inflater);
        mFlSexFlag.setAdapter(adapter);
        adapter.setSelectedList(0);
        // Gives the preselected "All" tag the same unclickable state that the click handler gives
        // to whichever tag is current.
        mFlSexFlag.getChildAt(0).setClickable(false);
        mFlSexFlag.setOnTagClickListener(new FixWidthTagFlowLayout.OnFixTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position != 0) {
                    sex = String.valueOf(position);
                } else {
                    sex = null;
                }
                // Only the tag just chosen becomes unclickable and all the others are enabled
                // again, so tapping the selected tag again is not handled as a click.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (i == position) {
                        parent.getChildAt(i).setClickable(false);
                    } else {
                        parent.getChildAt(i).setClickable(true);
                    }
                }
                return false;
            }
        });

        adapter = new DeskMateSortFlTagAdapter(residueTimeOptions, inflater);
        mFlResidueTime.setAdapter(adapter);
        adapter.setSelectedList(0);
        mFlResidueTime.getChildAt(0).setClickable(false);
        mFlResidueTime.setOnTagClickListener(new FixWidthTagFlowLayout.OnFixTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position != 0) {
                    deskmateTime = String.valueOf(position);
                } else {
                    deskmateTime = null;
                }
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (i == position) {
                        parent.getChildAt(i).setClickable(false);
                    } else {
                        parent.getChildAt(i).setClickable(true);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Asks the server for the book classifications and the preset tag list, then builds the two
     * remaining tag rows from the answer.
     */
    private void loadFilter() {
        ApiUtils.queryDeskFilter(thisActivity, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The cast assumes that queryDeskFilter always delivers a QueryDeskFilterResponse
                // to onSuccess.
                QueryDeskFilterResponse filterResponse = (QueryDeskFilterResponse) baseResponse;
                showFilterResult(filterResponse);
            }

            public void showFilterResult(QueryDeskFilterResponse filterResponse) {

                List<QueryDeskFilterResponse.ListEntity> list = filterResponse.getList();
                List<String> bookTypes = new ArrayList<>();
                final List<String> typeIds = new ArrayList<>();
                // The "All" label and the empty id are added together, so bookTypes and typeIds
                // keep the same indexes: tapping position 2 selects the typeid of the second
                // server entity.
                bookTypes.add("All");
                typeIds.add("");
                for (QueryDeskFilterResponse.ListEntity entity : list) {
                    bookTypes.add(entity.getTitleName());
                    typeIds.add(entity.getTypeid());
                }
                DeskMateSortFlTagAdapter adapter = new DeskMateSortFlTagAdapter(bookTypes, inflater);
                mFlClassify.setAdapter(adapter);
                adapter.setSelectedList(0);
                mFlClassify.getChildAt(0).setClickable(false);
                mFlClassify.setOnTagClickListener(new FixWidthTagFlowLayout.OnFixTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        if (position != 0) {
                            // The id is sent, not the visible title, and it is looked up in the
                            // list captured when the row was built.
                            typeId = typeIds.get(position);
                        } else {
                            typeId = null;
                        }
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == position) {
                                parent.getChildAt(i).setClickable(false);
                            } else {
                                parent.getChildAt(i).setClickable(true);
                            }
                        }
                        return false;
                    }
                });
                // The tags arrive as one string split on '|'. That character is written inside
                // brackets because a bare '|' means alternation in a regex. For example, "a|b"
                // becomes the labels All, a and b. If the value is null, no tag row is set up and
                // tag stays null.
                String presetTags = filterResponse.getTags();
                if (presetTags != null) {
                    String[] tagArray = presetTags.split("[|]");
                    List<String> tags = new ArrayList<>();
                    tags.add("All");
                    for (int i = 0; i < tagArray.length; i++) {
                        tags.add(tagArray[i]);
                    }
                    adapter = new DeskMateSortFlTagAdapter(tags, inflater);
                    mFlTag.setAdapter(adapter);
                    adapter.setSelectedList(0);
                    mFlTag.getChildAt(0).setClickable(false);
                    final List<String> finalTags = tags;
                    mFlTag.setOnTagClickListener(new FixWidthTagFlowLayout.OnFixTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            if (position != 0) {
                                // Unlike the other rows, the tag filter sends the label text
                                // itself, not its index.
                                tag = finalTags.get(position);
                            } else {
                                tag = null;
                            }
                            for (int i = 0; i < parent.getChildCount(); i++) {
                                if (i == position) {
                                    parent.getChildAt(i).setClickable(false);
                                } else {
                                    parent.getChildAt(i).setClickable(true);
                                }
                            }
                            return false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Both title buttons close the screen; only ensure sends the filters first.
     */
    @OnClick({R.id.title_cancel, R.id.title_ensure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_cancel:
                finish();
                break;
            case R.id.title_ensure:
                // Any filter the user never touched is still null here, and voiceType is passed
                // along whatever value it holds.
                QueryDeskEvent queryDeskEvent = new QueryDeskEvent();
                queryDeskEvent.voiceType = voiceType;
                queryDeskEvent.typeid = typeId;
                queryDeskEvent.sex = sex;
                queryDeskEvent.startAge = startAge;
                queryDeskEvent.endAge = endAge;
                queryDeskEvent.tag = tag;
                queryDeskEvent.deskmateTime = deskmateTime;
                // The event is posted before finish(), so a subscriber receives the filters while
                // this screen is closing.
                EventBus.getDefault().post(queryDeskEvent);
                finish();
                break;
            default:
                break;
        }
    }
}
