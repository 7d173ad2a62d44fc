/*
 * Holds one server category as a list row; the entity is set once and only read back through
 * getEntity.
 */
package com.telvavex.mkyd.ui.circle.module;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;

/**
 * One row of the club category list, wrapping a category of the server.
 */
public class CircleClassfiyBean {
    private ReadingPartyTypeResponse.ClubTypeListEntity entity;

    public CircleClassfiyBean(ReadingPartyTypeResponse.ClubTypeListEntity entity) {
        this.entity = entity;
    }

    public ReadingPartyTypeResponse.ClubTypeListEntity getEntity() {
        return entity;
    }
}
