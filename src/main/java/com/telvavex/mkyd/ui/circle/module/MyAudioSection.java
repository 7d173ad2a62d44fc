/*
 * Rows for a sectioned list built on SectionEntity and typed to
 * ClubRadioResponse.ClubRadioListBean, so an item row's payload is one radio clip of the club.
 */
package com.telvavex.mkyd.ui.circle.module;

import com.dravitro.baselibrary.adapter.entity.SectionEntity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubRadioResponse;

/**
 * Header rows carry only a title; item rows wrap one radio clip of the club.
 */
public class MyAudioSection extends SectionEntity<ClubRadioResponse.ClubRadioListBean> {

    public MyAudioSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyAudioSection(ClubRadioResponse.ClubRadioListBean audio) {
        super(audio);
    }
}
