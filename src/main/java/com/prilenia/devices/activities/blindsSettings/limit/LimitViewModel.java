/*
 * Holds the timer, description and note texts bound into the limit layout; each starts as an empty
 * string, so the fields show nothing until the presenter sets them.
 */
package com.prilenia.devices.activities.blindsSettings.limit;

import androidx.databinding.ObservableField;

public class LimitViewModel
{
    public final ObservableField<CharSequence> timerText = new ObservableField<>("");
    public final ObservableField<CharSequence> descriptionText = new ObservableField<>("");
    public final ObservableField<CharSequence> noteText = new ObservableField<>("");

    public LimitViewModel()
    {

    }
}
