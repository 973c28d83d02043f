/*
 * Stand-in for the framework's window scope: #{window} resolves to one map per browser window,
 * kept in the session under JSF's client window id (javax.faces.CLIENT_WINDOW_MODE url; without a
 * client window, one map for the session), which @CustomScoped("#{window}") beans live in.
 */
package org.icefaces.application;

import java.beans.FeatureDescriptor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.lifecycle.ClientWindow;

public class WindowScope extends ELResolver {

    private static final String NAME = "window";

    public Object getValue(final ELContext context, final Object base, final Object property) {
        if (base != null || !NAME.equals(property)) {
            return null;
        }
        context.setPropertyResolved(true);
        ExternalContext externalContext =
            ((FacesContext) context.getContext(FacesContext.class)).getExternalContext();
        ClientWindow window = externalContext.getClientWindow();
        String key = window == null ? NAME : NAME + ":" + window.getId();
        Map<String, Object> sessionMap = externalContext.getSessionMap();
        synchronized (sessionMap) {
            if (!sessionMap.containsKey(key)) {
                sessionMap.put(key, new HashMap<String, Object>());
            }
            return sessionMap.get(key);
        }
    }

    public Class<?> getType(final ELContext context, final Object base, final Object property) {
        return null;
    }

    public void setValue(final ELContext context, final Object base, final Object property, final Object value) {
    }

    public boolean isReadOnly(final ELContext context, final Object base, final Object property) {
        return false;
    }

    public Iterator<FeatureDescriptor> getFeatureDescriptors(final ELContext context, final Object base) {
        return null;
    }

    public Class<?> getCommonPropertyType(final ELContext context, final Object base) {
        return null;
    }
}
