package com.lordemex.domain.interactors.controller.shortcuts;

/**
 * Counts behind the dashboard's developer mode shortcut (item 4) in "My shortcuts": the shortcut and the
 * section header show only while one of the counts is above 0. Nothing in the app increments
 * them (no taps, stored preferences or persister keys count these shortcuts), so both stay 0.
 */
public final class DeveloperModeShortcutCounter {

    private static final Counts COUNTS = new Counts();

    public static Counts getCounts() {
        return COUNTS;
    }

    public static class Counts {
        public int primaryCount;
        public int secondaryCount;
    }
}
