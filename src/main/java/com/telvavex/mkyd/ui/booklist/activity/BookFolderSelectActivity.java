/*
 * Hosts a folder-selection fragment and gives it a back button and a select-all toggle.
 * onCreateView inflates the layout, binds views, then creates the fragment from the intent extras
 * and places it in the container. The fragment is held through its IBookFolderSelectState
 * interface. Each tap on the select control flips a local flag, pushes it to the fragment and
 * switches the label text.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.TransparentBarUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.booklist.fragment.BookFolderSelectFragment;
import com.telvavex.mkyd.ui.booklist.state.IBookFolderSelectState;

/**
 * Registered under this path so other screens can open it through ARouter.
 */
@Route(path = "/app/activity/BookFolderSelect")
public class BookFolderSelectActivity extends BaseContainerActivity{

    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * The same object placed in the fragment container. Select-all commands go to it, so it must
     * exist before any click arrives.
     */
    private IBookFolderSelectState selectState;
    /**
     * Starts false, so the first tap selects all. The flag is only flipped here and is not read
     * back from the fragment.
     */
    private boolean allSelected;  //是否全选
    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.activity_book_folder_select, container, true);
        TransparentBarUtil.addStatusBar(this);
        // Binding must follow the inflate above so that tvSelect can be found in the activity's
        // view tree.
        ButterKnife.bind(this);

        // The intent extras go straight to the fragment as its arguments. The cast relies on
        // BookFolderSelectFragment implementing IBookFolderSelectState.
        selectState = (IBookFolderSelectState) FragmentUtil.createFragment(BookFolderSelectFragment.class, getIntent().getExtras());
        replaceFragment(R.id.fragment_container, (Fragment) selectState);
    }


    @OnClick({R.id.iv_back, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select:
                // Example: from the false start, tap one gives true, which selects all and shows
                // the cancel label; tap two gives false, which clears and restores the select-all
                // label.
                allSelected = !allSelected;
                if(allSelected){
                    selectState.selectAll(true);
                    tvSelect.setText(getString(R.string.book_folder_select_all_cancel));
                }else{
                    selectState.selectAll(false);
                    tvSelect.setText(getString(R.string.book_folder_select_all));
                }
                break;
        }
    }
}
