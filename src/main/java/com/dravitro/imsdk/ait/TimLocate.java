/*
 * Wraps an IM core MessageLocator in the SDK's TIMMessageLocator type by passing it unchanged to
 * the superclass constructor.
 */
package com.dravitro.imsdk.ait;

import com.tencent.imcore.MessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

/**
 * A message locator built from the server's record of an @ message, for finding that message in
 * the conversation.
 */
public class TimLocate extends TIMMessageLocator {

    public TimLocate(MessageLocator locator) {
        super(locator);
    }
}
