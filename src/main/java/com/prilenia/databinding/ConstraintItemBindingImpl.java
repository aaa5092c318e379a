/*
 * Binds a layout of a selected indicator, an unselected indicator and a text view, and takes no
 * variables. The constructor locates the four views and schedules one pass. executeBindings then
 * only clears dirtyFlags, because no view takes a bound value and no field is observed.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public class ConstraintItemBindingImpl extends ManualCodeIndicatorItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    private final ConstraintLayout rootLayout;

    public ConstraintItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots. The root is at 0, and the unselected indicator, selected
        // indicator and text view are found by id at 1, 2 and 3, as the static id map below sets.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ConstraintItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (TextView) bindings[3], (View) bindings[2], (View) bindings[1]);
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag. It only makes hasPendingBindings true until the next pass
            // clears it.
            dirtyFlags = 0X1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is reported as handled, although nothing is stored.
        return true;
    }

    //****************************************************************
    //*                      STATIC DATA
    //****************************************************************
    static {
        includes = null;
        // Each entry maps a view id to its slot in the bindings array, and those slots match the
        // casts in the private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.unselectedIndicatorView, 1);
        viewsWithIds.put(R.id.selectedIndicatorView, 2);
        viewsWithIds.put(R.id.indicatorTV, 3);
    }

}
