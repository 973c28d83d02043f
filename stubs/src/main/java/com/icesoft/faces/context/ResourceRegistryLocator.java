/*
 * Stand-in for the framework's lookup of the application's resource registry.
 */
package com.icesoft.faces.context;

import java.util.Map;

import javax.faces.context.FacesContext;

public class ResourceRegistryLocator {

    public static ResourceRegistry locate(FacesContext context) {
        Map<String, Object> application = context.getExternalContext().getApplicationMap();
        synchronized (application) {
            ResourceRegistry registry = (ResourceRegistry) application.get(ResourceRegistry.class.getName());
            if (registry == null) {
                registry = new ResourceRegistry();
                application.put(ResourceRegistry.class.getName(), registry);
            }
            return registry;
        }
    }
}
