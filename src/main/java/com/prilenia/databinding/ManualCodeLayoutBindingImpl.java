/*
 * Binds a layout made of a code EditText and five digit rows, each with its own TextView, and
 * declares no variables, so there is nothing to observe or push into the views. The public
 * constructor has mapBindings fill a 12-slot array, and the private constructor hands slots 1 to
 * 11 to the superclass fields. Slot 0, the root LinearLayout, stays here. A binding pass only
 * clears the single dirty flag.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.R;

/**
 * Binds manual_code_layout.xml to ManualCodeLayoutBinding.
 */
public class ManualCodeLayoutBindingImpl extends ManualCodeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id is mapped to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the ids run from 1 to 11 and match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.codeET, 1);
        sViewsWithIds.put(R.id.digitOneRow, 2);
        sViewsWithIds.put(R.id.digitOneText, 3);
        sViewsWithIds.put(R.id.digitTwoRow, 4);
        sViewsWithIds.put(R.id.digitTwoText, 5);
        sViewsWithIds.put(R.id.digitThreeRow, 6);
        sViewsWithIds.put(R.id.digitThreeText, 7);
        sViewsWithIds.put(R.id.digitFourRow, 8);
        sViewsWithIds.put(R.id.digitFourText, 9);
        sViewsWithIds.put(R.id.digitFiveRow, 10);
        sViewsWithIds.put(R.id.digitFiveText, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ManualCodeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 12: the root plus the eleven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ManualCodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (View) bindings[2], (TextView) bindings[3], (View) bindings[4], (TextView) bindings[5], (View) bindings[6], (TextView) bindings[7], (View) bindings[8], (TextView) bindings[9], (View) bindings[10], (TextView) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // This clears the root's binding tag now that mapBindings has found the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This schedules the first pass, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The layout has no variables, so 0x1 is the only flag there is.
            mDirtyFlags = 0x1L;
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
        // This returns false for every variable id, because no variable belongs to this layout.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, because the superclass was given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass consists only of clearing the
            // pending state.
            mDirtyFlags = 0;
        }
    }
}
