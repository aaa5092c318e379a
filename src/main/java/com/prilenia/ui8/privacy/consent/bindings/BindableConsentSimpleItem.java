/*
 * Data-bound consent toggle row. The accepted and mandatory flags are wrapped in ObservableBoolean
 * so bound views see later changes, while the title, the ConsentItem tag and the listener stay
 * fixed.
 */
package com.prilenia.ui8.privacy.consent.bindings;

import androidx.databinding.ObservableBoolean;

import com.prilenia.ui8.privacy.consent.ConsentItemListener;
import com.lordemex.data.service.mios.models.privacy.ConsentItem;

public class BindableConsentSimpleItem extends BindableConsentListItem {

    public final ObservableBoolean accepted;
    public final ObservableBoolean mandatory;
    public final ConsentItemListener callback;
    public final CharSequence title;
    public final ConsentItem tag;

    /**
     * Parameter order differs from field order: accepted comes before the tag and mandatory after
     * it, so check positions when calling.
     */
    public BindableConsentSimpleItem(CharSequence title, boolean accepted, ConsentItem tag, boolean mandatory, ConsentItemListener callback) {
        this.title = title;
        this.accepted = new ObservableBoolean(accepted);
        this.tag = tag;
        this.mandatory = new ObservableBoolean(mandatory);
        this.callback = callback;
    }
}
