/*
 * Stand-in for the push framework's configuration read from the web application's context
 * parameters; with a prefix, attribute "name" is the parameter "prefix.name".
 */
package org.icepush.servlet;

import javax.servlet.ServletContext;

import org.icepush.Configuration;
import org.icepush.ConfigurationException;

public class ServletContextConfiguration implements Configuration {

    private final String prefix;

    private final ServletContext servletContext;

    public ServletContextConfiguration(final ServletContext servletContext) {
        this(null, servletContext);
    }

    public ServletContextConfiguration(final String prefix, final ServletContext servletContext) {
        this.prefix = prefix;
        this.servletContext = servletContext;
    }

    public String getAttribute(final String name) throws ConfigurationException {
        String fullName = prefix == null ? name : prefix + "." + name;
        String value = servletContext.getInitParameter(fullName);
        if (value == null) {
            throw new ConfigurationException("Missing context parameter '" + fullName + "'");
        }
        return value.trim();
    }

    public String getAttribute(final String name, final String defaultValue) {
        try {
            return getAttribute(name);
        } catch (ConfigurationException exception) {
            return defaultValue;
        }
    }

    public int getAttributeAsInteger(final String name) throws ConfigurationException {
        return Integer.parseInt(getAttribute(name));
    }

    public int getAttributeAsInteger(final String name, final int defaultValue) {
        String value = getAttribute(name, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public boolean getAttributeAsBoolean(final String name) throws ConfigurationException {
        return Boolean.parseBoolean(getAttribute(name));
    }

    public boolean getAttributeAsBoolean(final String name, final boolean defaultValue) {
        String value = getAttribute(name, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public long getAttributeAsLong(final String name) throws ConfigurationException {
        return Long.parseLong(getAttribute(name));
    }

    public long getAttributeAsLong(final String name, final long defaultValue) {
        String value = getAttribute(name, null);
        return value == null ? defaultValue : Long.parseLong(value);
    }
}
