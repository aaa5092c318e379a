/*
 * Loads the wizard steps for one kit device and hands the first two to the view. On each resume it
 * starts a WizardStepsLoader with the device key, the fixed settings from the constructor and the
 * firmware check, maps the response to a WizardStepPair and delivers it, or shows an error; the
 * progress bar is hidden either way. The chosen step index comes back through onReceived and is
 * passed to the view with the same parameters.
 */
package com.prilenia.ui8.adddevice.selectdevice;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.WizardArrayItem;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller.WizardStepsLoader;

import timber.log.Timber;

public class SelectDevicePresenter extends BasePresenter<WizardStepsView> implements SelectDeviceView
{
    private final WizardParameters parameters;
    private final String oemName;
    private final String language;
    private final String environment;
    private final int wizardVersion;

    SelectDevicePresenter(WizardStepsView view,
                          WizardParameters parameters,
                          String oemName,
                          String language,
                          String environment,
                          int wizardVersion)
    {
        super(view);
        this.parameters = parameters;
        this.oemName = oemName;
        this.language = language;
        this.environment = environment;
        this.wizardVersion = wizardVersion;
    }

    /**
     * Takes at most the first two entries of the wizards list, which must be non-null: three
     * entries give the first two, one entry leaves the second null, none leaves both null.
     */
    private WizardStepPair toSteps(HttpWizardSteps steps)
    {
        WizardStep one = null;
        WizardStep two = null;
        if (steps.wizards.size() > 0)
        {
            WizardArrayItem oneSrc = steps.wizards.get(0);
            one = new WizardStep(oneSrc.subtitle, oneSrc.text, oneSrc.button);
        }

        if (steps.wizards.size() > 1)
        {
            WizardArrayItem twoSrc = steps.wizards.get(1);
            two = new WizardStep(twoSrc.subtitle, twoSrc.text, twoSrc.button);
        }

        return new WizardStepPair(one, two);
    }

    private void showLoadError(Throwable e)
    {
        // Shows a generic bad-data message to the user before logging the error.
        showMessage(R.string.bad_data_packet);
        Timber.e(e);
        e.printStackTrace();
    }

    private void onStepsLoaded(WizardStepPair pair)
    {
        // The load completes asynchronously, so the view may have detached by then.
        if (isAttached())
        {
            view.showSteps(pair);
        }
    }

    @Override
    public void resume()
    {
        super.resume();

        // pull out the parameters for readability of
        // the function that follows
        WizardParameters p = this.parameters;

        // Each resume starts a new load. The protocol is sent as its enum ordinal in string form,
        // so ordinal 2 becomes "2".
        addNetworkSubscription(new WizardStepsLoader(
                p.pkKitDevice,
                oemName,
                language,
                environment,
                wizardVersion,
                String.valueOf(p.protocol.ordinal()),
                ControllerChecks.INSTANCE.isNewFirmware()).execute()
                                                          .map(this::toSteps)
                                                          .compose(RxUtils.applySchedulers())
                                                          .subscribe(item ->
                                                              {
                                                                  onStepsLoaded(item);
                                                                  showProgressBar(false);
                                                              },
                                                              e ->
                                                              {
                                                                  showLoadError(e);
                                                                  showProgressBar(false);
                                                              }));
    }

    @Override
    public void onReceived(Integer integer)
    {
        // The integer is the step index chosen in the layout; the view forwards it with the stored
        // parameters.
        view.onStepSelected(parameters, integer);
    }
}
