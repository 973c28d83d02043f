/*
 * Runs before the render response phase on each request and, when the request carries a
 * pollingRequest parameter, stores a randomly chosen weather name on the managed bean named
 * pollingExampleBean.
 */
package com.icesoft.faces.facelets.example.polling;

import com.icesoft.faces.facelets.component.util.Util;

import java.util.Random;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class PollingListener implements PhaseListener {
    public void afterPhase(PhaseEvent phaseEvent) {

    }

    public void beforePhase(PhaseEvent phaseEvent) {
        String pollingRequest = 
            Util.getRequestParameter("pollingRequest");
        // Only presence counts: any value, even an empty one, marks a polling request.
        boolean isPollingRequest = pollingRequest != null;
        if (isPollingRequest) {
            PollingExampleBean pollingExampleBean = 
                (PollingExampleBean)Util.getManagedBean("pollingExampleBean");
            Random generator = new Random();
            // nextInt over the array length gives an index from 0 to 6, each type equally likely.
            int randomIndex = generator.nextInt(PollingExampleBean.getWeatherTypes().length);
            pollingExampleBean.setWeather(PollingExampleBean.getWeatherTypes()[randomIndex]);
        }
    }

    public PhaseId getPhaseId() {
        return PhaseId.RENDER_RESPONSE;
    }
}
