/*
 * Stand-in for the framework's annotation listing the resources a component class needs.
 */
package org.icefaces.resources;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ICEResourceDependencies {
    ICEResourceDependency[] value();
}
