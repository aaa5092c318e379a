/*
 * A dashboard section view that shows scenes in a horizontal grid and opens a controls dialog when
 * a scene's actions are clicked. Its view model is fetched lazily from a ViewModelProvider, keyed
 * by the section id. Its adapter is built lazily from that view model's diff callback. bindSection
 * sets the layout manager and keeps exactly one observer on the view model's clicked-scene
 * LiveData.
 */
package com.prilenia.uipro.dashboard.sections.scenes;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.DashboardViewModelFactory;
import com.prilenia.uipro.dashboard.sections.DashboardSectionView;
import com.prilenia.uipro.dashboard.sections.SectionAdapter;
import com.prilenia.uipro.dashboard.sections.scenes.detail.SceneControlsDialog;
import com.prilenia.uipro.dashboard.utils.RatioGridLayoutManager;
import com.lordemex.data.service.mios.models.configuration.DashboardSection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SceneSection extends DashboardSectionView<DashboardSceneViewData, SceneAdapter.SceneViewHolder, SceneViewModel> {

    /**
     * Lazy, so the provider is queried on first use; because the key is the section id, sections
     * with different ids get separate SceneViewModel instances, while repeat lookups for one id
     * return the same instance.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelSupplier());
    private final String dialogTitle;
    /**
     * Returned by getColumnCount and also passed to RatioGridLayoutManager in bindSection, so
     * changing it affects both.
     */
    private final int columnCount = 2;
    private final int rowCount = 2;
    private boolean hasFilter;
    /**
     * Held so the next bindSection can remove it before adding a new one; otherwise each rebind
     * would add another observer, and one click would open several dialogs.
     */
    private Observer<DashboardSceneViewData.ClickedScene> clickedSceneObserver;
    private final Lazy adapterLazy = LazyKt.lazy(new AdapterSupplier());

    /**
     * Instantiates a new scene section.
     *
     * @param context the context
     * @param attrs   the attrs
     * @param i       the style passed to the parent view
     */
    public SceneSection(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        String string = context.getString(R.string.uipro_select_scenes);
        this.dialogTitle = string;
    }

    @Override
    protected SectionAdapter<DashboardSceneViewData, SceneAdapter.SceneViewHolder> getAdapter() {
        return (SectionAdapter) adapterLazy.getValue();
    }

    @Override
    protected String getDialogTitle() {
        return dialogTitle;
    }

    @Override
    protected int getColumnCount() {
        return columnCount;
    }

    @Override
    protected int getRowCount() {
        return rowCount;
    }

    @Override
    protected boolean getHasFilter() {
        return hasFilter;
    }

    @Override
    public SceneViewModel getViewModel() {
        return (SceneViewModel) viewModelLazy.getValue();
    }

    @Override
    public void bindSection(DashboardSection dashboardSection) {
        super.bindSection(dashboardSection);
        RecyclerView recyclerView = this.getBinding().itemsRV;
        recyclerView.setLayoutManager(new RatioGridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false, getColumnCount(), false));
        if (clickedSceneObserver != null) {
            getViewModel().getClickedScene().removeObserver(clickedSceneObserver);
        }
        // A value already held before this observer is added was handled earlier and is not shown again.
        final DashboardSceneViewData.ClickedScene heldScene = getViewModel().getClickedScene().getValue();
        clickedSceneObserver = new Observer<DashboardSceneViewData.ClickedScene>() {
            private boolean firstDelivery = true;

            @Override
            public final void onChanged(DashboardSceneViewData.ClickedScene clickedScene) {
                // Compares by reference, and only on the first delivery. LiveData hands a new
                // observer its current value, so that stale value is skipped. A later click still
                // opens the dialog, even when the new ClickedScene is equal to the old one.
                boolean alreadyHandled = firstDelivery && clickedScene == heldScene;
                firstDelivery = false;
                if (clickedScene != null && !alreadyHandled) {
                    SceneControlsDialog.Companion.newInstance(clickedScene).show(getActivity().getSupportFragmentManager(), SceneControlsDialog.class.getSimpleName());
                }
            }
        };
        // Tied to getLifecycleOwner(), so clicks arrive only while that owner is at least started,
        // and the observer is dropped when the owner is destroyed.
        getViewModel().getClickedScene().observe(getLifecycleOwner(), clickedSceneObserver);
    }

    /**
     * The type Viewmodel supplier.
     */
    final class ViewModelSupplier extends Lambda<SceneViewModel> implements Function0<SceneViewModel> {

        /**
         * Instantiates a new Viewmodel supplier.
         */
        ViewModelSupplier() {
            super(0);
        }

        /**
         * Invoke scene view model.
         *
         * @return the scene view model
         */
        public final SceneViewModel invoke() {
            return new ViewModelProvider(getActivity(), new DashboardViewModelFactory()).get(getDashboardSection().getId(), SceneViewModel.class);
        }
    }

    /**
     * The type Adapter supplier.
     */
    final class AdapterSupplier extends Lambda<SceneAdapter> implements Function0<SceneAdapter> {

        /**
         * Instantiates a new Adapter supplier.
         */
        AdapterSupplier() {
            super(0);
        }

        /**
         * Invoke scene adapter.
         *
         * @return the scene adapter
         */
        public final SceneAdapter invoke() {
            // The adapter uses the view model's single diff callback, so reading the adapter first
            // also forces the view model to be created.
            return new SceneAdapter(getViewModel().getDiffCallback());
        }
    }
}
