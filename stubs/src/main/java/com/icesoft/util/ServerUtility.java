/*
 * Stand-in for the framework's server utility: tells the application server from its server info.
 */
package com.icesoft.util;

import javax.servlet.ServletContext;

public class ServerUtility {

    public static boolean isWebLogic(final ServletContext servletContext) {
        return servletContext.getServerInfo().contains("WebLogic");
    }
}
