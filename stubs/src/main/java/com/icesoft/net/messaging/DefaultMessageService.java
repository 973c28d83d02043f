/*
 * Stand-in for the framework's message service: connects its client to the broker, runs the
 * set-up and tear-down hooks of its subclass, and publishes text messages that carry their type
 * and this host's address besides the given properties. The configuration and the retry flag
 * are not used by this stand-in: a failed set-up is reported once.
 */
package com.icesoft.net.messaging;

import com.icesoft.util.Properties;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.icepush.Configuration;

public class DefaultMessageService {

    private static final Logger LOGGER = Logger.getLogger(DefaultMessageService.class.getName());

    private final MessageServiceClient messageServiceClient;

    private final ScheduledThreadPoolExecutor executor;

    public DefaultMessageService(
            final MessageServiceClient messageServiceClient, final ScheduledThreadPoolExecutor executor,
            final Configuration configuration, final boolean retryOnFail) {
        this.messageServiceClient = messageServiceClient;
        this.executor = executor;
    }

    public MessageServiceClient getMessageServiceClient() {
        return messageServiceClient;
    }

    public boolean setUpNow() {
        try {
            messageServiceClient.getJMSAdapter().connect();
            setUpMessageServiceClient();
            return true;
        } catch (Exception exception) {
            LOGGER.log(Level.WARNING, "Unable to set up the message service", exception);
            return false;
        }
    }

    public void start() {
        try {
            messageServiceClient.getJMSAdapter().start();
        } catch (Exception exception) {
            LOGGER.log(Level.WARNING, "Unable to start the message service", exception);
        }
    }

    public void stop() {
        try {
            messageServiceClient.getJMSAdapter().stop();
        } catch (Exception exception) {
            LOGGER.log(Level.WARNING, "Unable to stop the message service", exception);
        }
    }

    public void tearDownNow() {
        try {
            tearDownMessageServiceClient();
        } catch (MessageServiceException exception) {
            LOGGER.log(Level.WARNING, "Unable to tear down the message service", exception);
        }
    }

    public void close() {
        try {
            messageServiceClient.getJMSAdapter().close();
        } catch (Exception exception) {
            LOGGER.log(Level.WARNING, "Unable to close the message service", exception);
        }
    }

    public void publish(final String text, final String type) {
        executor.execute(new Runnable() {
            public void run() {
                publishNow(text, type);
            }
        });
    }

    public void publishNow(final String text, final String type) {
        publishNow(text, null, type);
    }

    public void publishNow(final String text, final Properties properties, final String type) {
        Map<String, String> messageProperties = new HashMap<String, String>();
        if (properties != null) {
            messageProperties.putAll(properties);
        }
        messageProperties.put("message_type", type);
        try {
            messageProperties.put("source_nodeAddress", InetAddress.getLocalHost().getHostAddress());
            messageServiceClient.publish(text, messageProperties);
        } catch (Exception exception) {
            LOGGER.log(Level.WARNING, "Unable to publish a '" + type + "' message", exception);
        }
    }

    protected void setUpMessageServiceClient() throws MessageServiceException {
    }

    protected void tearDownMessageServiceClient() throws MessageServiceException {
    }
}
