/*
 * Base dialog fragment that inflates a data-binding layout, creates a view model, binds it into
 * the layout and forwards every lifecycle callback to that view model. Subclasses supply the
 * layout id, the binding variable id, the view model factory and cache clearing. onCreateView must
 * run before any other callback that reads viewModel, because those callbacks throw an
 * uninitialized-property exception while it is still null. The fragment's two stored actions are
 * handed to the view model on each onCreateView.
 */
package com.prilenia.ui.dialog.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * V is the type that is passed to the view model's attach as the fragment itself, VM is the view
 * model typed on V, and B is the generated binding class for getLayoutId.
 */
public abstract class BaseDialogFragment<V extends DialogFragment, VM extends BaseViewModel<V>, B extends ViewDataBinding> extends DialogFragment {
    /**
     * Stays null until the first onCreateView inflates the layout, and is then reused when the
     * view is recreated.
     */
    public B binding;
    private Bundle savedState;
    public VM viewModel;
    /**
     * loadAction becomes the view model's finish action and readyAction its ready action; both
     * default to do-nothing singletons.
     */
    private kotlin.jvm.functions.Function0<? extends Object> loadAction = NoOpActionB.INSTANCE;
    private kotlin.jvm.functions.Function0<? extends Object> readyAction = NoOpActionA.INSTANCE;

    public abstract void clearCache();

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected abstract VM createViewModel(final B b);

    public abstract int getLayoutId();

    public abstract int getVariableId();

    /**
     * Throws an uninitialized-property exception instead of returning null if it is called before
     * onCreateView has inflated the layout.
     */
    public B getBinding() {
        B b = this.binding;
        if (b != null)
            return b;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public void setBinding(final B b) {
        // Rejects null by throwing, so the field can only be set to a real binding through this
        // path.
        Intrinsics.checkNotNullParameter(b, "<set-?>");
        this.binding = b;
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Throws if no view model exists yet; otherwise the view model receives the same request
        // code, result code and intent.
        VM vm = this.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        vm.handleActivityResult(n, n2, intent);
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        // The dialog is built on the hosting activity, gets a fully transparent background (color
        // 0) and requests window feature 1, which is the no-title feature.
        final Dialog dialog2 = new Dialog(this.getActivity());
        Window window = dialog2.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        final Window window2 = dialog2.getWindow();
        if (window2 != null) {
            window2.requestFeature(1);
        }
        // Window attributes are copied before show() and written back after it, so the window
        // keeps its pre-show attributes.
        final WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        final Window window3 = dialog2.getWindow();
        if (window3 != null) {
            final Window it = window3;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            attributes.copyFrom(it.getAttributes());
        }
        dialog2.setCanceledOnTouchOutside(true);
        dialog2.setCancelable(true);
        // The dialog is already showing when it is returned to the framework.
        dialog2.show();
        Window window4 = dialog2.getWindow();
        if (window4 != null) {
            window4.setAttributes(attributes);
        }
        return dialog2;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.savedState = savedState;
        // A binding kept from an earlier view is reused, but a new view model is still created
        // below every time.
        if (this.binding == null) {
            final ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, this.getLayoutId(), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate<\u2026utId(), container, false)");
            this.setBinding((B) inflated);
        }
        this.viewModel = this.createViewModel(this.getBinding());
        final B binding = this.getBinding();
        final int variableId = this.getVariableId();
        final VM viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The view model is set as the layout variable and the bindings are executed at once, so
        // the views reflect it before attach runs.
        binding.setVariable(variableId, viewModel);
        this.getBinding().executePendingBindings();
        // The view model is attached with this fragment as its view, and then the stored actions
        // are handed over, replacing its defaults.
        viewModel.attach((V) this, savedState);
        viewModel.setFinishAction(this.loadAction);
        viewModel.setReadyAction(this.readyAction);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is destroyed and then detached, which drops its fragment reference and
        // clears its disposables.
        final VM viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.destroy();
            final VM viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                viewModel2.detach();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // The view model's destroyView runs before the framework tears the view down, and
        // clearCache runs after that.
        final VM viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.destroyView();
            super.onDestroyView();
            this.clearCache();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onPause() {
        // Pause and stop notify the view model before super, while start and resume notify it
        // after super, so the view model is always inside the fragment's active window.
        final VM viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.pause();
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onRequestPermissionsResult(final int n, final String[] array, final int[] array2) {
        Intrinsics.checkNotNullParameter(array, "permissions");
        Intrinsics.checkNotNullParameter(array2, "grantResults");
        super.onRequestPermissionsResult(n, array, array2);
        final VM viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.handlePermissionsResult(n, array, array2);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        final VM viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.resume();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The view model is only asked to save state when the framework supplies a bundle.
        if (bundle != null) {
            final VM viewModel = this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.saveState(bundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final VM viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.start();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onStop() {
        final VM viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.stop();
            super.onStop();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onViewStateRestored(final Bundle bundle) {
        super.onViewStateRestored(bundle);
        // The view model only restores state when there is a saved bundle, so a first launch
        // passes nothing.
        if (bundle != null) {
            final VM viewModel = this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.restoreState(bundle);
        }
    }
}
