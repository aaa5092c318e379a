/*
 * Contract the actions fragment needs from its presenter: scene data and a device listener for the
 * scene picker dialog, a trigger to load actions, and a value for each action row. As an
 * ActionClickListener, it also receives row clicks.
 */
package com.prilenia.devices.activities.sceneControllerActions;

import com.prilenia.listeners.TextInputListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.model.StringPair;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public interface SceneControllerActionsPresenter extends Presenter, ActionViewModel.ActionClickListener {

    TextInputListener getDevice();
    @NotNull
    public ArrayList<StringPair> getScenes();

    @NotNull
    public ArrayList<StringPair> getSceneDevices();

    void loadActions();

    @NotNull
    public String resolveActionValue(@NotNull SceneControllerAction action);


}
