package com.prilenia.ui8.zwavesettings.parameterdisplayformat;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.t;

import com.homeautomation.signature.R;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.viewmodel.DoorbellViewModel;

import kotlin.c0.e.l_2;

/**
 * Toolbar-backed screen for the display format setting, with a pair of enabled and disabled flags.
 */
public final class ParameterDisplayFormatViewModel extends DoorbellViewModel implements ToolbarHost {
    private final t<Boolean> enabled = new t<>();
    private final t<Boolean> disabled = new t<>();
    /**
     * Field initializers run after super(application), so getString already has the application
     * here.
     */
    private final t<CharSequence> title = new t<>(getString(R.string.ui8_display_format));
    private final t<Boolean> visible = new t(Boolean.TRUE);

    @Override
    public t<CharSequence> getTitle() {
        return title;
    }

    public final LiveData<Boolean> observeEnabled() {
        return enabled;
    }

    /**
     * Writes both flags together, so disabled always holds the opposite of enabled.
     */
    public final void setEnabled2(boolean value) {
        enabled.l(value);
        disabled.l(!value);
    }

    public final t<Boolean> getEnabledData() {
        return enabled;
    }

    public final t<Boolean> getDisabled() {
        return disabled;
    }

    public ParameterDisplayFormatViewModel(Application application) {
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
