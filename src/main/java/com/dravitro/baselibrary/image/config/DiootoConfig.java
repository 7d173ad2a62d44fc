/*
 * Holds the int constants passed to Diooto.type.
 */
package com.dravitro.baselibrary.image.config;

/**
 * Kinds of media the picture viewer shows.
 */
public class DiootoConfig {
    public static final int PHOTO = 1;
}
