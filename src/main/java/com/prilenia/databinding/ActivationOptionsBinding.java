/*
 * Binds the location-setup screen's views to a LocationSetupState and a LocationSetupActions
 * object. Each setter stores its variable, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views tied to them. The
 * state's showLocationDescription observable is registered as local field 0, so its changes come
 * back through onFieldChange and set bit 0x1. Clicks on the two buttons pass through ClickBinding
 * into onItemClicked, which calls whichever actions object is current at click time.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.register.account.locationsetup.LocationSetupActions;
import com.prilenia.ui8.register.account.locationsetup.LocationSetupState;

public class ActivationOptionsBinding extends AllowLocationPermissionBinding implements  ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each listed view id to its slot in the 12-entry array that mapBindings fills; the
     * constructor then reads those slots by index.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(org.videolan.R.id.title, 6);
        VIEW_IDS.put(com.homeautomation.signature.R.id.imageView2, 7);
        VIEW_IDS.put(com.homeautomation.signature.R.id.bottomButtonStart, 8);
        VIEW_IDS.put(com.homeautomation.signature.R.id.bottomButtonEnd, 9);
        VIEW_IDS.put(com.homeautomation.signature.R.id.guidelineStart, 10);
        VIEW_IDS.put(com.homeautomation.signature.R.id.guidelineEnd, 11);
    }
    // views
    private final ScrollView scrollView;
    // listeners
    private final View.OnClickListener geofencingClickListener;
    private final View.OnClickListener autodetectClickListener;

    // 0x1: enabled field changed, 0x2: presenter set, 0x4: view state set, 0x8: full rebind
    private long dirtyFlags = -1L;

    public ActivationOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the root and its bound descendants into a 12-slot array, placing the views
        // listed in VIEW_IDS at their mapped indices, and hands that array to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));}

    private ActivationOptionsBinding(DataBindingComponent bindingComponent, View root,
            Object[] v) {
        // The 1 passed up is the number of observed local fields; slot 0 is the
        // showLocationDescription observable that executeBindings registers.
        super(bindingComponent, root, 1, (Button) v[2], (Guideline) v[9], (Guideline) v[8], (TextView) v[5], (Guideline) v[11],
                (Guideline) v[10], (ImageView) v[7], (Button) v[3], (View) v[4], (TextView) v[1], (TextView) v[6]);
        // Clears the tag that mapBindings used to find each bound view, so those tags are free
        // once mapping is done.
        this.geofencingButton.setTag(null);
        this.geofencingText.setTag(null);
        this.autodetectButton.setTag(null);
        this.scrollView = (ScrollView) v[0];
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        this.autodetectText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // The ids 1 and 2 are the sourceId values that onItemClicked switches on: 1 calls
        // onGrantClicked and 2 calls onSkipClicked.
        geofencingClickListener = new ClickBinding(this, 1);
        autodetectClickListener = new ClickBinding(this, 2);
        // Starts with a full rebind, so the first executeBindings attaches the listeners and texts
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of OR-ing them in. Bit 0x8 alone selects every branch in
            // executeBindings, because both 0xd masks include it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before invalidateAll runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 23 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false, so the caller can tell the variable was
        // not accepted.
        if (10 == variableId) {
            setActions((LocationSetupActions) variable);
        }
        else if (23 == variableId) {
            setState((LocationSetupState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActions(LocationSetupActions presenter) {
        this.mActions = presenter;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so a new actions object by
            // itself changes no view; clicks read mActions at the moment they happen. Example:
            // flags of 0x2 give 0x2 & 0xd = 0 and 0x2 & 0x8 = 0.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setState(LocationSetupState viewState) {
        this.mState = viewState;
        synchronized(this) {
            // Bit 0x4 is inside mask 0xd, so the next pass re-reads showLocationDescription from
            // the new state and moves the registration to it.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only field this binding registers; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean ViewStateenabled, int fieldId) {
        // Only fieldId 0 sets the enabled bit. Returning true tells the base class that a rebind
        // is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change that arrives during this pass then
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocationSetupState vs = mState;
        boolean enabled = false;
        ObservableBoolean ViewStateenabled = null;

        // Mask 0xd covers 0x1, 0x4 and 0x8. With a null state, null is registered, which drops any
        // earlier observable, and enabled stays false, so both texts below are disabled.
        if ((dirtyFlags & 0xdL) != 0) {
            if (vs != null) {
                ViewStateenabled = vs.showLocationDescription;
            }
            updateRegistration(0, ViewStateenabled);
            if (ViewStateenabled != null) {
                enabled = ViewStateenabled.get();
            }
        }
        // The click listeners and fixed strings are set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.geofencingButton.setOnClickListener(geofencingClickListener);
            OldBaseTextBindingMethods.setPrimaryText(this.geofencingText, this.geofencingText.getResources().getString(com.homeautomation.signature.R.string.ui8_m_geofencing));
            this.autodetectButton.setOnClickListener(autodetectClickListener);
            OldBaseTextBindingMethods.setSecondaryText(this.autodetectText, this.autodetectText.getResources().getString(com.homeautomation.signature.R.string.ui8_m_autodetect));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.setEnabled(this.geofencingText, enabled);
            ViewBindingAdapters.setEnabled(this.titleText, enabled);
        }
    }

    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LocationSetupActions presenter = this.mActions;
        boolean TmppresenternonNull = false;

        // An unknown sourceId does nothing. When no actions object is set, the click is ignored
        // instead of failing.
        switch(sourceId) {
            case 1: {
                TmppresenternonNull = (presenter) != (null);
                if (TmppresenternonNull) {
                    presenter.onGrantClicked();
                }
                break;
            }
            case 2: {
                TmppresenternonNull = (presenter) != (null);
                if (TmppresenternonNull) {
                    presenter.onSkipClicked();
                }
                break;
            }
        }
    }
}
