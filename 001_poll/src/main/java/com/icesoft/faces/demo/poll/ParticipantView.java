package com.icesoft.faces.demo.poll;

import java.io.Serializable;
import java.util.logging.Logger;

import javax.faces.bean.CustomScoped;
import javax.faces.bean.ManagedBean;

/**
 * Lives in the scope map that #{window} resolves to, and holds that window's poll-creation input
 * and selected poll.
 */
@ManagedBean(name = "participantView")
@CustomScoped("#{window}")
public class ParticipantView implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(ParticipantView.class.getName());

    // The realm this controller is servicing.
    private String realm;

    // The index of the selected tab.
    private int tabSelectedIndex;

    // The statement of the poll being created.
    private String pollStatement;

    // The detail information of the poll being created.
    private String pollDetail;

    // The Id of the selected Poll.
    private String selectedPollId;

    /**
     * The realm is read only here, from the request that creates the bean. It stays null when the
     * parameter is absent.
     */
    public ParticipantView() {
        // Get the realm parameter from the RequestParameterMap.
        setRealm(
            (String) FacesUtils.getExternalContext().getRequestParameterMap().get("realm"));
    }

    public String cancelPoll() {
        reset();

        return "";
    }

    public String createPoll() {
        // Ensure that both the statement and the detail have been entered.
        if ((pollStatement == null) || (pollStatement.trim().length() == 0) || (pollDetail == null) ||
            (pollDetail.trim().length() == 0)) {
            return "";
        }

        final PollCollection _pollCollection = PollCollection.getInstance();

        // Create a new poll and add it to the collection.
        _pollCollection.addPoll(_pollCollection.createPoll(pollStatement, pollDetail));

        // Reset creation state.
        reset();

        return "";
    }

    public static ParticipantView getInstance() {
        return (ParticipantView) FacesUtils.getManagedBean("participantView");
    }

    public String getPollDetail() {
        return pollDetail;
    }

    public String getPollStatement() {
        return pollStatement;
    }

    public String getRealm() {
        return realm;
    }

    public Poll getSelectedPoll() {
        return PollCollection.getInstance().getPoll(selectedPollId);
    }

    public int getTabSelectedIndex() {
        return tabSelectedIndex;
    }

    public void setPollDetail(final String pollDetail) {
        // The condition is true exactly when the value differs, with null handled, so the outcome
        // equals a plain assignment.
        if ((this.pollDetail == null) && (pollDetail != null) || ((this.pollDetail != null) &&
            (!this.pollDetail.equals(pollDetail)))) {
            this.pollDetail = pollDetail;
        }
    }

    public void setPollStatement(final String pollStatement) {
        if ((this.pollStatement == null) && (pollStatement != null) || ((this.pollStatement != null) &&
            (!this.pollStatement.equals(pollStatement)))) {
            this.pollStatement = pollStatement;
        }
    }

    public void setRealm(final String realm) {
        if ((this.realm == null) && (realm != null) || ((this.realm != null) && (!this.realm.equals(realm)))) {
            this.realm = realm;
        }
    }

    public void setTabSelectedIndex(final int tabSelectedIndex) {
        if (this.tabSelectedIndex != tabSelectedIndex) {
            this.tabSelectedIndex = tabSelectedIndex;
        }
    }

    /**
     * Only the id is kept. getSelectedPoll looks the Poll up in PollCollection on every read.
     */
    void setSelectedPoll(final Poll poll) {
        if ((selectedPollId == null) && (poll != null) || ((selectedPollId != null) &&
            (!selectedPollId.equals(poll.getId())))) {
            selectedPollId = poll.getId();
        }
    }

    /**
     * Resets the view state indicating that no poll creation is currently in
     * progress.
     */
    private void reset() {
        // Reset model.
        setPollStatement(null);
        setPollDetail(null);
    }
}
