/*
 * Static helpers for the example beans: a managed bean lookup passed on to Util, and rebuilding
 * the current view.
 */
package com.icesoft.faces.application.showcase.util;

import com.icesoft.faces.facelets.component.util.Util;

import javax.faces.context.FacesContext;

public class FacesUtils {

    public static Object getManagedBean(String name) {
        return Util.getManagedBean(name);
    }

    /**
     * Builds the current view anew, so the response renders it from scratch.
     */
    public static void refreshPage() {
        FacesContext context = FacesContext.getCurrentInstance();
        String viewId = context.getViewRoot().getViewId();
        // A fresh root for the same view id drops the old component tree and its state;
        // renderResponse then skips the remaining phases straight to rendering it.
        context.setViewRoot(context.getApplication().getViewHandler().createView(context, viewId));
        context.renderResponse();
    }
}
