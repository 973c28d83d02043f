/*
 * Stand-in for the framework's messaging selector expression: a part of a JMS message selector, as its text.
 */
package com.icesoft.net.messaging.expression;

public abstract class Expression {

    private final String text;

    protected Expression(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    static String join(final Expression[] expressions, final String operator) {
        StringBuilder builder = new StringBuilder();
        for (Expression expression : expressions) {
            builder.append(builder.length() == 0 ? "" : operator).append(expression);
        }
        return builder.toString();
    }
}
