// Stand-in for the e-book engine's page status (Status): what the page of the open chapter shows instead of, or as,
// its text.
package org.geometerplus.fbreader.fbreader;

public enum Status {
    NORMAL, PAYMENT, NETERROR, CHAPTERERROR
}
