/*
 * Sets the text of a single radio button from a ParameterRadioButtonItemViewData. Setting the view
 * data marks bit 0x1 and asks for a rebind. executeBindings then copies the text field of the
 * item's Text into the button, or clears it when either is null. Nothing is observed, so a change
 * inside an item already bound shows only after the view data is set again or invalidateAll is
 * called.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.parameterradiobutton.ParameterRadioButtonItemViewData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lordemex.data.service.mios.models.Text;

/**
 * Binds parameter_radio_button_item.xml to RadioButtonBinding: it holds viewData.
 */
public class RadioButtonBindingImpl extends RadioButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The radio button is slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.radioButton, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewData, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RadioButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RadioButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: the view data is read once per pass, not watched.
        super(bindingComponent, root, 0, (RadioButton) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (BR.viewData == variableId) {
            // The variable id viewData goes to setItemViewData; any other id is reported as
            // unhandled.
            setItemViewData((ParameterRadioButtonItemViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItemViewData(@Nullable ParameterRadioButtonItemViewData viewData) {
        // Written straight to the viewData field, which executeBindings reads at the start of the
        // pass.
        this.viewData = viewData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set during the pass for the next one.
            mDirtyFlags = 0;
        }
        ParameterRadioButtonItemViewData viewData = this.viewData;
        // The option's text; the adapter checks the chosen one.
        if ((dirtyFlags & 0x3L) != 0) {
            // The 0x3 test above means the view data was set or everything was invalidated. A null
            // view data or a null Text both end in null text on the button.
            Text text = viewData == null ? null : viewData.getText();
            TextViewBindingAdapter.setText(radioButton, text == null ? null : text.text);
        }
    }
}
