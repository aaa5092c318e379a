/*
 * Keeps a service details header in step with a DetailsHeaderViewModel whose two icon resources
 * and three labels are observable. setViewModel marks flag 0x1, and executeBindings then registers
 * each observable at a fixed local slot (icons at 0 and 1, labels at 2 to 4) and writes it to its
 * view. A later change to one of them comes back through onFieldChange, which raises only that
 * slot's flag, so the next pass rewrites just that view. All five views are found by id and handed
 * to the base class.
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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.services.details.presenter.DetailsHeaderViewModel;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import java.util.Arrays;
import java.util.List;

/**
 * Binds additional_service_details_header_item.xml to ServiceDetailsBinding4: it holds viewModel.
 */
public class ServiceDetailsBinding4Impl extends ServiceDetailsBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 5 after the root at 0, six slots for mapBindings, and the casts
        // in the constructor rely on this order.
        sViewsWithIds.put(R.id.firstIcon, 1);
        sViewsWithIds.put(R.id.secondIcon, 2);
        sViewsWithIds.put(R.id.firstLabel, 3);
        sViewsWithIds.put(R.id.secondLabel, 4);
        sViewsWithIds.put(R.id.thirdLabel, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flags 0x4L to 0x40L: viewModel.firstIcon, secondIcon,
     * firstLabel, secondLabel, thirdLabel (local fields 0 to 4).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ServiceDetailsBinding4Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ServiceDetailsBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields: one registration slot for each observable the header reads.
        super(bindingComponent, root, 5, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass registers all five slots and fills every view, or clears them without a
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 makes every view pass its test, since each test includes the 0x3 mask.
            mDirtyFlags = 0x2L;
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
            setViewModel((DetailsHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DetailsHeaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        // Slot n maps to flag 0x4 << n. Slot 0 gives 0x4, slot 2 (firstLabel) gives 0x10 and slot
        // 4 gives 0x40, which match the shifts used in executeBindings.
        if (localFieldId >= 0 && localFieldId < 5) {
            synchronized (this) {
                mDirtyFlags |= 0x4L << localFieldId;
            }
            // Returning true asks the library to schedule a rebind for this change.
            return true;
        }
        // Ids outside 0 to 4 are not slots of this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so a change that arrives during the pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
        DetailsHeaderViewModel viewModel = this.viewModel;
        // The service's two icons and its three labels.
        ObservableInt[] icons = viewModel == null ? new ObservableInt[2] : new ObservableInt[] {viewModel.firstIcon, viewModel.secondIcon};
        // Without a view model the icons array holds two nulls, so both slots are unregistered and
        // both icons are cleared.
        ImageView[] iconViews = {firstIcon, secondIcon};
        for (int i = 0; i < icons.length; i++) {
            // Icon i is rewritten when the whole binding or its own flag is dirty. For i = 1 the
            // mask is 0x3 | 0x8 = 0xB, so a change to secondIcon alone (0x8) leaves firstIcon
            // untouched.
            if ((dirtyFlags & (0x3L | 0x4L << i)) != 0) {
                // Registering on each pass follows a replaced view model; passing null drops the
                // listener held at that slot.
                updateRegistration(i, icons[i]);
                int icon = icons[i] == null ? 0 : icons[i].get();
                // 0 stands for no resource: the image is cleared instead of being set from
                // resource 0.
                if (icon != 0) {
                    iconViews[i].setImageResource(icon);
                } else {
                    iconViews[i].setImageDrawable(null);
                }
            }
        }
        // Three nulls keep the list as long as labelViews, so get(i) in the loop below stays in
        // range.
        List<ObservableField<CharSequence>> labels = viewModel == null ? Arrays.asList(null, null, null)
                : Arrays.asList(viewModel.firstLabel, viewModel.secondLabel, viewModel.thirdLabel);
        TextView[] labelViews = {firstLabel, secondLabel, thirdLabel};
        for (int i = 0; i < labelViews.length; i++) {
            // Labels use flags 0x10 << i. thirdLabel (i = 2) checks 0x3 | 0x40.
            if ((dirtyFlags & (0x3L | 0x10L << i)) != 0) {
                // Labels start at slot 2, after the two icon slots, so slot 2 + i lines up with
                // flag 0x4 << (2 + i), which equals 0x10 << i.
                updateRegistration(2 + i, labels.get(i));
                TextViewBindingAdapter.setText(labelViews[i], labels.get(i) == null ? null : labels.get(i).get());
            }
        }
    }
}
