/*
 * Stand-in for the framework's messaging selector expression Container.
 */
package com.icesoft.net.messaging.expression;

public class Container extends Expression {

    public Container(final Expression expression) {
        super("(" + expression + ")");
    }
}
