/*
 * Empty base class giving the step row types one shared type.
 */
package com.prilenia.ui8.adddevice.stepitems;

public class WizardStepItem {
}
