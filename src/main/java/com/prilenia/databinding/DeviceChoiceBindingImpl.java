/*
 * Drives the connection-security choice screen from a DeviceChoiceViewModel and routes taps to a
 * ConnectionPresenter. The two setters and onFieldChange only set bits in mDirtyFlags and request
 * a rebind. executeBindings clears the flags under the lock and reruns the blocks whose masks they
 * meet, re-registering the four ObservableBoolean fields as slots 0 to 3 so their changes return
 * through onFieldChange. The handler takes no part in binding: the click listeners set up in the
 * constructor read it at the moment of each tap.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.connection.ConnectionPresenter;
import com.prilenia.ui8.adddevice.connection.ConnectionView;
import com.prilenia.ui8.adddevice.pairing.connection.DeviceChoiceViewModel;

/**
 * Binds fragment_s2_select_connection.xml to DeviceChoiceBinding: it holds handler, viewModel.
 */
public class DeviceChoiceBindingImpl extends DeviceChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its index in the bindings array. Index 0 is the root, so the ten ids
        // take 1 to 10 and mapBindings gets a size of 11.
        sViewsWithIds.put(R.id.firstOption, 1);
        sViewsWithIds.put(R.id.secondOption, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.root, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
        sViewsWithIds.put(R.id.optionGroup, 8);
        sViewsWithIds.put(R.id.fifthOption, 9);
        sViewsWithIds.put(R.id.thirdOption, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The continue text (the base binding does not keep it): sends the chosen modes. */
    @NonNull
    private final TextView fifthOption;

    /**
     * flag 0x1L: handler, flag 0x2L: viewModel, flag 0x4L: invalidate all, flag 0x8L: viewModel.authenticationSupported,
     * flag 0x10L: viewModel.authenticatedSelected, flag 0x20L: viewModel.encryptedVisible,
     * flag 0x40L: viewModel.advancedExpanded.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DeviceChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the four observed booleans. The casts must follow the
        // index order in the static block; for example, index 8 is the option group.
        super(bindingComponent, root, 4, (RadioButton) bindings[1], (RadioButton) bindings[2], (View) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (ConstraintLayout) bindings[6], (TextView) bindings[7], (RadioGroup) bindings[8], (TextView) bindings[9], (RadioButton) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The advanced row opens or closes the advanced options; the continue text sends the chosen modes.
        this.root.setOnClickListener(v -> {
            // The handler is read at tap time, so it may be set after construction; with no
            // handler set, the tap does nothing.
            if (handler != null) {
                handler.onToggleAdvanced();
            }
        });
        // This is the same view as index 9 given to the base constructor, kept here so the
        // listener can be attached.
        this.fifthOption = (TextView) bindings[9];
        this.fifthOption.setOnClickListener(v -> {
            if (handler != null) {
                handler.onLoadModes();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags. 0x4 lies in every mask of executeBindings, so all blocks
            // run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The two known ids are checked in turn, and an unknown id returns false.
        if (BR.handler == variableId) {
            setHandler((ConnectionPresenter) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((DeviceChoiceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable ConnectionPresenter handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x1 is in no executeBindings mask, so a new handler triggers a rebind that
            // changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DeviceChoiceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is in every mask, so a new model refreshes the listener and all four option
            // bindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only delegates; the observed fields are ObservableBoolean, not LiveData.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0..3: authenticationSupported, authenticatedSelected, encryptedVisible, advancedExpanded (flags 0x8L..0x40L).
        if (localFieldId >= 0 && localFieldId <= 3) {
            synchronized (this) {
                mDirtyFlags |= 0x8L << localFieldId;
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
            // Reading and zeroing the flags in one locked step keeps changes made mid-pass for the
            // next one.
            mDirtyFlags = 0;
        }
        DeviceChoiceViewModel viewModel = this.viewModel;
        // Runs only for a new model or invalidate all (0x6); the view reference is not observed.
        if ((dirtyFlags & 0x6L) != 0) {
            // The screen the flags belong to hears which security option is checked.
            ConnectionView view = viewModel == null ? null : viewModel.getView();
            // If the model's view does not implement the listener interface, the group's listener
            // is cleared.
            optionGroup.setOnCheckedChangeListener(view instanceof RadioGroup.OnCheckedChangeListener ? (RadioGroup.OnCheckedChangeListener) view : null);
        }
        // 0xe covers the model, invalidate all and authenticationSupported (0x8).
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean authenticationSupported = viewModel == null ? null : viewModel.authenticationSupported;
            // Points slot 0 at the current field, or unregisters it when there is no model.
            updateRegistration(0, authenticationSupported);
            // A missing model or field counts as false, so the first option is hidden.
            ViewBindingAdapters.setVisible(firstOption, authenticationSupported != null && authenticationSupported.get());
        }
        // 0x16 adds authenticatedSelected (0x10) to the model and invalidate-all bits.
        if ((dirtyFlags & 0x16L) != 0) {
            ObservableBoolean authenticatedSelected = viewModel == null ? null : viewModel.authenticatedSelected;
            updateRegistration(1, authenticatedSelected);
            // The library adapter changes the button only when the checked state differs, so an
            // unchanged value leaves it untouched.
            CompoundButtonBindingAdapter.setChecked(firstOption, authenticatedSelected != null && authenticatedSelected.get());
        }
        if ((dirtyFlags & 0x26L) != 0) {
            ObservableBoolean encryptedVisible = viewModel == null ? null : viewModel.encryptedVisible;
            updateRegistration(2, encryptedVisible);
            // encryptedVisible (0x20, inside mask 0x26) decides whether the second option is
            // shown.
            ViewBindingAdapters.setVisible(secondOption, encryptedVisible != null && encryptedVisible.get());
        }
        if ((dirtyFlags & 0x46L) != 0) {
            ObservableBoolean advancedExpanded = viewModel == null ? null : viewModel.advancedExpanded;
            updateRegistration(3, advancedExpanded);
            // advancedExpanded (0x40, inside mask 0x46) decides whether the third option is shown.
            ViewBindingAdapters.setVisible(thirdOption, advancedExpanded != null && advancedExpanded.get());
        }
    }
}
