// Stand-in for ctetin's ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served by Maven Central: an item
// that remembers whether its text was expanded, for views that are recycled.
package com.ctetin.expandabletextviewlibrary.model;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public interface ExpandableStatusFix {
    void setStatus(StatusType status);

    StatusType getStatus();
}
