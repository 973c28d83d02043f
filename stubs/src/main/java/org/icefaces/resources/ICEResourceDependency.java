/*
 * Stand-in for the framework's annotation naming one JSF resource (library, name) a component
 * class needs in the page head; see ResourceDependencyListener.
 */
package org.icefaces.resources;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ICEResourceDependency {
    String library();

    String name();
}
