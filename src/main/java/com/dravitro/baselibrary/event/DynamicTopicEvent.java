/*
 * Carries no fields; its class alone conveys the meaning.
 */
package com.dravitro.baselibrary.event;

public class DynamicTopicEvent {
}
