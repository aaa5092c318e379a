/*
 * Profile photo choices, each with the string resource labelling it in the choice dialog.
 */
package com.prilenia.ui8.register.manual;

import com.homeautomation.signature.R;

public enum PhotoAction {
    CAMERA(R.string.camera),
    GALLERY(R.string.ui8_m_gallery),
    DELETE(R.string.ui7_general_ucase_delete);
    
    public final int labelResId;

    PhotoAction(int labelResId) {
        this.labelResId = labelResId;
    }
}
