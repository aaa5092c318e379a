/*
 * Holds one wizard step's subtitle, body text and button label as Text values, translated later by
 * the picker fragment.
 */
package com.prilenia.ui8.adddevice.selectdevice;

import com.lordemex.data.service.mios.models.Text;

public class WizardStep
{
    public final Text subtitle;
    public final Text text;
    public final Text button;

    public WizardStep(Text subtitle, Text text, Text button)
    {
        this.subtitle = subtitle;
        this.text = text;
        this.button = button;
    }
}
