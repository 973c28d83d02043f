/*
 * Runs the exploded poll war in an embedded Jetty that listens only on 127.0.0.1. Tests share one
 * standard instance, or build another one with a different descriptor. Helpers read
 * application-scoped beans from the servlet context, create HtmlUnit clients and capture log
 * messages.
 */
package com.icesoft.faces.demo.poll;

import com.gargoylesoftware.htmlunit.WebClient;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The poll war, exploded by the package phase, in an embedded Jetty on loopback.
 */
final class PollServer {

    /**
     * Started on first use and shared by every test class in the JVM.
     */
    private static PollServer standard;

    final String url;

    private final WebAppContext context;

    /**
     * @param descriptor the web.xml to use instead of the war's own, or null.
     */
    PollServer(final String descriptor) throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        // Annotations and initializers are scanned as under jetty:run.
        Configuration.ClassList.setServerDefault(server).addBefore(
            "org.eclipse.jetty.webapp.JettyWebXmlConfiguration", "org.eclipse.jetty.annotations.AnnotationConfiguration");
        context = new WebAppContext("target/poll", "/poll");
        // Parent classes load first, so the beans the tests get back share their Class objects
        // with the tests and casts succeed.
        context.setParentLoaderPriority(true);
        if (descriptor != null) {
            context.setDescriptor(descriptor);
        }
        server.setHandler(context);
        server.start();
        // The connector sets no port, so the real one is read after start.
        url = "http://127.0.0.1:" + connector.getLocalPort() + "/poll/index.jsf";
    }

    /**
     * Synchronized, so concurrent first calls start only one server.
     */
    static synchronized PollServer standard() throws Exception {
        if (standard == null) {
            standard = new PollServer(null);
        }
        return standard;
    }

    @SuppressWarnings("unchecked")
    <T> T bean(final String name) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) context.getServletContext().getAttribute(name);
    }

    static WebClient client() {
        WebClient client = new WebClient();
        client.getOptions().setCssEnabled(false);
        return client;
    }

    /**
     * Collects the messages that a logger gets from now on.
     */
    static List<String> messagesOf(final Class<?> loggingClass) {
        final List<String> messages = new ArrayList<String>();
        Logger.getLogger(loggingClass.getName()).addHandler(new Handler() {
            public void publish(final LogRecord record) {
                synchronized (messages) {
                    // Log records come from server threads, so appends are synchronized on the
                    // list.
                    messages.add(record.getMessage());
                }
            }

            public void flush() {
            }

            public void close() {
            }
        });
        return messages;
    }
}
