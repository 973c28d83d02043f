/*
 * Stand-in for the framework's messaging exception.
 */
package com.icesoft.net.messaging;

public class MessageServiceException extends Exception {

    public MessageServiceException(final Throwable cause) {
        super(cause);
    }
}
