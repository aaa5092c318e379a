/*
 * Puts a TitleItem's observable title into titleText. The item arrives through setDashboardItem,
 * which setVariable also reaches under either of two variable ids. A change in the observed title
 * field raises a dirty bit through onFieldChange. executeBindings does not test the bits: each
 * pass clears them and rebinds the title in full, re-registering the title field as observed slot
 * 0.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.TitleItem;

/**
 * Binds scenes_title_list_item_ui8.xml: the title item's text.
 */
public class ConfigureDashboardBinding3Impl extends ConfigureDashboardBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * Read and written only under the instance lock; any nonzero value means a rebind is pending.
     */
    private long dirtyFlags;

    private final LinearLayout rootLayout;
    private final TextView titleText;

    public ConfigureDashboardBinding3Impl(DataBindingComponent bindingComponent, View root) {
        // Two slots: root 0, title text 1 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ConfigureDashboardBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the item's title at slot 0.
        super(bindingComponent, root, 1);
        // Marks everything dirty first; invalidateAll then narrows the value to 0x4.
        dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is a full rebind, 0x2 the item, 0x1 its title.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with a whole-object change counts, so other property ids raised on the field
        // are ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the views are touched means a title change raised during this pass
            // sets 0x1 again.
            dirtyFlags = 0;
        }
        // mDashboardItem is the field inherited from ConfigureDashboardBinding3; a null item or
        // null field clears the text.
        ObservableField<String> title = mDashboardItem != null ? mDashboardItem.getTitle() : null;
        // Slot 0 follows the current item's title, so after swapping items the old field no longer
        // triggers rebinds.
        updateRegistration(0, title);
        titleText.setText(title != null ? title.get() : null);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The scene list binds its titles under viewModel.
        if (BR.dashboardItem == variableId || BR.viewModel == variableId) {
            // The cast expects a TitleItem under both ids; any other type throws
            // ClassCastException.
            setDashboardItem((TitleItem) value);
            return true;
        }
        return false;
    }

    @Override
    public void setDashboardItem(@Nullable TitleItem dashboardItem) {
        this.mDashboardItem = dashboardItem;
        synchronized(this) {
            // The bit makes hasPendingBindings true until the next pass, which rebinds whatever
            // bits are set.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dashboardItem);
        super.requestRebind();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // titleText goes to slot 1, matching the cast in the private constructor.
        viewsWithIds.put(R.id.titleText, 1);
    }
}
