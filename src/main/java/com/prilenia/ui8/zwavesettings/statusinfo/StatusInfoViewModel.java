/*
 * Backs the status info screen with a toolbar title, set from the statuses string, and a
 * visibility flag that starts true. getEnabled is overridden to return that visibility flag, so
 * getFinishEvent calls super.getEnabled() to skip the override and reach the base class's own
 * enabled data instead.
 */
package com.prilenia.ui8.zwavesettings.statusinfo;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.viewmodel.DoorbellViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class StatusInfoViewModel extends DoorbellViewModel implements ToolbarHost {
    private final MutableLiveData<CharSequence> title = new MutableLiveData<>(getAppString(R.string.ui8_statuses));
    private final MutableLiveData<Boolean> visible = new MutableLiveData<>(Boolean.TRUE);

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return title;
    }

    public StatusInfoViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * The one-shot event attachView raises through setEnabled(true); the screen closes on it.
     */
    public final LiveData<Boolean> getFinishEvent() {
        return super.getEnabled();
    }

    @Override
    public void attachView(View view) {
        // The view itself is only null-checked and is never stored.
        Intrinsics.checkNotNullParameter(view, "v");
        setEnabled(true);
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return visible;
    }
}
