package com.dravitro.imsdk.model;

/**
 * Kind of an entry of the chat input's more panel (see InputBoxMorePaneInfo); no entry kind is
 * used yet.
 */
public enum MorePanelType {
}
