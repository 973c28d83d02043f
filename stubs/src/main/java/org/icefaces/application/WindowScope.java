/*
 * Stand-in for the framework's window scope: #{window} resolves to one map per browser session,
 * which @CustomScoped("#{window}") beans live in.
 */
package org.icefaces.application;

import java.beans.FeatureDescriptor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.context.FacesContext;

public class WindowScope extends ELResolver {

    private static final String NAME = "window";

    public Object getValue(final ELContext context, final Object base, final Object property) {
        if (base != null || !NAME.equals(property)) {
            return null;
        }
        context.setPropertyResolved(true);
        Map<String, Object> sessionMap =
            ((FacesContext) context.getContext(FacesContext.class)).getExternalContext().getSessionMap();
        synchronized (sessionMap) {
            if (!sessionMap.containsKey(NAME)) {
                sessionMap.put(NAME, new HashMap<String, Object>());
            }
            return sessionMap.get(NAME);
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
