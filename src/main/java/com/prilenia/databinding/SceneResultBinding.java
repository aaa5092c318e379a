/*
 * Sets up a scene-result layout with four text views and no bound data: the views are found by id,
 * passed to the superclass and never updated here. invalidateAll sets one dirty bit and
 * executeBindings only clears it, so hasPendingBindings reports true between the two and false
 * afterwards.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public class SceneResultBinding extends TextQuadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to indices as follows: run 1, ok 2, error 3, fail 4; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.runTextView, 1);
        sViewsWithIds.put(R.id.sceneOkTextView, 2);
        sViewsWithIds.put(R.id.sceneErrorTextView, 3);
        sViewsWithIds.put(R.id.sceneFailTextView, 4);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public SceneResultBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are bound; clearing the flag is the whole pass.
            dirtyFlags = 0L;
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as accepted and ignored.
        return true;
    }

    private SceneResultBinding(DataBindingComponent component, View view, Object[] objects) {
        // The arguments follow index order 1, 3, 4, 2, that is run, error, fail, ok. A reordering
        // among these same-typed arguments would still compile, so this order must be kept in step
        // with the superclass parameters.
        super(component, view, 0
                , (TextView) objects[1]
                , (TextView) objects[3]
                , (TextView) objects[4]
                , (TextView) objects[2]
        );

        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        // Sets the one dirty bit so the first rebind pass runs and clears it.
        invalidateAll();
    }

}
