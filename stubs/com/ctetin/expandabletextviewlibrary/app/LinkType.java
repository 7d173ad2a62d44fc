// Stand-in for ctetin's ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served by Maven Central: the kinds
// of link in its text: "#topic#" and "<user id=..>@name</user>" mentions.
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    TOPIC_TYPE, SELF_MENTION
}
