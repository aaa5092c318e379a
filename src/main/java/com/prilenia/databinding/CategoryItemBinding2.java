/*
 * Binds one add-device category row: an icon, a title and a subtitle filled from a
 * CategorySummaryViewModel, with the whole row clickable. The view model is a plain variable with
 * no observed fields, so only setCategoryItem (bit 1) or invalidateAll (bit 2) marks the binding
 * dirty. executeBindings then applies the snapshot of those bits. A click on the row goes through
 * the ClickBinding callback to onItemClicked, which passes the row's category to the view model's
 * click listener.
 */
package com.prilenia.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.homeautomation.signature.R;
import com.prilenia.common.binding.ImageBindingAdapter;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.categories.items.CategoryItem;
import com.prilenia.ui8.adddevice.categories.viewmodels.CategorySummaryViewModel;

public class CategoryItemBinding2 extends AddDeviceCategoryBinding implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    private final ImageView iconView;

    private final TextView titleView;

    private final TextView subtitleView;

    private final View.OnClickListener clickCallback;

    /**
     * Bit 1 means a new view model and bit 2 a full invalidation; the value stays -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public CategoryItemBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        String textName = null;

        Context context;
        String textSubtitle = null;
        Drawable modelCategory28IconUrl = null;
        String categorySummaryViewModelIconUrl = null;


        synchronized (this) {
            mDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        CategorySummaryViewModel categorySummaryViewModel = viewModel;

        // Mask 3 matches either bit; a null view model leaves all three strings null.
        if ((mDirtyFlags & 3L) != 0) {
            if (categorySummaryViewModel != null) {
                textName = categorySummaryViewModel.name;
                textSubtitle = categorySummaryViewModel.subtitle;
                categorySummaryViewModelIconUrl = categorySummaryViewModel.iconUrl;
            }
        }

        if ((mDirtyFlags & 3L) != 0) {
            context = this.iconView.getContext();
            // The fallback drawable is loaded from resources again on every pass that matches mask
            // 3.
            modelCategory28IconUrl = AppCompatResources.getDrawable(context, R.drawable.zwave_extender);
        }

        // Only bit 2 reaches here. The click listener is final, so it is attached once per full
        // invalidation and not again when the view model changes.
        if ((mDirtyFlags & 2L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }

        if ((mDirtyFlags & 3L) != 0) {
            // Values are passed as they were read: subtitle to loadImage with the drawable, name
            // to titleView and iconUrl to subtitleView.
            ImageBindingAdapter.loadImage(this.iconView, textSubtitle, modelCategory28IconUrl);
            TextViewBindingAdapter.setText(this.titleView, textName);
            TextViewBindingAdapter.setText(this.subtitleView, categorySummaryViewModelIconUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only while dirty bits remain; no child bindings or observed fields exist.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; the value 2 alone passes both the mask-3 and mask-2 checks,
            // so the first pass sets the texts, the image and the click listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public final void onItemClicked(int localFieldId, View view0) {
        CategorySummaryViewModel categorySummaryViewModel = viewModel;
        boolean categoryEmpty = false;
        if (categorySummaryViewModel != null) {
            categoryEmpty = true;
        }
        ResultListener<CategoryItem> categoryListener = null;
        if (categoryEmpty) {
            categoryListener = categorySummaryViewModel.clickListener;
            boolean valueEmpty = false;
            // model.clickListener != null
            if (categoryListener != null) {
                valueEmpty = true;
            }
            if (valueEmpty) {

                categoryListener.onReceived(categorySummaryViewModel.category);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted; any other id returns false.
        if (13 == variableId) {
            setCategoryItem((CategorySummaryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCategoryItem(CategorySummaryViewModel categoryItem) {
        this.viewModel = categoryItem;
        synchronized (this) {
            // Bit 1 refreshes the texts and the image but leaves the click listener as it is.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 registration slots, so no change notification can mark this
        // binding dirty.
        return false;
    }

    private CategoryItemBinding2(DataBindingComponent component, View view, Object[] objects) {
        // Mapped indices: 0 root row, 1 icon, 2 title, 3 subtitle.
        super(component, view, 0);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) objects[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) objects[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) objects[3];
        this.subtitleView.setTag(null);

        setRootTag(view);
        // Assigned before invalidateAll so the listener exists when the first pass attaches it.
        this.clickCallback = new ClickBinding(this, 1);
        invalidateAll();
    }

}
