/*
 * Stand-in for the push framework's configuration: named attributes, read as text, integer,
 * boolean or long. Without a default, a missing attribute throws ConfigurationException.
 */
package org.icepush;

public interface Configuration {

    String getAttribute(String name) throws ConfigurationException;

    String getAttribute(String name, String defaultValue);

    int getAttributeAsInteger(String name) throws ConfigurationException;

    int getAttributeAsInteger(String name, int defaultValue);

    boolean getAttributeAsBoolean(String name) throws ConfigurationException;

    boolean getAttributeAsBoolean(String name, boolean defaultValue);

    long getAttributeAsLong(String name) throws ConfigurationException;

    long getAttributeAsLong(String name, long defaultValue);
}
