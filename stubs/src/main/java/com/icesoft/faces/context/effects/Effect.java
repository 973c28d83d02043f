/*
 * Stand-in for the framework's browser effect: it only keeps its duration; pages show a set
 * effect as a highlighted message.
 */
package com.icesoft.faces.context.effects;

import java.io.Serializable;

public class Effect implements Serializable {
    private float duration;

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
