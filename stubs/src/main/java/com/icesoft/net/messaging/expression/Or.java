/*
 * Stand-in for the framework's messaging selector expression Or.
 */
package com.icesoft.net.messaging.expression;

public class Or extends Expression {

    public Or(final Expression[] expressions) {
        super(join(expressions, " OR "));
    }
}
