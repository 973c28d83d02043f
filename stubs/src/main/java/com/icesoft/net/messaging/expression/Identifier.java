/*
 * Stand-in for the framework's messaging selector expression Identifier.
 */
package com.icesoft.net.messaging.expression;

public class Identifier extends Expression {

    public Identifier(final String name) {
        super(name);
    }
}
