/*
 * Search screen with one input box and four result pages (books, posts, users, reading clubs)
 * under a tab indicator. initUI wires up the input, the two buttons and the pager. search() sends
 * the current query to all four fragments at once and reveals the tab row. The text of the cancel
 * button also serves as state: afterTextChanged switches it between a cancel label and a search
 * label as the box empties or fills, and search() sets a back label once a query is sent. A press
 * while the back label shows closes the screen. Tab changes and searches are reported to an event
 * tracker, and activity results are also passed to UMShareAPI.
 */
package com.dravitro.mochareader.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.ui.search.fragment.SearchBookFragment;
import com.dravitro.mochareader.ui.search.fragment.SearchDynamicFragment;
import com.dravitro.mochareader.ui.search.fragment.SearchReadClubFragment;
import com.dravitro.mochareader.ui.search.fragment.SearchUserFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.socialize.UMShareAPI;

import org.fbreader.util.MKYDEventUtilsBySensor;

public class SearchActivity extends BaseActivity implements TextWatcher,View.OnClickListener{

    private RelativeLayout rlTitle,rlIndicator;
    private ViewPager viewPager;
    private Indicator indicator;
    private IndicatorViewPager indicatorViewPager;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    private EditText etSearch;
    private TextView tCancel;
    private ImageView imgDelete;

    private SearchBookFragment bookFragment; //书籍
    private SearchDynamicFragment dynamicFragment; //动态
    private SearchUserFragment userFragment; //用户
    private SearchReadClubFragment readClubFragment; // 读书会

    /**
     * Convenience launcher; the intent carries no extras.
     */
    public static void startActivity(Activity activity){
        Intent intent=new Intent(activity,SearchActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        rlTitle=findViewById(R.id.rl_title);
        rlIndicator=findViewById(R.id.rl_indicator);
        // The title bar covers the status bar plus 44dp of content. For example, a 72px status bar
        // plus 44dp (132px at density 3) gives 204px.
        int height=getStatusBarHeight()+ SizeUtils.dp2px(44);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        rlTitle.setLayoutParams(params);
        etSearch=findViewById(R.id.et_search);
        etSearch.addTextChangedListener(this);
        tCancel=findViewById(R.id.t_cancel);
        imgDelete=findViewById(R.id.img_delete);
        tCancel.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        // Both helpers use etSearch, tCancel and other views looked up above, so they must run
        // after those findViewById calls.
        initSearchListener();
        initIndicator();

    }

    private void initSearchListener(){
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        KeyboardUtils.hideSoftInput(thisActivity);
                        search();

                    } else {
                        ToastUtils.showShort("请输入搜索内容");
                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void initIndicator(){
        bookFragment=new SearchBookFragment();
        dynamicFragment=new SearchDynamicFragment();
        userFragment=new SearchUserFragment();
        readClubFragment=new SearchReadClubFragment();
        viewPager=findViewById(R.id.viewpager);
        // With four pages, a limit of 4 keeps every page alive, so each fragment keeps its results
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        indicator=findViewById(R.id.indicator);
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.color_333)));
        indicator.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.color_main_tone), SizeUtils.dp2px(55), SizeUtils.dp2px(2)));
        indicatorViewPager=new IndicatorViewPager(indicator,viewPager);
        pagerAdapter=new MyIndicatorFragmentPagerAdapter(thisActivity,getSupportFragmentManager(),"1");
        // The order of adding sets page indices 0 to 3. These must match the titles added below
        // and the title lookup in the page-change listener.
        pagerAdapter.getFragments().add(bookFragment);
        pagerAdapter.getFragments().add(dynamicFragment);
        pagerAdapter.getFragments().add(userFragment);
        pagerAdapter.getFragments().add(readClubFragment);
        pagerAdapter.getTitle().add(0,"书籍");
        pagerAdapter.getTitle().add(1,"动态");
        pagerAdapter.getTitle().add(2,"用户");
        pagerAdapter.getTitle().add(3,"读书会");
        indicatorViewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Each tab change reports the title of the newly selected page together with this
        // activity's class name.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                //神策埋点
                MKYDEventUtilsBySensor.trackViewScreen((String) pagerAdapter.getTitle().get(currentItem),getActivity().getClass().getSimpleName());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // This button has no fixed role; search() reads its label to decide whether to search
            // or to close the screen.
            case R.id.t_cancel:
                search();
                break;
            case R.id.img_delete:
                // Clearing the text triggers afterTextChanged, which hides this icon and sets the
                // button back to the cancel label.
                etSearch.setText("");
                break;
        }
    }

    /**
     * Trace: typing "abc" gives the button the search label. Pressing it runs this method, which
     * fills all four pages and sets the back label, and a second press finishes the activity.
     * Editing the text in between resets the label, so the next press searches again. Pressing
     * with an empty box closes the screen.
     */
    private void search(){
        if(tCancel.getText().toString().equals("返回")){
            finish();
            return;
        }
        if (!TextUtils.isEmpty(etSearch.getText().toString())){
            rlIndicator.setVisibility(View.VISIBLE);
            tCancel.setText("返回");
            // Every fragment receives the same query string; a fragment field that is null is
            // skipped.
            if (bookFragment != null) {
                bookFragment.searchData(etSearch.getText().toString());
            }
            if (userFragment != null) {
                userFragment.searchData(etSearch.getText().toString());
            }
            if (dynamicFragment != null) {
                dynamicFragment.searchData(etSearch.getText().toString());
            }
            if (readClubFragment != null) {
                readClubFragment.searchData(etSearch.getText().toString());
            }

            /************************************神策埋点**********************************/
            MKYDEventUtilsBySensor.tractUserSearchEvent(etSearch.getText().toString(), SPConfig.getUserInfo(thisActivity, "userid"));


        }else{
            finish();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With an empty box the delete icon is INVISIBLE, so it keeps its space and the layout
        // does not shift. The button shows the cancel label when the box is empty and the search
        // label otherwise.
        imgDelete.setVisibility(s.length()==0? View.INVISIBLE:View.VISIBLE);
        tCancel.setText(s.length()==0?"取消":"搜索");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result on to UMShareAPI as well as to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance for this context when the screen is destroyed.
        UMShareAPI.get(context).release();
    }
}
