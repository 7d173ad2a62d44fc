// Stand-in for the e-book engine's view enums (ZLViewEnums): the page-turning animations.
package org.geometerplus.zlibrary.core.view;

public interface ZLViewEnums {
    enum Animation {
        none, curl, slide, slideOldStyle, shift, slideScroll
    }
}
