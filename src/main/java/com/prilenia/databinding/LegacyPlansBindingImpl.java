/*
 * Mirrors a plan view model's seven observable fields into six views and wires the cancel view's
 * click to the handler. Each field is registered under its own local id 0 to 6, so a change marks
 * one low bit through onFieldChange, while setViewModel marks 0x80, setHandler 0x100 and
 * invalidateAll 0x200. executeBindings snapshots and clears the bits, rewrites every view when any
 * field, the view model or invalidation is dirty, and replaces the click listener only when the
 * handler or invalidation is dirty.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.account.legacyplans.LegacyPlansPresenter;
import com.prilenia.ui8.account.legacyplans.LegacyPlansViewModel;

/**
 * Binds fragment_legacy_plans.xml to the plan the fragment shows: primaryText the title,
 * secondaryText the price, icon the plan icon, tertiaryText the status, detailText the start and
 * end date lines; actionText (cancel) shows while the plan is cancellable and a tap on it reaches
 * the handler's cancelPlan. The view model's fields are observed, since showPlan sets them after
 * the fragment has bound the layout.
 */
public class LegacyPlansBindingImpl extends LegacyPlansBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root and needs no id; slots 1 to 6 follow this table and match the order
        // of views handed to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primaryText, 1);
        sViewsWithIds.put(R.id.secondaryText, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.tertiaryText, 4);
        sViewsWithIds.put(R.id.detailText, 5);
        sViewsWithIds.put(R.id.actionText, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView detailText;

    /**
     * flags 0x1L-0x40L: viewModel's title, price, startDate, endDate, iconRes, statusText,
     * cancellable; flag 0x80L: viewModel, flag 0x100L: handler, flag 0x200L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LegacyPlansBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LegacyPlansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local field slots, one for each observed view model field.
        super(bindingComponent, root, 7, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // executeBindings writes the joined date lines through this reference to bindings[5], the
        // fifth view given to the base type.
        this.detailText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate bit 0x200, which both masks in executeBindings include, so the
            // first pass sets every view and the listener.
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
        if (BR.viewModel == variableId) {
            setViewModel((LegacyPlansViewModel) variable);
            return true;
        } else if (BR.handler == variableId) {
            setHandler((LegacyPlansPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LegacyPlansViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable LegacyPlansPresenter handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 6 are not this binding's; inside, id n sets bit 1 << n, so a statusText
        // change, id 5, sets 0x20 and the next pass refreshes the views.
        if (localFieldId < 0 || localFieldId > 6) {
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
        LegacyPlansViewModel viewModel = this.viewModel;
        LegacyPlansPresenter handler = this.handler;
        // Mask 0x2ff covers bits 0x1 to 0x80 and 0x200 but not the handler bit 0x100, so
        // setHandler alone leaves the texts untouched while any single field change rewrites all
        // six views.
        if ((dirtyFlags & 0x2ffL) != 0) {
            ObservableField<CharSequence> title = viewModel == null ? null : viewModel.title;
            ObservableField<CharSequence> price = viewModel == null ? null : viewModel.price;
            ObservableField<CharSequence> startDate = viewModel == null ? null : viewModel.startDate;
            ObservableField<CharSequence> endDate = viewModel == null ? null : viewModel.endDate;
            ObservableField<Integer> iconRes = viewModel == null ? null : viewModel.iconRes;
            ObservableField<CharSequence> statusText = viewModel == null ? null : viewModel.statusText;
            ObservableBoolean cancellable = viewModel == null ? null : viewModel.cancellable;
            // Registering each field again under its slot keeps observation on the current view
            // model's fields; with a null view model every slot gets null, each text view gets
            // null and the cancel view is hidden.
            updateRegistration(0, title);
            updateRegistration(1, price);
            updateRegistration(2, startDate);
            updateRegistration(3, endDate);
            updateRegistration(4, iconRes);
            updateRegistration(5, statusText);
            updateRegistration(6, cancellable);
            TextViewBindingAdapter.setText(primaryText, title == null ? null : title.get());
            TextViewBindingAdapter.setText(secondaryText, price == null ? null : price.get());
            ViewBindingAdapters.setImageResource(icon, iconRes == null ? null : iconRes.get());
            TextViewBindingAdapter.setText(tertiaryText, statusText == null ? null : statusText.get());
            CharSequence startLine = startDate == null ? null : startDate.get();
            CharSequence endLine = endDate == null ? null : endDate.get();
            // Start "A" and end "B" give "A", a newline, then "B"; only one present gives that one
            // alone; both null gives null.
            TextViewBindingAdapter.setText(detailText, startLine == null ? endLine : endLine == null ? startLine : startLine + "\n" + endLine);
            // A missing cancellable field counts as false, so the cancel view stays hidden until
            // the view model sets it true.
            ViewBindingAdapters.setVisible(actionText, cancellable != null && cancellable.get());
        }
        // 0x300 is the handler bit plus invalidation; the lambda captures the local handler, so a
        // new handler needs this rebuild, and a null handler removes the listener.
        if ((dirtyFlags & 0x300L) != 0) {
            actionText.setOnClickListener(handler == null ? null : view -> handler.cancelPlan());
        }
    }
}
