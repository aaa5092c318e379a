/*
 * Step view that can also display an image from a URL.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template7;

import com.prilenia.ui8.adddevice.stepbase.WizardStepView;

public interface Template7View extends WizardStepView {
    void showImage(String imageUrl);
}
