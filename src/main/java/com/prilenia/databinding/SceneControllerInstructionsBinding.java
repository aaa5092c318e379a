/*
 * Binds an instruction text and an image to two LiveData values of an InstructionsViewModel.
 * Setting the view model, or a change in either LiveData, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings takes and clears the flags under the object lock, then re-reads only the
 * LiveData whose own bit, the view-model bit or the all bit is set. It re-registers observers in
 * local slots 0 and 1 and writes the fresh values to the views. The mapping at the end of the
 * class names each bit.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class SceneControllerInstructionsBinding extends SceneControllerInstructionsBaseBinding  {

    /**
     * Passed to mapBindings as null, so no included layouts and no id-to-index table are supplied
     * for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public SceneControllerInstructionsBinding(@NonNull DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // mapBindings fills a three-slot array from the view tree, read by the private constructor
        // as 0 the root ConstraintLayout, 1 the TextView and 2 the ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SceneControllerInstructionsBinding(@NonNull DataBindingComponent bindingComponent,
                                               @NonNull View root,
                                               @Nullable Object[] bindings) {
        // 2 is the number of local observable slots, one for each LiveData watched in
        // executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        // Clears the tag that marked this view for mapping, now that a field holds it.
        this.instructionsText.setTag(null);
        this.instructionsImage.setTag(null);
        // rootLayout
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Sets the all-invalidated bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock every flag writer uses, so bits set on another thread are
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. 0x8 alone matches both the 0xd and 0xe
            // masks, so everything is rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the one variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (23 == variableId) {
            setSceneControllerInstructions((com.prilenia.ui8.adddevice.wizard.sceneControllerInstructions.InstructionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSceneControllerInstructions(@Nullable com.prilenia.ui8.adddevice.wizard.sceneControllerInstructions.InstructionsViewModel SceneControllerInstructions) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mSceneControllerInstructions = SceneControllerInstructions;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model makes the next pass re-read and
            // re-register both LiveData values.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property observers with the same id 23 that setVariable accepts, before
        // scheduling the rebind.
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the image LiveData
        // and 1 for the text LiveData. Unknown slots return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onStatusIconChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onStatusTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onStatusIconChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> statusIcon, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true lets the base class schedule a rebind
        // that redoes just the 0xd branch.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> statusText, int fieldId) {
        // Example: the instructions LiveData emits, 0x2 is set, and the next pass runs only the
        // 0xe branch, updating the text but not the image.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets under the lock, so a change arriving during this pass sets fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> statusText = null;
        LiveData<java.lang.Integer> statusIcon = null;
        java.lang.String statusTextGet = null;
        java.lang.Integer statusIconGet = null;
        // Read once so both branches use the same view model even if it is replaced during the
        // pass.
        com.prilenia.ui8.adddevice.wizard.sceneControllerInstructions.InstructionsViewModel viewModel = this.mSceneControllerInstructions;

        // 0xf covers all four bits; with none set there is nothing to re-read.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    statusIcon = viewModel.getDrawables();
                }
                // Runs even when statusIcon is null, which drops the old observer in slot 0 once
                // the view model is cleared.
                updateLiveDataRegistration(0, statusIcon);

                // With no view model or no LiveData, statusIconGet stays null and the image
                // adapter receives null.
                if (statusIcon != null) {
                    statusIconGet = statusIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    statusText = viewModel.getInstructions();
                }
                // Slot 1 is re-registered the same way for the text LiveData, including the null
                // case.
                updateLiveDataRegistration(1, statusText);

                if (statusText != null) {
                    statusTextGet = statusText.getValue();
                }
            }
        }
        // The writes reuse the read masks, so a view is touched only when its value was re-read.
        // setText receives null when no text is available.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionsText, statusTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the Integer, possibly null, to the app's image adapter for the instruction
            // image.
            com.prilenia.support.binding.ViewBindingAdapters.setImageResource(this.instructionsImage, statusIconGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): instructions
        flag 2 (0x4L): view model
        flag 3 (0x8L): all bindings invalidated
    flag mapping end*/
}
