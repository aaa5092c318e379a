/*
 * Declares the bound views of fragment_test_camera.xml and its presenter and view model variables,
 * and offers static inflate and bind entry points. All of them go through ViewDataBinding, using
 * the default component unless one is given. The concrete subclass supplies the setters and the
 * binding logic.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.wizard.manual.camera.test.TestCameraContract;
import com.prilenia.ui8.adddevice.wizard.manual.camera.test.TestCameraViewModel;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;

/**
 * The binding of fragment_test_camera.xml: its views with ids and the variables presenter and viewModel.
 */
public abstract class FragmentTestCameraBinding extends ViewDataBinding {

    @NonNull
    public final TextInputLayoutWithError cameraIpInput;

    @NonNull
    public final TextInputLayoutWithError usernameInput;

    @NonNull
    public final TextInputLayoutWithError passwordInput;

    /**
     * This is the binding of an included layout, not a view; the included layout's own views are
     * reached through it.
     */
    @NonNull
    public final CameraNameLayoutBinding cameraNameLayout;

    @NonNull
    public final ImageView cameraPreview;

    /**
     * The subclass setters assign these bindable fields and flag a rebind.
     */
    @Bindable
    protected TestCameraContract mPresenter;

    @Bindable
    protected TestCameraViewModel mViewModel;

    /**
     * The views arrive already found by the subclass's mapping; _localFieldCount sets how many
     * observable slots ViewDataBinding keeps for it.
     */
    protected FragmentTestCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayoutWithError cameraIpInput, TextInputLayoutWithError usernameInput, TextInputLayoutWithError passwordInput, CameraNameLayoutBinding cameraNameLayout, ImageView cameraPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraIpInput = cameraIpInput;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.cameraNameLayout = cameraNameLayout;
        this.cameraPreview = cameraPreview;
    }

    public abstract void setPresenter(@Nullable TestCameraContract presenter);

    public abstract void setViewModel(@Nullable TestCameraViewModel viewModel);

    @Nullable
    public TestCameraContract getPresenter() {
        // Returns whatever setPresenter last stored, which is null before the first call.
        return mPresenter;
    }

    @NonNull
    public static FragmentTestCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Every inflate overload ends in inflateInternal with the fragment_test_camera layout; the
        // overloads without a component use DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTestCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentTestCameraBinding>inflateInternal(inflater, R.layout.fragment_test_camera, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTestCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTestCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated root is returned detached.
        return ViewDataBinding.<FragmentTestCameraBinding>inflateInternal(inflater, R.layout.fragment_test_camera, null, false, component);
    }

    public static FragmentTestCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTestCameraBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a fragment_test_camera layout; the
        // single-argument bind above delegates here.
        return (FragmentTestCameraBinding) ViewDataBinding.bind(component, view, R.layout.fragment_test_camera);
    }
}
