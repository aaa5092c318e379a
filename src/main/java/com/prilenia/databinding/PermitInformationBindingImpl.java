/*
 * Drives the permit information form from its view model's observable fields and sends its clicks
 * to the presenter. Seven observables, permitInForm through wipChecked, are local fields 0 to 6,
 * and each has its own dirty bit. executeBindings refreshes a view when its field's bit, the
 * view-model bit 0x100, or the full-pass bit 0x200 is set. The presenter bit 0x80, together with
 * those two, rebuilds the click listeners, which read the view model's fields at click time.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.permitInformation.PermitInformationPresenter;
import com.prilenia.ui8.services.permitInformation.PermitInformationViewModel;

/**
 * Binds fragment_permit_information.xml to PermitInformationBinding: the form shown for the site's
 * permit state (container while permitInForm, the pending and not-required notes), the permit
 * number typed into editText (two-way), the date (descriptionView; a tap opens the handler's date
 * picker), save (enabled once a number is typed) to handler.savePermitInfo, the acceptance box
 * (wipChecked) to handler.handleAcceptance, and cancel to handler.close.
 */
public class PermitInformationBindingImpl extends PermitInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views with ids take slots 1 to 4 and go to the superclass. Slots 5 to 9 are the
        // remaining views kept here, and slot 0 is the root.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.descriptionView, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView descriptionView;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final CheckBox mboundView8;
    @NonNull
    private final Button mboundView9;

    /**
     * Fires on each text change once the watcher is installed and copies the text into
     * permitNumber. That change comes back as field 3 and rewrites editText, which setText skips
     * when the text is the same.
     */
    private final InverseBindingListener editTextNewValue = () -> {
        PermitInformationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.permitNumber.set(TextViewBindingAdapter.getTextString(editText));
        }
    };

    /**
     * flags 0x1L..0x40L: viewModel's permitInForm, permitPendingForm, permitNotRequiredForm,
     * permitNumber, permitNumberEmpty, permitDate, wipChecked (local field ids 0..6);
     * flag 0x80L: handler, flag 0x100L: viewModel, flag 0x200L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PermitInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the four views with ids, and five more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PermitInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one for each observable the view model exposes here.
        super(bindingComponent, root, 7, (TextView) bindings[1], (LinearLayout) bindings[2], (EditText) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Refers to the same view from slot 4 that was passed to the superclass.
        this.descriptionView = (TextView) bindings[4];
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask below, and it also installs the text watcher.
            mDirtyFlags = 0x200L;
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
        if (BR.handler == variableId) {
            setHandler((PermitInformationPresenter) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((PermitInformationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable PermitInformationPresenter handler) {
        this.handler = handler;
        synchronized (this) {
            // 0x80 is only in the listener mask, so a new presenter rewires the clicks without
            // reading the fields again.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PermitInformationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x100 is in every field mask and in the listener mask. So a new view model refreshes
            // all views and is captured again by the listeners.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field whose whole value changed sets bit 1 << id. For example, permitDate,
        // field 5, sets 0x20.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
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
        PermitInformationViewModel viewModel = this.viewModel;
        PermitInformationPresenter handler = this.handler;
        // Each mask is 0x300 (view model or full pass) plus one field bit; here that is 0x1, for
        // permitInForm.
        if ((dirtyFlags & 0x301L) != 0) {
            ObservableBoolean permitInForm = viewModel != null ? viewModel.permitInForm : null;
            updateRegistration(0, permitInForm);
            // A null view model or a false flag hides the container.
            ViewBindingAdapters.setVisible(container, permitInForm != null && permitInForm.get());
        }
        if ((dirtyFlags & 0x302L) != 0) {
            ObservableBoolean permitPendingForm = viewModel != null ? viewModel.permitPendingForm : null;
            updateRegistration(1, permitPendingForm);
            ViewBindingAdapters.setVisible(mboundView6, permitPendingForm != null && permitPendingForm.get());
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ObservableBoolean permitNotRequiredForm = viewModel != null ? viewModel.permitNotRequiredForm : null;
            updateRegistration(2, permitNotRequiredForm);
            ViewBindingAdapters.setVisible(mboundView7, permitNotRequiredForm != null && permitNotRequiredForm.get());
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ObservableField<String> permitNumber = viewModel != null ? viewModel.permitNumber : null;
            updateRegistration(3, permitNumber);
            TextViewBindingAdapter.setText(editText, permitNumber != null ? permitNumber.get() : null);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ObservableBoolean permitNumberEmpty = viewModel != null ? viewModel.permitNumberEmpty : null;
            updateRegistration(4, permitNumberEmpty);
            // Save is enabled only when permitNumberEmpty exists and is false, so a null view
            // model leaves it disabled.
            mboundView5.setEnabled(permitNumberEmpty != null && !permitNumberEmpty.get());
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ObservableField<String> permitDate = viewModel != null ? viewModel.permitDate : null;
            updateRegistration(5, permitDate);
            TextViewBindingAdapter.setText(descriptionView, permitDate != null ? permitDate.get() : null);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ObservableBoolean wipChecked = viewModel != null ? viewModel.wipChecked : null;
            updateRegistration(6, wipChecked);
            // A null view model or a false value leaves the box unchecked.
            CompoundButtonBindingAdapter.setChecked(mboundView8, wipChecked != null && wipChecked.get());
        }
        // 0x380 = 0x80 | 0x100 | 0x200, meaning presenter, view model or full pass.
        if ((dirtyFlags & 0x380L) != 0) {
            // The date is read at tap time rather than at bind time, so the presenter receives the
            // current permitDate.
            descriptionView.setOnClickListener(handler == null || viewModel == null ? null
                    : v -> handler.onDateSelected(viewModel.permitDate.get()));
            // Number and date are both read at click time. Without a presenter or a view model the
            // button gets no listener.
            mboundView5.setOnClickListener(handler == null || viewModel == null ? null
                    : v -> handler.savePermitInfo(viewModel.permitNumber.get(), viewModel.permitDate.get()));
            // Passes the checked state that the click has just set.
            mboundView8.setOnClickListener(handler == null ? null : v -> handler.handleAcceptance(mboundView8.isChecked()));
            mboundView9.setOnClickListener(handler == null ? null : v -> handler.close());
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on a full pass, so the watcher is attached once. Without it, typed text
            // would not reach permitNumber.
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, editTextNewValue);
        }
    }
}
