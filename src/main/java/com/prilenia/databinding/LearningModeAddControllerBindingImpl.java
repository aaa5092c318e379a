/*
 * Drives the controller-inclusion screen from an AddControllerViewModel. setAddControllerViewModel
 * or setVariable stores the model, sets bit 0x1 and requests a rebind. executeBindings hands the
 * model to the included title bar, then fetches its timerText and timerVisible LiveData, registers
 * them in local slots 0 and 1, and writes the countdown text and its visibility. A change in
 * either LiveData arrives at onFieldChange and sets bit 0x4 or 0x8, so the next pass touches only
 * the part tied to it. The two buttons call startInclusion and requestCancel on whichever model is
 * set when they are tapped.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.learningmode.addcontroller.AddControllerViewModel;

/**
 * Binds activity_learning_mode_add_controller.xml to LearningModeAddControllerBinding: it holds addControllerViewModel and binds the included layout_back_title_bar along with it.
 */
public class LearningModeAddControllerBindingImpl extends LearningModeAddControllerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The title bar include fills bindings slot 1 of 5. The root is slot 0, and the countdown
        // text and the two buttons are slots 2 to 4, found without any id mapping.
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {1}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The inclusion's countdown (viewModel.timerText), shown while viewModel.timerVisible. */
    @NonNull
    private final TextView mboundView2;
    /** Starts the inclusion on the hub (startInclusion). */
    @NonNull
    private final Button mboundView3;
    /** Cancels (requestCancel). */
    @NonNull
    private final Button mboundView4;

    /**
     * flag 0x1L: addControllerViewModel, flag 0x2L: invalidate all, flag 0x4L: addControllerViewModel.timerText,
     * flag 0x8L: addControllerViewModel.timerVisible.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LearningModeAddControllerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LearningModeAddControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local slots are reserved: timerText in slot 0 and timerVisible in slot 1.
        super(bindingComponent, root, 2, (SceneItemBinding) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        // The listener reads mAddControllerViewModel at tap time, so the tap follows later model
        // changes and is ignored before a model is set.
        this.mboundView3.setOnClickListener(v -> {
            if (mAddControllerViewModel != null) {
                mAddControllerViewModel.startInclusion();
            }
        });
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView4.setOnClickListener(v -> {
            if (mAddControllerViewModel != null) {
                mAddControllerViewModel.requestCancel();
            }
        });
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty bits, so it needs its own invalidation.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.addControllerViewModel == variableId) {
            setAddControllerViewModel((AddControllerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAddControllerViewModel(@Nullable AddControllerViewModel addControllerViewModel) {
        this.mAddControllerViewModel = addControllerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.addControllerViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the title bar can observe its own LiveData values too.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is timerText (flag 0x4L), 1 is timerVisible (flag 0x8L).
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                // For example, slot 1 gives 0x4 << 1 = 0x8. Mask 0xb below contains that bit and
                // mask 0x7 doesn't, so only the countdown's visibility is rewritten.
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        // Other slots carry nothing here, so the change is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddControllerViewModel addControllerViewModel = mAddControllerViewModel;
        // Only a new model or an invalidate-all (0x1 | 0x2) hands the model to the title bar.
        if ((dirtyFlags & 0x3L) != 0) {
            // The title bar shows the screen's title and leads back through the view model (a ToolbarHost).
            includedHeader.setViewModel(addControllerViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> timerText = addControllerViewModel == null ? null : addControllerViewModel.getTimerText();
            // Registering null, as when no model is set, stops observing the previous model's
            // timerText.
            updateLiveDataRegistration(0, timerText);
            // A null LiveData or a null value leaves the countdown empty.
            mboundView2.setText(timerText == null ? null : timerText.getValue());
        }
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<Boolean> timerVisible = addControllerViewModel == null ? null : addControllerViewModel.getTimerVisible();
            updateLiveDataRegistration(1, timerVisible);
            // safeUnbox turns a missing model, LiveData or value into false before
            // ViewBindingAdapters.setVisible applies it.
            ViewBindingAdapters.setVisible(mboundView2, ViewDataBinding.safeUnbox(timerVisible == null ? null : timerVisible.getValue()));
        }
        // Runs the title bar's pending bindings after this pass, with the model handed to it
        // above.
        executeBindingsOn(includedHeader);
    }
}
