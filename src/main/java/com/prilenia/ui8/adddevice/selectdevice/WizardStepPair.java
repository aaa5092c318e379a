/*
 * Holds up to two wizard steps; either may be null when fewer steps were loaded.
 */
package com.prilenia.ui8.adddevice.selectdevice;

public class WizardStepPair
{
    public final WizardStep first;
    public final WizardStep second;

    public WizardStepPair(WizardStep first, WizardStep second)
    {
        this.first = first;
        this.second = second;
    }
}
