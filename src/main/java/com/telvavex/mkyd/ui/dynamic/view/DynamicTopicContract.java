/*
 * Pairs the view and presenter contracts for a topic page: the presenter handles following a topic
 * by id and loading its content, and the view receives each result.
 */
package com.telvavex.mkyd.ui.dynamic.view;

import com.dravitro.baselibrary.container.BaseCommonContract;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicMainResponse;

public class DynamicTopicContract {

    public interface View<D> extends BaseCommonContract.View<D> {

        void setFocusState(boolean code);  // 关注接口

        void setDynamicTopicMainData(DynamicTopicMainResponse response); // 话题内容接口

    }

    public interface Presenter extends BaseCommonContract.Presenter {

        void focusDynamicTopic(String topicId);
        void getDynamicTopicMainData();
    }

}
