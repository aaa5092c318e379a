/*
 * Adapts the data binding text-changed listener to a TextChangeCallback, passing the text, start,
 * before and count arguments on unchanged with the construction-time index in front, so one
 * callback can serve several fields.
 */
package com.prilenia.callbacks2;

public final class TextChangeBinding implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    public TextChangeBinding(TextChangeCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        callback.onTextEdited(index, s, start, before, count);
    }
    
    public interface TextChangeCallback {
        void onTextEdited(int index, CharSequence s, int start, int before, int count);
    }
    
    final TextChangeCallback callback;
    final int index;
}
