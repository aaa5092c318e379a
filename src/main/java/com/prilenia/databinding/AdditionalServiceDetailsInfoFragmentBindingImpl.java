package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.services.details.presenter.ServiceDetailsPresenter;
import com.prilenia.ui8.services.details.presenter.ServiceDetailsViewModel;

/**
 * Binds additional_service_details_info_fragment.xml: it holds serviceDetails, serviceSummary for the layout.
 */
public class AdditionalServiceDetailsInfoFragmentBindingImpl extends AdditionalServiceDetailsInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: serviceDetails, flag 0x2L: serviceSummary, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdditionalServiceDetailsInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdditionalServiceDetailsInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        if (BR.serviceDetails == variableId) {
            setServiceDetails((ServiceDetailsViewModel) variable);
            return true;
        }
        if (BR.serviceSummary == variableId) {
            setServiceSummary((ServiceDetailsPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setServiceDetails(@Nullable ServiceDetailsViewModel serviceDetails) {
        this.mServiceDetails = serviceDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.serviceDetails);
        super.requestRebind();
    }

    @Override
    public void setServiceSummary(@Nullable ServiceDetailsPresenter serviceSummary) {
        this.mServiceSummary = serviceSummary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.serviceSummary);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
