package com.dravitro.baselibrary.container;

/**
 * A page that can be put back to its first state and brought up to date, e.g. when its pager
 * page is selected again.
 */
public interface IBaseState {
    /**
     * 重置方法，所有成员变量进行属性还原
     */
    void reset();

    /**
     * 初始化、更新数据
     */
    void update();
}
