/*
 * Binds the Z-Wave parameter settings screen to a ZwaveSettingsViewModel and carries an included
 * title bar binding with it. Two LiveData values, the parameter list and the rediscovering flag,
 * are observed in slots 0 and 1, and each has its own dirty bit. executeBindings rebinds only the
 * views that depend on the one that changed. Invalidation, the lifecycle owner and pending checks
 * are passed on to the included binding, and each pass ends by running its bindings.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.ZwaveParameterItemViewData;
import com.prilenia.ui8.zwavesettings.ZwaveSettingsViewModel;
import java.util.List;

/**
 * Binds activity_zwave_settings.xml to ZwaveSettingsBinding2: it holds viewModel and binds the included layout_back_title_bar along with it.
 */
public class ZwaveSettingsBinding2Impl extends ZwaveSettingsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The title bar is included under root index 0 at binding index 8, which the constructor
        // casts to SceneItemBinding and passes to the superclass, where it is used as sceneItem.
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {8}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addButton, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.headerTitle, 3);
        sViewsWithIds.put(R.id.headerSubtitle, 4);
        sViewsWithIds.put(R.id.emptyText, 5);
        sViewsWithIds.put(R.id.parametersItemsRV, 6);
        sViewsWithIds.put(R.id.emptyLayout, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** Reset (viewModel.refresh: the reset confirmation) and rediscover (shown once the device offers it). */
    @NonNull
    private final Button mboundView9;
    @NonNull
    private final Button mboundView10;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flags 0x4L and 0x8L: viewModel.parameterList, rediscovering
     * (local fields 0 and 1).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZwaveSettingsBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the root, the seven id views, the include at 8 and the two buttons at 9 and
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ZwaveSettingsBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots, one for each LiveData.
        super(bindingComponent, root, 2, (FloatingActionButton) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[6], (LinearLayout) bindings[7], (SceneItemBinding) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the screen also invalidates the title bar, so both redraw in the next pass.
        sceneItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar binding counts as pending for the whole screen.
        if (sceneItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ZwaveSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ZwaveSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registrations observe only while a lifecycle owner is set, so the included
        // binding gets the same owner.
        sceneItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the whole-value notification. Example: a new rediscovering value arrives on
        // slot 1, so 0x4L << 1 gives 0x8 and only the block masked with 0xb re-runs.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L << localFieldId;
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
            // Flags are taken and cleared under the lock, so a LiveData update that arrives
            // mid-pass sets its bit again for the next pass.
            mDirtyFlags = 0;
        }
        ZwaveSettingsViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<ZwaveParameterItemViewData>> parameterList = viewModel == null ? null : viewModel.getParameterList();
            updateLiveDataRegistration(0, parameterList);
            List<ZwaveParameterItemViewData> parameters = parameterList == null ? null : parameterList.getValue();
            // A null or empty list shows the empty layout; any parameter hides it.
            emptyLayout.setVisibility(parameters == null || parameters.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<Boolean> rediscovering = viewModel == null ? null : viewModel.getRediscovering();
            updateLiveDataRegistration(1, rediscovering);
            // safeUnbox turns a null value into false, so the rediscover button stays hidden until
            // the LiveData holds true.
            mboundView10.setVisibility(safeUnbox(rediscovering == null ? null : rediscovering.getValue()) ? View.VISIBLE : View.GONE);
        }
        // Add (isAutomationEnabled: the custom parameter editor for this device), reset, rediscover; the title bar's
        // title and back come from the view model.
        if ((dirtyFlags & 0x3L) != 0) {
            addButton.setOnClickListener(viewModel == null ? null : v -> viewModel.isAutomationEnabled());
            mboundView9.setOnClickListener(viewModel == null ? null : v -> viewModel.refresh());
            mboundView10.setOnClickListener(viewModel == null ? null : v -> viewModel.rediscover());
            sceneItem.setViewModel(viewModel);
        }
        // Runs the included binding's pending work at the end of every pass, even when none of
        // this binding's flags were set.
        executeBindingsOn(sceneItem);
    }
}
