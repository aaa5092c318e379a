/*
 * A WizardStepItem carrying observable title, subtitle and detail text plus a click listener; all
 * four public fields start null until assigned.
 */
package com.prilenia.ui8.account.items;

import android.view.View;

import androidx.databinding.ObservableField;

import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;

public class ServiceItemModel extends WizardStepItem {
    public ObservableField<String> titleText;
    public ObservableField<String> subtitleText;
    public ObservableField<String> detailText;
    public View.OnClickListener  clickListener;
}
