/*
 * Stand-in for the push framework's portable renderer: renders a push group from any thread.
 * No push server runs here, so a render is logged with the group, its member count and the
 * message, if any.
 */
package org.icefaces.application;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PortableRenderer {

    private static final Logger LOGGER = Logger.getLogger(PortableRenderer.class.getName());

    public void render(final String group) {
        render(group, null);
    }

    public void render(final String group, final PushMessage message) {
        LOGGER.log(Level.INFO, "Render push group '" + group + "' (" + PushRenderer.getMembers(group).size() +
            " sessions)" + (message == null ? "" : " with message '" + message + "'"));
    }
}
