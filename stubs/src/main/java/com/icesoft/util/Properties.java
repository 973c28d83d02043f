/*
 * Stand-in for the framework's properties: the string properties a published message carries.
 */
package com.icesoft.util;

import java.util.HashMap;

public class Properties extends HashMap<String, String> {

    public void setStringProperty(final String name, final String value) {
        put(name, value);
    }
}
