/*
 * Binds the limit setting screen: a LimitViewModel supplies three observable texts for the timer,
 * description and note views, and a LimitPresenter receives the four buttons' clicks and long
 * clicks. An included back_title_bar binding, held as toolbar, is carried along. Each setter sets
 * its flag and requests a rebind; executeBindings redoes only the parts whose flags are set and
 * then runs the toolbar's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass through to the toolbar, keeping the include in step with this
 * binding.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.devices.activities.blindsSettings.limit.LimitPresenter;
import com.prilenia.devices.activities.blindsSettings.limit.LimitViewModel;

/**
 * Binds fragment_set_limit.xml to BlindsSettingsBinding2: it holds settings, settingsState and binds the included back_title_bar along with it.
 */
public class BlindsSettingsBinding2Impl extends BlindsSettingsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the root that holds the include; the included binding lands at index 5 of the
        // bindings array, which the constructor casts and hands to the base class.
        sIncludes.setIncludes(0, new String[] {"back_title_bar"}, new int[] {5}, new int[] {R.layout.back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.thirdButton, 3);
        sViewsWithIds.put(R.id.fourthButton, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The time left to teach the limit, what to do, and the note. */
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    /**
     * flag 0x1L: settings, flag 0x2L: settingsState, flag 0x4L: invalidate all, flags 0x8L to 0x20L:
     * settingsState.timerText, descriptionText, noteText (local fields 0 to 2).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BlindsSettingsBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 entries: the root, the four buttons, the include, and the three text views at 6 to 8,
        // which are found by binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BlindsSettingsBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per observable text.
        super(bindingComponent, root, 3, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (TextItemBinding) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView8 = (TextView) bindings[8];
        // Indices 6 to 8 are exactly mboundView6 to mboundView8, so this loop clears their binding
        // tags.
        for (int i = 6; i < 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so its next pass also rebinds everything.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.settings == variableId) {
            setSettings((LimitPresenter) variable);
            return true;
        }
        if (BR.settingsState == variableId) {
            setSettingsState((LimitViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSettings(@Nullable LimitPresenter settings) {
        this.settings = settings;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settings);
        super.requestRebind();
    }

    @Override
    public void setSettingsState(@Nullable LimitViewModel settingsState) {
        this.settingsState = settingsState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.settingsState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so both bindings are tied to one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 hold timerText, descriptionText and noteText; slot n sets 0x8L << n, so
        // noteText in slot 2 sets 0x20L.
        if (localFieldId >= 0 && localFieldId < 3) {
            synchronized (this) {
                mDirtyFlags |= 0x8L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LimitPresenter settings = this.settings;
        LimitViewModel settingsState = this.settingsState;
        // With no view model the array holds three nulls, so each slot is cleared and each view's
        // text set to null.
        ObservableField<?>[] texts = settingsState == null ? new ObservableField<?>[3]
                : new ObservableField<?>[] {settingsState.timerText, settingsState.descriptionText, settingsState.noteText};
        TextView[] views = {mboundView6, mboundView7, mboundView8};
        for (int i = 0; i < texts.length; i++) {
            // A text is rebound on a new view model (0x2L), invalidate all (0x4L) or its own bit;
            // for i = 1 the mask is 0x6L | 0x10L = 0x16L.
            if ((dirtyFlags & (0x6L | 0x8L << i)) != 0) {
                updateRegistration(i, texts[i]);
                Object text = texts[i] == null ? null : texts[i].get();
                TextViewBindingAdapter.setText(views[i], (CharSequence) text);
            }
        }
        // Down (a hold closes the shutter), up (a hold opens it), cancel, and store the position as the limit.
        if ((dirtyFlags & 0x5L) != 0) {
            // Reached on a new presenter (0x1L) or invalidate all (0x4L); each lambda captures
            // this pass's presenter, and a null one removes all six listeners.
            firstButton.setOnClickListener(settings == null ? null : v -> settings.decrease());
            firstButton.setOnLongClickListener(settings == null ? null : v -> settings.onCloseHold());
            secondButton.setOnClickListener(settings == null ? null : v -> settings.increase());
            secondButton.setOnLongClickListener(settings == null ? null : v -> settings.onOpenHold());
            thirdButton.setOnClickListener(settings == null ? null : v -> settings.cancel());
            fourthButton.setOnClickListener(settings == null ? null : v -> settings.storePosition());
        }
        // Runs after this binding's own views and even when none of its flags were set, so the
        // toolbar's pending changes go out in the same pass.
        executeBindingsOn(toolbar);
    }
}
