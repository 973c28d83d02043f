/*
 * Stand-in for the framework's messaging selector expression NotEqual.
 */
package com.icesoft.net.messaging.expression;

public class NotEqual extends Expression {

    public NotEqual(final Expression left, final Expression right) {
        super(left + " <> " + right);
    }
}
