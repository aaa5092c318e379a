/*
 * Dashboard section view that shows devices in a horizontal grid and reacts to the device a user
 * selects. The view model comes lazily from a ViewModelProvider scoped to the activity and keyed
 * by the section id. The adapter is also lazy and takes that view model's diff callback, so the
 * first adapter access resolves the view model as well. observeViewModel watches selectedDevices.
 * A null value shows the dialog from AppUtils.showPermissionDenied, category 50 starts
 * AdvanceSettingsDeviceActivity, and any other device opens DeviceControlsDialogFragment.
 */
package com.prilenia.uipro.dashboard.sections.devices;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.helpers.AppUtils;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.uipro.dashboard.DashboardViewModelFactory;
import com.prilenia.uipro.dashboard.sections.DashboardSectionView;
import com.prilenia.uipro.dashboard.sections.SectionAdapter;
import com.prilenia.uipro.dashboard.sections.devicecontrols.DeviceControlsDialogFragment;
import com.prilenia.uipro.dashboard.utils.RatioGridLayoutManager;
import com.lordemex.data.service.mios.models.configuration.DashboardSection;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class DeviceSection extends DashboardSectionView<DeviceItem, DeviceAdapter.DeviceViewHolder, DeviceSectionViewModel> {

    /**
     * Keeps the last dialog shown for a null selection, so refreshDialog can dismiss it before
     * showing a new one and at most one stays open.
     */
    private ConfirmDialog progressDialog;
    private final Lazy viewModelLazy;
    private final String dialogTitle;
    private final int columnCount;
    /**
     * bindSection builds its grid with a literal 2 rather than this field, so changing this value
     * alone does not change the grid.
     */
    private final int rowCount = 2;
    private final boolean hasFilter;
    private final Lazy adapterLazy;

    public DeviceSection(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask swaps attributeSet for null and bit 4 swaps defStyleAttr for 0. For
        // example, mask 6 gives the same result as calling the three-argument constructor with
        // (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DeviceSection(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Both lazies store only their initializers here; nothing is built until getViewModel or
        // getAdapter is first called.
        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
        String string = context.getString(R.string.uipro_select_devices);
        this.dialogTitle = string;
        this.columnCount = 3;
        this.hasFilter = true;
        this.adapterLazy = LazyKt.lazy(new AdapterInitializer());
    }

    public static final void reopenDialog(DeviceSection deviceSection) {
        // Static entry point that the selection observer uses to run refreshDialog on the given
        // section.
        deviceSection.refreshDialog();
    }

    private final void refreshDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            // The previous dialog is dismissed first, so repeated null selections do not stack
            // dialogs.
            dialog.dismiss();
        }
        this.progressDialog = AppUtils.showPermissionDenied(getContext());
    }

    @Override
    protected SectionAdapter<DeviceItem, DeviceAdapter.DeviceViewHolder> getAdapter() {
        return (DeviceAdapter) this.adapterLazy.getValue();
    }

    @Override
    protected int getColumnCount() {
        return this.columnCount;
    }

    @Override
    protected String getDialogTitle() {
        return this.dialogTitle;
    }

    @Override
    protected boolean getHasFilter() {
        return this.hasFilter;
    }

    @Override
    protected int getRowCount() {
        return this.rowCount;
    }

    @Override
    public DeviceSectionViewModel getViewModel() {
        return (DeviceSectionViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void bindSection(DashboardSection dashboardSection) {
        super.bindSection(dashboardSection);
        RecyclerView recyclerView = getBinding().itemsRV;
        // Runs after super.bindSection, and every call installs a new RatioGridLayoutManager with
        // 2, horizontal orientation, no reverse layout, getColumnCount() (3) and true.
        recyclerView.setLayoutManager(new RatioGridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false, getColumnCount(), true));
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // The observer is tied to getLifecycleOwner(), and each value picks exactly one of three
        // paths.
        getViewModel().getSelectedDevices().observe(getLifecycleOwner(), new Observer<DeviceWithStaticData>() {
            @Override
            public void onChanged(DeviceWithStaticData deviceWithStaticData) {
                DeviceSection deviceSection;
                if (deviceWithStaticData == null) {
                    deviceSection = DeviceSection.this;
                } else if (deviceWithStaticData.getDevice().categoryNum == 50) {
                    // category 50 opens the advanced settings screen instead of the controls dialog
                    Intent createIntent = AdvanceSettingsDeviceActivity.createIntent(DeviceSection.this.getActivity(), deviceWithStaticData.getDevice().id, deviceWithStaticData.getDevice().name);
                    // getActivity() must be non-null here; the observer returns without showing
                    // any dialog.
                    DeviceSection.this.getActivity().startActivity(createIntent);
                    return;
                } else {
                    // The fragment is tagged with its class's simple name and shown through the
                    // activity's support fragment manager.
                    DeviceControlsDialogFragment.Companion.newInstance(deviceWithStaticData)
                            .show(DeviceSection.this.getActivity().getSupportFragmentManager(),
                                    DeviceControlsDialogFragment.class.getSimpleName());
                    return;
                }
                // Reached only for a null value, because the other two branches return before this
                // line.
                DeviceSection.reopenDialog(deviceSection);
            }
        });
    }

    /**
     * Builds the view model on the first getViewModel call. Sections in the same activity that
     * have the same section id get one shared instance, and the factory is used only when none
     * exists yet. getDashboardSection() must be non-null by then, or reading its id throws.
     */
    public final class ViewModelInitializer extends Lambda<DeviceSectionViewModel> implements Function0<DeviceSectionViewModel> {
        public ViewModelInitializer() {
            super(0);
        }

        @Override
        public final DeviceSectionViewModel invoke() {
            return new ViewModelProvider(DeviceSection.this.getActivity(), new DashboardViewModelFactory())
                    .get(DeviceSection.this.getDashboardSection().getId(), DeviceSectionViewModel.class);
        }
    }

    public final class AdapterInitializer extends Lambda<DeviceAdapter> implements Function0<DeviceAdapter> {
        public AdapterInitializer() {
            super(0);
        }

        @Override
        public final DeviceAdapter invoke() {
            // Reading getViewModel() here means the first adapter access also starts the view
            // model lazy; the adapter and view model then share one diff callback.
            return new DeviceAdapter(DeviceSection.this.getViewModel().getDiffCallback());
        }
    }
}
