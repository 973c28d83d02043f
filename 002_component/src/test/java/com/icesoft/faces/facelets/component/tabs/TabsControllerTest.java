/*
 * Checks how TabsController chooses the current tab as tabs close. Closing the current tab falls
 * back through the selection history to a tab still open, and a closed tab is never selected
 * again.
 */
package com.icesoft.faces.facelets.component.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.faces.component.UICommand;
import javax.faces.event.ActionEvent;

import org.junit.Test;

public class TabsControllerTest {

    private final Tab a = new Tab("A", "a"), b = new Tab("B", "b"), c = new Tab("C", "c");

    private TabsController controller() {
        TabsController controller = new TabsController();
        controller.addTab(a);
        controller.addTab(b);
        controller.addTab(c);
        return controller;
    }

    private static void close(TabsController controller, Tab tab) {
        UICommand button = new UICommand();
        button.getAttributes().put("tab", tab);
        // The controller learns which tab to close from the tab attribute of the event's
        // component, as a close button would carry it.
        controller.closeTab(new ActionEvent(button));
    }

    @Test
    public void closingCurrentFallsBackToPreviousThenNextOpen() {
        TabsController controller = controller();
        controller.setCurrentTab(c);
        controller.setCurrentTab(b);
        // With c then b selected, closing b returns to c, and closing c leaves only a.
        close(controller, b);
        assertEquals(c, controller.getCurrentTab());
        close(controller, c);
        assertEquals(a, controller.getCurrentTab());
        // a closed tab cannot be selected again
        controller.setCurrentTab(c);
        assertEquals(a, controller.getCurrentTab());
        close(controller, a);
        assertNull(controller.getCurrentTab());
        assertEquals(0, controller.getNumberOpenTabs());
    }

    @Test
    public void closedTabNeverComesBackFromHistory() {
        TabsController controller = controller();
        controller.setCurrentTab(b);
        controller.setCurrentTab(a);
        controller.setCurrentTab(b);
        // a was in the history behind b, but once closed it is passed over and c becomes current.
        close(controller, a);
        close(controller, b);
        assertEquals(c, controller.getCurrentTab());
    }
}
