// Stand-in for ctetin's ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served by Maven Central: what a
// click on the text did: expand, contract, or neither (a click on plain text).
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT, STATUS_OTHERS
}
