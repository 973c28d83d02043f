/*
 * Stand-in for the framework's messaging selector expression IsNull.
 */
package com.icesoft.net.messaging.expression;

public class IsNull extends Expression {

    public IsNull(final Expression expression) {
        super(expression + " IS NULL");
    }
}
