/*
 * Holds the views of a static device-reset screen: a root ConstraintLayout plus a label,
 * description, image and done button found by id and passed to the superclass. There are no bound
 * variables and no observed fields, so executeBindings only clears the dirty flag and the
 * binding's whole job is view lookup.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public class FragmentDeviceResetBinding extends ImageButtonViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the five-slot array; slot 0, the root, is found by its
     * layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.label_reset_camera, 1);
        sViewsWithIds.put(R.id.describe_reset_camera, 2);
        sViewsWithIds.put(R.id.deviceResetImage, 3);
        sViewsWithIds.put(R.id.done_button, 4);
    }

    public FragmentDeviceResetBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag makes hasPendingBindings report false after
        // the first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Every id is reported as handled, and nothing is stored.
        return true;
    }

    private FragmentDeviceResetBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed in the order the superclass takes them: description (2), image (3),
        // done button (4), then label (1).
        super(bindingComponent, view, 0, (TextView) objArr[2], (ImageView) objArr[3], (Button) objArr[4], (TextView) objArr[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
