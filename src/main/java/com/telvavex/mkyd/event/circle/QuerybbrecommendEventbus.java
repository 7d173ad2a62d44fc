/*
 * Wraps one QuerybbrecommendlistResponse as an event; the object is held and returned as given, so
 * every subscriber shares the same instance.
 */
package com.telvavex.mkyd.event.circle;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuerybbrecommendlistResponse;

/*
 * 书会哔哔推荐列表结果
 * */
public class QuerybbrecommendEventbus {

    private QuerybbrecommendlistResponse response;

    public QuerybbrecommendEventbus(QuerybbrecommendlistResponse response) {
        this.response = response;
    }

    public QuerybbrecommendlistResponse getResponse() {
        return response;
    }
}
