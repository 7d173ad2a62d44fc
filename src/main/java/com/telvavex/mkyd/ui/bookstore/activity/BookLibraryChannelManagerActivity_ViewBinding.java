/*
 * Binds the RecyclerView with id recycler_tags into the activity's recyclerTags field and clears
 * that field again on unbind. The lookup searches the window decor view or a given root view.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class BookLibraryChannelManagerActivity_ViewBinding implements Unbinder {
    private BookLibraryChannelManagerActivity target;

    @UiThread
    public BookLibraryChannelManagerActivity_ViewBinding(BookLibraryChannelManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookLibraryChannelManagerActivity_ViewBinding(BookLibraryChannelManagerActivity target, View source) {
        this.target = target;

        // Throws if source has no recycler_tags view or that view is not a RecyclerView.
        target.recyclerTags = Utils.findRequiredViewAsType(source, R.id.recycler_tags, "field 'recyclerTags'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookLibraryChannelManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind fail the check above.
        this.target = null;

        target.recyclerTags = null;
    }
}
