/*
 * Stand-in for the framework's received message: the JMS message's string properties.
 */
package com.icesoft.net.messaging;

import javax.jms.JMSException;

public class Message {

    final javax.jms.Message message;

    Message(final javax.jms.Message message) {
        this.message = message;
    }

    public String getStringProperty(final String name) {
        try {
            return message.getStringProperty(name);
        } catch (JMSException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public String toString() {
        return message.toString();
    }
}
