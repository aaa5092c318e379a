/*
 * View model for choosing how a controller is connected: it records the choice in the injected
 * AddControllerHolder and queues the matching flow navigation. Fields are injected in
 * onFirstStart, so selectConnectionType must not be called before it.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection;

import android.content.res.Resources;

import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerHolder;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.ConnectionType;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.FlowNavigation;

public final class ConnectionSelectionFragment extends BaseViewModel implements ConnectionSelectionView {
    public Resources resources;
    /**
     * Its connection type is overwritten on every selection, even when the new type is null.
     */
    public AddControllerHolder controllerHolder;

    
    /**
     * Null until setReturnClass is called; it is passed on to the cable navigation.
     */
    private Class<?> returnClass;

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        ComponentHolder.getAddControllerInjector(getDisposables()).inject(this);
    }

    public Class<?> getReturnClass() {
        return this.returnClass;
    }

    @Override
    public void setReturnClass(Class<?> cls) {
        this.returnClass = cls;
    }

    @Override
    public void selectConnectionType(ConnectionType connectionType) {
        AddControllerHolder addControllerHolder = this.controllerHolder;
        addControllerHolder.setConnectionType(connectionType);
        AddControllerHolder addControllerHolder2 = this.controllerHolder;
        // The type is read back from the holder, so a null argument ends with no navigation.
        ConnectionType connectionType2 = addControllerHolder2.getConnectionType();
        if (connectionType2 != null) {
            switch (connectionType2) {
                case CABLE:
                    // A null return class here sends the cable flow to its register start screen.
                    addViewControl(new FlowNavigation.CableFlowNavigation(getReturnClass()));
                    return;
                case WIRELESS:
                    addViewControl(new FlowNavigation.WirelessFlowNavigation());
                    return;
                default:
                    return;
            }
        }
    }
}
