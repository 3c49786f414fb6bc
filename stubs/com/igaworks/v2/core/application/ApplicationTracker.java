package com.igaworks.v2.core.application;

/**
 * Stand-in for the ad SDK's application tracker (no registry serves it): it only counts the deep
 * links it was told of.
 */
public class ApplicationTracker {

    private static final ApplicationTracker instance = new ApplicationTracker();

    public int deeplinkCount;

    public static ApplicationTracker getInstance() {
        return instance;
    }

    public void handleDeeplink() {
        deeplinkCount++;
    }
}
