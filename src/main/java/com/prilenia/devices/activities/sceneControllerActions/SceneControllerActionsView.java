/*
 * Callbacks that drive the actions screen: draw the buttons, show one button's actions, resolve a
 * string resource id by name, and open the scene shortcut picker.
 */
package com.prilenia.devices.activities.sceneControllerActions;

import com.prilenia.messaging.BaseView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface SceneControllerActionsView extends BaseView {

    public void showButtons(@NotNull List<ButtonItem> buttonsList);

    public void showButtonActions(@NotNull ButtonItem button);

    public int getStringResourceId(@NotNull String actionName);

    public void showSceneShortcutDialog(@NotNull String sceneShortcut);
}
