/*
 * Stand-in for the framework's received text message.
 */
package com.icesoft.net.messaging;

import javax.jms.JMSException;

public class TextMessage extends Message {

    TextMessage(final javax.jms.TextMessage message) {
        super(message);
    }

    public String getText() {
        try {
            return ((javax.jms.TextMessage) message).getText();
        } catch (JMSException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
