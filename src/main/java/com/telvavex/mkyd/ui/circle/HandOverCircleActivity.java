/*
 * Lists a club's members, leaving out the president, and lets the president hand the club over to
 * one of them. initUI reads the club id and the isMaster flag from the intent, builds the adapter
 * and fetches the members. A row tap first checks isMaster and a saved phone number, then requests
 * a verification code; only after that request succeeds does askCode show the code dialog and
 * submit the change of owner, which closes the screen on success.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;

/**
 * 转让书会: the president picks a member to hand the club over to. The handover is confirmed with
 * a code sent to the president's bound phone; only the president may hand it over.
 */
public class HandOverCircleActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter<ReadingClubMemberResponse.ClubMember, BaseViewHolder> adapter;
    private String clubId;
    private boolean isMaster;

    /**
     * memberNum only feeds the header count, and isMaster decides whether taps can start a
     * handover at all.
     */
    public static void startActivity(Activity activity, String clubId, String postType, int memberNum, boolean isMaster) {
        Intent intent = new Intent(activity, HandOverCircleActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("postType", postType);
        intent.putExtra("memberNum", memberNum);
        intent.putExtra("isMaster", isMaster);
        activity.startActivity(intent);
    }

    /**
     * The members a club can be handed to: everyone but the president (postType "1").
     */
    public static List<ReadingClubMemberResponse.ClubMember> candidates(List<ReadingClubMemberResponse.ClubMember> members) {
        // Always returns a new list, empty for a null input, so the adapter never receives null.
        // Example: members with postType "1", "2" and "3" give a list of the last two. A member
        // whose postType is null is kept, because "1".equals(null) is false.
        List<ReadingClubMemberResponse.ClubMember> list = new ArrayList<>();
        if (members != null) {
            for (ReadingClubMemberResponse.ClubMember member : members) {
                if (!"1".equals(member.postType)) {
                    list.add(member);
                }
            }
        }
        return list;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hand_over_circle;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        // Defaults to false, so a launch without this extra lets no one hand the club over.
        isMaster = getIntent().getBooleanExtra("isMaster", false);
        titleBar.setTitle("转让书会");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        // Shows the count the caller passed, not the size of the loaded list; without the extra it
        // reads 0.
        tvMemberNum.setText(String.format("书会成员(%s)", getIntent().getIntExtra("memberNum", 0)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ReadingClubMemberResponse.ClubMember, BaseViewHolder>(R.layout.item_hand_over_member) {
            @Override
            protected void convert(BaseViewHolder helper, ReadingClubMemberResponse.ClubMember item) {
                GlideImageLoader.loadImageToHeader(item.headPic, (ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_nick_name, item.nickName);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The list stays empty until this request succeeds. The response is cast to
        // ReadingClubMemberResponse and filtered through candidates before display.
        ApiUtils.queryClubMember(thisActivity, clubId, "0", new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                adapter.setNewData(candidates(((ReadingClubMemberResponse) response).clubMemberList));
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Checked before anything else, so a non-president never sends a code request.
        if (!isMaster) {
            ToastUtils.showShort("只有会长可以转让书会");
            return;
        }
        final ReadingClubMemberResponse.ClubMember member = adapter.getItem(position);
        // If getItem returns null, the tap is ignored.
        if (member == null) {
            return;
        }
        // The code goes to the phone number in the saved user info. With none saved, the user is
        // told to bind a phone and nothing is sent.
        final String phoneNo = SPConfig.getUserInfo("phoneNo");
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtils.showShort("请先绑定手机号");
            return;
        }
        ApiUtils.getphonecode(thisActivity, phoneNo, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The dialog opens only after the code request succeeds, so a failed request
                // leaves the screen unchanged.
                askCode(member, phoneNo);
            }
        });
    }

    private void askCode(final ReadingClubMemberResponse.ClubMember member, final String phoneNo) {
        // A new field is made for each dialog; the positive button reads its text, trimmed, at the
        // moment it is pressed.
        final EditText etCode = new EditText(this);
        etCode.setHint("请输入验证码");
        new AlertDialog.Builder(this)
                .setTitle(String.format("将书会转让给 %s", member.nickName))
                .setView(etCode)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the club id, the chosen member's userid, the entered code and the
                        // same phone number that received it; an empty code is still sent. On
                        // success the screen finishes, so the old member list is not shown again.
                        ApiUtils.changeclubowner(thisActivity, clubId, member.userid, etCode.getText().toString().trim(), phoneNo,
                                new DefaultObserver<BaseResponse>(thisActivity) {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        ToastUtils.showShort("转让成功");
                                        finish();
                                    }
                                });
                    }
                }).show();
    }
}
