/*
 * Backs the parameter display format screen with a toolbar title, a visibility flag and an
 * enabled/disabled pair. The title and visibility start filled, with the display-format string and
 * true. The enabled and disabled data stay empty until setEnabled2 posts values. getEnabled is
 * overridden to return the visibility data, so getCloseEvent calls super.getEnabled() to skip that
 * override and reach the base class's own enabled data.
 */
package com.prilenia.ui8.zwavesettings.parameterdisplayformat;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.viewmodel.DoorbellViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ParameterDisplayFormatViewModel extends DoorbellViewModel implements ToolbarHost {
    private final MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> disabled = new MutableLiveData<>();
    private final MutableLiveData<CharSequence> title = new MutableLiveData<>(getAppString(R.string.ui8_display_format));
    private final MutableLiveData<Boolean> visible = new MutableLiveData(Boolean.TRUE);

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return title;
    }

    public final LiveData<Boolean> observeEnabled() {
        return enabled;
    }

    /**
     * Posts opposite values, so true gives enabled true and disabled false. postValue delivers
     * them later on the main thread, so a read right after this call may still see the old values.
     */
    public final void setEnabled2(boolean value) {
        enabled.postValue(value);
        disabled.postValue(!value);
    }

    public final MutableLiveData<Boolean> getEnabledData() {
        return enabled;
    }

    public final MutableLiveData<Boolean> getDisabled() {
        return disabled;
    }

    public ParameterDisplayFormatViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * The one-shot event attachView raises through setEnabled(true); the screen closes on it.
     */
    public final LiveData<Boolean> getCloseEvent() {
        return super.getEnabled();
    }

    @Override
    public void attachView(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        setEnabled(true);
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return visible;
    }
}
