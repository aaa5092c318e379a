package com.lordemex.data.application;

import com.homeautomation.stubs.servers.CloudServer;
import com.prilenia.application.HomeAutomationApplication;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.service.mios.http.controller.HttpControllerConnectionServiceFactory;
import com.lordemex.data.service.mios.models.configuration.AuthConfiguration;
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration;
import com.lordemex.data.service.mios.models.configuration.LinkedinConfiguration;
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols;
import com.lordemex.data.service.mios.models.controller.devicewizard.DataDecoderImpl;
import com.lordemex.data.service.mios.models.controller.userdata.UserDataDecoderImpl;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData;
import com.lordemex.data.service.mios.mqtt.MqttControllerConnectionServiceFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.observers.TestSubscriber;

/** What HomeAutomationApplication.onCreate hands the data layer, with every host on the stand-in cloud. */
public final class StandInCloudConfiguration {

    private StandInCloudConfiguration() {
    }

    public static void apply(CloudServer cloud) {
        AuthConfiguration auth = new AuthConfiguration(cloud.hostAndPort());
        auth.serverAuth = cloud.hostAndPort();
        auth.serverAuthAlt = cloud.hostAndPort();
        auth.appKey = "app-key";
        auth.pkOem = "1";
        auth.xAppCloudHeader = "app";
        ControllerConfiguration controllers = new ControllerConfiguration();
        // The locator, MAC check and EULA go over https: the stand-in's TLS side.
        controllers.setServerController(cloud.tlsHostAndPort());
        controllers.setServerControllerAlt(cloud.tlsHostAndPort());
        controllers.setServerControllersLocator(cloud.tlsHostAndPort());
        controllers.setServerControllersLocatorAlt(cloud.tlsHostAndPort());
        controllers.setServerEula(cloud.tlsHostAndPort());
        controllers.setServerEulaAlt(cloud.tlsHostAndPort());
        controllers.setPkOem("1");
        controllers.setPkLanguage("1");
        ConfigurationHolder.init(new SchemaProtocols("http://%s", "tcp://%s"), auth, controllers, new LinkedinConfiguration());
        // The server list of an earlier test's cloud must not stay cached.
        Injection.onConfigurationInit(ConfigurationHolder.getConfiguration());
        Injection.initialize(RuntimeEnvironment.getApplication(), new MqttControllerConnectionServiceFactory(new HttpControllerConnectionServiceFactory(
                new UserDataDecoderImpl<>(HttpUserData.class),
                new DataDecoderImpl<>(HttpWizardData.class),
                new DataDecoderImpl<>(HttpWizardSteps.class)), new UserDataDecoderImpl<>(MqttUserData.class)));
    }

    /** Logs the user in and joins the account's first controller; returns once its user data arrived. */
    public static Account logInAndConnect(String username, String password) {
        Injection.provideAccounts().logIn(username, password, false).timeout(30, TimeUnit.SECONDS).toBlocking().first();
        Account account = Injection.provideAccounts().getLastAccount();
        join(account.getCredentialsService().getControllers().toBlocking().first().get(0).pKDevice);
        account.getLastController().getUserDataProvider().getUserData().filter(data -> data != null)
                .timeout(30, TimeUnit.SECONDS).toBlocking().first();
        return account;
    }

    /** Joins the controller as the app's start does: its select-unit interactor's connectUnit, with the main looper running. */
    public static void join(String serial) {
        AtomicBoolean joined = new AtomicBoolean();
        ((HomeAutomationApplication) RuntimeEnvironment.getApplication()).getSelectUnitInteractor()
                .connectUnit(serial, null, false).subscribe(() -> joined.set(true), error -> joined.set(true));
        // Steps of the join run on the main thread, which the test's thread is: its looper runs meanwhile.
        for (long end = System.currentTimeMillis() + 30_000; !joined.get() && System.currentTimeMillis() < end; Thread.yield()) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper, where the use cases deliver, until the first value or an error arrives. */
    public static <T> TestSubscriber<T> await(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        long end = System.currentTimeMillis() + 30_000;
        while (subscriber.getOnNextEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        return subscriber;
    }
}
