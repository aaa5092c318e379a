/*
 * Drives the learning-mode loading screen from a LearningModeLoadingViewModel. setViewModel or
 * setVariable stores the model, sets bit 0x40 and requests a rebind. executeBindings then fetches
 * six LiveData objects from the model, registers each in its own local slot (0 to 5), and writes
 * the title, status, spinner, key text and button visibility. A LiveData change reaches
 * onFieldChange with its slot and sets bit 1 << slot, so the next pass updates only the views tied
 * to that bit. The included title bar is invalidated, given the lifecycle owner and the model, and
 * rebound together with this binding.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.loading.LearningModeLoadingViewModel;

/**
 * Binds activity_learning_mode_loading.xml to LearningLoadingBinding: it holds viewModel and binds the included layout_back_title_bar along with it.
 */
public class LearningLoadingBindingImpl extends LearningLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The title bar include sits at bindings slot 10 of 11, under root view 0; the ids below
        // fill slots 1 to 9.
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {10}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.descriptionText, 4);
        sViewsWithIds.put(R.id.messageText, 5);
        sViewsWithIds.put(R.id.spacer, 6);
        sViewsWithIds.put(R.id.statusText, 7);
        sViewsWithIds.put(R.id.statusSpinner, 8);
        sViewsWithIds.put(R.id.behind, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * This spinner's visibility tracks learningActive; it is slot 8, the same view passed to the
     * superclass.
     */
    @NonNull
    private final ProgressBar statusSpinner;

    /**
     * flag 0x1L: viewModel.title, 0x2L: viewModel.statusText, 0x4L: viewModel.learningActive, 0x8L: viewModel.keyCode,
     * 0x10L: viewModel.keyVisible, 0x20L: viewModel.finishedVisible, 0x40L: viewModel, 0x80L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LearningLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LearningLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local slots are reserved, matching the LiveData slots 0 to 5 used in
        // executeBindings.
        super(bindingComponent, root, 6, (View) bindings[1], (Button) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (Guideline) bindings[6], (TextView) bindings[7], (ProgressBar) bindings[8], (View) bindings[9], (SceneItemBinding) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusSpinner = (ProgressBar) bindings[8];
        // Learning ended without a controller (finishedVisible): the button starts it again.
        this.cancelButton.setOnClickListener(v -> {
            // The listener reads mViewModel at tap time, so the button follows later setViewModel
            // calls and ignores taps while no model is set.
            if (mViewModel != null) {
                mViewModel.startLearning();
            }
        });
        // The key shown (keyCode) is copied when tapped.
        this.messageText.setOnClickListener(v -> {
            if (mViewModel != null) {
                // Tapping the key text calls showCancelButton on the current model, and does
                // nothing before a model is set.
                mViewModel.showCancelButton();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough: every mask in executeBindings includes it, so the next pass
            // rewrites all views.
            mDirtyFlags = 0x80L;
        }
        // The include keeps its own dirty bits, so it is invalidated separately.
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
        if (BR.viewModel == variableId) {
            setViewModel((LearningModeLoadingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LearningModeLoadingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every mask below, so a new model rebinds every view and re-registers
            // all six LiveData slots.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include needs the owner too, or its own LiveData values would not be observed.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and its flag is 1 << slot.
        if (localFieldId < 0 || localFieldId > 5) {
            // Slots outside 0 to 5 carry nothing for this binding, so the change is refused.
            return false;
        }
        synchronized (this) {
            // For example, a new keyVisible value arrives with slot 4 and sets 1 << 4 = 0x10. Of
            // the masks below, only 0xd8 contains that bit, so only the key text and its
            // visibility are rewritten.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LearningModeLoadingViewModel viewModel = mViewModel;
        // Only a new model or an invalidate-all (0x40 | 0x80) hands the model to the title bar.
        if ((dirtyFlags & 0xc0L) != 0) {
            // The title bar shows the screen's title and leads back through the view model (a ToolbarHost).
            includedHeader.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            LiveData<CharSequence> title = viewModel == null ? null : viewModel.getTitle();
            // Registering null, as when no model is set, stops observing whatever slot 0 held
            // before.
            updateLiveDataRegistration(0, title);
            titleText.setText(title == null ? null : title.getValue());
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            LiveData<String> status = viewModel == null ? null : viewModel.getStatusText();
            updateLiveDataRegistration(1, status);
            statusText.setText(status == null ? null : status.getValue());
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            LiveData<Boolean> learningActive = viewModel == null ? null : viewModel.getLearningActive();
            updateLiveDataRegistration(2, learningActive);
            // The spinner shows only when learningActive holds TRUE; null or false hides it and
            // frees its layout space.
            statusSpinner.setVisibility(learningActive != null && Boolean.TRUE.equals(learningActive.getValue()) ? View.VISIBLE : View.GONE);
        }
        // 0xd8 joins keyCode (0x8) and keyVisible (0x10) with 0x40 and 0x80, so a change in either
        // refreshes both views.
        if ((dirtyFlags & 0xd8L) != 0) {
            LiveData<String> keyCode = viewModel == null ? null : viewModel.getKeyCode();
            LiveData<Boolean> keyVisible = viewModel == null ? null : viewModel.getKeyVisible();
            updateLiveDataRegistration(3, keyCode);
            updateLiveDataRegistration(4, keyVisible);
            messageText.setText(keyCode == null ? null : keyCode.getValue());
            messageText.setVisibility(keyVisible != null && Boolean.TRUE.equals(keyVisible.getValue()) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            LiveData<Boolean> finishedVisible = viewModel == null ? null : viewModel.getFinishedVisible();
            updateLiveDataRegistration(5, finishedVisible);
            // The button appears only when finishedVisible holds TRUE; otherwise it is gone.
            cancelButton.setVisibility(finishedVisible != null && Boolean.TRUE.equals(finishedVisible.getValue()) ? View.VISIBLE : View.GONE);
        }
        // Runs the title bar's own pending bindings after this pass, using the model handed to it
        // above.
        executeBindingsOn(includedHeader);
    }
}
