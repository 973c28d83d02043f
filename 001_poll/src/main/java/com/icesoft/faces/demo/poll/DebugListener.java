/*
 * Logs servlet context, session and session-attribute lifecycle events at INFO when the
 * debug-enabled init parameter is true. Every callback makes the same two checks: it rereads the
 * parameter from the servlet context on each event rather than caching it in a field, and it tests
 * the logger level before building the message. No callback changes any state; each one only
 * formats identifiers, names and values into a single log line.
 */
package com.icesoft.faces.demo.poll;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * The servlet container calls the activation and binding callbacks only on objects stored as
 * session attributes. So valueBound, valueUnbound, sessionDidActivate and sessionWillPassivate
 * fire only if an instance of this class is itself put into a session. The other interfaces take
 * effect once the class is registered as a listener.
 */
public class DebugListener
    implements
    HttpSessionActivationListener, HttpSessionAttributeListener,
    HttpSessionBindingListener, HttpSessionListener, ServletContextListener {

    /**
     * The logger is named after this class, so its INFO level can be set apart from the rest of
     * the demo.
     */
    private static final Logger LOGGER = Logger.getLogger(DebugListener.class.getName());

    /**
     * The name of ApplicationConfiguration.ContextParameter.DebugEnabled, so that both read the
     * same switch.
     */
    private static final String DEBUG_ENABLED_NAME = ApplicationConfiguration.ContextParameter.DebugEnabled.getName();

    public void sessionDidActivate(HttpSessionEvent event) {
        // Boolean.valueOf(String) yields true only for "true" in any letter case. A missing
        // parameter gives null and therefore false, which matches the false default
        // ApplicationConfiguration uses for the same name.
        if (Boolean.valueOf(event.getSession().getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO, "Session did activate :: Session ID: '" + event.getSession().getId() + "'");
            }
        }
    }

    public void sessionWillPassivate(HttpSessionEvent event) {
        if (Boolean.valueOf(event.getSession().getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO, "Session did passivate :: Session ID: '" + event.getSession().getId() + "'");
            }
        }
    }

    /**
     * Logs the runtime class name and the toString of the added value, so attribute contents
     * appear in the log whenever debugging is on.
     */
    public void attributeAdded(HttpSessionBindingEvent event) {
        if (Boolean.valueOf(event.getSession().getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO,
                    "Attribute added :: Session ID: '" + event.getSession().getId() +
                        "', Attribute Name: '" + event.getName() +
                        "', Attribute Class: '" + event.getValue().getClass().getName() +
                        "', Attribute Value: '" + event.getValue() + "'");
            }
        }
    }

    public void attributeRemoved(HttpSessionBindingEvent event) {
        if (Boolean.valueOf(event.getSession().getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO,
                    "Attribute removed :: Session ID: '" + event.getSession().getId() +
                        "', Attribute Name: '" + event.getName() +
                        "', Attribute Class: '" + event.getValue().getClass().getName() +
                        "', Attribute Value: '" + event.getValue() + "'");
            }
        }
    }

    /**
     * For a replacement the servlet API reports the old value through getValue, so this line shows
     * the value being replaced, not the new one.
     */
    public void attributeReplaced(HttpSessionBindingEvent event) {
        if (Boolean.valueOf(event.getSession().getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO,
                    "Attribute replaced :: Session ID: '" + event.getSession().getId() +
                        "', Attribute Name: '" + event.getName() +
                        "', Attribute Class: '" + event.getValue().getClass().getName() +
                        "', Attribute Value: '" + event.getValue() + "'");
            }
        }
    }

    /**
     * Here the event's name is the attribute key this listener was bound under, and the value is
     * this listener itself.
     */
    public void valueBound(HttpSessionBindingEvent event) {
        if (Boolean.valueOf(event.getSession().getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO,
                    "Value bound :: Session ID: '" + event.getSession().getId() +
                        "', Name: '" + event.getName() + "', Value: '" + event.getValue() + "'");
            }
        }
    }

    public void valueUnbound(HttpSessionBindingEvent event) {
        if (Boolean.valueOf(event.getSession().getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO,
                    "Value unbound :: Session ID: '" + event.getSession().getId() +
                        "', Name: '" + event.getName() + "', Value: '" + event.getValue() + "'");
            }
        }
    }

    public void sessionCreated(HttpSessionEvent event) {
        if (Boolean.valueOf(event.getSession().getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO, "Session created :: Session ID: '" + event.getSession().getId() + "'");
            }
        }
    }

    public void sessionDestroyed(HttpSessionEvent event) {
        if (Boolean.valueOf(event.getSession().getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO, "Session destroyed :: Session ID: '" + event.getSession().getId() + "'");
            }
        }
    }

    public void contextDestroyed(ServletContextEvent event) {
        // Context events carry no session, so the parameter is read from the event's servlet
        // context directly.
        if (Boolean.valueOf(event.getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO,
                    "Context destroyed :: Servlet Context Name: '" + event.getServletContext().getServletContextName() +
                        "'");
            }
        }
    }

    public void contextInitialized(ServletContextEvent event) {
        if (Boolean.valueOf(event.getServletContext().getInitParameter(DEBUG_ENABLED_NAME))) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO,
                    "Context initialized :: Servlet Context Name: '" +
                        event.getServletContext().getServletContextName() + "'");
            }
        }
    }
}
