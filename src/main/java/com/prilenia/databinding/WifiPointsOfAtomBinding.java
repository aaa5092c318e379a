/*
 * Concrete data binding for a screen that lists Wi-Fi points in a RecyclerView, with a subtitle
 * and an empty-state text and image. Observable fields from WifiPointsOfAtomViewModel and the view
 * model itself mark bits in mDirtyFlags: 1 for the item list, 2 for the subtitle, 4 for the
 * empty-state flag, 8 for the view model, 16 for a full invalidate. executeBindings takes and
 * clears those bits under the lock, re-registers the observables in slots 0 to 2, and updates only
 * the views whose bits are set. The recycler is configured once per full invalidate through the
 * RecyclerBinder from the binding component.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointItemViewModel;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsOfAtomViewModel;
import com.prilenia.ui8.common.mvvm.binding.binders.RecyclerBinder;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class WifiPointsOfAtomBinding extends WifiPointsBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by their resource id rather than by a binding tag; each id maps
     * to its index in the array mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final TextView titleText2;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.startGuideV, 5);
        sViewsWithIds.put(R.id.endGuideV, 6);
        sViewsWithIds.put(R.id.startGuideH, 7);
        sViewsWithIds.put(R.id.endGuideH, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
    }

    public WifiPointsOfAtomBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a ten-slot array: index 0 is the root, 1 to 4 are tagged bound views,
        // and 5 to 9 are the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WifiPointsOfAtomBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Three observable slots are reserved, matching the three updateRegistration calls in
        // executeBindings.
        super(bindingComponent, view, 3, (Guideline)objects[8], (Guideline)objects[6], (ImageView)objects[3], (RecyclerView)objects[2],
                (Guideline)objects[7], (Guideline)objects[5], (TextView)objects[1], (TextView)objects[9]);
        // Construction fails here when no binding component was supplied, because executeBindings
        // needs its RecyclerBinder.
        this.ensureBindingComponentIsNotNull(RecyclerBinder.class);
        this.rootLayout = (ConstraintLayout)objects[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (TextView)objects[4];
        this.titleText2.setTag(null);
        this.wifiImage.setTag(null);
        this.pointsList.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(view);
        // Sets the full-invalidate bit and asks for a rebind, so the first pass sets up the
        // recycler and fills every view.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 is part of every test in executeBindings (31, 25, 26, 28, 16), so it alone
            // causes a full refresh.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 24 is accepted; any other id returns false so the caller knows this layout has
        // no such variable.
        if (24 == variableId) {
            this.setViewModel((WifiPointsOfAtomViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot used in updateRegistration: 0 is the item list, 1 is the
        // subtitle and 2 is the empty-state flag.
        switch(localFieldId) {
            case 0:
                return this.onChangeItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList)object, fieldId);
            case 1:
                return this.onChangeTitle((ObservableField)object, fieldId);
            case 2:
                return this.onChangeVisible((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<WifiPointItemViewModel> itemList, int fieldId) {
        // Only a fieldId of 0 marks the list dirty and returns true; any other field id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        // Sets bit 2, which makes the next pass re-read the subtitle and set it on titleText.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeVisible(ObservableBoolean ObservableBoolean, int fieldId) {
        // Sets bit 4, which makes the next pass toggle titleText2 and wifiImage together.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing under the lock means a change arriving during this pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean visibleFields = false;
        ItemBinding wifiPointItemsBinding = null;
        String subtitleText = null;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList wifiPointItems = null;
        WifiPointsOfAtomViewModel viewModel = this.viewModel;
        ObservableBoolean ObservableVisible = null;

        if ((31L & dirtyFlags) != 0L) {
            ObservableField<String> ObservableSubtitleField = null;
            // 25 is 16|8|1: the list and its item binding are re-read on a full refresh, a new
            // view model or a list change.
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    wifiPointItems = viewModel.getItems();
                    wifiPointItemsBinding = viewModel.getItemBinding();
                }

                // Registering slot 0 with the current list, or with null when there is no view
                // model, replaces any earlier list listener.
                this.updateRegistration(0, wifiPointItems);
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    ObservableSubtitleField = viewModel.getSubtitle();
                }

                this.updateRegistration(1, ObservableSubtitleField);
                if (ObservableSubtitleField != null) {
                    subtitleText = ObservableSubtitleField.get();
                }
            }

            // 28 is 16|8|4; with no view model the flag stays false and both empty-state views are
            // hidden.
            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    ObservableVisible = viewModel.getEmptyVisible();
                }

                this.updateRegistration(2, ObservableVisible);
                if (ObservableVisible != null) {
                    visibleFields = ObservableVisible.get();
                }
            }
        }

        if ((dirtyFlags & 28L) != 0L) {
            ViewBindingAdapters.setVisible(this.titleText2, visibleFields);
            ViewBindingAdapters.setVisible(this.wifiImage, visibleFields);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // Runs only on a full invalidate, so a new view model reuses the recycler setup and
            // only swaps the adapter data.
            this.mBindingComponent.getRecyclerBinder().setupRecyclerView(this.pointsList, true);
        }

        if ((dirtyFlags & 25L) != 0L) {
            // Example: after setViewModel sets bit 8, 8 & 25 is non-zero, so the adapter is reset
            // with the new list and item binding; the remaining adapter options are passed as
            // null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.pointsList, wifiPointItemsBinding, wifiPointItems, null, null, null, null);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, subtitleText);
        }

    }

    public void setViewModel(WifiPointsOfAtomViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 8 is in the 25, 26 and 28 tests, so a new view model refreshes the list, the
            // subtitle and the empty-state views, but not the recycler setup.
            this.mDirtyFlags |= 8L;
        }

        // Notifies listeners of variable id 24, the same id setVariable accepts, then schedules a
        // rebind.
        super.notifyPropertyChanged(24);
        super.requestRebind();
    }
}
