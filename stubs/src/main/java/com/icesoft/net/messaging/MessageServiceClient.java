/*
 * Stand-in for the framework's message service client: one JMS subscription, whose messages go
 * to every registered handler whose own selector matches them.
 */
package com.icesoft.net.messaging;

import com.icesoft.net.messaging.jms.JMSAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.servlet.ServletContext;

public class MessageServiceClient implements MessageListener {

    private static final Logger LOGGER = Logger.getLogger(MessageServiceClient.class.getName());

    /**
     * A marker for the services that set up and tear down a client's subscription.
     */
    public interface Administrator {
    }

    private final List<MessageHandler> messageHandlers = new CopyOnWriteArrayList<MessageHandler>();

    private final String name;

    private final JMSAdapter jmsAdapter;

    public MessageServiceClient(final String name, final JMSAdapter jmsAdapter, final ServletContext servletContext) {
        this.name = name;
        this.jmsAdapter = jmsAdapter;
    }

    public void subscribe(final MessageSelector messageSelector) throws MessageServiceException {
        try {
            jmsAdapter.subscribe(messageSelector.toString(), this);
        } catch (JMSException exception) {
            throw new MessageServiceException(exception);
        }
    }

    public void unsubscribe() throws MessageServiceException {
        try {
            jmsAdapter.unsubscribe();
        } catch (JMSException exception) {
            throw new MessageServiceException(exception);
        }
    }

    public void addMessageHandlers(final MessageHandler[] handlers) {
        messageHandlers.addAll(Arrays.asList(handlers));
    }

    public void removeMessageHandlers(final MessageHandler[] handlers) {
        messageHandlers.removeAll(Arrays.asList(handlers));
    }

    public void onMessage(final javax.jms.Message jmsMessage) {
        Message message = jmsMessage instanceof javax.jms.TextMessage ?
            new TextMessage((javax.jms.TextMessage) jmsMessage) : new Message(jmsMessage);
        for (MessageHandler handler : messageHandlers) {
            try {
                if (handler.getMessageSelector().matches(jmsMessage)) {
                    handler.handle(message);
                }
            } catch (Exception exception) {
                LOGGER.log(Level.WARNING, name + ": a handler failed on " + message, exception);
            }
        }
    }

    JMSAdapter getJMSAdapter() {
        return jmsAdapter;
    }

    void publish(final String text, final Map<String, String> properties) throws MessageServiceException {
        try {
            jmsAdapter.publish(text, properties);
        } catch (JMSException exception) {
            throw new MessageServiceException(exception);
        }
    }
}
