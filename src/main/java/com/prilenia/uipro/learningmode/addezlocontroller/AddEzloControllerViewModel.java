/*
 * Holds state for the add-Ezlo-controller screen: a toolbar title read once from app strings at
 * construction, a button-enabled flag that starts true, and a one-shot submit event. The view
 * reads the title and the flag through the ToolbarHost getters, and attachView fires the submit
 * event.
 */
package com.prilenia.uipro.learningmode.addezlocontroller;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;

public final class AddEzloControllerViewModel extends DoorbellViewModel implements ToolbarHost {
    private final MutableLiveData<Boolean> buttonEnabled;
    private final SingleLiveEvent<Boolean> submitEvent = new SingleLiveEvent();
    private final MutableLiveData<CharSequence> title;

    public final SingleLiveEvent<Boolean> getSubmitEvent() {
        return this.submitEvent;
    }

    @Override
    public void attachView(View view) {
        // Posts rather than sets, so observers receive the true asynchronously on the main thread;
        // the view argument is not read.
        this.submitEvent.postValue(Boolean.valueOf(true));
    }

    public AddEzloControllerViewModel(Application application) {
        super(application);
        this.title = new MutableLiveData(getAppString(R.string.ui8_add_ezlo_controller));
        this.buttonEnabled = new MutableLiveData(Boolean.valueOf(true));
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return this.title;
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return this.buttonEnabled;
    }
}
