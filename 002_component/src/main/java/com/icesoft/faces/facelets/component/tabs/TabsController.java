package com.icesoft.faces.facelets.component.tabs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import javax.faces.event.ActionEvent;

public class TabsController implements Serializable {

    private Tab currentTab;
    private Stack<Tab> previousTabs = new Stack<Tab>();
    private List<Tab> tabs = new ArrayList<Tab>();
    private List<Tab> openTabs = new ArrayList<Tab>();

    public Tab getCurrentTab() {
        return currentTab;
    }

    public List getOpenTabs() {
        return openTabs;
    }

    public void setCurrentTab(Tab newCurrentTab) {
        //only set the current tab if it is open
        if (!newCurrentTab.isClosed()) {
            // Pushes the old current tab even when it is null, as on the first selection; closeTab
            // may later pop that null and fall back to getNextTab.
            previousTabs.push(currentTab);
            currentTab = newCurrentTab;

            if (!openTabs.contains(newCurrentTab)) {
                openTabs.add(currentTab);
            }
        }
    }

    public void closeTab(ActionEvent evt) {
        Tab tab = (Tab) evt.getComponent().getAttributes().get("tab");
        tab.setClosed(true);

        //remove from previous tabs stack (every entry: a tab selected again is on it more than once)
        if (previousTabs.contains(tab)) {
            previousTabs.removeAll(Collections.singleton(tab));
        }

        //remove from open tabs list
        openTabs.remove(tab);

        //if we are the current tab we need to update
        if (currentTab == tab) {
            //get the previous tab, otherwise the first open tab
            currentTab = getPreviousTab();
            if (currentTab == null) {
                // The closed tab is already out of openTabs and currentTab is null here, so this
                // gives the first open tab, or null when none remain.
                currentTab = getNextTab();
            }
        } else if (currentTab == null) {
            //if there is no current tab - then get the first one.
            currentTab = getNextTab();
        }
    }

    public Tab getPreviousTab() {
        Tab tab = null;

        if (previousTabs.size() > 0) {
            tab = previousTabs.pop();
        }
        return tab;
    }

    public Tab getNextTab() {
        Tab tab = null;

        if (currentTab == null && openTabs.size() > 0) {
            //if no current tab - just get the first tab
            tab = openTabs.get(0);
        } else if (currentTab != null && openTabs.size() > 0) {
            //find the current index, get the next or go back to zero.
            int currentIndex = openTabs.indexOf(currentTab);

            // Wraps around: with three open tabs and the current at index 2, the next is index 0.
            // A current tab missing from openTabs gives -1, hence 0.
            int newIndex = currentIndex + 1;
            if (newIndex >= openTabs.size()) {
                newIndex = 0;
            }

            tab = openTabs.get(newIndex);
        }

        return tab;
    }

    public void addTab(Tab tab) {
        tabs.add(tab);

        if (!tab.isClosed()) {
            openTabs.add(tab);
        }

        //if there is no current tab - then set this newly added tab.
        if (currentTab == null) {
            // This applies even to a closed tab, and nothing is pushed onto previousTabs.
            currentTab = tab;
        }
    }

    public int getNumberOpenTabs() {
        return openTabs.size();
    }
}
