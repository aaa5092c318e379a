/*
 * Dashboard section view that shows camera devices in a one-row horizontal grid and opens a stream
 * when a camera is chosen. The view model and the adapter are each built lazily on first use. The
 * adapter needs the view model's diff callback, so asking for the adapter also builds the view
 * model. bindSection and setEditMode each install a new RatioGridLayoutManager. observeViewModel
 * turns device-selection events into CameraStreamingActivity launches.
 */
package com.prilenia.uipro.dashboard.sections.cameras;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.uipro.dashboard.DashboardViewModelFactory;
import com.prilenia.uipro.dashboard.sections.DashboardSectionView;
import com.prilenia.uipro.dashboard.sections.SectionAdapter;
import com.prilenia.uipro.dashboard.utils.RatioGridLayoutManager;
import com.lordemex.data.service.mios.models.configuration.DashboardSection;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class CameraSection extends DashboardSectionView<CameraViewData, CameraAdapter.ViewHolder, CameraViewModel> {
    private final Lazy viewModelLazy;

    private final Lazy adapterLazy;
    private final int columnCount;
    private final String dialogTitle;

    private final boolean hasFilter;

    private final int rowCount;

    public CameraSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view model key is the dashboard section id, which is read when getViewModel is first
        // called, not here.
        viewModelLazy = LazyKt.lazy(new CreateViewModelFactory());
        adapterLazy = LazyKt.lazy(new CreateAdapter());
        String string = context.getString(R.string.uipro_select_cameras);
        this.dialogTitle = string;
        // These section settings are fixed for each instance: one column and one row outside edit
        // mode, a selection filter, and a localized dialog title.
        this.columnCount = 1;
        this.rowCount = 1;
        this.hasFilter = true;
    }

    @Override
    public void bindSection(DashboardSection dashboardSection) {
        super.bindSection(dashboardSection);
        RecyclerView recyclerView = getBinding().itemsRV;
        // With rowCount and columnCount both 1, the fifth argument is 1, the same value
        // setEditMode passes when edit mode is off.
        recyclerView.setLayoutManager(new RatioGridLayoutManager(getContext(), getRowCount(), RecyclerView.HORIZONTAL, false, getRowCount() * getColumnCount(), false));
    }

    @Override
    protected SectionAdapter<CameraViewData, CameraAdapter.ViewHolder> getAdapter() {
        return (SectionAdapter<CameraViewData, CameraAdapter.ViewHolder>) adapterLazy.getValue();
    }

    @Override
    protected int getColumnCount() {
        return columnCount;
    }

    @Override
    protected String getDialogTitle() {
        return dialogTitle;
    }

    @Override
    protected boolean getHasFilter() {
        return hasFilter;
    }

    @Override
    protected int getRowCount() {
        return rowCount;
    }

    @Override
    public CameraViewModel getViewModel() {
        return (CameraViewModel) viewModelLazy.getValue();
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // The view model posts a device here when a camera item's click handler runs; the observer
        // is tied to getLifecycleOwner, and a null value opens nothing.
        getViewModel().getSelectedDeviceLiveData().observe(getLifecycleOwner(), new Observer<DeviceWithStaticData>() {
            @Override
            public final void onChanged(DeviceWithStaticData deviceWithStaticData) {
                if (deviceWithStaticData != null) {
                    // The stream screen is addressed by the device's idPK.
                    Intent intent = CameraStreamingActivity.getIntent(CameraSection.this.getContext(), deviceWithStaticData.getDevice().idPK);
                    CameraSection.this.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setEditMode(boolean enabled) {
        super.setEditMode(enabled);
        // Edit mode widens the grid to 3 columns: enabled=true gives a 3-by-1 layout and
        // background, while false returns to 1 by 1.
        int columns = enabled ? 3 : 1;
        RecyclerView recyclerView = getBinding().itemsRV;
        recyclerView.setLayoutManager(new RatioGridLayoutManager(getContext(), getRowCount(), RecyclerView.HORIZONTAL, false, columns, enabled));
        RecyclerView itemsRecyclerView = getBinding().itemsRV;
        // The adapter is set again after the layout manager is replaced, and the grid background
        // gets the same column and row counts as the layout.
        itemsRecyclerView.setAdapter(getAdapter());
        getBinding().gridBackground.setGrid(columns, getRowCount());
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; for
     * example mask 6 calls the main constructor as (context, null, 0), while mask 0 passes every
     * argument through.
     */
    public CameraSection(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }


    /**
     * Run once by adapterLazy; reading the view model's diff callback here creates the view model
     * if it does not exist yet.
     */
    private final class CreateAdapter extends Lambda<CameraAdapter> implements Function0<CameraAdapter> {
        CreateAdapter() {
            super(0);
        }

        @Override
        public final CameraAdapter invoke() {
            return new CameraAdapter(CameraSection.this.getViewModel().getDiffCallback());
        }
    }

    /**
     * Run once by viewModelLazy; the view model is scoped to the hosting activity and keyed by the
     * dashboard section id, so sections with the same id in one activity share one instance, and
     * DashboardViewModelFactory builds it when none exists.
     */
    private final class CreateViewModelFactory extends Lambda<CameraViewModel> implements Function0<CameraViewModel> {
        CreateViewModelFactory() {
            super(0);
        }

        @Override
        public final CameraViewModel invoke() {
            return new ViewModelProvider(CameraSection.this.getActivity(), new DashboardViewModelFactory())
                    .get(CameraSection.this.getDashboardSection().getId(), CameraViewModel.class);
        }
    }
}
