/*
 * Connects scene validation to a SceneStepFragment. A validation error code goes to showError. On
 * success, the validated name is stored on the session's scene before saveScene runs.
 */
package com.prilenia.scenes.fragments;

import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.devices.updates.SceneValidator;

class SceneStepListener implements SceneValidator.SceneValidationCallback {
    /**
     * Fragment reference
     */
    final SceneStepFragment fragment;

    /**
     * Base constructor
     *
     * @param fragment the scene step fragment
     */
    SceneStepListener(SceneStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int error) {
        fragment.showError(error);
    }

    @Override
    public void onSuccess(String name) {
        // The name is set before saveScene is called, so the save uses the validated name.
        SceneEditSession.getInstance().getScene().name = name;
        fragment.saveScene();
    }
}
