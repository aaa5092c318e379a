/*
 * Binds a feature row made of a name, a value and an image. mapBindings fills four slots; the
 * three id-mapped views go to the IconTextBinding superclass in its own order (image, name,
 * value), and the root layout stays here. With no variables, invalidateAll and executeBindings
 * only set and clear one dirty bit.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public class FeatureItemBinding extends IconTextBinding {

    @NonNull
    private final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    private long dirtyFlags = -1;

    static {

        includedLayouts = null;

        viewIds = new SparseIntArray();

        viewIds.put(R.id.featureName, 1);

        viewIds.put(R.id.featureValue, 2);

        viewIds.put(R.id.featureImage, 3);

    }

    public FeatureItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Four slots: the root by tag at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));

    }

    private FeatureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

                , (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];

        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);

        setRootTag(root);

        this.invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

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
     * Returns true for every id without storing the value.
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
     * Clearing the flags is the whole bind, since no expression reads any variable.
     */
    @Override

    protected void executeBindings() {

        synchronized (this) {

            this.dirtyFlags = 0;

        }

    }

}
