/*
 * Lets the user pick a reading party type from a list fetched from the server and returns the pick
 * to the calling activity. startActivity opens the page for a result. initUI builds the list,
 * attaches a click handler that sends back the tapped type and finishes the page, then requests
 * the type list and adds it to the adapter when the answer arrives.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.readingparty.adapter.ReadingPartyTypeAdapter;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;

/**
 * 读书会类型: picks the type of a new reading party. The choice goes back with result code 1
 * ("type" name, "typeId").
 */
public class ReadingPartyTypeActivity extends BaseActivity<BasePresenter> {
    /**
     * Used both as the request code for startActivityForResult and as the result code given to
     * setResult, so the caller sees 1 in both places.
     */
    public static final int REQUEST_CODE = 1;
    private ReadingPartyTypeAdapter adapter;

    /**
     * Needs an Activity because the pick comes back through that activity's onActivityResult.
     */
    public static void startActivity(Activity activity, String clubTypeId) {
        Intent intent = new Intent(activity, ReadingPartyTypeActivity.class);
        intent.putExtra("typeId", clubTypeId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reading_party_type;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.reading_party_type_title));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        EasyRecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReadingPartyTypeAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows exist only after the request below has added them, so a tapped position
                // always refers to an entry from the server list.
                ReadingPartyTypeResponse.ClubTypeListEntity type = adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("type", type.clubTypeName);
                data.putExtra("typeId", type.clubtypeid);
                // The result code is REQUEST_CODE (1) and not RESULT_OK, so the caller must test
                // for 1; a back press gives RESULT_CANCELED with no data.
                setResult(REQUEST_CODE, data);
                finish();
            }
        });
        // The list starts empty and fills only if this request succeeds; on failure the page stays
        // empty.
        ApiUtils.queryclassfyclubtypelist(thisActivity, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ReadingPartyTypeResponse types = (ReadingPartyTypeResponse) response;
                // A null list is skipped, because passing it to addAll could fail.
                if (types.clubTypeList != null) {
                    adapter.addAll(types.clubTypeList);
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
