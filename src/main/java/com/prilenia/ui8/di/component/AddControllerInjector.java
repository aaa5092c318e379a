/*
 * Declares the dependency entry points for the add-controller screens: two fragments and five
 * wizard view models each have an inject overload that fills the object passed in.
 * AppComponent.createAddControllerComponent builds an instance from an AppModule, and
 * ComponentHolder keeps one until clearAddControllerInjector runs.
 */
package com.prilenia.ui8.di.component;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerFragment;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection.ConnectionSelectionFragment;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done.ConnectionDoneViewModel;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom.PlugInAtomInformationViewModel;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom.PlugInAtomViewModel;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsOfAtomViewModel;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password.WifiPasswordViewModel;

public interface AddControllerInjector {
    /**
     * Java picks the overload from the argument's compile-time type, so each class must be passed
     * as its own type to reach its entry here.
     */
    void inject(AddControllerFragment instance);
    void inject(ConnectionSelectionFragment instance);

    //Atom
    void inject(PlugInAtomViewModel instance);
    void inject(WifiPasswordViewModel instance);
    void inject(ConnectionDoneViewModel instance);

    void inject(PlugInAtomInformationViewModel instance);
    void inject(WifiPointsOfAtomViewModel instance);

}
