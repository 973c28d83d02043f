/*
 * Static helpers for code running inside a JSF request; both read FacesContext.getCurrentInstance,
 * so they need a current context.
 */
package com.icesoft.faces.facelets.component.util;

import javax.faces.context.FacesContext;

/**
 * Lookups in the current faces request.
 */
public class Util {

    public static Object getManagedBean(String name) {
        FacesContext context = FacesContext.getCurrentInstance();
        // The name is wrapped as #{name} and evaluated, so a managed bean that does not yet exist
        // is created on first use.
        return context.getApplication().evaluateExpressionGet(context, "#{" + name + "}", Object.class);
    }

    public static String getRequestParameter(String name) {
        return FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(name);
    }
}
