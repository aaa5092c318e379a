/*
 * Keeps a numeric field's text as LiveData, starting at "0", and parses it to an int when asked.
 */
package com.prilenia.ui8.zwavesettings.parameterinput;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.viewmodel.DoorbellViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NumericInputViewModel extends DoorbellViewModel {
    private final MutableLiveData<String> inputValue;

    public NumericInputViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.inputValue = new MutableLiveData<>("0");
    }

    public final int getIntValue() {
        boolean isEmpty;
        CharSequence charSequence2 = (CharSequence) this.inputValue.getValue();
        // Null or empty text reads as 0 instead of failing to parse.
        if (charSequence2 == null || charSequence2.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            return 0;
        }
        // Integer.valueOf throws NumberFormatException for text that is not a decimal int in
        // range, such as "12a" or "3000000000".
        Integer valueOf = Integer.valueOf(String.valueOf(this.inputValue.getValue()));
        Intrinsics.checkNotNullExpressionValue(valueOf, "Integer.valueOf(inputValueText.value.toString())");
        return valueOf.intValue();
    }

    public final MutableLiveData<String> getInputValue() {
        return this.inputValue;
    }

    public final void setInputValue(Object value) {
        boolean isEmpty;
        CharSequence charSequence = String.valueOf(value);
        if (charSequence == null || charSequence.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // Empty text is ignored, so the field keeps its old value.
        if (!isEmpty) {
            // postValue applies the change on the main thread later, so a getIntValue call
            // straight after may still see the previous text.
            this.inputValue.postValue(value != null ? value.toString() : null);
        }
    }
}
