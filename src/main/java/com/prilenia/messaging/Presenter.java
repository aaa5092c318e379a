/*
 * BaseMessageActivity calls resume, pause and clearData as the activity moves through its
 * lifecycle.
 */
package com.prilenia.messaging;

public interface Presenter {
    void resume();
    void pause();
    void clearData();
}
