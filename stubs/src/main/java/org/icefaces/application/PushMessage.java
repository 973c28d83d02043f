/*
 * Stand-in for the push framework's push message: a subject and a body that a render carries
 * to the devices of a push group's members.
 */
package org.icefaces.application;

public class PushMessage {

    private final String subject;

    private final String body;

    public PushMessage(final String subject, final String body) {
        this.subject = subject;
        this.body = body;
    }

    @Override
    public String toString() {
        return subject + ": " + body;
    }
}
