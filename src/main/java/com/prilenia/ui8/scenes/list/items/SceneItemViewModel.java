/*
 * Holds the observable state for one scene row in a list, which a data-bound layout reads. The
 * constructor copies the scene's name, picks the pause icon, stores the starting enabled and
 * clickable flags, and then applies the scene's current status through updateStatus. Each call to
 * updateStatus first puts the row back to that starting state and hides all indicators. It then
 * overrides some of them for status 1 (running), 2 and 3 (failed) or 4 (succeeded); any other
 * value shows the plain run icon.
 */
package com.prilenia.ui8.scenes.list.items;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.homeautomation.signature.R;
import com.prilenia.ui8.scenes.list.SceneActionListener;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

public class SceneItemViewModel {

    //----------------------------------------------
    //  Fields
    //----------------------------------------------
    public final ObservableField<String>    name        = new ObservableField<>("");

    public final ObservableBoolean          enabled     = new ObservableBoolean(true);

    /**
     * Follows enabled through alphaFor: 1.0 when enabled and 0.4 when disabled.
     */
    public final ObservableFloat            alpha                   = new ObservableFloat(1);

    public final ObservableBoolean          clickable               = new ObservableBoolean(true);

    /**
     * Follows the clickable flag given to the constructor and is set only there.
     */
    public final ObservableFloat            clickableAlpha          = new ObservableFloat(1);

    public final ObservableBoolean          progressVisible         = new ObservableBoolean(true);

    public final ObservableInt              statusIcon              = new ObservableInt(R.drawable.run_scene);

    public final ObservableBoolean          runningVisible          = new ObservableBoolean(false);

    public final ObservableBoolean          checked                 = new ObservableBoolean(true);

    public final ObservableBoolean          resultVisible           = new ObservableBoolean(false);

    public final ObservableInt              statusColor             = new ObservableInt(R.color.text_normal_color);

    public final ObservableInt              statusText              = new ObservableInt(R.string.ui7_scene_run_success);

    public final ObservableInt              pauseIcon = new ObservableInt(R.drawable.scene_enable);

    /**
     * Always the same object as sceneData.scene, so changes to it are seen through both fields.
     */
    public final HttpScene scene;

    public final HttpSceneData sceneData;

    public final SceneActionListener listener;

    /**
     * Baseline that every updateStatus call returns to, so a status that turned the row off does
     * not stay in force after the next status arrives.
     */
    public final boolean initiallyEnabled;

    public final boolean initiallyClickable;

    //----------------------------------------------
    //  Constructor
    //----------------------------------------------

    public SceneItemViewModel(HttpSceneData sceneData,  SceneActionListener listener, boolean initiallyEnabled, boolean initiallyClickable, boolean checked) {
        this.sceneData = sceneData;
        this.scene = sceneData.scene;

        this.initiallyEnabled = initiallyEnabled;
        this.initiallyClickable = initiallyClickable;

        this.checked.set(checked);

        this.name.set(this.scene.name);
        // Set once here from the scene's paused state; refreshIcon must be called when that state
        // changes, because nothing else updates the icon.
        this.pauseIcon.set(this.scene.isPaused() ? R.drawable.scene_disable : R.drawable.scene_enable);

        this.listener = listener;

        this.enabled.set(initiallyEnabled);
        this.alpha.set(alphaFor(initiallyEnabled));

        this.clickable.set(initiallyClickable);
        this.clickableAlpha.set(alphaFor(initiallyClickable));

        // Done last because updateStatus resets enabled, clickable and alpha from the two initial
        // flags, which must already be assigned.
        this.updateStatus(sceneData.scene.status);
    }

    public void refreshIcon() {
        this.pauseIcon.set(this.scene.isPaused() ? R.drawable.scene_disable : R.drawable.scene_enable);
    }

    //----------------------------------------------
    //  Functionality
    //----------------------------------------------

    public void updateStatus(int status) {

        // The reset comes first so overrides from an earlier status do not leak. For example,
        // updateStatus(1) then updateStatus(4) re-enables the row and sets alpha back to 1.0 if it
        // started enabled, while clickable ends up false.
        this.clickable.set(this.initiallyClickable);
        this.enabled.set(this.initiallyEnabled);
        this.alpha.set(alphaFor(this.initiallyEnabled));

        // By default all hidden
        this.progressVisible.set(false);
        this.runningVisible.set(false);
        this.resultVisible.set(false);

        // Trace for status 4 with both initial flags true: enabled stays true and alpha stays 1.0,
        // clickable becomes false, and the progress area and result show the ok icon, the client
        // color and the success text.
        switch (status) {
            case 1: {
                // Disable for running
                this.clickable.set(false);
                // Only the running status disables the row and dims it; the result statuses keep
                // enabled and alpha at their baseline.
                this.enabled.set(false);
                this.alpha.set(alphaFor(false));
                this.runningVisible.set(true);
                break;
            }

            case 2: {
                // Run failed
                this.clickable.set(false);
                this.progressVisible.set(true);
                this.statusIcon.set(R.drawable.runned_scene_fail);
                this.resultVisible.set(true);
                this.statusColor.set(R.color.require_star_color);
                this.statusText.set(R.string.ui7_scene_run_failed);
                break;
            }

            case 3: {
                // Run ended with an error
                this.clickable.set(false);
                this.progressVisible.set(true);
                // Differs from status 2 only in its icon; the color and text are the same.
                this.statusIcon.set(R.drawable.runned_scene_error);
                this.resultVisible.set(true);
                this.statusColor.set(R.color.require_star_color);
                this.statusText.set(R.string.ui7_scene_run_failed);
                break;
            }
            case 4: {
                // Run succeeded
                this.clickable.set(false);
                this.progressVisible.set(true);
                this.statusIcon.set(R.drawable.runned_scene_ok);
                this.resultVisible.set(true);
                this.statusColor.set(R.color.client_color);
                this.statusText.set(R.string.ui7_scene_run_success);
                break;
            }
            default: {
                // clickableAlpha is never changed by a status, so it keeps the constructor's
                // value. alpha follows enabled.
                this.progressVisible.set(true);
                this.statusIcon.set(R.drawable.run_scene);
                break;
            }
        }
    }



    //----------------------------------------------
    //  Helpers
    //----------------------------------------------

    private float alphaFor(boolean value) {
        // Maps a flag to an alpha value: true gives fully opaque and false gives 0.4.
        return value ? 1.0f : 0.4f;
    }
}
