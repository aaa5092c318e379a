/*
 * Read-only holder of a step's title and subtitle text, exposed through getters.
 */
package com.stepstone.stepper.text;

/**
 * Texts for Step
 */
public class StepTitles {
    private CharSequence title;
    private CharSequence subtitle;

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public CharSequence getTitle() {
        return title;
    }
}
