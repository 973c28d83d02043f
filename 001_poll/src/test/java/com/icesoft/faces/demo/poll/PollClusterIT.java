/*
 * Plays a second cluster node by talking JMS to the broker inside the shared standard server. One
 * test publishes add-poll and vote messages and checks that the server keeps only those meant for
 * it. The other drives the web page and checks that the server publishes its own changes and
 * answers a get-polls request. Message bodies carry fields separated by CRLF, and the node
 * addresses travel as string properties.
 */
package com.icesoft.faces.demo.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.icesoft.net.messaging.jms.JMSAdapter;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Another cluster node, played by this test on the broker inside the standard server.
 */
public class PollClusterIT {

    /**
     * A connection to the in-server broker, opened before each test and closed after it.
     */
    private Connection connection;

    private Session session;

    @Before
    public void connect() throws Exception {
        // The server must already be running, because create=false makes the vm transport join an
        // existing broker instead of starting one.
        PollServer.standard();
        connection = new ActiveMQConnectionFactory("vm://localhost?create=false").createConnection();
        connection.start();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    }

    @After
    public void close() throws Exception {
        connection.close();
    }

    /**
     * A null destination sends a broadcast. Otherwise the destination_nodeAddress property names
     * the one node that should act on the message.
     */
    private void send(final String type, final String text, final String source, final String destination)
        throws Exception {
        MessageProducer producer = session.createProducer(session.createTopic(JMSAdapter.TOPIC));
        TextMessage message = session.createTextMessage(text);
        message.setStringProperty("message_type", type);
        message.setStringProperty("source_nodeAddress", source);
        if (destination != null) {
            message.setStringProperty("destination_nodeAddress", destination);
        }
        producer.send(message);
    }

    /**
     * Checks every 100 ms for up to 50 tries, about 5 seconds in all. It then returns whatever
     * lookup comes last, which may be null or have another count, so the caller's assertion
     * reports the real state.
     */
    private static Poll awaitPoll(final PollCollection pollCollection, final String id, final int forVotes)
        throws InterruptedException {
        for (int tries = 0; tries < 50; tries++) {
            Poll poll = pollCollection.getPoll(id);
            if (poll != null && poll.getForVotes() == forVotes) {
                return poll;
            }
            Thread.sleep(100);
        }
        return pollCollection.getPoll(id);
    }

    @Test
    public void takesPollsAndVotesFromAnotherNodeOnly() throws Exception {
        PollCollection pollCollection = PollServer.standard().bean("pollCollection");
        send("add-poll", "node-b-1\r\nFrom node B\r\nshared", "node-b", null);
        send("vote-for", "node-b-1\r\nvoter-b", "node-b", null);
        // Addressed to this host's own address, so the server should accept it, as it does the
        // broadcasts.
        send("add-poll", "node-b-2\r\nAddressed\r\nto this node", "node-b",
            InetAddress.getLocalHost().getHostAddress());
        // The source is this host's address, so the server takes it for an echo of its own message
        // and drops it.
        send("add-poll", "node-b-3\r\nOwn echo\r\nignored", InetAddress.getLocalHost().getHostAddress(), null);
        // Addressed to a different node, so this server should ignore it.
        send("add-poll", "node-b-4\r\nFor node C\r\nignored", "node-b", "node-c");
        // The first CRLF ends the id and the second ends the statement, so the bare LF stays
        // inside the statement and every later CRLF stays in the detail.
        send("add-poll", "node-b-5\r\nLine\nbreak\r\nfirst\r\n\r\nthird", "node-b", null);

        Poll poll = awaitPoll(pollCollection, "node-b-1", 1);
        assertEquals("From node B", poll.getStatement());
        assertTrue(poll.getForSet().contains("voter-b"));
        assertNotNull(awaitPoll(pollCollection, "node-b-2", 0));
        // the detail keeps its lines, the statement its line feed
        assertEquals("Line\nbreak", awaitPoll(pollCollection, "node-b-5", 0).getStatement());
        assertEquals("first\r\n\r\nthird", pollCollection.getPoll("node-b-5").getDetail());
        // Gives the messages that should be dropped time to arrive before their absence is
        // asserted.
        Thread.sleep(500);
        assertNull(pollCollection.getPoll("node-b-3"));
        assertNull(pollCollection.getPoll("node-b-4"));

        try (WebClient client = PollServer.client()) {
            HtmlPage page = client.getPage(PollServer.standard().url);
            // The vote that came from node B shows in the page's count for that row.
            assertEquals("1", PollIT.text(page, PollIT.row(page, "From node B") + "forVotes"));
        }
    }

    @Test
    public void publishesNewPollsAndVotesAndRepliesToGetPolls() throws Exception {
        // The selector keeps only the messages this server publishes under its own address.
        MessageConsumer published = session.createConsumer(session.createTopic(JMSAdapter.TOPIC),
            "source_nodeAddress = '" + InetAddress.getLocalHost().getHostAddress() + "'");
        String poll;
        String participant;
        try (WebClient client = PollServer.client()) {
            HtmlPage page = PollIT.create(client.getPage(PollServer.standard().url + "?realm=sync"), "Synced", "both");
            page.getHtmlElementById(PollIT.row(page, "Synced") + "voteAgainst").click();
            // The first message published is the add-poll, whose first field is the new poll's id.
            // The second is the vote, whose second field is the participant.
            poll = ((TextMessage) published.receive(5000)).getText().split("\r\n")[0];
            participant = ((TextMessage) published.receive(5000)).getText().split("\r\n")[1];
        }
        // A poll created in the realm "sync" gets an id that starts with that realm.
        assertTrue(poll.startsWith("sync:"));

        // Replies to get-polls are addressed to the node that asked for them, here the made-up
        // "node-late".
        MessageConsumer replies = session.createConsumer(session.createTopic(JMSAdapter.TOPIC),
            "destination_nodeAddress = 'node-late'");
        send("get-polls", "", "node-late", null);
        List<String> received = new ArrayList<String>();
        // Collects replies until one second passes with none, and keeps each one as "type body".
        for (TextMessage reply; (reply = (TextMessage) replies.receive(1000)) != null; ) {
            received.add(reply.getStringProperty("message_type") + " " + reply.getText());
        }
        int added = received.indexOf("add-poll " + poll + "\r\nSynced\r\nboth");
        assertTrue(added >= 0);
        // The vote must be replayed after the add-poll of its poll, or a late node would get a
        // vote for a poll it does not know.
        assertTrue(received.indexOf("vote-against " + poll + "\r\n" + participant) > added);
    }
}
