/*
 * Holds one section-list item: the two constructors keep header and t exclusive, leaving the
 * unused one null, and isHeader picks which of them the adapter binds.
 */
package com.dravitro.baselibrary.adapter.entity;

/**
 * An item of a BaseSectionQuickAdapter: either a section header with its title, or a row with
 * its data in t.
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
