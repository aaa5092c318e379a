/*
 * Presenter for the tech-support screen. It loads the firmware version and the connection type
 * once at construction. On each resume it fetches remote-support status, replays cached values to
 * the view and listens for firmware update actions. Support code, status and toggling apply only
 * when remoteSupportEnabled. supportCode and techSupportEnabled cache the last status response,
 * and null means nothing has arrived yet. A status change sends enable or disable, then fetches
 * status again whether it worked or failed.
 */
package com.prilenia.techsupport;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.restrictions.RestrictionsHelper;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerService;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SoftwareActions;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SoftwareUpdateAction;
import com.lordemex.data.service.mios.models.controller.ControllerConnectionType;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.GetConnectionTypeAction;
import com.lordemex.domain.usecase.controller.support.DisableTechSupportAction;
import com.lordemex.domain.usecase.controller.support.EnableTechSupportAction;
import com.lordemex.domain.usecase.controller.support.GetTechSupportStatusAction;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class TechSupportPresenterImpl extends BasePresenter<TechSupportScreen>
    implements TechSupportPresenter {

  /**
   * Read once at construction. Remote support goes through the relay's support session, which
   * legacy controllers have; hubs (new firmware) do not.
   */
  private final boolean remoteSupportEnabled = !ControllerChecks.isNewFirmware();
  /**
   * True only for a supported controller whose context has no restrictions; evaluated once at
   * construction.
   */
  private final boolean showPhoneNumber = ControllerChecks.INSTANCE.isSupportedController()
      && !RestrictionsHelper.hasRestrictions(Injection.provideContext());
  /**
   * Last code from the status request: null until the first response, empty when support is off.
   */
  private String supportCode;
  /**
   * Null until a status response arrives; while it is null, changeTechSupportStatus does nothing.
   */
  private Boolean techSupportEnabled = null;
  /**
   * Filled by the app component in the constructor, before the fetches that read unitRepository
   * run.
   */
  @Inject BroadcastRepository updateTracker;
  @Inject UnitRepository unitRepository;
  private String firmwareVersion;

  protected TechSupportPresenterImpl(TechSupportScreen view) {
    super(view);
    // Must come before fetchFirmwareVersion, which dereferences the injected unitRepository.
    ComponentHolder.getAppComponent().inject(this);
    fetchFirmwareVersion();
    fetchConnectionType();
  }

  private void fetchConnectionType() {
    // Hubs (new firmware) are reached through the connections service; legacy controllers
    // through the older GetConnectionTypeAction.
    if (ControllerChecks.isNewFirmware()) {
      // Resolves the connection for the current controller key, then asks whether local access is
      // available.
      addRequestDisposable(Injection.provideControllerConnectionsService()
          .flatMap(remoteService -> remoteService.getControllerConnection(Injection.provideControllerKey()))
          .flatMap(ControllerService::isLocalConnectionAvailable)
          .subscribe(available -> {
            // true maps to LOCAL and false to RELAY; errors are only printed.
            if (available) view.setConnectionType(ControllerConnectionType.LOCAL);
            else view.setConnectionType(ControllerConnectionType.RELAY);
          }, Throwable::printStackTrace));
    } else addLegacySubscription(execute(new GetConnectionTypeAction())
        .subscribe(view::setConnectionType, Throwable::printStackTrace));
  }

  private void fetchFirmwareVersion() {
    // The two-argument callback receives either a value or an error. On error string is null, so
    // the cache is cleared and nothing is shown. A value that arrives while detached is cached and
    // shown on the next resume.
    addRequestDisposable(unitRepository.getFirmwareVersion()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe((String string, Throwable throwable) -> {
          firmwareVersion = string;
          if (isAttached() && !TextUtils.isEmpty(firmwareVersion)) view.setFirmwareVersion(string);
          if (throwable != null) timber.log.Timber.e("Error fetching firmware version : " +
              throwable.getMessage());
        }));
  }

  private void fetchTechSupportStatus(boolean force) {
    // Without remote support no status is fetched, so techSupportEnabled stays null and toggling
    // is ignored.
    if (!remoteSupportEnabled) return;

    // force shows the spinner; a non-forced fetch loads quietly.
    view.setRefreshing(force);
    addNetworkSubscription(execute(new GetTechSupportStatusAction())
        .subscribe(code -> {
              supportCode = code;
              // A null or empty code means support is off: "" gives false, and any non-empty code
              // gives true.
              techSupportEnabled = !TextUtils.isEmpty(code);
              if (isAttached()) {
                view.setTechSupportEnabled(techSupportEnabled);
                view.setSupportCode(code);
                view.setRefreshing(false);
              }
            },
            throwable -> {
              // On failure the cached code and status are kept, while the view is shown support as
              // off.
              if (isAttached()) {
                view.showMessage(R.string.ui7_get_tech_support_status_error);
                view.setTechSupportEnabled(false);
                view.setRefreshing(false);
              }
            }));
  }

  @Override public void refresh() {
    fetchTechSupportStatus(true);
  }

  @Override public void resume() {
    super.resume();
    // The spinner shows only while no code is cached, so later resumes refresh quietly.
    fetchTechSupportStatus(supportCode == null);
    // With remote support this passes false, which enables interaction; on hubs it passes true,
    // which disables it.
    view.setLoadingState(!remoteSupportEnabled);
    view.showControllerKey();
    // Replays a firmware version that arrived while the view was detached.
    if(!TextUtils.isEmpty(firmwareVersion)) view.setFirmwareVersion(firmwareVersion);
    // The software-action subscription goes into subscriptions, which pause clears.
    RxSubscribeKt.clearWith(updateTracker.observeEventsFromService(SoftwareActions.class)
        .subscribe(this::handleSoftwareActions), subscriptions);
  }

  @Override public void pause() {
    // Cleared before super.pause, which ends the software-action listener for this resume.
    subscriptions.clear();
    super.pause();
  }

  @Override public void copySshKey() {
    // Copies only a non-empty cached code; before the first response, or with support off, nothing
    // happens.
    if (!TextUtils.isEmpty(supportCode)) view.copySshKey(supportCode);
  }

  @Override public void changeTechSupportStatus(boolean enabled) {
    if (techSupportEnabled == null) return;
    // A request that matches the known state is skipped; for example, enabled true while already
    // true sends nothing.
    if (enabled != techSupportEnabled) {
      UseCase<Void> request = createStatusRequest(enabled);
      addLegacySubscription(executeUseCaseWithProgress(request, true)
          .subscribe(action -> {
                if (isAttached()) fetchTechSupportStatus(true);
              },
              error -> {
                timber.log.Timber.e("Error changing tech support status on " + enabled + ": "
                    + error.getMessage());
                if (isAttached()) {
                  view.showMessage(R.string.bad_data_packet);
                  // The status is fetched again after an error as well, so the toggle returns to
                  // the hub's real state.
                  fetchTechSupportStatus(true);
                }
              }));
    }
  }

  private static UseCase<Void> createStatusRequest(boolean enabled) {
    return enabled ? new EnableTechSupportAction() : new DisableTechSupportAction();
  }

  /**
   * Holds only the resume-scoped subscriptions, apart from the request and network disposables.
   */
  protected CompositeDisposable subscriptions = new CompositeDisposable();

  private void handleSoftwareActions(SoftwareActions softwareActions) {
    // Each action of type "firmware" calls verifyLogin with its source and version. Success shows
    // a command-sent message and failure is only logged. Other types are skipped.
    if (softwareActions.getActions().size() > 0) {
      for (SoftwareUpdateAction updateAction : softwareActions.getActions()) {
        if (updateAction.getType().equals("firmware")) {
          addRequestDisposable(unitRepository
              .verifyLogin(updateAction.getSource(), updateAction.getVersion())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(b -> showMessage(R.string.ui8_command_sent),
                  throwable -> timber.log.Timber.e(String.valueOf(throwable.getMessage()))));
        }
      }
    }
  }
}
