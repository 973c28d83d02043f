/*
 * Stand-in for the framework's message selector: an expression that is a JMS message selector,
 * matched by the broker's own selector parser.
 */
package com.icesoft.net.messaging;

import com.icesoft.net.messaging.expression.Expression;

import javax.jms.JMSException;

import org.apache.activemq.command.ActiveMQMessage;
import org.apache.activemq.filter.MessageEvaluationContext;
import org.apache.activemq.selector.SelectorParser;

public class MessageSelector {

    private final Expression expression;

    public MessageSelector(final Expression expression) {
        this.expression = expression;
    }

    public Expression getExpression() {
        return expression;
    }

    @Override
    public String toString() {
        return expression.toString();
    }

    boolean matches(final javax.jms.Message message) throws JMSException {
        MessageEvaluationContext context = new MessageEvaluationContext();
        context.setMessageReference((ActiveMQMessage) message);
        return SelectorParser.parse(toString()).matches(context);
    }
}
