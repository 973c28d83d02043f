/*
 * Stand-in for the framework's messaging selector expression And.
 */
package com.icesoft.net.messaging.expression;

public class And extends Expression {

    public And(final Expression[] expressions) {
        super(join(expressions, " AND "));
    }
}
