/*
 * Stand-in for the push framework's configuration exception: a required attribute is missing.
 */
package org.icepush;

public class ConfigurationException extends Exception {

    public ConfigurationException(final String message) {
        super(message);
    }
}
