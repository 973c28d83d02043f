/*
 * Stand-in for the framework's message handler: handles the received messages its selector matches.
 */
package com.icesoft.net.messaging;

public interface MessageHandler {

    MessageSelector getMessageSelector();

    void handle(Message message);
}
