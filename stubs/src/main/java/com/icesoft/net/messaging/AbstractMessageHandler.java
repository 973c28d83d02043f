/*
 * Stand-in for the framework's message handler base: keeps the handler's selector.
 */
package com.icesoft.net.messaging;

public abstract class AbstractMessageHandler implements MessageHandler {

    private final MessageSelector messageSelector;

    protected AbstractMessageHandler(final MessageSelector messageSelector) {
        this.messageSelector = messageSelector;
    }

    public MessageSelector getMessageSelector() {
        return messageSelector;
    }
}
