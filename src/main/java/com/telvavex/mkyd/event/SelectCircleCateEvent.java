/*
 * Carries the chosen category's name and id, both set once in the constructor and read back
 * through their getters.
 */
package com.telvavex.mkyd.event;

/*
 * 选中书会分类
 * */
public class SelectCircleCateEvent {

    private String cateName;
    private String cateId;

    public SelectCircleCateEvent(String cateName, String cateId) {
        this.cateName = cateName;
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCateId() {
        return cateId;
    }
}
