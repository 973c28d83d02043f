/*
 * Stand-in for the framework's JMS adapter: one topic on the broker that the context parameter
 * com.icesoft.net.messaging.jms.brokerURL names; by default a broker inside the application.
 */
package com.icesoft.net.messaging.jms;

import java.util.Map;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.servlet.ServletContext;

import org.apache.activemq.ActiveMQConnectionFactory;

public class JMSAdapter {

    public static final String BROKER_URL = "com.icesoft.net.messaging.jms.brokerURL";

    public static final String TOPIC = "messaging";

    private final String brokerURL;

    private Connection connection;

    private Session publishSession;

    private MessageProducer producer;

    private Session subscribeSession;

    private MessageConsumer consumer;

    public JMSAdapter(final ServletContext servletContext) {
        String url = servletContext.getInitParameter(BROKER_URL);
        brokerURL = url == null ? "vm://localhost?broker.persistent=false&broker.useJmx=false" : url.trim();
    }

    public void connect() throws JMSException {
        connection = new ActiveMQConnectionFactory(brokerURL).createConnection();
        publishSession = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        producer = publishSession.createProducer(publishSession.createTopic(TOPIC));
    }

    public void subscribe(final String selector, final MessageListener listener) throws JMSException {
        subscribeSession = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        Topic topic = subscribeSession.createTopic(TOPIC);
        consumer = subscribeSession.createConsumer(topic, selector);
        consumer.setMessageListener(listener);
    }

    public void unsubscribe() throws JMSException {
        consumer.close();
        subscribeSession.close();
    }

    public synchronized void publish(final String text, final Map<String, String> properties) throws JMSException {
        TextMessage message = publishSession.createTextMessage(text);
        for (Map.Entry<String, String> property : properties.entrySet()) {
            message.setStringProperty(property.getKey(), property.getValue());
        }
        producer.send(message);
    }

    public void start() throws JMSException {
        connection.start();
    }

    public void stop() throws JMSException {
        connection.stop();
    }

    public void close() throws JMSException {
        connection.close();
    }
}
