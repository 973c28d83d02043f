package com.icesoft.faces.facelets.example.tabs;

import com.icesoft.faces.facelets.component.tabs.Tab;
import com.icesoft.faces.facelets.component.tabs.TabsController;

/**
 * The tabs example: a controller holding three tabs, the first one current.
 */
public class TabsExampleBean extends TabsController {

    public TabsExampleBean() {
        addTab(new Tab("First", "Content of the first tab."));
        addTab(new Tab("Second", "Content of the second tab."));
        addTab(new Tab("Third", "Content of the third tab."));
    }
}
