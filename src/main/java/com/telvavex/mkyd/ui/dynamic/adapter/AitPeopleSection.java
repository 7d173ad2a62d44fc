/*
 * Wraps either a header string or one people-list entry, stored in t, so AitPeopleAdapter can show
 * both row kinds in one list.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import com.dravitro.baselibrary.adapter.entity.SectionEntity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AitPeopleListResponse;

public class AitPeopleSection extends SectionEntity<AitPeopleListResponse.PeopleListEntity> {
    public AitPeopleSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AitPeopleSection(AitPeopleListResponse.PeopleListEntity t) {
        super(t);
    }
}
