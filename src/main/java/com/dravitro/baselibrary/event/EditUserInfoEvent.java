/*
 * Holds no data; an instance is distinguished purely by its class.
 */
package com.dravitro.baselibrary.event;

public class EditUserInfoEvent {
}
