/*
 * Stand-in for the framework's handling of @ICEResourceDependencies: when a component of an
 * annotated class is added to a view, each declared resource is added once to the view's head
 * (script for .js, stylesheet otherwise). Installed by META-INF/resources.faces-config.xml.
 */
package org.icefaces.resources;

import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.SystemEvent;
import javax.faces.event.SystemEventListener;

public class ResourceDependencyListener implements SystemEventListener {

    public boolean isListenerForSource(Object source) {
        return source.getClass().isAnnotationPresent(ICEResourceDependencies.class);
    }

    public void processEvent(SystemEvent event) throws AbortProcessingException {
        FacesContext context = FacesContext.getCurrentInstance();
        UIViewRoot root = context.getViewRoot();
        ICEResourceDependencies dependencies =
                event.getSource().getClass().getAnnotation(ICEResourceDependencies.class);
        for (ICEResourceDependency dependency : dependencies.value()) {
            if (!present(context, root, dependency)) {
                UIOutput output = new UIOutput();
                output.setRendererType(dependency.name().endsWith(".js")
                        ? "javax.faces.resource.Script" : "javax.faces.resource.Stylesheet");
                output.getAttributes().put("library", dependency.library());
                output.getAttributes().put("name", dependency.name());
                output.setTransient(true);
                root.addComponentResource(context, output, "head");
            }
        }
    }

    private boolean present(FacesContext context, UIViewRoot root, ICEResourceDependency dependency) {
        for (UIComponent resource : root.getComponentResources(context, "head")) {
            if (dependency.name().equals(resource.getAttributes().get("name"))
                    && dependency.library().equals(resource.getAttributes().get("library"))) {
                return true;
            }
        }
        return false;
    }
}
