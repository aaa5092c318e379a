/*
 * Operations shared by the queue and the presenter that wraps it.
 */
package com.prilenia.messaging;

public interface MessageQueueContract {
    void resume();

    void add(int resId, int category, boolean sticky);

    void removeCategory(int category);

    void suspend();
}
