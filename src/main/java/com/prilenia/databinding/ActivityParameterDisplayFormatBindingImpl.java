/*
 * Wires the display-format screen to its view model. A title and two radio buttons follow three
 * LiveData values, and the bar button and both radio buttons call back into the view model. No
 * view has an id, so mapBindings finds all five views by tag, and the constructor clears those
 * tags. setViewModel and invalidateAll set the two low bits, while onFieldChange sets bits 0x4,
 * 0x8 and 0x10 when the three observed LiveData change. executeBindings refreshes only the parts
 * whose bits are set and rebuilds the listeners whenever the view model or the whole binding is
 * dirty.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.parameterdisplayformat.ParameterDisplayFormatViewModel;

/**
 * Binds activity_parameter_display_format.xml: it holds viewModel for the layout.
 */
public class ActivityParameterDisplayFormatBindingImpl extends ActivityParameterDisplayFormatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id lookups, every bound view comes from its layout tag. Slot 0 is the root;
        // slots 1 to 4 are the button, the title and the two radio buttons.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The bar's button (attachView: the screen closes with the chosen base) and title; decimal and hexa. */
    @NonNull
    private final ImageButton mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RadioButton mboundView3;
    @NonNull
    private final RadioButton mboundView4;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityParameterDisplayFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityParameterDisplayFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 is the title, slot 1 getEnabledData and slot 2 getDisabled,
        // as registered in executeBindings.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (RadioButton) bindings[3];
        this.mboundView4 = (RadioButton) bindings[4];
        // Slot 0 was cleared above, so the loop starts at 1 and covers the four child views.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ParameterDisplayFormatViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ParameterDisplayFormatViewModel viewModel) {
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 map to bits 0x4, 0x8 and 0x10. For example, a change on slot 1 gives 0x4 <<
        // 1 = 0x8, which only the 0xb mask below picks up.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == BR._all) {
            synchronized (this) {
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
            // Snapshot and clear under the lock, so bits raised while binding runs are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        ParameterDisplayFormatViewModel viewModel = mViewModel;
        // 0x7 is viewModel 0x1, invalidate 0x2 and title 0x4.
        if ((dirtyFlags & 0x7L) != 0) {
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getTitle());
            mboundView2.setText(viewModel == null ? null : viewModel.getTitle().getValue());
        }
        // 0xb is viewModel 0x1, invalidate 0x2 and slot 1's bit 0x8.
        if ((dirtyFlags & 0xbL) != 0) {
            updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getEnabledData());
            // A null view model leaves the first radio unchecked, and safeUnbox turns a null
            // LiveData value into false.
            mboundView3.setChecked(viewModel != null && ViewDataBinding.safeUnbox(viewModel.getEnabledData().getValue()));
        }
        // 0x13 is 0x10, 0x2 and 0x1, so among LiveData changes only slot 2 rechecks the second
        // radio.
        if ((dirtyFlags & 0x13L) != 0) {
            updateLiveDataRegistration(2, viewModel == null ? null : viewModel.getDisabled());
            mboundView4.setChecked(viewModel != null && ViewDataBinding.safeUnbox(viewModel.getDisabled().getValue()));
        }
        // The listeners capture the current view model, so they are rebuilt only when it or the
        // whole binding changes, not on LiveData updates. With no view model the listeners are
        // removed.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setOnClickListener(viewModel == null ? null : viewModel::attachView);
            // Choosing the first radio passes true to setEnabled2; the second radio passes false.
            mboundView3.setOnClickListener(viewModel == null ? null : view -> viewModel.setEnabled2(true));
            mboundView4.setOnClickListener(viewModel == null ? null : view -> viewModel.setEnabled2(false));
        }
    }
}
