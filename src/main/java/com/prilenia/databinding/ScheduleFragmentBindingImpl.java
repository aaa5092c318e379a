/*
 * Connects the schedule_fragment views to a ScheduleTriggerViewModel through click listeners only:
 * each of the five schedule sections sets its ScheduleType on the view model, and the button
 * without an id calls validate(). Nothing is observed, so a rebind with view work comes only from
 * invalidateAll, which also invalidates the included toolbar binding. setViewModel stores the
 * model and marks it dirty, but executeBindings wires listeners only on the invalidate-all flag.
 * The toolbar binding is contained in this one and is executed at the end of every pass.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;

/**
 * Binds schedule_fragment.xml: it holds viewModel for the layout and binds the included scene_toolbar_layout along with it.
 */
public class ScheduleFragmentBindingImpl extends ScheduleFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots in all; the root in slot 0 includes scene_toolbar_layout, whose binding
        // lands in slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"scene_toolbar_layout"}, new int[] {11}, new int[] {R.layout.scene_toolbar_layout});
        // Maps view ids to slots; slots 0 and 13 have no id, so they are found by their tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.intervalTV, 1);
        sViewsWithIds.put(R.id.intervalIV, 2);
        sViewsWithIds.put(R.id.dailyTV, 3);
        sViewsWithIds.put(R.id.dailyIV, 4);
        sViewsWithIds.put(R.id.weeklyTV, 5);
        sViewsWithIds.put(R.id.weeklyIV, 6);
        sViewsWithIds.put(R.id.monthlyTV, 7);
        sViewsWithIds.put(R.id.monthlyIV, 8);
        sViewsWithIds.put(R.id.onceTV, 9);
        sViewsWithIds.put(R.id.onceIV, 10);
        sViewsWithIds.put(R.id.contentFL, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView13;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScheduleFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 14 views or bindings
        // indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ScheduleFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding registers no observables, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (ImageView) bindings[8], (TextView) bindings[9], (ImageView) bindings[10], (ToolbarBinding) bindings[11], (FrameLayout) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that let mapBindings find this view.
        this.mboundView0.setTag(null);
        this.mboundView13 = (Button) bindings[13];
        this.mboundView13.setTag(null);
        setContainedBinding(this.sceneToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: it replaces the all-ones start value with just the
            // invalidate-all flag, the one executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        sceneToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind counts as well, because the toolbar is executed inside this
        // binding's pass.
        if (sceneToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ScheduleTriggerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScheduleTriggerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sceneToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives during the
            // pass sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll; a later setViewModel sets just 0x1L, which does not enter
        // this block.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each section's label and mark pick its schedule type; save checks the timer and
            // hands it back. The view model is read at click time.
            bindSection(intervalTV, intervalIV, ScheduleType.INTERVAL);
            bindSection(dailyTV, dailyIV, ScheduleType.DAILY);
            bindSection(weeklyTV, weeklyIV, ScheduleType.WEEKLY);
            bindSection(monthlyTV, monthlyIV, ScheduleType.MONTHLY);
            bindSection(onceTV, onceIV, ScheduleType.ONCE);
            mboundView13.setOnClickListener(view -> {
                ScheduleTriggerViewModel viewModel = mViewModel;
                // With no view model set, a click on the button does nothing.
                if (viewModel != null) {
                    viewModel.validate();
                }
            });
        }
        // Runs the toolbar's pending bindings on every pass, whatever flags were set here.
        executeBindingsOn(sceneToolbar);
    }

    private void bindSection(TextView label, ImageView mark, ScheduleType type) {
        // One listener serves both views, so tapping either the label or the image picks the same
        // type; a null view model at click time makes the tap a no-op.
        View.OnClickListener listener = view -> {
            ScheduleTriggerViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setScheduleType(type);
            }
        };
        label.setOnClickListener(listener);
        mark.setOnClickListener(listener);
    }
}
