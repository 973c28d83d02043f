package com.icesoft.faces.facelets.component.tabs;

import java.io.Serializable;

/**
 * A tab: its label on the tab bar and the content shown while it is current.
 */
public class Tab implements Serializable {

    private String label;
    private String content;
    private boolean closed;

    public Tab(String label, String content) {
        this.label = label;
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
