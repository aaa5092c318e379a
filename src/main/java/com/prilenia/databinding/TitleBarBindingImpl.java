/*
 * Inflates the drawer title bar and passes its three image buttons, subtitle, title view and root
 * layout to TitleBarBinding, binding no data. It has no variables and no observable slots. So
 * setVariable refuses every id, onFieldChange ignores every event, and executeBindings only clears
 * the bit that the constructor's invalidateAll set.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.base.views.RegularTextView;
import com.prilenia.base.views.TitleActivityTextView;

/**
 * Binds drawer_title_bar.xml, the title bar a drawer screen includes.
 */
public class TitleBarBindingImpl extends TitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids take binding indexes 1 to 5; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonLeft, 1);
        sViewsWithIds.put(R.id.buttonMiddle, 2);
        sViewsWithIds.put(R.id.buttonRight, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.titleView, 5);
    }

    /**
     * flag 0x1L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at index 0 goes to the superclass as a LinearLayout instead of being stored in
        // a field of this class.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageButton) bindings[2], (ImageButton) bindings[3],
                (LinearLayout) bindings[0], (RegularTextView) bindings[4], (TitleActivityTextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variable belongs to this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
