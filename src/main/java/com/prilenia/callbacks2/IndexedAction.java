/*
 * Wraps an index in an RxJava Action0, so that invoking the action calls the handler with that
 * fixed index.
 */
package com.prilenia.callbacks2;

public final class IndexedAction implements rx.functions.Action0 {
    public IndexedAction(IndexHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }
    
    @Override
    public void call() {
        handler.handle(index);
    }
    
    public interface IndexHandler {
        void handle(int index);
    }
    
    final IndexHandler handler;
    final int index ;
}
