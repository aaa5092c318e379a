/*
 * Holds the views of a scene controller instructions step, instructionsText and instructionsImage,
 * together with the InstructionsViewModel kept in mSceneControllerInstructions. A subclass
 * supplies setSceneControllerInstructions to store a model and bind it.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.adddevice.wizard.sceneControllerInstructions.InstructionsViewModel;

/**
 * The instructions step of a scene controller: its text and picture.
 */
public abstract class SceneControllerInstructionsBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView instructionsText;
    @NonNull
    public final ImageView instructionsImage;
    /**
     * Starts as null and is filled only by the subclass.
     */
    protected InstructionsViewModel mSceneControllerInstructions;

    /**
     * localFieldCount is how many observable slots the subclass may watch.
     */
    protected SceneControllerInstructionsBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView instructionsText, ImageView instructionsImage) {
        super(bindingComponent, root, localFieldCount);
        this.instructionsText = instructionsText;
        this.instructionsImage = instructionsImage;
    }

    public abstract void setSceneControllerInstructions(@Nullable InstructionsViewModel sceneControllerInstructions);
}
