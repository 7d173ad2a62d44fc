/*
 * A checked exception that tags a failure with a kind from Error. The message is kept both in the
 * public field and as the Exception's message.
 */
package com.dravitro.baselibrary.container;

/**
 * An error to show the user: a network or system failure with a fixed text, or a CUSTOM one that
 * carries its own message.
 */
public class ErrorException extends Exception {

    public enum Error {
        NETWORK,
        SYSTEM,
        CUSTOM
    }

    public Error error;
    public String message;

    public ErrorException(Error error) {
        // Leaves message null, for kinds whose text is fixed.
        this(error, null);
    }

    public ErrorException(Error error, String message) {
        super(message);
        this.error = error;
        this.message = message;
    }
}
