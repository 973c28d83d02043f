/*
 * A bare component whose annotations declare two script resources from the js library as
 * dependencies; its family string is its own fully qualified class name.
 */
package com.icesoft.faces.facelets.component;

import javax.faces.component.UIComponentBase;

import org.icefaces.resources.ICEResourceDependencies;
import org.icefaces.resources.ICEResourceDependency;

@ICEResourceDependencies({
        @ICEResourceDependency(library = "js", name = "nifty.js"),
        @ICEResourceDependency(library="js", name="ice.ee.compat.js")
})
public class ResourceLoadingComponent extends UIComponentBase {

    @Override
    public String getFamily() {
        return "com.icesoft.faces.facelets.component.ResourceLoadingComponent";
    }
}
