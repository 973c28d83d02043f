/*
 * Stand-in for the push framework's renderer: keeps the member sessions of each push group.
 */
package org.icefaces.application;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;

public class PushRenderer {

    private static final Map<String, Set<String>> GROUPS = new HashMap<String, Set<String>>();

    public static synchronized void addCurrentSession(final String group) {
        if (!GROUPS.containsKey(group)) {
            GROUPS.put(group, new HashSet<String>());
        }
        GROUPS.get(group).add(FacesContext.getCurrentInstance().getExternalContext().getSessionId(true));
    }

    /**
     * This stub's renderer only logs renders; ICEfaces' renderer pushes updates to the group's
     * sessions.
     */
    public static PortableRenderer getPortableRenderer() {
        return new PortableRenderer();
    }

    static synchronized Set<String> getMembers(final String group) {
        return GROUPS.containsKey(group) ?
            new HashSet<String>(GROUPS.get(group)) : Collections.<String>emptySet();
    }
}
