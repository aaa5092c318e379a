/*
 * Binds the dashboard screen's toolbar, title and indicator views to ten LiveData values exposed
 * by a DashboardViewModel. Each LiveData owns one observer slot and one dirty bit. setViewModel
 * and invalidateAll set wider bits that make every value be fetched again. executeBindings takes
 * and clears the bits, re-reads only the LiveData whose masks match, re-registers their observers,
 * and writes only the views tied to those masks. Three click listeners share onItemClicked, which
 * dispatches on the number each listener was built with to call a view-model method.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.homeautomation.signature.R;

public class DashboardFragmentBinding extends DashboardBinding implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    // views
    private final android.widget.FrameLayout container;
    private final android.widget.ImageView menuIcon;
    private final android.widget.TextView subtitleView;
    private final android.widget.ProgressBar progressBar;
    // listeners
    private final android.view.View.OnClickListener titleClickListener;
    private final android.view.View.OnClickListener alertsClickListener;
    private final android.view.View.OnClickListener contentClickListener;
    /**
     * Bits 1 to 512 are observer slots 0 to 9 in the order of onFieldChange, 1024 means a new view
     * model and 2048 means a full rebind. Every block in executeBindings tests its own bit plus
     * 3072, so either of the last two refreshes all of them.
     */
    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdValues = new SparseIntArray();

    static {
        // These views have no binding tag and are found by id at indices 14 to 24 of the 25-entry
        // views array; indices 0 to 13 come from tagged views.
        viewIdValues.put(R.id.drawer_layout, 14);
        viewIdValues.put(R.id.dashboardAppBar, 15);
        viewIdValues.put(R.id.collapsingToolbarLayout, 16);
        viewIdValues.put(R.id.titleLayout, 17);
        viewIdValues.put(R.id.toolbar, 18);
        viewIdValues.put(R.id.menuButton, 19);
        viewIdValues.put(R.id.alertsLayout, 20);
        viewIdValues.put(R.id.alertsIv, 21);
        viewIdValues.put(R.id.updateFirmwareIv, 22);
        viewIdValues.put(R.id.generalAlertsSectionView, 23);
        viewIdValues.put(R.id.sectionsView, 24);
    }

    public DashboardFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewIdValues));
    }

    private DashboardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 10 is the number of observer slots, matching registrations 0 to 9 in
        // executeBindings.
        super(bindingComponent, root, 10, (android.widget.ImageView) views[21], (android.widget.RelativeLayout) views[20], (com.google.android.material.appbar.CollapsingToolbarLayout) views[16], (android.widget.TextView) views[9], (com.google.android.material.appbar.AppBarLayout) views[15], (android.widget.TextView) views[4], (androidx.drawerlayout.widget.DrawerLayout) views[14], (com.prilenia.uipro.dashboard.sections.generalalerts.DashboardGeneralAlertsSectionView) views[23], (android.widget.ImageView) views[19], (android.widget.ImageView) views[8], (android.widget.RelativeLayout) views[7], (android.widget.FrameLayout) views[13], (android.widget.LinearLayout) views[5], (com.prilenia.uipro.dashboard.sections.DashboardSectionsView) views[24], (android.widget.FrameLayout) views[2], (android.widget.ImageView) views[3], (android.widget.LinearLayout) views[6], (com.prilenia.uipro.dashboard.utils.DashboardAppBarTitleLayout) views[17], (androidx.appcompat.widget.Toolbar) views[18], (android.widget.ImageView) views[22], (android.widget.FrameLayout) views[12]);

        // initialize views
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container = (android.widget.FrameLayout) views[0];
        this.container.setTag(null);
        this.menuIcon = (android.widget.ImageView) views[1];
        this.menuIcon.setTag(null);
        this.subtitleView = (android.widget.TextView) views[10];
        this.subtitleView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) views[11];
        this.progressBar.setTag(null);
        this.menuImage.setTag(null);
        this.contentRoot.setTag(null);
        this.drawerContainer.setTag(null);
        this.sectionsRoot.setTag(null);
        this.settingsFL.setTag(null);
        this.toolbarImage.setTag(null);
        this.toolbarContainer.setTag(null);
        this.bottomContainer.setTag(null);

        // bind view
        this.setRootTag(root);

        // The numbers 3, 1 and 2 are the cases onItemClicked switches on for the title, alerts and
        // content listeners.
        this.titleClickListener = new com.prilenia.callbacks2.ClickBinding(this, 3);
        this.alertsClickListener = new com.prilenia.callbacks2.ClickBinding(this, 1);
        this.contentClickListener = new com.prilenia.callbacks2.ClickBinding(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Only bit 2048 attaches the click listeners, and the constructor ends here, so the
            // first pass sets both the listeners and every value.
            this.dirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Slot numbers match the first argument of each updateLiveDataRegistration call; an
        // unknown slot is reported as not handled.
        switch (localFieldId) {
            case 0:
                return this.onChangeAlertsVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return this.onChangeUpdateVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return this.onChangeOfflineVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return this.onChangeLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return this.onChangeRefreshing((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return this.onChangeFirmwareState((com.prilenia.base.view.utils.livedata.SingleLiveEvent) object, fieldId);
            case 6:
                return this.onChangeTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return this.onChangeMenuVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return this.onChangeSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return this.onChangeCount((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAlertsVisible(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {

        // fieldId 0 is a whole-value change; any other id leaves the flags unchanged and reports
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeUpdateVisible(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeOfflineVisible(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeRefreshing(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeFirmwareState(com.prilenia.base.view.utils.livedata.SingleLiveEvent<Boolean> field, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeMenuVisible(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        return true;
    }

    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        return true;
    }

    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<Integer> field, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {

        // Taking and clearing the bits under the lock keeps any change that arrives during the
        // view writes for the next pass.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        com.prilenia.uipro.dashboard.DashboardViewModel viewModel = this.viewModel;
        boolean alertsVisible;
        boolean updateVisible;
        boolean notOfflineVisible;
        boolean loading;
        boolean refreshing;
        boolean firmwareState;
        java.lang.String title;
        java.lang.String subtitle;
        java.lang.Integer count;
        boolean offlineVisible;
        boolean menuVisible;

        // 4095 is bits 1 through 2048 together, so this branch runs for any pending change.
        if ((dirtyFlags & 4095) != 0) {

            // 3073 is 2048 + 1024 + 1: a full rebind, a new view model or a change to slot 0.
            if ((dirtyFlags & 3073) != 0) {
                LiveData alertsVisibleField;
                if (viewModel != null) {
                    // read viewModel.alertsVisible
                    alertsVisibleField = viewModel.getSystemAlertsLive();
                } else {
                    alertsVisibleField = null;
                }
                // Moves slot 0's observer to the LiveData now returned, or removes it when there
                // is no view model, so later changes reach onChangeAlertsVisible.
                this.updateLiveDataRegistration(0, alertsVisibleField);
                // safeUnbox turns a null LiveData or a null value into false.
                alertsVisible = ViewDataBinding.safeUnbox(alertsVisibleField != null ? (Boolean) alertsVisibleField.getValue() : null);
            } else {
                alertsVisible = false;
            }
            if ((dirtyFlags & 3074) != 0) {
                LiveData updateVisibleField;
                if (viewModel != null) {
                    // read viewModel.updateVisible
                    updateVisibleField = viewModel.getFirmwareUpdateLive();
                } else {
                    updateVisibleField = null;
                }
                this.updateLiveDataRegistration(1, updateVisibleField);
                updateVisible = ViewDataBinding.safeUnbox(updateVisibleField != null ? (Boolean) updateVisibleField.getValue() : null);
            } else {
                updateVisible = false;
            }
            if ((dirtyFlags & 3076) != 0) {
                LiveData offlineVisibleField;
                if (viewModel != null) {
                    // read viewModel.offlineVisible
                    offlineVisibleField = viewModel.getExpandedHeaderLive();
                } else {
                    offlineVisibleField = null;
                }
                this.updateLiveDataRegistration(2, offlineVisibleField);
                offlineVisible = ViewDataBinding.safeUnbox(offlineVisibleField != null ? (Boolean) offlineVisibleField.getValue() : null);
                // The inverse drives toolbarImage, so subtitleText and toolbarImage are shown in
                // turn, one hidden while the other is visible.
                notOfflineVisible = ViewDataBinding.safeUnbox(!offlineVisible);
            } else {
                offlineVisible = false;
                notOfflineVisible = false;
            }
            if ((dirtyFlags & 3080) != 0) {
                LiveData loadingField;
                if (viewModel != null) {
                    // read viewModel.loading
                    loadingField = viewModel.getSavingLive();
                } else {
                    loadingField = null;
                }
                this.updateLiveDataRegistration(3, loadingField);
                loading = ViewDataBinding.safeUnbox(loadingField != null ? (Boolean) loadingField.getValue() : null);
            } else {
                loading = false;
            }
            if ((dirtyFlags & 3088) != 0) {
                LiveData refreshingField;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    refreshingField = viewModel.getModeChangingLive();
                } else {
                    refreshingField = null;
                }
                this.updateLiveDataRegistration(4, refreshingField);
                refreshing = ViewDataBinding.safeUnbox(refreshingField != null ? (Boolean) refreshingField.getValue() : null);
            } else {
                refreshing = false;
            }
            if ((dirtyFlags & 3104) != 0) {
                LiveData firmwareStateField;
                if (viewModel != null) {
                    // read viewModel.firmwareState
                    firmwareStateField = viewModel.getCountdownActiveLive();
                } else {
                    firmwareStateField = null;
                }
                this.updateLiveDataRegistration(5, firmwareStateField);
                firmwareState = ViewDataBinding.safeUnbox(firmwareStateField != null ? (Boolean) firmwareStateField.getValue() : null);
            } else {
                firmwareState = false;
            }
            if ((dirtyFlags & 3136) != 0) {
                // This String is read from getBackgroundUrlLive and is passed to loadImage for
                // menuIcon, not shown as text.
                LiveData titleField;
                if (viewModel != null) {
                    // read viewModel.title
                    titleField = viewModel.getBackgroundUrlLive();
                } else {
                    titleField = null;
                }
                this.updateLiveDataRegistration(6, titleField);
                if (titleField != null) {
                    title = (java.lang.String) titleField.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 3200) != 0) {
                LiveData menuVisibleField;
                if (viewModel != null) {
                    // read viewModel.menuVisible
                    menuVisibleField = viewModel.getEditModeLive();
                } else {
                    menuVisibleField = null;
                }
                this.updateLiveDataRegistration(7, menuVisibleField);
                menuVisible = ViewDataBinding.safeUnbox(menuVisibleField != null ? (Boolean) menuVisibleField.getValue() : null);
            } else {
                menuVisible = false;
            }
            if ((dirtyFlags & 3328) != 0) {
                // This String, from getUnitNameLive, becomes the text of titleText.
                LiveData subtitleField;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitleField = viewModel.getUnitNameLive();
                } else {
                    subtitleField = null;
                }
                this.updateLiveDataRegistration(8, subtitleField);
                if (subtitleField != null) {
                    subtitle = (java.lang.String) subtitleField.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 3584) != 0) {
                // The Integer from getModeIconSmallLive is passed on as-is, null included, to
                // setCount for menuImage.
                LiveData countField;
                if (viewModel != null) {
                    // read viewModel.count
                    countField = viewModel.getModeIconSmallLive();
                } else {
                    countField = null;
                }
                this.updateLiveDataRegistration(9, countField);
                if (countField != null) {
                    count = (java.lang.Integer) countField.getValue();
                } else {
                    count = null;
                }
            } else {
                count = null;
            }
        } else {
            // Reached only when no bit is set; every view block below is then skipped, so these
            // defaults never reach a view.
            offlineVisible = false;
            subtitle = null;
            count = null;
            alertsVisible = false;
            updateVisible = false;
            menuVisible = false;
            notOfflineVisible = false;
            title = null;
            refreshing = false;
            firmwareState = false;
            loading = false;
        }
        if ((dirtyFlags & 2048) != 0) {

            // titleText, contentRoot and settingsFL get listeners 3, 2 and 1, which call
            // onRollbackRequested, requestPermissions and toggleEditMode in that order.
            this.titleText.setOnClickListener(this.titleClickListener);
            this.contentRoot.setOnClickListener(this.contentClickListener);
            this.settingsFL.setOnClickListener(this.alertsClickListener);
        }
        // Example: a new unit name sets only bit 256, so dirtyFlags is 256. Only the 3328 block
        // re-reads, while the other locals take their defaults of false or null. Their view writes
        // are skipped because 256 matches none of their masks.
        if ((dirtyFlags & 3328) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        if ((dirtyFlags & 3200) != 0) {

            // titleText and subtitleView are both shown or hidden by the value read from
            // getEditModeLive.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.titleText, menuVisible);
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.subtitleView, menuVisible);
        }
        if ((dirtyFlags & 3076) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.subtitleText, offlineVisible);
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.toolbarImage, notOfflineVisible);
        }
        if ((dirtyFlags & 3136) != 0) {

            android.widget.ImageView view = this.menuIcon;
            // The background drawable is loaded from the view's own context and passed as the
            // third argument on each pass that matches 3136.
            com.prilenia.support.binding.ViewBindingAdapters.loadImage(view, title,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), R.drawable.background));
        }
        if ((dirtyFlags & 3073) != 0) {

            // The progress bar follows the value from getSystemAlertsLive.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.progressBar, alertsVisible);
        }
        if ((dirtyFlags & 3584) != 0) {

            // menuImage gets its count from slot 9 and its visibility from slot 2 at 608; each is
            // rewritten only when its own mask matches.
            com.prilenia.support.binding.ViewBindingAdapters.setCount(this.menuImage, count);
        }
        if ((dirtyFlags & 3074) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.menuImage, updateVisible);
        }
        if ((dirtyFlags & 3104) != 0) {

            // drawerContainer follows getCountdownActiveLive, toolbarContainer getSavingLive and
            // bottomContainer getModeChangingLive.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.drawerContainer, firmwareState);
        }
        if ((dirtyFlags & 3080) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.toolbarContainer, loading);
        }
        if ((dirtyFlags & 3088) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.bottomContainer, refreshing);
        }
    }

    @Override
    public final void onItemClicked(int position, android.view.View view) {

        // A click with no view model set does nothing; a position other than 1, 2 or 3 is ignored.
        switch (position) {
            case 3: {

                // check the handler
                com.prilenia.uipro.dashboard.DashboardViewModel viewModel = this.viewModel;
                final boolean handlerNotNull = viewModel != null;
                if (!handlerNotNull) {
                    return;
                }
                // emulate binding click event
                viewModel.onRollbackRequested();
                break;
            }
            case 1: {

                // check the handler
                com.prilenia.uipro.dashboard.DashboardViewModel viewModel = this.viewModel;
                final boolean handlerNotNull = viewModel != null;
                if (!handlerNotNull) {
                    return;
                }
                // emulate binding click event
                viewModel.toggleEditMode();
                break;
            }
            case 2: {

                // check the handler
                com.prilenia.uipro.dashboard.DashboardViewModel viewModel = this.viewModel;
                final boolean handlerNotNull = viewModel != null;
                if (!handlerNotNull) {
                    return;
                }
                // emulate binding click event
                viewModel.requestPermissions();
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // 23 is the generated id for the view model variable; any other id returns false.
        if (23 == variableId) {
            this.setViewModel((com.prilenia.uipro.dashboard.DashboardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.prilenia.uipro.dashboard.DashboardViewModel viewModel) {

        // invalidate the property
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1024 is part of every mask in executeBindings, so the next pass re-fetches all
            // ten LiveData from the new view model.
            this.dirtyFlags |= 1024L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

}
