/*
 * Binds a toggle-switch layout made of a background image, left and right toggle images and a text
 * view, all handed to the ActionItemBinding superclass along with the root. With no variables or
 * observable fields, the binding cycle only sets and then clears one dirty bit.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.base.views.RegularTextView;

public class ToggleSwitchBinding extends ActionItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the four child ids to slots 1 to 4; the root occupies slot 0.
     */
    private static final SparseIntArray viewIds;

    private long dirtyFlags = -1;

    static {

        includedLayouts = null;

        viewIds = new SparseIntArray();

        viewIds.put(R.id.switchBackground, 1);

        viewIds.put(R.id.rightToggleImageView, 2);

        viewIds.put(R.id.leftToggleImageView, 3);

        viewIds.put(R.id.switchTextView, 4);

    }

    public ToggleSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));

    }

    private ToggleSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 0, the root LinearLayout, is passed as the superclass's container, so this class
        // keeps no root field of its own.
        super(bindingComponent, root, 0

                , (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1], (RegularTextView) bindings[4], (LinearLayout) bindings[0]);

        // container is the root, found by tag, so its tag is cleared here once super has stored
        // it.
        this.container.setTag(null);

        setRootTag(root);

        this.invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Sets the one bit this binding uses; hasPendingBindings stays true until
            // executeBindings clears it.
            dirtyFlags = 0x1L;

        }

        requestRebind();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        return variableSet;

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    /**
     * Only resets the flags, since there are no expressions to evaluate.
     */
    @Override

    protected void executeBindings() {

        synchronized (this) {

            this.dirtyFlags = 0;

        }

    }

}
