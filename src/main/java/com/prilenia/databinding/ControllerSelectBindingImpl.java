/*
 * Fills one controller row from the ControllerItemViewModel in controllerSelectState.
 * setControllerSelectState stores the model, sets bit 1 and requests a rebind; executeBindings
 * later copies the model's plain fields into the text views and the divider. The tap and long-tap
 * listeners are created once and read controllerSelectState at the moment of the tap, so they
 * follow model changes without being set again. The dirty flags are read, set and cleared under
 * the object lock.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.controllers.select.ControllerItemViewModel;

/**
 * Binds one row of the controller list (controller_select_item) to its ControllerItemViewModel:
 * name, location, status in the status colour, count and divider. A tap selects the controller,
 * a long tap goes to the row's long-click handler.
 */
public class ControllerSelectBindingImpl extends ControllerSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two guidelines are looked up by id; the views in slots 1 to 5 are reached
        // through their binding tags.
        sViewsWithIds.put(R.id.centerGuide, 6);
        sViewsWithIds.put(R.id.bottomGuide, 7);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    /**
     * Bit 1: the row model, bit 2: full rebind.
     */
    private long mDirtyFlags = -1;

    public ControllerSelectBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // 8 = root (0), tagged views 1 to 5, the two guidelines at 6 and 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ControllerSelectBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
        // Arguments follow the base constructor's parameter order, not slot order, so the
        // guidelines (6, 7) and the divider (5) sit between the text views; reordering them would
        // put views in the wrong fields.
        super(bindingComponent, view, 0, (TextView) views[1], (Guideline) views[6], (Guideline) views[7],
                (TextView) views[2], (View) views[5], (TextView) views[3], (TextView) views[4]);
        titleText.setTag(null);
        subtitleText.setTag(null);
        statusText.setTag(null);
        countText.setTag(null);
        divider.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        // Reads the field at tap time instead of capturing a model, so a row given another model
        // calls that model; with no model the tap does nothing.
        clickListener = v -> {
            ControllerItemViewModel state = controllerSelectState;
            if (state != null) {
                state.onClick();
            }
        };
        longClickListener = v -> {
            ControllerItemViewModel state = controllerSelectState;
            // Returns false when no model is set, so the long press is not consumed.
            return state != null && state.onLongClick();
        };
        setRootTag(view);
        invalidateAll();
    }

    public void setControllerSelectState(final ControllerItemViewModel controllerSelectState) {
        this.controllerSelectState = controllerSelectState;
        // Only bit 1 is added; bit 2 stays as it was, so a model change alone does not reattach
        // the listeners.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controllerSelectState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ControllerItemViewModel state = this.controllerSelectState;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a null model: every text is set to null, the status colour is left
        // untouched and setVisible gets false for the divider.
        String title = null;
        String subtitle = null;
        String status = null;
        String count = null;
        int statusColorRes = 0;
        boolean hasDivider = false;
        // Mask 0x3 covers a new model (bit 1) and a full rebind (bit 2), so the first pass after
        // construction fills the views too.
        if ((dirtyFlags & 0x3L) != 0 && state != null) {
            title = state.title;
            subtitle = state.subtitle;
            status = state.status;
            count = state.count;
            statusColorRes = state.statusColorRes;
            hasDivider = state.hasDivider;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            titleText.setText(title);
            subtitleText.setText(subtitle);
            statusText.setText(status);
            // A colour resource of 0 skips the call, so the status text keeps its current colour,
            // for example one set for an earlier model.
            if (statusColorRes != 0) {
                statusText.setTextColor(ContextCompat.getColor(statusText.getContext(), statusColorRes));
            }
            countText.setText(count);
            ViewBindingAdapters.setVisible(divider, hasDivider);
        }
        // Listeners are attached only on a full rebind; because they read controllerSelectState
        // themselves, a model change needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            rootLayout.setOnClickListener(clickListener);
            rootLayout.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with bit 2 alone; executeBindings treats it as both a content
            // refresh and a listener refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int bindingId, final Object viewModel) {
        // A value of another type fails the cast with ClassCastException; an unknown id returns
        // false.
        if (BR.controllerSelectState == bindingId) {
            setControllerSelectState((ControllerItemViewModel) viewModel);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int fieldId, final Object object, final int mask) {
        // The base was given a local field count of 0, so no observable is registered and false is
        // returned.
        return false;
    }
}
