/*
 * Creates one of eight parameter view models from a requested class. create tests the class
 * against each known view model in a fixed order and builds the first match with the application
 * from HomeAutomationApplication. Only DeviceSettingTextViewModel also gets the injected device
 * repository. The instance initializer asks the app component to inject the fields each time a
 * factory is built, so injection happens during construction, before create can be called.
 */
package com.prilenia.ui8.zwavesettings.viewmodels;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.zwavesettings.parametercheckboxgroup.ParameterCheckBoxListViewModel;
import com.prilenia.ui8.zwavesettings.parametercolor.ColorPickerViewModel;
import com.prilenia.ui8.zwavesettings.devicesetting.DeviceSettingTextViewModel;
import com.prilenia.ui8.zwavesettings.parameterscalableview.NumberStepperViewModel;
import com.prilenia.ui8.zwavesettings.parameterinput.NumericInputViewModel;
import com.prilenia.ui8.zwavesettings.parameterradiobutton.ParameterChoiceViewModel;
import com.prilenia.ui8.zwavesettings.parameterboolean.SwitchSettingViewModel;
import com.prilenia.ui8.zwavesettings.parameterslider.ValueEditorViewModel;
import com.lordemex.domain.util.AppRxSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class ParameterViewFactory implements ViewModelProvider.Factory {

    public AppRxSchedulers schedulers;

    public DeviceRepository deviceRepository;

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        Application application = HomeAutomationApplication.Companion.getApplication();
        T viewModel;
        // isAssignableFrom is true when the requested class is this view model's class or one of
        // its supertypes. A request for a shared base type such as ViewModel therefore gets this
        // first branch, so the order of these checks decides such cases.
        if(cls.isAssignableFrom(ValueEditorViewModel.class)){
            viewModel = (T) new ValueEditorViewModel(application);
        } else if(cls.isAssignableFrom(ParameterChoiceViewModel.class)){
            viewModel = (T) new ParameterChoiceViewModel(application);
        } else if(cls.isAssignableFrom(ParameterCheckBoxListViewModel.class)){
            viewModel = (T) new ParameterCheckBoxListViewModel(application);
        } else if(cls.isAssignableFrom(NumberStepperViewModel.class)){
            viewModel = (T) new NumberStepperViewModel(application);
        } else if(cls.isAssignableFrom(ColorPickerViewModel.class)){
            viewModel = (T) new ColorPickerViewModel(application);
        } else if(cls.isAssignableFrom(SwitchSettingViewModel.class)){
            viewModel = (T) new SwitchSettingViewModel(application);
        } else if(cls.isAssignableFrom(NumericInputViewModel.class)){
            viewModel = (T) new NumericInputViewModel(application);
        } else if(cls.isAssignableFrom(DeviceSettingTextViewModel.class)){
            viewModel = (T) new DeviceSettingTextViewModel(application, deviceRepository);
        } else {
            // A class that none of the checks above match ends here.
            throw new IllegalArgumentException("ViewModel Not Found");
        }
        return viewModel;
    }

    {
        ComponentHolder.getAppComponent().inject(this);
    };

}
