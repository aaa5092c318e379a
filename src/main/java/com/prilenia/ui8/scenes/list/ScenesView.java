/*
 * Presenter type that the scene list fragment creates; the fragment calls setHeaderToggled
 * whenever isProgressVisible changes.
 */
package com.prilenia.ui8.scenes.list;

import com.prilenia.messaging.Presenter;

public interface ScenesView extends Presenter, SceneActionListener
{
    void refreshList();
    void setHeaderToggled(boolean toggled);
}
