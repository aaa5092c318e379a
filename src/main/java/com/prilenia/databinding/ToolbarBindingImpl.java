/*
 * Binds a toolbar layout made of a root container, a toolbar, a back icon, a cancel text, a title
 * text and a separator. There are no variables or observed fields. The constructor maps the six
 * views, clears the root's tag, and schedules a pass, and executeBindings then only clears
 * dirtyFlags, so hasPendingBindings is true only between invalidateAll and that pass.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public class ToolbarBindingImpl extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    private final ConstraintLayout rootLayout;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, found by tag, and the five id-mapped views at 1 to 5 from the
        // static map below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor. The slots are passed out of numeric
        // order, so each cast must match its position there.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[3], (View) bindings[5],
                (TextView) bindings[4], (Toolbar) bindings[1]);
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
            // The single bit only marks a pass as pending, because there are no per-view masks.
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
        // Any variable id is reported as handled, although nothing is stored or bound.
        return true;
    }

    //****************************************************************
    //*                      STATIC DATA
    //****************************************************************
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Each view id maps to the slot cast in the private constructor, so changing a number here
        // must be matched there.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.backIv, 2);
        viewsWithIds.put(R.id.cancelTv, 3);
        viewsWithIds.put(R.id.titleTV, 4);
        viewsWithIds.put(R.id.separator, 5);
    }

}
