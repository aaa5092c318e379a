/*
 * State the welcome layout binds to: observable texts and flags that the fragment sets as the
 * presenter reports, and a button colour resource.
 */
package com.prilenia.ui8.welcome;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;

public class WelcomeViewModel {
    public final ObservableField<CharSequence> welcomeText = new ObservableField<>("");
    public final ObservableField<CharSequence> billingText = new ObservableField<>("");
    public final ObservableBoolean showPromo = new ObservableBoolean(false);
    /**
     * Stays false until the presenter calls onLoadFinished.
     */
    public final ObservableBoolean loaded = new ObservableBoolean(false);
    public final ObservableField<String> buttonText = new ObservableField<>("");
    /**
     * A plain field that setButtonColor overwrites, starting at the light text colour.
     */
    public Integer buttonColor = R.color.text_light_color;
}
