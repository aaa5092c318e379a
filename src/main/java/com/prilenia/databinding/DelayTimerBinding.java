/*
 * Binds a delay-timer layout whose views are all static. One mapBindings pass fills thirteen
 * slots: twelve views go to the ScheduleTimeBinding superclass, and this class keeps only the
 * root. The layout declares no variables or expressions. The dirty-flag cycle is therefore
 * bookkeeping only: construction marks the binding dirty and requests a rebind, and
 * executeBindings just clears the flag.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilenia.base.views.timepickerwithseconds.view.TimePicker;

public class DelayTimerBinding extends ScheduleTimeBinding {

    @NonNull
    private final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is left for the root,
     * which has its tag cleared below.
     */
    private static final SparseIntArray viewIds;

    /**
     * Starts with every bit set, so a binding is pending even before the constructor runs
     * invalidateAll, which narrows it to the single 0x1 bit.
     */
    private long dirtyFlags = -1;

    static {

        includedLayouts = null;

        viewIds = new SparseIntArray();

        viewIds.put(com.homeautomation.signature.R.id.immediatelyLl, 1);

        viewIds.put(com.homeautomation.signature.R.id.immediatelyTv, 2);

        viewIds.put(com.homeautomation.signature.R.id.immediatelyRB, 3);

        viewIds.put(com.homeautomation.signature.R.id.delayLl, 4);

        viewIds.put(com.homeautomation.signature.R.id.delayTv, 5);

        viewIds.put(com.homeautomation.signature.R.id.delayRB, 6);

        viewIds.put(com.homeautomation.signature.R.id.timerCl, 7);

        viewIds.put(com.homeautomation.signature.R.id.hoursTV, 8);

        viewIds.put(com.homeautomation.signature.R.id.minutesTV, 9);

        viewIds.put(com.homeautomation.signature.R.id.secondsTV, 10);

        viewIds.put(com.homeautomation.signature.R.id.separatorView, 11);

        viewIds.put(com.homeautomation.signature.R.id.timePicker, 12);

    }

    public DelayTimerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // The count 13 covers the root at slot 0 plus the id slots 1 to 12. Moving an id to a slot
        // above 12 would need this count raised too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));

    }

    private DelayTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 0 means no observable fields are tracked. The casts reorder the slots into the
        // superclass's parameter order, so slot 7, the ConstraintLayout, goes last.
        super(bindingComponent, root, 0

                , (LinearLayout) bindings[4], (RadioButton) bindings[6], (TextView) bindings[5], (TextView) bindings[8], (LinearLayout) bindings[1], (RadioButton) bindings[3], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[10], (View) bindings[11], (TimePicker) bindings[12], (ConstraintLayout) bindings[7]);

        this.rootLayout = (LinearLayout) bindings[0];

        // Clears the root's tag once the view is held in a field.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Leaves one rebind pending, so hasPendingBindings reports true until executeBindings
        // runs.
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
     * Accepts any id and ignores the value: the result is always true and nothing is stored.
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
     * Only resets the flags, since there are no expressions to write to the views.
     */
    @Override

    protected void executeBindings() {

        synchronized (this) {

            this.dirtyFlags = 0;

        }

    }

}
