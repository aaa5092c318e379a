/*
 * Binds an ImageView and a ProgressBar inside a FrameLayout to one TextItem. The item's text is
 * passed to the image loader, and its loading flag decides which of the two views gets a true
 * visibility flag. Setting the item or invalidating ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes those bits under the object lock and pushes the values to
 * the views.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilenia.common.binding.ImageBindingAdapter;
import com.prilenia.ui8.adddevice.stepitems.TextItem;
import com.prilenia.support.binding.ViewBindingAdapters;

public class AddDeviceProgressBindingImpl extends DeviceStepBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final ImageView mImageView;
    @NonNull
    private final ProgressBar mProgressBar;
    /**
     * Starts with every bit set so the binding reports pending work from the start; the
     * constructor's invalidateAll then narrows it to the full-refresh bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public AddDeviceProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three bound views into an array indexed 0 root, 1 image, 2
        // progress bar; no includes and no id-only views are declared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddDeviceProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable field slots, and no observable is ever registered,
        // which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mRootLayout = (FrameLayout) bindings[0];
        // Each view's tag is cleared after lookup, removing the marker the layout used to locate
        // it.
        this.mRootLayout.setTag(null);
        this.mImageView = (ImageView) bindings[1];
        this.mImageView.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[2];
        this.mProgressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with 0x1 from setProgressState it makes up
                // the 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted; any other id returns false so the caller knows the variable
        // does not belong to this binding.
        if (13 == variableId) {
            setProgressState((TextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProgressState(@Nullable TextItem progressState) {
        // Stores into the viewModel field declared by the base class, then marks bit 0x1 so the
        // next pass re-reads it.
        this.viewModel = progressState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean imagePlaceHolderJavaLangBooleanProgressState = false;
        boolean imagePlaceHolderJavaLangBooleanProgressStateNot = false;
        TextItem progressState = this.viewModel;
        java.lang.String progressStateImage = null;

        // Both dirty bits lead to the same work. With a null item, loading stays false and the
        // image string stays null, so the loader gets null and the progress bar's flag is false.
        if ((dirtyFlags & 0x3L) != 0) {



                        if (progressState != null) {
                            imagePlaceHolderJavaLangBooleanProgressState = progressState.loading;
                            progressStateImage = progressState.text;
                        }


                // The two views always get opposite flags: loading true gives the image false and
                // the progress bar true, and loading false gives the reverse.
                imagePlaceHolderJavaLangBooleanProgressStateNot = !imagePlaceHolderJavaLangBooleanProgressState;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.loadImage(this.mImageView, progressStateImage);
            ViewBindingAdapters.setVisible(this.mImageView, imagePlaceHolderJavaLangBooleanProgressStateNot);
            ViewBindingAdapters.setVisible(this.mProgressBar, imagePlaceHolderJavaLangBooleanProgressState);
        }
    }

}
