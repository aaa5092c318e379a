/*
 * Binds an EULA acceptance screen to an EulaViewModel and an EulaPresenter. The model's message,
 * accepted and contactUsVisible fields each own one observable slot and one dirty bit, starting at
 * 0x8. Setting the model marks 0x2 and invalidate-all marks 0x4, and every field block includes
 * both. The checkbox is bound both ways: executeBindings pushes accepted into it, and
 * mAcceptedCallback writes its checked state back into the model. Accept-button taps go to a
 * ClickBinding that has this binding as its ClickCallback, and onItemClicked calls the presenter's
 * accept.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.privacy.eula.EulaPresenter;
import com.prilenia.ui8.privacy.eula.EulaViewModel;

/**
 * Binds fragment_accept_eula_ui8.xml to EulaBinding: it holds eulaPresenter, eulaModel. The EULA text
 * shows eulaModel.message, the checkbox is two-way bound to eulaModel.accepted, the contact-us text shows
 * while eulaModel.contactUsVisible, and the accept button calls eulaPresenter.accept().
 */
public class EulaBindingImpl extends EulaBinding implements ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final CheckBox mboundView3;
    @NonNull
    private final Button mboundView4;
    /**
     * Holds the ClickBinding built in the constructor from this binding and source id 1.
     */
    private final View.OnClickListener mAcceptCallback;

    // The checkbox's state goes back into the view model.
    private final InverseBindingListener mAcceptedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The model is read at the moment of each change, so with no model the checkbox state
            // goes nowhere. Setting accepted notifies slot 1, which sets 0x10. The next pass then
            // pushes the same value back, and setChecked skips it when the box already matches.
            EulaViewModel eulaModel = mEulaModel;
            if (eulaModel != null) {
                eulaModel.accepted.set(mboundView3.isChecked());
            }
        }
    };

    /**
     * flag 0x1L: eulaPresenter, flag 0x2L: eulaModel, flag 0x4L: invalidate all, 0x8L: message,
     * 0x10L: accepted, 0x20L: contactUsVisible.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EulaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the id-mapped text view, and 2 to 4 the message
        // text, checkbox and button, which have no ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EulaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 message, 1 accepted, 2 contactUsVisible.
        super(bindingComponent, root, 3, (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the final field is set before any pass can attach it to
        // the button.
        mAcceptCallback = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.eulaPresenter == variableId) {
            setEulaPresenter((EulaPresenter) variable);
            return true;
        }
        if (BR.eulaModel == variableId) {
            setEulaModel((EulaViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEulaPresenter(@Nullable EulaPresenter eulaPresenter) {
        this.mEulaPresenter = eulaPresenter;
        synchronized (this) {
            // Bit 0x1 appears in no mask in executeBindings. onItemClicked reads the presenter at
            // click time, so no view needs rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eulaPresenter);
        super.requestRebind();
    }

    @Override
    public void setEulaModel(@Nullable EulaViewModel eulaModel) {
        this.mEulaModel = eulaModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eulaModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notices (field id 0) on slots 0 to 2 count. Anything else returns
        // false.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x8, slot 1 sets 0x10, slot 2 sets 0x20.
            mDirtyFlags |= 0x8L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EulaViewModel eulaModel = mEulaModel;
        CharSequence message = null;
        boolean accepted = false;
        boolean contactUsVisible = false;

        // Each mask joins one field bit with 0x2 and 0x4. A message change sets 0x8 and matches
        // only 0xe, accepted sets 0x10 and matches only 0x16, and contactUsVisible sets 0x20 and
        // matches only 0x26.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<CharSequence> messageField = eulaModel != null ? eulaModel.message : null;
            updateRegistration(0, messageField);
            message = messageField != null ? messageField.get() : null;
            mboundView2.setText(message);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ObservableBoolean acceptedField = eulaModel != null ? eulaModel.accepted : null;
            updateRegistration(1, acceptedField);
            // A null model or field unchecks the box.
            accepted = acceptedField != null && acceptedField.get();
            CompoundButtonBindingAdapter.setChecked(mboundView3, accepted);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            ObservableBoolean contactUsField = eulaModel != null ? eulaModel.contactUsVisible : null;
            updateRegistration(2, contactUsField);
            contactUsVisible = contactUsField != null && contactUsField.get();
            // A null model or field passes false for the contact-us text's visibility.
            ViewBindingAdapters.setVisible(textView, contactUsVisible);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners are fixed objects, so they are attached on a full rebind only.
            CompoundButtonBindingAdapter.setListeners(mboundView3, null, mAcceptedCallback);
            mboundView4.setOnClickListener(mAcceptCallback);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // With no presenter set, the click does nothing.
        EulaPresenter eulaPresenter = mEulaPresenter;
        if (eulaPresenter != null) {
            eulaPresenter.accept();
        }
    }
}
