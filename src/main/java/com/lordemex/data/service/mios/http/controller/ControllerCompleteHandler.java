package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.ControllerService;
import com.lordemex.data.service.mios.models.configuration.Controller;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * Loads the controller's complete model through its {@link ControllerService} and keeps the last
 * one. A failed load keeps the previous model.
 */
public class ControllerCompleteHandler implements ControllerCompleteProvider {

    private final ControllerService controllerService;
    private final BehaviorSubject<Controller.Complete> controllerComplete = BehaviorSubject.create();
    private Controller.Simple controller;
    private Subscription loadSubscription;

    public ControllerCompleteHandler(ControllerService controllerService, Controller.Simple controller) {
        this.controllerService = controllerService;
        this.controller = controller;
    }

    @Override
    public Observable<Controller.Complete> getControllerObservable() {
        if (!controllerComplete.hasValue() && loadSubscription == null) {
            refresh();
        }
        return controllerComplete.asObservable();
    }

    @Override
    public Controller.Complete getCurrentValue() {
        return controllerComplete.getValue();
    }

    @Override
    public void refresh() {
        // A load still running is left to finish, and its model is the refreshed one (if the
        // controller changed meanwhile, a load for the new one follows it): cancelled while it
        // connects, it would leave a closed connection in the service's OkHttp pool, on which the
        // next load's request is retried without end.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            return;
        }
        load();
    }

    private void load() {
        final Controller.Simple requested = controller;
        loadSubscription = controllerService.getControllerComplete(requested)
                .subscribe(complete -> {
                    if (requested == controller) {
                        controllerComplete.onNext(complete);
                    }
                }, error -> {
                    Timber.e(error);
                    reloadIfChanged(requested);
                }, () -> reloadIfChanged(requested));
    }

    private void reloadIfChanged(Controller.Simple requested) {
        if (requested != controller) {
            load();
        }
    }

    @Override
    public Controller.Simple getControllerSimple() {
        return controller;
    }

    /**
     * The controller's simple model changed (e.g. renamed): the complete model is loaded again
     * for it.
     */
    public void updateControllerSimple(Controller.Simple controller) {
        this.controller = controller;
        refresh();
    }
}
