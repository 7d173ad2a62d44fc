/*
 * Offers three fixed visibility labels and returns the tapped label to the caller as the "data"
 * extra with RESULT_OK, then closes. The "key_type_name" extra is handed to the adapter when it is
 * built. Leaving through the back arrow finishes without calling setResult, so the caller receives
 * Android's default cancelled result.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.bookmenu.SelectOpenAdapter;

import java.util.Arrays;

@Route(path = "/app/activity/selectOpen")
public class SelectOpenableActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private SelectOpenAdapter adapter;
    /**
     * Read from the intent before initRecyclerView runs, because the adapter receives it only in
     * its constructor.
     */
    private String typeName;

    @Override
    protected Activity getActivity() {
        return this;
    }
    @Override
    protected int getLayout() {
        // Reuses the create-book-menu layout, which supplies the title_bar and recyclerView ids
        // bound here.
        return R.layout.activity_create_book_menu_activiyy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        typeName = getIntent().getStringExtra("key_type_name");
        initTitleBar();
        initRecyclerView();
        // Must follow initRecyclerView, since it adds rows to the adapter created there.
        loadVisibilityOptions();
    }

    private void initTitleBar() {
        title_bar.setTitle("公开性");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter = new SelectOpenAdapter(typeName);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void loadVisibilityOptions() {
        // The labels are fixed and appear in this order, so position 0 always means "所有人可见".
        adapter.addData(Arrays.asList("所有人可见","仅书会可见","仅自己可见"));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The label string itself, not its index, is sent back, so the caller must match on these
        // exact texts.
        intent.putExtra("data",this.adapter.getItem(position));
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
