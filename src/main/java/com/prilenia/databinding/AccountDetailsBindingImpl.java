/*
 * Two observable fields on the view model, statusText in slot 0 and detailText in slot 1, set bits
 * 0x1 and 0x2 when they change. setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings
 * runs the observed-text block for any bit, but runs the plain-field block only for 0x4 or 0x8. So
 * a status change alone does not rewrite the title, price, icon, dates, trial text or listeners.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.account.details.AccountDetailsViewModel;

/**
 * Binds account_subscribed_plan_list_item_ui8.xml, one row of the subscribed plans list, to its
 * AccountDetailsViewModel: nameText the plan title, emailText the price, phoneText the status,
 * avatarImage the product icon, addressText the detail text, addressText2 the start and end dates,
 * zipText the trial text. A tap on the row reaches the view model's onPlanClicked. The status and
 * detail texts are observed, since the fragment sets them after building the row.
 */
public class AccountDetailsBindingImpl extends AccountDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 7 match the casts handed to the superclass constructor. The root is at 0
        // and the button at 8, both found without ids.
        sViewsWithIds.put(R.id.nameText, 1);
        sViewsWithIds.put(R.id.emailText, 2);
        sViewsWithIds.put(R.id.phoneText, 3);
        sViewsWithIds.put(R.id.avatarImage, 4);
        sViewsWithIds.put(R.id.addressText, 5);
        sViewsWithIds.put(R.id.addressText2, 6);
        sViewsWithIds.put(R.id.zipText, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private final android.widget.Button mboundView8;
    @NonNull
    private final TextView addressText2;

    /**
     * flag 0x1L: viewModel.statusText, flag 0x2L: viewModel.detailText, flag 0x4L: viewModel,
     * flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the bindings array size, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AccountDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, for statusText and detailText.
        super(bindingComponent, root, 2, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        // This is the same view as bindings[6], which is also passed to the superclass, kept here
        // so the date text can be set on it.
        this.addressText2 = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies in both 0xf and 0xc, so a full invalidation runs both blocks.
            mDirtyFlags = 0x8L;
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
        // 23: the row's AccountDetailsViewModel, as SubscribedPlansViewModel's item binding sets it.
        if (BR.viewModel == variableId) {
            setViewModel((AccountDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AccountDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // Slot 0 sets 0x1 and slot 1 sets 0x2. Neither is in mask 0xc, so only the status and
        // detail texts are refreshed. The field id is not checked, so any property change reported
        // by these fields counts.
        if (localFieldId != 0 && localFieldId != 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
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
        AccountDetailsViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableField<String> statusText = viewModel == null ? null : viewModel.statusText;
            ObservableField<CharSequence> detailText = viewModel == null ? null : viewModel.detailText;
            // Registering before reading means a later set() on the current field marks it dirty,
            // and a field dropped by a new view model stops doing so.
            updateRegistration(0, statusText);
            updateRegistration(1, detailText);
            TextViewBindingAdapter.setText(phoneText, statusText == null ? null : statusText.get());
            TextViewBindingAdapter.setText(addressText, detailText == null ? null : detailText.get());
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(nameText, viewModel == null ? null : viewModel.title);
            TextViewBindingAdapter.setText(emailText, viewModel == null ? null : viewModel.priceText);
            ViewBindingAdapters.setImageResource(avatarImage, viewModel == null ? null : viewModel.productId);
            String startDate = viewModel == null ? null : viewModel.startDateText;
            String endDate = viewModel == null ? null : viewModel.endDateText;
            // The date line joins whichever dates exist. Start "A" and end "B" give "A\nB"; only
            // "B" gives "B"; only "A" gives "A"; both null gives null, which clears the text.
            TextViewBindingAdapter.setText(addressText2, startDate == null ? endDate : endDate == null ? startDate : startDate + "\n" + endDate);
            TextViewBindingAdapter.setText(zipText, viewModel == null ? null : viewModel.trialText);
            // The lambda captures the view model read at the start of this pass. A null view model
            // removes the row's click listener.
            mboundView0.setOnClickListener(viewModel == null ? null : view -> viewModel.onPlanClicked());
            // The plan's emergency contacts (the listener's onUpgradeClicked opens them).
            mboundView8.setOnClickListener(viewModel == null ? null : view -> viewModel.onUpgradeClicked());
        }
    }
}
