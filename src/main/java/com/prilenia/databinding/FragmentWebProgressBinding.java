/*
 * Shows either a progress bar or a WebView for a web login screen, depending on the view model's
 * loading flag. The flag is registered as local field 0, so toggling it marks bit 1 and triggers a
 * rebind that swaps the visibility of the two views. Setting the view model marks bit 4 and
 * registers the new model's flag on the next pass.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.register.social.linkedIn.LinkedinWebLoginPresenter;
import com.prilenia.ui8.register.social.linkedIn.LinkedinWebLoginViewModel;

public class FragmentWebProgressBinding extends FragmentLinkedinWebLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final ProgressBar progressBar;
    // Bit 1: enabled, bit 4: view model, bit 8: full rebind.
    private long dirtyFlags;

    public FragmentWebProgressBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeEnabled(ObservableBoolean enabled, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        ObservableBoolean enabled = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = false;
        boolean showWebView;
        LinkedinWebLoginViewModel linkedinWebLoginViewModel = this.viewModel;
        // Mask 13 combines loading (1), view model (4) and full rebind (8), so any of them
        // refreshes both views together.
        long j2 = j & 13;
        if (j2 != 0) {
            if (linkedinWebLoginViewModel != null) {
                enabled = linkedinWebLoginViewModel.loading;
            }
            // Registering moves the listener to the current view model's flag, or drops it when
            // there is none.
            updateRegistration(0, enabled);
            if (enabled != null) {
                z = enabled.get();
            }
            // The two views are exclusive: loading true shows the progress bar and hides the
            // WebView. A null view model leaves loading false, so the WebView is shown.
            showWebView = !z;
        } else {
            showWebView = false;
        }
        if (j2 != 0) {
            ViewBindingAdapters.setVisible(this.progressBar, z);
            ViewBindingAdapters.setVisible(this.webView, showWebView);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 alone is enough, because mask 13 includes it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the loading flag, is observed; any other slot returns false.
        if (i != 0) {
            return false;
        }
        return onChangeEnabled((ObservableBoolean) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 15 is the presenter and id 23 the view model; any other id returns false.
        if (15 == i) {
            setPresenter((LinkedinWebLoginPresenter) obj);
        } else if (23 != i) {
            return false;
        } else {
            setViewModel((LinkedinWebLoginViewModel) obj);
        }
        return true;
    }

    @Override
    public void setViewModel(LinkedinWebLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    private FragmentWebProgressBinding(DataBindingComponent component, View view, Object[] objectItems) {
        // Slot 1 is the WebView held by the superclass, which is built with one observable field;
        // slot 0 is the root and slot 2 the progress bar.
        super(component, view, 1, (WebView) objectItems[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) objectItems[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) objectItems[2];
        this.progressBar.setTag(null);
        this.webView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setPresenter(LinkedinWebLoginPresenter presenter) {
    }
}
