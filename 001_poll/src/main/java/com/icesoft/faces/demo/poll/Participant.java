package com.icesoft.faces.demo.poll;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.servlet.http.HttpSession;

import org.icefaces.application.PushRenderer;

/**
 * The Participant class is the session scoped Controller for a
 * Participant's vote selection across multiple polls.
 */
@ManagedBean(name = "participant")
@SessionScoped
public class Participant implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Participant.class.getName());

    // Maintains a collection of the Polls that this user has voted against.
    private final Set<String> againstSet = new HashSet<String>();

    // Maintains a collection of the Polls that this user has voted for.
    private final Set<String> forSet = new HashSet<String>();

    /**
     * Random per session. Poll stores this id in its vote sets.
     */
    private final String id = UUID.randomUUID().toString();

    public String pushMode;

    public int getAgainstVotes() {
        return againstSet.size();
    }

    public int getForVotes() {
        return forSet.size();
    }

    public String getId() {
        return id;
    }

    public static Participant getInstance() {
        return (Participant) FacesUtils.getManagedBean("participant");
    }

    public String getResult() {
        // Maps the for-versus-against comparison to a label. More against gives "assertive", a tie
        // gives "indifferent", and more for gives "agreeable". For example, 2 for and 5 against
        // returns "assertive".
        switch (Integer.compare(forSet.size(), againstSet.size())) {
            case -1:
                return "assertive";

            case 0:
                return "indifferent";

            case 1:
                return "agreeable";

            default:
                return "[UNKNOWN]";
        }
    }

    public boolean hasVotedAgainst(final Poll poll) {
        return againstSet.contains(poll.getId());
    }

    public boolean hasVotedFor(final Poll poll) {
        return forSet.contains(poll.getId());
    }

    /**
     * Runs once per session bean. With push mode "none" the session joins no push group and
     * receives no live updates.
     */
    @PostConstruct
    public void setUp() {
        pushMode = ApplicationConfiguration.getInstance().getPushMode();

        // Register the current session with the Poll push group for Push
        // and Cloud Push.
        if (pushMode.equalsIgnoreCase(Constants.PushMode.PUSH) ||
            pushMode.equalsIgnoreCase(Constants.PushMode.CLOUD_PUSH)) {
            PushRenderer.addCurrentSession(Poll.POLL_GROUP_NAME);
        }
    }

    /**
     * The sets hold poll ids. Voting moves the id out of the opposite set, while repeating the
     * same vote changes nothing and skips persist.
     */
    public void voteAgainst(final String id) {
        boolean _modified = false;

        // Check to see if this participant has already voted for this poll.
        // If the participant has voted for this poll then remove it from the
        // list of polls this participant has voted for.
        if (forSet.contains(id)) {
            forSet.remove(id);
            _modified = true;
        }

        // Check to see if this participant has already voted against this
        // poll.  If the participant has not yet voted against this poll then
        // add it to the list of polls this participant has voted against.
        if (!againstSet.contains(id)) {
            againstSet.add(id);
            _modified = true;
        }

        // If the Participant's collection has changed then indicate this
        // Participant is in a modified state.
        if (_modified) {
            persist();
        }
    }

    public void voteFor(final String id) {
        // Flag this Participant as not modified, until we can determine
        // otherwise.
        boolean _modified = false;

        // Check to see if this participant has already voted against this
        // poll.  If the participant has voted against this poll then remove
        // it from the list of polls this participant has voted against.
        if (againstSet.contains(id)) {
            againstSet.remove(id);
            _modified = true;
        }

        // Check to see if this participant has already voted for this poll.
        // If the participant has not yet voted for this poll then add it to
        // the list of polls this participant has voted for.
        if (!forSet.contains(id)) {
            forSet.add(id);
            _modified = true;
        }

        // If the Participant's collection has changed then indicate this
        // Participant is in a modified state.
        if (_modified) {
            persist();
        }
    }

    /**
     * Uses the existing session without creating one. Re-binding the bean under its managed-bean
     * name replaces the attribute, which also fires attributeReplaced listeners.
     */
    void persist() {
        ((HttpSession) FacesUtils.getExternalContext().getSession(false))
            .setAttribute("participant", this);
    }
}
