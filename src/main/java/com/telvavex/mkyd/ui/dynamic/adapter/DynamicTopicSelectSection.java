/*
 * Wraps a topic entry as a section list row. The boolean and string constructor makes a header row
 * with a title, and the entity constructor makes a content row whose topic is read through the t
 * field.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import com.dravitro.baselibrary.adapter.entity.SectionEntity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicResponse;

public class DynamicTopicSelectSection extends SectionEntity<DynamicTopicResponse.TopicListEntity> {

    public DynamicTopicSelectSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DynamicTopicSelectSection(DynamicTopicResponse.TopicListEntity bookEntity) {
        super(bookEntity);
    }
}
