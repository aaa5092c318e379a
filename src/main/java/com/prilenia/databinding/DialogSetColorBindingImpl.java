/*
 * Wires the colour dialog's two unnamed buttons to its presenter. The four views with ids go to
 * the superclass, while the two buttons, which have no ids, are kept privately at slots 5 and 6.
 * Setting the presenter sets dirty flag 0x1 and invalidateAll sets 0x2. executeBindings acts on
 * either flag by replacing both click listeners at once.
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
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.colorpicker.ColorPickerView;

/**
 * Binds dialog_set_color.xml: it holds presenter for the layout.
 */
public class DialogSetColorBindingImpl extends DialogSetColorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids take slots 1 to 4. Slots 5 and 6 are left for the two buttons mapBindings finds by
        // tag, which is why seven slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coldControl, 1);
        sViewsWithIds.put(R.id.warmControl, 2);
        sViewsWithIds.put(R.id.rgbLayout, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final Button mboundView6;

    /**
     * flag 0x1L: presenter, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSetColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogSetColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are read in the order coldControl, warmControl, rgbLayout, titleTextView,
        // matching the map above.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 5 and 6 hold the buttons without ids, which stay private to this class.
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate bit is set. 0x2 & 0x3 is non-zero, so both listeners are rebuilt
            // on the next pass even if no presenter was set, in which case they become null.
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
        if (BR.presenter == variableId) {
            // A value for BR.presenter that is not a ColorPickerView makes the cast throw.
            setPresenter((ColorPickerView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable ColorPickerView presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // 0x1 falls inside the 0x3 mask, so both listeners follow the new presenter on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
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
            // Flags are taken and cleared under the lock, so a presenter set during this pass
            // triggers another one.
            mDirtyFlags = 0;
        }
        ColorPickerView presenter = mPresenter;
        // Either flag leads here, so the two listeners are always replaced together and always
        // point at the same presenter.
        if ((dirtyFlags & 0x3L) != 0) {
            // Set applies the picked colour and closes; cancel only closes.
            mboundView5.setOnClickListener(presenter == null ? null : view -> presenter.onColorPickerShown());
            // With a null presenter, both buttons lose their listeners.
            mboundView6.setOnClickListener(presenter == null ? null : view -> presenter.dismissView());
        }
    }
}
