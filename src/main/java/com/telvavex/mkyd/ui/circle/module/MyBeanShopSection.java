/*
 * Wraps either a section header string or one shop child item as a list entry, passing each
 * straight to the SectionEntity base so one list can hold both kinds.
 */
package com.telvavex.mkyd.ui.circle.module;

import com.dravitro.baselibrary.adapter.entity.SectionEntity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BeansShopResponse;

public class MyBeanShopSection extends SectionEntity<BeansShopResponse.GroupBean.ChildBean> {

    public MyBeanShopSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyBeanShopSection(BeansShopResponse.GroupBean.ChildBean groupBean) {
        super(groupBean);
    }
}
