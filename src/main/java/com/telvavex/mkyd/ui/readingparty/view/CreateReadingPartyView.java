/*
 * Receives the create presenter's outcome. The id is null when creation fails.
 */
package com.telvavex.mkyd.ui.readingparty.view;

/**
 * The result of creating a reading party, with the new party's id.
 */
public interface CreateReadingPartyView {
    void setCreateReadingPartyResult(boolean isSuccess, String clubId);
}
