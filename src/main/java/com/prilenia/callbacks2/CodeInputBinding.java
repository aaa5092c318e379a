/*
 * Forwards each CodeInputView input change to a CodeInputCallback together with the index set at
 * construction, so a shared callback knows which input produced the value.
 */
package com.prilenia.callbacks2;

import com.prilenia.uipro.smartstart.manual.views.CodeInputView;

public final class CodeInputBinding implements CodeInputView.InputListener {
    public CodeInputBinding(CodeInputCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    
    @Override
    public void onInputChanged(String value) {
        callback.onCodeEntered(index, value);
    }
    
    public interface CodeInputCallback {
        void onCodeEntered(int index, String value);
    }
    
    final CodeInputCallback callback;
    final int index;
}
