/*
 * Keeps the privacy notice screen in step with two variables: a view model whose four observables
 * (title, long description, accepted, contact-us) feed the views, and an actions object whose
 * onContinue the next button calls. Setters and observable changes only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings then takes and clears those bits under the lock and
 * refreshes just the views whose masks they hit. A tick travels back through mAcceptedWatcher into
 * accepted, and that change returns as a rebind which also enables or disables next.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.privacy.notice.AcknowledgeNoticeActions;
import com.prilenia.ui8.privacy.notice.AcknowledgeNoticeViewModel;

/**
 * Binds fragment_acknowledge_notice_ui8.xml to PrivacyNoticeBinding: the notice title and text, the
 * acknowledge checkbox both ways with policyViewModel.accepted, contact-us shown as it says, and next (enabled
 * once acknowledged) calling noticeViewModel.onContinue.
 */
public class PrivacyNoticeBindingImpl extends PrivacyNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These entries map view ids to indices 1 to 3 of the bindings array, which become the
        // title, body and accept text views. Index 0 is the root, and 4 and 5 are the checkbox and
        // button, found by their binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.bodyText, 2);
        sViewsWithIds.put(R.id.acceptText, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CheckBox mboundView4;
    @NonNull
    private final Button mboundView5;

    /** A tick on the checkbox goes back into policyViewModel.accepted. */
    private final InverseBindingListener mAcceptedWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view model is read at the moment of the tick, so one swapped in later still
            // receives it; with none set, the tick is dropped.
            AcknowledgeNoticeViewModel policyViewModel = mPolicyViewModel;
            if (policyViewModel != null) {
                // Setting accepted fires slot 2, which marks 0x20 and rebinds. The adapter's
                // setChecked only touches the checkbox when the state differs, so this does not
                // loop.
                policyViewModel.accepted.set(mboundView4.isChecked());
            }
        }
    };

    /**
     * flag 0x1L: policyViewModel, flag 0x2L: noticeViewModel, flag 0x4L: invalidate all, flag 0x8L: title,
     * flag 0x10L: longDescription, flag 0x20L: accepted, flag 0x40L: contactUs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PrivacyNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PrivacyNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 title, 1 longDescription, 2 accepted, 3 contactUs.
        super(bindingComponent, root, 4, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x4 and schedules the first pass, which sets
        // every view and attaches the checkbox listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 already hits every mask in executeBindings and
            // bits pending before it add nothing.
            mDirtyFlags = 0x4L;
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
        if (BR.policyViewModel == variableId) {
            setPolicyViewModel((AcknowledgeNoticeViewModel) variable);
            return true;
        }
        if (BR.noticeViewModel == variableId) {
            setNoticeViewModel((AcknowledgeNoticeActions) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPolicyViewModel(@Nullable AcknowledgeNoticeViewModel policyViewModel) {
        this.mPolicyViewModel = policyViewModel;
        synchronized (this) {
            // 0x1 hits the masks of all four observable blocks, so the next pass re-registers
            // slots 0 to 3 on the new view model's fields, or unregisters them for null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.policyViewModel);
        super.requestRebind();
    }

    @Override
    public void setNoticeViewModel(@Nullable AcknowledgeNoticeActions noticeViewModel) {
        this.mNoticeViewModel = noticeViewModel;
        synchronized (this) {
            // 0x2 only hits mask 0x6, so just the next button's click listener is rebuilt.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.noticeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) on slots 0 to 3 count; any other call is
        // reported as unhandled.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot n becomes bit 0x8 << n. For example, slot 0 (title) gives 0x8 and slot 3
            // (contactUs) gives 0x40.
            mDirtyFlags |= 0x8L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a change that arrives during this
            // pass set fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AcknowledgeNoticeViewModel policyViewModel = mPolicyViewModel;
        AcknowledgeNoticeActions noticeViewModel = mNoticeViewModel;
        // 0xd is policyViewModel, invalidate all or title (0x1 | 0x4 | 0x8); the blocks below
        // follow the same pattern with 0x10, 0x20 and 0x40.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<CharSequence> title = policyViewModel != null ? policyViewModel.title : null;
            // Moves slot 0's listener onto this field, dropping the one on any previous view
            // model's field.
            updateRegistration(0, title);
            titleText.setText(title != null ? title.get() : null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<CharSequence> longDescription = policyViewModel != null ? policyViewModel.longDescription : null;
            updateRegistration(1, longDescription);
            bodyText.setText(longDescription != null ? longDescription.get() : null);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ObservableBoolean accepted = policyViewModel != null ? policyViewModel.accepted : null;
            updateRegistration(2, accepted);
            // A null view model or null accepted reads as unticked, which also leaves next
            // disabled.
            boolean checked = accepted != null && accepted.get();
            CompoundButtonBindingAdapter.setChecked(mboundView4, checked);
            // Continuing needs the notice acknowledged.
            mboundView5.setEnabled(checked);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ObservableBoolean contactUs = policyViewModel != null ? policyViewModel.contactUs : null;
            updateRegistration(3, contactUs);
            // GONE rather than INVISIBLE, so the text takes no space when hidden or when there is
            // no view model.
            acceptText.setVisibility(contactUs != null && contactUs.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The lambda captures the action object read at the top of the pass; a null one clears
            // the listener.
            mboundView5.setOnClickListener(noticeViewModel == null ? null : view -> noticeViewModel.onContinue());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on invalidate all, since mAcceptedWatcher looks up the view model
            // itself at tick time.
            CompoundButtonBindingAdapter.setListeners(mboundView4, null, mAcceptedWatcher);
        }
    }
}
