/*
 * Binds sponsor entries to item_chanllenge_sponsor rows. Each row shows an avatar with its VIP and
 * identity marks and up to two amount lines: yuan from C2, divided by 100, and 书豆 from C1,
 * unscaled. A null item is drawn as a placeholder cell instead: the avatar becomes
 * icon_more_header and the first line reads 更多.
 */
package com.telvavex.mkyd.ui.challenge.activity.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ZanzhuListResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * @desc 赞助列表
 */
public class SponsorAdapter extends BaseQuickAdapter<ZanzhuListResponse.PaiHangListBean, BaseViewHolder> {
    public SponsorAdapter() {
        super(R.layout.item_chanllenge_sponsor);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZanzhuListResponse.PaiHangListBean item) {
        // The header view is fetched before the null check because both the normal branch and the
        // placeholder branch use it.
        CommonHeaderView mLlParent = helper.getView(R.id.ivHeader);
        if(item != null) {
            GlideImageLoader.loadImageToHeader(item.getHeadPic(), mLlParent.getImgHead());
            if (item.getVipFlag() == 1) {
                mLlParent.setIsVip(1, item.getHeadFrame());
            } else {
                mLlParent.setIsVip(0, item.getHeadFrame());
            }
            if ("2".equals(item.getIdentifyFlag())) {
                mLlParent.setIsIdentify(1);
            } else {
                mLlParent.setIsIdentify(0);
            }
            // There are four cases, based on whether C1 and C2 are non-zero: both amounts shown,
            // only yuan, only 书豆, or neither. The test is != 0, so a negative amount also counts
            // as present.
            if (item.getMoneyTypes() != null) {
                if (item.getMoneyTypes().getC1() != 0 && item.getMoneyTypes().getC2() != 0) {
                    helper.setGone(R.id.tvSponsorNum, true);
                    helper.setGone(R.id.tvSponsorNum2, true);
                    // C2 is divided by 100.0 before formatting, so 2500 is passed as 25.0. C1 goes
                    // to formatNumTo10Wan unscaled.
                    helper.setText(R.id.tvSponsorNum, String.format("%s元", StringUtils.formatNumTo10Wan(item.getMoneyTypes().getC2()/100.0)));
                    helper.setText(R.id.tvSponsorNum2,String.format("%s书豆",StringUtils.formatNumTo10Wan(item.getMoneyTypes().getC1())));
                } else if (item.getMoneyTypes().getC1() == 0 && item.getMoneyTypes().getC2() != 0) {
                    helper.setGone(R.id.tvSponsorNum, true);
                    helper.setGone(R.id.tvSponsorNum2, false);
                    helper.setText(R.id.tvSponsorNum, String.format("%s元", StringUtils.formatNumTo10Wan(item.getMoneyTypes().getC2()/100.0)));
                } else if (item.getMoneyTypes().getC1() != 0 && item.getMoneyTypes().getC2() == 0) {
                    helper.setGone(R.id.tvSponsorNum, false);
                    helper.setGone(R.id.tvSponsorNum2, true);
                    helper.setText(R.id.tvSponsorNum2, String.format("%s书豆", StringUtils.formatNumTo10Wan(item.getMoneyTypes().getC1())));
                } else {
                    helper.setGone(R.id.tvSponsorNum, false);
                    helper.setGone(R.id.tvSponsorNum2, false);
                }
            } else {
                // With no moneyTypes object, both amount lines are hidden rather than showing
                // zero.
                helper.setGone(R.id.tvSponsorNum, false);
                helper.setGone(R.id.tvSponsorNum2, false);
            }
        }else {
            // In the placeholder, only the first line is kept to carry 更多. The VIP and identity
            // marks are cleared so a reused row does not show them.
            helper.setGone(R.id.tvSponsorNum, true);
            helper.setGone(R.id.tvSponsorNum2, false);
            mLlParent.getImgHead().setImageResource(R.drawable.icon_more_header);
            helper.setText(R.id.tvSponsorNum,"更多");
            mLlParent.setIsVip(0);
            mLlParent.setIsIdentify(0);

        }
    }
}
