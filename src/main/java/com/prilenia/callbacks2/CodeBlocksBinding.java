/*
 * Relays a CodeBlocksView block click to a CodeBlocksCallback, putting the index fixed at
 * construction before the position and digit from the view, so one callback can tell several views
 * apart.
 */
package com.prilenia.callbacks2;

import com.prilenia.uipro.smartstart.manual.views.CodeBlocksView;

public final class CodeBlocksBinding implements CodeBlocksView.OnBlockClickListener {
    public CodeBlocksBinding(CodeBlocksCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    
    @Override
    public void onBlockClick(int position, String digit) {
        callback.onCodeBlockChanged(index, position, digit);
    }
    
    public interface CodeBlocksCallback {
        void onCodeBlockChanged(int index, int position, String digit);
    }
    
    final CodeBlocksCallback callback;
    final int index;
}
