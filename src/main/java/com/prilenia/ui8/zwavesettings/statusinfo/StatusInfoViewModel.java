package com.prilenia.ui8.zwavesettings.statusinfo;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.t;

import com.homeautomation.signature.R;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.viewmodel.DoorbellViewModel;

import kotlin.c0.e.l_2;

/**
 * Toolbar-backed screen that shows the statuses title.
 */
public final class StatusInfoViewModel extends DoorbellViewModel implements ToolbarHost {
    /**
     * getString works here because field initializers run after super(application).
     */
    private final t<CharSequence> title = new t<>(getString(R.string.ui8_statuses));
    private final t<Boolean> visible = new t<>(Boolean.TRUE);

    @Override
    public t<CharSequence> getTitle() {
        return title;
    }

    public StatusInfoViewModel(Application application) {
        super(application);
        l_2.e(application, "application");
    }

    @Override
    public void attachView(View view) {
        l_2.e(view, "v");
        setEnabled(true);
    }

    @Override
    public t<Boolean> getEnabled() {
        return visible;
    }
}
