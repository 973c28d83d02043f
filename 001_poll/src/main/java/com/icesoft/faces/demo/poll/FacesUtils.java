/*
 * Static helpers that look things up through the FacesContext of the current request: the external
 * context, the servlet context it wraps, and a managed bean found by evaluating an EL expression.
 */
package com.icesoft.faces.demo.poll;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

/**
 * Lookups in the current faces context.
 */
public class FacesUtils {

    public static ExternalContext getExternalContext() {
        return FacesContext.getCurrentInstance().getExternalContext();
    }

    public static Object getManagedBean(final String name) {
        final FacesContext _facesContext = FacesContext.getCurrentInstance();
        // The name is wrapped as an expression, so pollCollection becomes #{pollCollection}, and
        // the result is returned as a plain Object.
        return _facesContext.getApplication().evaluateExpressionGet(_facesContext, "#{" + name + "}", Object.class);
    }

    public static ServletContext getServletContext() {
        return (ServletContext) getExternalContext().getContext();
    }
}
