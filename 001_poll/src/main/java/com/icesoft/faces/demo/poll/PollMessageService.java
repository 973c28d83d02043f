/*
 * Keeps polls and votes in step across cluster nodes over messaging, calling back into the
 * PollCollection it is given. Four handlers each accept one message type and ignore messages whose
 * source_nodeAddress is this host's address. Add-poll and vote messages are further accepted only
 * when unaddressed or addressed to this host. Setting up the client subscribes to the union of the
 * four selectors and registers the handlers; teardown removes them and unsubscribes. Received
 * polls and votes are applied with broadcast false so they are not republished, and a get-polls
 * request is answered by sending every poll and its votes straight back to the requester.
 */
package com.icesoft.faces.demo.poll;

import com.icesoft.net.messaging.AbstractMessageHandler;
import com.icesoft.net.messaging.DefaultMessageService;
import com.icesoft.net.messaging.Message;
import com.icesoft.net.messaging.MessageHandler;
import com.icesoft.net.messaging.MessageSelector;
import com.icesoft.net.messaging.MessageServiceClient;
import com.icesoft.net.messaging.MessageServiceException;
import com.icesoft.net.messaging.TextMessage;
import com.icesoft.net.messaging.expression.And;
import com.icesoft.net.messaging.expression.Container;
import com.icesoft.net.messaging.expression.Equal;
import com.icesoft.net.messaging.expression.Expression;
import com.icesoft.net.messaging.expression.Identifier;
import com.icesoft.net.messaging.expression.IsNull;
import com.icesoft.net.messaging.expression.NotEqual;
import com.icesoft.net.messaging.expression.Or;
import com.icesoft.net.messaging.expression.StringLiteral;
import com.icesoft.util.Properties;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.icepush.Configuration;

public class PollMessageService extends DefaultMessageService implements MessageServiceClient.Administrator {

    private static final Logger LOGGER = Logger.getLogger(PollMessageService.class.getName());

    /**
     * Static, so each constructor call overwrites it; null when the local host cannot be resolved.
     * The selectors copy its value when they are built.
     */
    private static String HOST_ADDRESS;

    static final String ADD_POLL_MESSAGE_TYPE = "add-poll";

    static final String GET_POLLS_MESSAGE_TYPE = "get-polls";

    static final String VOTE_AGAINST_MESSAGE_TYPE = "vote-against";

    static final String VOTE_FOR_MESSAGE_TYPE = "vote-for";

    private final MessageHandler addPollMessageHandler;

    private final MessageHandler getPollsMessageHandler;

    private final MessageHandler voteAgainstMessageHandler;

    private final MessageHandler voteForMessageHandler;

    private final PollCollection pollCollection;

    public PollMessageService(
            final MessageServiceClient messageServiceClient, final ScheduledThreadPoolExecutor executor,
            final Configuration configuration, final boolean retryOnFail, final PollCollection pollCollection) {
        super(messageServiceClient, executor, configuration, retryOnFail);
        try {
            // Must precede building the handlers, whose selectors embed this address.
            HOST_ADDRESS = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException exception) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, "An error occurred while trying to get the local host!", exception);
            }
            HOST_ADDRESS = null;
        }
        // ADD_POLL (message)
        // <(+) POLL-ID>
        // <(-) STATEMENT>
        // <(-) DETAIL>
        addPollMessageHandler = new AbstractMessageHandler(
                new MessageSelector(
                        new And(
                                new Expression[] {
                                        new Equal(new Identifier("message_type"), new StringLiteral(
                                                ADD_POLL_MESSAGE_TYPE)),
                                        new NotEqual(new Identifier("source_nodeAddress"), new StringLiteral(
                                                HOST_ADDRESS)),
                                        new Container(
                                                new Or(
                                                        new Expression[] {
                                                                new IsNull(
                                                                        new Identifier("destination_nodeAddress")),
                                                                new Equal(
                                                                        new Identifier("destination_nodeAddress"),
                                                                        new StringLiteral(HOST_ADDRESS)) })) }))) {
            // The body holds the poll id, statement and detail separated by CRLF; the detail keeps
            // its own line breaks and may be empty. broadcast is false so the poll is not
            // republished.
            public void handle(final Message message) {
                if (message != null) {
                    if (message instanceof TextMessage) {
                        // The limit of 3 keeps later CRLFs in the detail: "p1\r\nIs X?\r\nline
                        // a\r\nline b" splits into "p1", "Is X?" and "line a\r\nline b".
                        String[] tokens = ((TextMessage) message).getText().split("\r\n", 3);
                        pollCollection.addPoll(pollCollection.createPoll(tokens[0], tokens[1], tokens[2]), false);
                    }
                }
            }
        };
        // GET_POLLS (message)
        getPollsMessageHandler = new AbstractMessageHandler(
                new MessageSelector(
                        new And(
                                new Expression[] {
                                        new Equal(new Identifier("message_type"), new StringLiteral(
                                                GET_POLLS_MESSAGE_TYPE)),
                                        new NotEqual(new Identifier("source_nodeAddress"), new StringLiteral(
                                                HOST_ADDRESS)) }))) {
            // This selector has no destination clause, so a request from any other node is
            // answered. Each reply carries the requester's address as destination_nodeAddress, so
            // only the requester's add-poll and vote selectors accept it. Each poll is sent before
            // its votes.
            public void handle(final Message message) {
                if (message != null) {
                    if (message instanceof TextMessage) {
                        if (LOGGER.isLoggable(Level.FINE)) {
                            LOGGER.log(Level.FINE, "Handling message:\r\n\r\n" + message);
                        }
                        Properties messageProperties = new Properties();
                        // Copies the requester's source address into the destination property of
                        // every reply.
                        messageProperties.setStringProperty("destination_nodeAddress", message
                                .getStringProperty("source_nodeAddress"));
                        for (Poll poll : pollCollection.getAllPolls()) {
                            publishNow(
                                    poll.getId() + "\r\n" + poll.getStatement() + "\r\n" + poll.getDetail(),
                                    messageProperties, ADD_POLL_MESSAGE_TYPE);
                            // One message per voter id, so a poll with three votes for it sends
                            // three vote-for messages.
                            for (String id : poll.getForSet()) {
                                publishNow(poll.getId() + "\r\n" + id, messageProperties, VOTE_FOR_MESSAGE_TYPE);
                            }
                            for (String id : poll.getAgainstSet()) {
                                publishNow(poll.getId() + "\r\n" + id, messageProperties, VOTE_AGAINST_MESSAGE_TYPE);
                            }
                        }
                    }
                }
            }
        };
        // VOTE_AGAINST (message)
        // <(+) POLL-ID>
        // <(-) VOTER-ID>
        voteAgainstMessageHandler = new AbstractMessageHandler(
                new MessageSelector(
                        new And(
                                new Expression[] {
                                        new Equal(new Identifier("message_type"), new StringLiteral(
                                                VOTE_AGAINST_MESSAGE_TYPE)),
                                        new NotEqual(new Identifier("source_nodeAddress"), new StringLiteral(
                                                HOST_ADDRESS)),
                                        new Container(
                                                new Or(
                                                        new Expression[] {
                                                                new IsNull(
                                                                        new Identifier("destination_nodeAddress")),
                                                                new Equal(
                                                                        new Identifier("destination_nodeAddress"),
                                                                        new StringLiteral(HOST_ADDRESS)) })) }))) {
            public void handle(final Message message) {
                if (message != null) {
                    if (message instanceof TextMessage) {
                        if (LOGGER.isLoggable(Level.FINE)) {
                            LOGGER.log(Level.FINE, "Handling message:\r\n\r\n" + message);
                        }
                        // StringTokenizer treats '\r' and '\n' as separate delimiters and skips
                        // empty tokens, so "p1\r\nv7" yields "p1" and then "v7".
                        StringTokenizer tokens = new StringTokenizer(((TextMessage) message).getText(), "\r\n");
                        // broadcast false keeps the received vote from being republished.
                        pollCollection.getPoll(tokens.nextToken()).voteAgainst(tokens.nextToken(), false);
                    }
                }
            }
        };
        // VOTE_FOR (message)
        // <(+) POLL-ID>
        // <(-) VOTER-ID>
        voteForMessageHandler = new AbstractMessageHandler(
                new MessageSelector(
                        new And(
                                new Expression[] {
                                        new Equal(new Identifier("message_type"), new StringLiteral(
                                                VOTE_FOR_MESSAGE_TYPE)),
                                        new NotEqual(new Identifier("source_nodeAddress"), new StringLiteral(
                                                HOST_ADDRESS)),
                                        new Container(
                                                new Or(
                                                        new Expression[] {
                                                                new IsNull(
                                                                        new Identifier("destination_nodeAddress")),
                                                                new Equal(
                                                                        new Identifier("destination_nodeAddress"),
                                                                        new StringLiteral(HOST_ADDRESS)) })) }))) {
            public void handle(final Message message) {
                if (message != null) {
                    if (message instanceof TextMessage) {
                        if (LOGGER.isLoggable(Level.FINE)) {
                            LOGGER.log(Level.FINE, "Handling message:\r\n\r\n" + message);
                        }
                        StringTokenizer tokens = new StringTokenizer(((TextMessage) message).getText(), "\r\n");
                        // Mirrors the vote-against handler, recording a vote for instead.
                        pollCollection.getPoll(tokens.nextToken()).voteFor(tokens.nextToken(), false);
                    }
                }
            }
        };
        this.pollCollection = pollCollection;
    }

    /**
     * The subscription is the OR of the four handler expressions, so the client receives only
     * messages that at least one handler would accept; each handler then applies its own selector.
     */
    protected void setUpMessageServiceClient() throws MessageServiceException {
        MessageServiceClient messageServiceClient = getMessageServiceClient();
        messageServiceClient.subscribe(
                new MessageSelector(
                        new Or(
                                new Expression[] {
                                        addPollMessageHandler.getMessageSelector().getExpression(),
                                        getPollsMessageHandler.getMessageSelector().getExpression(),
                                        voteAgainstMessageHandler.getMessageSelector().getExpression(),
                                        voteForMessageHandler.getMessageSelector().getExpression() }
                        )
                )
        );
        messageServiceClient.addMessageHandlers(new MessageHandler[] {
                addPollMessageHandler,
                getPollsMessageHandler,
                voteAgainstMessageHandler,
                voteForMessageHandler
        });
    }

    protected void tearDownMessageServiceClient() throws MessageServiceException {
        MessageServiceClient messageServiceClient = getMessageServiceClient();
        // Removes the handlers in the reverse of the order they were added, then drops the
        // subscription.
        messageServiceClient.removeMessageHandlers(new MessageHandler[] {
                voteForMessageHandler,
                voteAgainstMessageHandler,
                getPollsMessageHandler,
                addPollMessageHandler
        });
        messageServiceClient.unsubscribe();
    }

}
