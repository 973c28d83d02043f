/*
 * Holds the current weather name and a number spinner for a polling page; PollingListener replaces
 * the weather with a name from the static list of types.
 */
package com.icesoft.faces.facelets.example.polling;

import com.icesoft.faces.facelets.component.spinner.NumberSpinner;

import java.io.Serializable;

public class PollingExampleBean implements Serializable {
    /**
     * The listener picks one of these at random.
     */
    private static String[] weatherTypes = {"sunny", "fewclouds", "clouds",
                                            "cloudy", "drizzle", "rain", 
                                            "snow"};

    /**
     * Starts as the first entry of weatherTypes.
     */
    private String weather = "sunny";
    
    private NumberSpinner spinner;

    public NumberSpinner getSpinner() {
        return spinner;
    }

    public PollingExampleBean() {
        spinner = new NumberSpinner(10000, Integer.valueOf(0), null,
                                    null);
        spinner.setIncrementBy(1000);
    }
    
    public static String[] getWeatherTypes() {
        return weatherTypes;
    }
    
    public String getWeather() {
        return weather;
    }
    public void setWeather(String weather) {
        this.weather = weather;
    }
}
