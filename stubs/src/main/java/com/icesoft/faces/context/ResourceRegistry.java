/*
 * Stand-in for the framework's resource registry: registered resources are served by
 * RegisteredResourceHandler at <context>/registered/<name><faces suffix>.
 */
package com.icesoft.faces.context;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

public class ResourceRegistry {

    static final String PREFIX = "/registered/";

    private final Map<String, Resource> resources = new ConcurrentHashMap<String, Resource>();

    /** Returns the URI the resource is served at; the faces suffix is the current request's (*.jsf). */
    public URI registerResource(Resource resource) {
        resources.put(resource.getName(), resource);
        ExternalContext external = FacesContext.getCurrentInstance().getExternalContext();
        String servletPath = external.getRequestServletPath();
        return URI.create(external.getRequestContextPath() + PREFIX + resource.getName()
                + servletPath.substring(servletPath.lastIndexOf('.')));
    }

    Resource get(String name) {
        return resources.get(name);
    }
}
