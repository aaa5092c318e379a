package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.unitsettings.UnitSettingsPresenter;
import com.prilenia.ui8.unitsettings.UnitSettingsViewModel;

/**
 * Binds fragment_unit_settings.xml: the controller's name and serial from the view model; it holds handler
 * for the layout.
 */
public class UnitSettingsBindingImpl extends UnitSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unitName, 1);
        sViewsWithIds.put(R.id.unitSerial, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView unitName;
    @NonNull
    private final TextView unitSerial;

    /**
     * flag 0x1L: handler, flag 0x2L: viewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UnitSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UnitSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the name at slot 0, the serial at slot 1.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unitName = (TextView) bindings[1];
        this.unitSerial = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.handler == variableId) {
            setHandler((UnitSettingsPresenter) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((UnitSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable UnitSettingsPresenter handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UnitSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        if (fieldId == BR._all && (localFieldId == 0 || localFieldId == 1)) {
            synchronized (this) {
                mDirtyFlags |= 0x8L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        UnitSettingsViewModel viewModel = mViewModel;
        ObservableField<String> name = viewModel != null ? viewModel.getName() : null;
        ObservableField<String> pkDevice = viewModel != null ? viewModel.getPkDevice() : null;
        updateRegistration(0, name);
        updateRegistration(1, pkDevice);
        unitName.setText(name != null ? name.get() : null);
        unitSerial.setText(pkDevice != null ? pkDevice.get() : null);
    }
}
