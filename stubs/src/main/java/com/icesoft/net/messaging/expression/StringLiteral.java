/*
 * Stand-in for the framework's messaging selector expression StringLiteral.
 */
package com.icesoft.net.messaging.expression;

public class StringLiteral extends Expression {

    public StringLiteral(final String value) {
        super("'" + String.valueOf(value).replace("'", "''") + "'");
    }
}
