/*
 * Stand-in for the framework's messaging selector expression Equal.
 */
package com.icesoft.net.messaging.expression;

public class Equal extends Expression {

    public Equal(final Expression left, final Expression right) {
        super(left + " = " + right);
    }
}
