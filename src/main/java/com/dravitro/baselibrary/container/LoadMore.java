/*
 * The values a list's paging state takes after each page request.
 */
package com.dravitro.baselibrary.container;

/**
 * State of paging after a page arrives: COMPLETE and FAILED allow another page, NOMORE ends
 * paging, DISABLE ends it and hides the footer.
 */
public enum LoadMore {
    COMPLETE,
    FAILED,
    NOMORE,
    DISABLE
}
