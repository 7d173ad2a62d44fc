/*
 * Carries no data; only its class identifies it.
 */
package com.dravitro.baselibrary.event;

public class WXPayEvent {
}
