/*
 * Stand-in for the framework's serving of registered resources: answers requests for the URIs
 * ResourceRegistry hands out, with the mime type the resource's withOptions sets. Installed by
 * META-INF/resources.faces-config.xml of this jar.
 */
package com.icesoft.faces.context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.faces.application.ResourceHandler;
import javax.faces.application.ResourceHandlerWrapper;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * Servlet paths under ResourceRegistry.PREFIX are looked up in the registry without prefix and
 * extension; other requests go to the wrapped handler. A found resource is copied to the response,
 * or answers 404 when open returns null.
 */
public class RegisteredResourceHandler extends ResourceHandlerWrapper {

    private final ResourceHandler wrapped;

    public RegisteredResourceHandler(ResourceHandler wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public ResourceHandler getWrapped() {
        return wrapped;
    }

    @Override
    public boolean isResourceRequest(FacesContext context) {
        return registered(context) != null || wrapped.isResourceRequest(context);
    }

    @Override
    public void handleResourceRequest(FacesContext context) throws IOException {
        Resource resource = registered(context);
        if (resource == null) {
            wrapped.handleResourceRequest(context);
            return;
        }
        final ExternalContext external = context.getExternalContext();
        resource.withOptions(new Resource.Options() {
            public void setMimeType(String mimeType) {
                if (mimeType != null) {
                    external.setResponseContentType(mimeType);
                }
            }
        });
        InputStream in = resource.open();
        if (in == null) {
            external.responseSendError(404, resource.getName());
            return;
        }
        try {
            OutputStream out = external.getResponseOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        context.responseComplete();
    }

    private Resource registered(FacesContext context) {
        String path = context.getExternalContext().getRequestServletPath();
        int suffix = path == null ? -1 : path.lastIndexOf('.');
        if (suffix <= ResourceRegistry.PREFIX.length() || !path.startsWith(ResourceRegistry.PREFIX)) {
            return null;
        }
        return ResourceRegistryLocator.locate(context).get(path.substring(ResourceRegistry.PREFIX.length(), suffix));
    }
}
