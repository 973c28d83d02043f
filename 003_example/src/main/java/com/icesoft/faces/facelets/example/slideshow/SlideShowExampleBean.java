/*
 * Holds a slideshow's slide duration, starting at 3.0 and changeable through the setter.
 */
package com.icesoft.faces.facelets.example.slideshow;

import java.io.Serializable;

public class SlideShowExampleBean implements Serializable{
    private double slideDuration = 3.0;
    
    public double getSlideDuration() {
        return slideDuration;
    }
    
    public void setSlideDuration(double slideDuration) {
        this.slideDuration = slideDuration;
    }
}
