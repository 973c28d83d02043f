/*
 * Exposes this node's host address and name, the servlet container's server info and the current
 * time for display. The host values are resolved once, when the application-scoped bean is built,
 * with "[UNKNOWN]" as the fallback; the time and server info are read on every call. The lifecycle
 * methods do nothing.
 */
package com.icesoft.faces.demo.poll;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;

@ManagedBean(name = "systemInfo")
@ApplicationScoped
public class SystemInfo {

    private static final Logger LOGGER = Logger.getLogger(SystemInfo.class.getName());

    /**
     * Minute precision in the JVM's default time zone.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private String hostAddress;

    private String hostName;


    /**
     * Each lookup has its own try, so each field falls back to "[UNKNOWN]" on its own.
     */
    public SystemInfo() {
        try {
            hostAddress = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException exception) {
            hostAddress = "[UNKNOWN]";
        }
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException exception) {
            hostName = "[UNKNOWN]";
        }
    }

    public String getCurrentTime() {
        // The long is boxed, and DateFormat formats a Number as epoch milliseconds. The format is
        // shared by every request thread and is not thread-safe.
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(System.currentTimeMillis());
        }
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public String getHostName() {
        return hostName;
    }

    public static SystemInfo getInstance() {
        return (SystemInfo) FacesUtils.getManagedBean("systemInfo");
    }

    /**
     * Asks the servlet context on every call rather than caching the value.
     */
    public String getServerInfo() {
        return FacesUtils.getServletContext().getServerInfo();
    }

    @PostConstruct
    public void setUp() {
    }

    @PreDestroy
    public void tearDown() {
    }

}
