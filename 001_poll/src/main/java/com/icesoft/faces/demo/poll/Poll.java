package com.icesoft.faces.demo.poll;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

import javax.faces.event.ActionEvent;

import org.icefaces.application.PortableRenderer;
import org.icefaces.application.PushMessage;

/**
 * Shared across sessions. The vote sets hold participant ids, and voteLock guards changes to them.
 */
public class Poll implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Poll.class.getName());

    // Constant used to identify the push group name.
    public static final String POLL_GROUP_NAME = "poll";

    // Maintains a collection of the participants that have voted against
    // this poll.
    private final Set<String> againstSet = new HashSet<String>();

    // Maintains a collection of the participants that have voted for
    // this poll.
    private final Set<String> forSet = new HashSet<String>();

    // The detail of this poll.
    private String detail;

    // The id of this poll.
    private String id;

    // The statement of this poll.
    private String statement;

    // The lock used to synchronize access to the Poll's collections of
    // participants.
    private final transient ReentrantLock voteLock = new ReentrantLock();

    // The lastActivityTime specifies the time in milliseconds of the last
    // activity on the Poll.
    private long lastActivityTime = System.currentTimeMillis();

    /**
     * Transient collaborators are not serialized. They are supplied only through the constructors.
     */
    private final transient PollCollection pollCollection;

    private final transient PortableRenderer portableRenderer;

    // The poll message service used to publish poll votes.
    private final transient PollMessageService pollMessageService;

    public Poll(
        final String statement,
        final String detail,
        final PollCollection pollCollection,
        final PortableRenderer portableRenderer,
        final PollMessageService pollMessageService) {

        this(
            // Create the unique identifier.
            UUID.randomUUID().toString(),
            statement,
            detail,
            pollCollection,
            portableRenderer,
            pollMessageService);
        // If there exists a realm prepend the id with the realm's name.
        final String _realm = ParticipantView.getInstance().getRealm();

        // For realm "east" the id becomes "east:" followed by the UUID. The realm comes from the
        // current view, so a faces context is required.
        if (_realm != null) {
            id = _realm + ":" + id;
        }
    }

    /**
     * Uses the id exactly as given, with no realm prefix added.
     */
    Poll(
        final String id, final String statement, final String detail,
        final PollCollection pollCollection,
        final PortableRenderer portableRenderer,
        final PollMessageService pollMessageService) {

        this.id = id;

        setStatement(statement);
        setDetail(detail);

        this.pollCollection = pollCollection;
        this.portableRenderer = portableRenderer;
        this.pollMessageService = pollMessageService;
    }

    public int getAgainstVotes() {
        return againstSet.size();
    }

    public String getDetail() {
        return detail;
    }

    public int getForVotes() {
        return forSet.size();
    }

    public String getId() {
        return id;
    }

    public String getStatement() {
        return statement;
    }

    public boolean isSelected() {
        // Compares by identity, so this is true only when PollCollection returns this same
        // instance.
        return ParticipantView.getInstance().getSelectedPoll() == this;
    }

    public boolean isVotedAgainstByParticipant() {
        return Participant.getInstance().hasVotedAgainst(this);
    }

    public boolean isVotedForByParticipant() {
        return Participant.getInstance().hasVotedFor(this);
    }

    public void setDetail(final String detail) {
        this.detail = detail;
    }

    public void setSelected(final boolean selected) {
        if (selected) {
            ParticipantView.getInstance().setSelectedPoll(this);
        }
    }

    public void setStatement(final String statement) {
        this.statement = statement;
    }

    @Override
    public String toString() {
        return "Poll(id: '" + id + "', statement: '" + statement + "')";
    }

    public void voteAgainst(final ActionEvent event) {
        // Only these action-event entry points refresh lastActivityTime. The package-level vote
        // methods leave it unchanged.
        lastActivityTime = System.currentTimeMillis();

        voteAgainst(Participant.getInstance().getId(), true);
    }

    public void voteFor(final ActionEvent event) {
        lastActivityTime = System.currentTimeMillis();

        voteFor(Participant.getInstance().getId(), true);
    }

    /**
     * Returns the time in milliseconds of the last activity on the Poll.
     *
     * @return the time in milliseconds of the last activity on the Poll.
     */
    long getLastActivityTime() {
        return lastActivityTime;
    }

    /**
     * Returns an unmodifiable collection of the participants that have voted
     * against this poll.
     *
     * @return an unmodifiable collection of the participants that have voted
     * against this poll.
     */
    Set<String> getAgainstSet() {
        return Collections.unmodifiableSet(againstSet);
    }

    /**
     * Returns an unmodifiable collection of the participants that have voted
     * for this poll.
     *
     * @return an unmodifiable collection of the participants that have voted
     * for this poll.
     */
    Set<String> getForSet() {
        return Collections.unmodifiableSet(forSet);
    }

    /**
     * Moves the participant's vote to against. With broadcast false only the sets change, and
     * there is no Participant update, render or publish.
     */
    void voteAgainst(final String participantId, final boolean broadcast) {
        // Synchronous access to the collection is required.
        voteLock.lock();

        // _before and _after are the sign of for minus against. For example, 3 for and 2 against
        // is positive. If one for voter switches, it becomes 2 for and 3 against, which is
        // negative, so a cloud push message is attached.
        try {
            // Flag this poll as not modified, until we can determine otherwise.
            boolean _modified = false;

            // Get the result of the poll before the vote.
            final int _before = Integer.compare(forSet.size(), againstSet.size());

            // Check to see if this participant has already voted for this poll.
            // If the participant has voted for this poll then remove it from the
            // list of participants that have voted for this poll.
            if (forSet.contains(participantId)) {
                forSet.remove(participantId);
                _modified = true;
            }

            // Check to see if this participant has already voted against this
            // poll.  If the participant has not yet voted against this poll then
            // add it to the list of participants that have voted against this
            // poll.
            if (!againstSet.contains(participantId)) {
                againstSet.add(participantId);
                _modified = true;
            }

            // Get the result of the poll after the vote.
            final int _after = Integer.compare(forSet.size(), againstSet.size());

            // Participant.getInstance needs a faces context on the calling thread. Render and
            // publish both run while voteLock is held.
            if (_modified && broadcast) {
                // Update the participant's state with respect to the vote.
                Participant.getInstance().voteAgainst(id);

                // Push mode "none" renders nothing, but the vote is still published when a message
                // service exists.
                if (pollCollection.getPushMode().equalsIgnoreCase(Constants.PushMode.PUSH)) {
                    // Render the poll push group so that the updated
                    // results are reflected on the UI.
                    portableRenderer.render(POLL_GROUP_NAME);
                } else if (pollCollection.getPushMode().equalsIgnoreCase(Constants.PushMode.CLOUD_PUSH)) {
                    // 'for' to 'for' vote count; or,
                    // 'against' to 'against' vote count; or,
                    // 'tied' to 'tied' vote count;
                    // then no need for notification.
                    if (((_before < 0) && (_after < 0)) || ((_before == 0) && (_after == 0)) ||
                        ((_before > 0) && (_after > 0))) {
                        portableRenderer.render(POLL_GROUP_NAME);
                    }
                    // 'for' to 'against' vote count; or,
                    // 'tied' to 'against' vote count; then
                    // notify them that the results have changed.
                    else if (_after < 0) {
                        portableRenderer.render(
                            POLL_GROUP_NAME,
                            // Notify them that the results have changed
                            new PushMessage("Poll", "Results changed to against: " + getStatement()));
                    }
                    // 'against' to 'for' vote count; or,
                    // 'tied' to 'for' vote count; then
                    // notify them that the results have changed.
                    else if (_after > 0) {
                        portableRenderer.render(
                            // Notify them that the results have changed
                            POLL_GROUP_NAME,
                            new PushMessage("Poll", "Results changed to for: " + getStatement()));
                    }
                    // 'against' to 'tied' vote count; or,
                    // 'for' to 'tied' vote count; then
                    // notify them that the results have changed.
                    else {
                        portableRenderer.render(
                            // Notify them that the results have changed
                            POLL_GROUP_NAME,
                            new PushMessage("Poll", "Results changed to a tie: " + getStatement()));
                    }
                }

                // Publish poll message
                if (null != pollMessageService) {
                    // The payload is the poll id and the participant id separated by CRLF, with
                    // the vote kind as the message type. A reader splits on "\r\n" to recover both
                    // ids.
                    pollMessageService.publishNow(
                        id + "\r\n" + participantId, PollMessageService.VOTE_AGAINST_MESSAGE_TYPE);
                }
            }
        } finally {
            // Unlocking in finally keeps an exception from render or publish from leaving the poll
            // locked.
            voteLock.unlock();
        }
    }

    /**
     * Mirror of voteAgainst with the sides swapped. Keep the two in step when changing either one.
     */
    void voteFor(final String participantId, final boolean broadcast) {
        // Synchronous access to the collection is required.
        voteLock.lock();

        try {
            // Flag this poll as not modified, until we can determine otherwise.
            boolean _modified = false;

            // Get the result of the poll before the vote.
            final int _before = Integer.compare(forSet.size(), againstSet.size());

            // Check to see if this participant has already voted against this
            // poll.
            // If the participant has voted against this poll then remove it
            // from the
            // list of participants that have voted against this poll.
            if (againstSet.contains(participantId)) {
                againstSet.remove(participantId);
                _modified = true;
            }

            // Check to see if this participant has already voted for this poll.
            // If the participant has not yet voted for this poll then add it to
            // the list of participants that have voted for this poll.
            if (!forSet.contains(participantId)) {
                forSet.add(participantId);
                _modified = true;
            }

            // Get the result of the poll after the vote.
            final int _after = Integer.compare(forSet.size(), againstSet.size());

            if (_modified && broadcast) {
                // Update the participant's state with respect to the vote.
                Participant.getInstance().voteFor(id);

                if (pollCollection.getPushMode().equalsIgnoreCase(Constants.PushMode.PUSH)) {
                    // Render the poll push group so that the updated
                    // results are reflected on the UI.
                    portableRenderer.render(POLL_GROUP_NAME);
                } else if (pollCollection.getPushMode().equalsIgnoreCase(Constants.PushMode.CLOUD_PUSH)) {
                    // 'for' to 'for' vote count; or,
                    // 'against' to 'against' vote count; or,
                    // 'tied' to 'tied' vote count;
                    // then no need for notification.
                    if (((_before < 0) && (_after < 0)) || ((_before == 0) && (_after == 0)) ||
                        ((_before > 0) && (_after > 0))) {
                        portableRenderer.render(POLL_GROUP_NAME);
                    }
                    // 'for' to 'against' vote count; or,
                    // 'tied' to 'against' vote count; then
                    // notify them that the results have changed.
                    else if (_after < 0) {
                        portableRenderer.render(
                            POLL_GROUP_NAME,
                            // Notify them that the results have changed
                            new PushMessage("Poll", "Results changed to against: " + getStatement()));
                    }
                    // 'against' to 'for' vote count; or,
                    // 'tied' to 'for' vote count; then
                    // notify them that the results have changed.
                    else if (_after > 0) {
                        portableRenderer.render(
                            // Notify them that the results have changed
                            POLL_GROUP_NAME,
                            new PushMessage("Poll", "Results changed to for: " + getStatement()));
                    }
                    // 'against' to 'tied' vote count; or,
                    // 'for' to 'tied' vote count; then
                    // notify them that the results have changed.
                    else {
                        portableRenderer.render(
                            // Notify them that the results have changed
                            POLL_GROUP_NAME,
                            new PushMessage("Poll", "Results changed to a tie: " + getStatement()));
                    }
                }

                // Publish poll message
                if (null != pollMessageService) {
                    // Same payload layout as vote-against, but with the type "vote-for".
                    pollMessageService.publishNow(
                        id + "\r\n" + participantId, PollMessageService.VOTE_FOR_MESSAGE_TYPE);
                }
            }
        } finally {
            voteLock.unlock();
        }
    }
}
