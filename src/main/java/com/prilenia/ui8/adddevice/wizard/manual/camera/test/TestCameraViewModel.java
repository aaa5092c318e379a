/*
 * Holds the observable state that the camera test layout binds to: the three text inputs, the
 * camera-name step item, a status text and four flags. Callbacks registered in the constructor
 * keep the flags consistent. Hiding the status area clears loading and error, and loading and
 * error clear each other when either becomes true, so after any single change at most one of them
 * is set.
 */
package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.step.item.StepItemListener;
import com.prilenia.ui8.adddevice.step.item.StepItemViewModel;
import com.prilenia.ui8.register.manual.ManualFieldViewModel;

/**
 * All fields are final observables, so the fragment updates the screen by changing their values
 * rather than replacing objects.
 */
public class TestCameraViewModel {
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ManualFieldViewModel ipAddress = new ManualFieldViewModel();
    public final ManualFieldViewModel username = new ManualFieldViewModel();
    public final ManualFieldViewModel password = new ManualFieldViewModel();
    public final ObservableBoolean visible = new ObservableBoolean(false);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean error = new ObservableBoolean(false);
    /**
     * Set by the fragment's setTestPassed.
     */
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    public final StepItemViewModel nameField;

    public TestCameraViewModel(StepItemListener listener) {
        // The name field gets its title from the camera-name string resource, and its events go to
        // the given listener.
        nameField = new StepItemViewModel(R.string.ui7_cameraName, false, listener);
        visible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the change to false matters here; becoming visible leaves loading and error
                // as they were.
                if (!visible.get()) {
                    loading.set(false);
                    error.set(false);
                }
            }
        });
        loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (loading.get()) {
                    // Clearing error here fires the error callback, but error is now false, so
                    // that callback does nothing and the chain stops.
                    error.set(false);
                }
            }
        });
        error.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (error.get()) {
                    // The mirror of the loading callback. Each callback only ever clears the other
                    // flag, so they cannot keep triggering each other.
                    loading.set(false);
                }
            }
        });
    }
}
