// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: how a header moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * The library's SpinnerStyle also has FixedBehind and FixedFront, which this stub lacks.
     */
    Translate, Scale
}
