/*
 * Holds the three icon resource ids and three labels shown in the details header, as observable
 * fields, so a data-bound layout redraws whenever one is set. Icons start at 0 and labels at null
 * until the fragment binds header details.
 */
package com.prilenia.ui8.services.details.presenter;

import android.annotation.SuppressLint;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

@SuppressLint("SupportAnnotationUsage")
public class DetailsHeaderViewModel {
    public final ObservableInt firstIcon;
    public final ObservableInt secondIcon;
    public final ObservableInt thirdIcon;
    public final ObservableField<CharSequence> firstLabel;
    public final ObservableField<CharSequence> secondLabel;
    public final ObservableField<CharSequence> thirdLabel;

    public DetailsHeaderViewModel() {
        firstIcon = new ObservableInt();
        secondIcon = new ObservableInt();
        thirdIcon = new ObservableInt();
        firstLabel = new ObservableField<>();
        secondLabel = new ObservableField<>();
        thirdLabel = new ObservableField<>();
    }
}
