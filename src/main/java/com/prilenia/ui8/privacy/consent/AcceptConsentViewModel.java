/*
 * Holds the consent screen's bindable state: the row list, a class-based row binding and four
 * flags, all starting false.
 */
package com.prilenia.ui8.privacy.consent;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentGroupHeaderItem;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentListItem;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSectionItem;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSimpleItem;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class AcceptConsentViewModel {
    public final ObservableList<BindableConsentListItem> items = new ObservableArrayList<>();
    public final OnItemBindClass<BindableConsentListItem> itemBinding;
    public final ObservableBoolean allAccepted, hasChanges, showContactUs, canChangeState;

    public AcceptConsentViewModel() {
        OnItemBindClass<BindableConsentListItem> itemBinding = new OnItemBindClass<>();
        // Each row class gets its own layout, and all of them bind through variable id 23; a row
        // of any other class has no mapping.
        itemBinding.map(BindableConsentGroupHeaderItem.class, 23, R.layout.accept_consent_list_item_group_header_ui8);
        itemBinding.map(BindableConsentSectionItem.class, 23, R.layout.accept_consent_list_item_section_ui8);
        itemBinding.map(BindableConsentSimpleItem.class, 23, R.layout.accept_consent_list_item_ui8);
        this.itemBinding = itemBinding;
        this.allAccepted = new ObservableBoolean(false);
        this.hasChanges = new ObservableBoolean(false);
        this.showContactUs = new ObservableBoolean(false);
        this.canChangeState = new ObservableBoolean(false);
    }
}
