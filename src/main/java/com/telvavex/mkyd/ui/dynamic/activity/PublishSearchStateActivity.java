/*
 * Shows three post-visibility choices and returns the tapped one to the caller. Two parallel lists
 * keep display names and the codes sent on; an index into one is valid for the other. The incoming
 * "position" picks which name the adapter marks as current. Tapping a row returns its position,
 * name and code with dynamicVisibleResultCode.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.adapter.PublishStateAdapter;

import java.util.ArrayList;

public class PublishSearchStateActivity extends BaseActivity {

    private TitleBarLayout titleBar;
    private EasyRecyclerView recyclerView;
    private PublishStateAdapter adapter;
    /**
     * Display names, index-aligned with visibilityValues; initVisibilityOptions must fill both
     * before setupRecyclerView reads them.
     */
    private ArrayList<String> visibilityNames = new ArrayList<>();
    private ArrayList<String> visibilityValues = new ArrayList<>();
    /**
     * Index of the current choice from the "position" extra, defaulting to 0 (the first option);
     * it must stay within 0..2, because it indexes visibilityNames directly.
     */
    private int selectedPosition;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public static void startActivity(Activity activity, int selectedPosition){
        Intent intent = new Intent(activity, PublishSearchStateActivity.class);
        intent.putExtra("position", selectedPosition);
        activity.startActivityForResult(intent, IntentConstant.dynamicVisibleRequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * 布局文件
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_publish_search_state;
    }

    /**
     * 初始化控件和数据
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Read before setupRecyclerView, which uses it to pick the preselected name.
        selectedPosition = getIntent().getIntExtra("position", 0);
        initVisibilityOptions();
        setupTitleBar();
        setupRecyclerView();
    }

    private void initVisibilityOptions(){
        visibilityNames.add("所有人可见");
        visibilityNames.add("仅粉丝可见");
        visibilityNames.add("仅自己可见");
        // The codes sit at the same indices as the names: position 0 maps to "1", position 1 to
        // "4" and position 2 to "5".
        visibilityValues.add("1");
        visibilityValues.add("4");
        visibilityValues.add("5");
    }

    private void setupTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("公开性");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupRecyclerView(){
        // The adapter gets the selected name rather than the index, so it tells which row is
        // current by comparing text.
        adapter =  new PublishStateAdapter(getActivity(), visibilityNames.get(selectedPosition));
        recyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        adapter.addAll(visibilityNames);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // All three extras come from the same index, so a tap on row 2 returns position 2,
                // the third name and code "5".
                intent.putExtra("position", position);
                intent.putExtra("name", visibilityNames.get(position));
                intent.putExtra("visibility", visibilityValues.get(position));
                PublishSearchStateActivity.this.setResult(IntentConstant.dynamicVisibleResultCode, intent);
                finish();
            }
        });
    }
}
