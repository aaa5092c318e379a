/*
 * Fills a progress screen from a DeviceDiscoveryProgressViewModel. Two LiveData strings go into a
 * count text view and a description text view, and the same model is handed to an included title
 * bar binding. mapBindings fills seven slots: the included bar at index 5 (per sIncludes), four
 * views found by id at 1 to 4, and the description view at 6. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to the included binding, so the bar is
 * invalidated, reported, observed and rebound together with this layout.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.devicediscoveryprogress.DeviceDiscoveryProgressViewModel;

/**
 * Binds activity_device_discovery_progress.xml to DeviceDiscoveryProgressBinding: it holds viewModel and binds the included layout_back_title_bar along with it.
 */
public class DeviceDiscoveryProgressBindingImpl extends DeviceDiscoveryProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are seven slots in total; the include entry for slot 0 says the root holds one
        // layout_back_title_bar, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {5}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Views known only by id are found through this map: textView at 1, the two guidelines at
        // 2 and 3, and progressBar at 4. The description view at 6 has no entry and is found by
        // its tag.
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.guideline1, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The discovery's description (viewModel.descriptionText). */
    @NonNull
    private final TextView mboundView6;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: viewModel.deviceCountText,
     * flag 0x8L: viewModel.descriptionText.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceDiscoveryProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DeviceDiscoveryProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields, 0 for deviceCountText and 1 for descriptionText;
        // slot 5 carries the included bar's binding.
        super(bindingComponent, root, 2, (TextView) bindings[1], (Guideline) bindings[2], (Guideline) bindings[3], (ProgressBar) bindings[4], (SceneItemBinding) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included bar is invalidated too, so after this call both bindings rebind in full.
        sceneItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts as pending for this binding as well.
        if (sceneItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DeviceDiscoveryProgressViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeviceDiscoveryProgressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included bar observe its own LiveData with the same
        // lifecycle.
        sceneItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is viewModel.deviceCountText (flag 0x4L), 1 is viewModel.descriptionText (flag 0x8L).
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                // Returning true tells the base class the change was handled and a rebind is
                // needed.
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a change that arrives during this pass
            // flagged for the next one.
            mDirtyFlags = 0;
        }
        // The model is read once, so every branch below works with the same model even if
        // setViewModel runs meanwhile.
        DeviceDiscoveryProgressViewModel viewModel = mViewModel;
        // 0x3 is the model flag or invalidate all; value changes in the two strings never reach
        // the bar.
        if ((dirtyFlags & 0x3L) != 0) {
            // The title bar shows the screen's title and leads back through the view model (a ToolbarHost).
            sceneItem.setViewModel(viewModel);
        }
        // 0x7 covers a new model, invalidate all, or a new deviceCountText value (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> deviceCountText = viewModel == null ? null : viewModel.getDeviceCountText();
            updateLiveDataRegistration(0, deviceCountText);
            textView.setText(deviceCountText == null ? null : deviceCountText.getValue());
        }
        // 0xb is 0x8 | 0x2 | 0x1: a new descriptionText value, invalidate all or a new model. A
        // count change (0x4) leaves the description alone.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<String> descriptionText = viewModel == null ? null : viewModel.getDescriptionText();
            updateLiveDataRegistration(1, descriptionText);
            mboundView6.setText(descriptionText == null ? null : descriptionText.getValue());
        }
        // This runs the bar's own pending bindings right after this layout's, so both show the
        // same model.
        executeBindingsOn(sceneItem);
    }
}
