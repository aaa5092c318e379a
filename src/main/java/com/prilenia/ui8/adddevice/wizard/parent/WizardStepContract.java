/*
 * Declares the view operations one wizard step screen offers: titles, subtitles and messages given
 * as text or resource ids, loading and progress state, enabling, hints, video URLs, permission
 * requests, and listeners for next and click actions. It also returns the added device and takes a
 * BaseStepItem to show through showStep. It builds on BaseView and WizardViewProvider.
 */
package com.prilenia.ui8.adddevice.wizard.parent;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

import rx.functions.Action0;

public interface WizardStepContract extends BaseView, WizardViewProvider {
    void showTitle(String title);

    void setLoading(boolean loading);

    /**
     * Action0 takes no arguments, so the listener is only told that next was triggered.
     */
    void setOnNextListener(Action0 onNextListener);

    DeviceAdded getAddedDevice();

    void setEnabled(boolean enable);

    void showVideoUrls(List<VideoUrlResponse> videoUrl);

    void setProgress(int minValue, int timeoutValue);

    void clearErrors();

    void showPermissions(String[] permissions);

    void setButtonRes(int res);

    void setRange(int min, int max);

    void finish();

    void showSubtitle(String text);

    void setMessageRes(int res);

    void showHint(String url);

    void setTitleRes(int res);

    void setOnClickListener(Action0 action);

    void showStep(BaseStepItem stepItem);

    void retry();

    void setWizardParameters(WizardParameters wizardParams);

    void goBack();
}
