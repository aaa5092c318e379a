package com.lordemex.data.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.homeautomation.stubs.servers.CloudServer;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.devicewizard.DataDecoderImpl;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.http.controller.HttpControllerConnectionServiceFactory;
import com.lordemex.data.service.mios.models.configuration.AuthConfiguration;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration;
import com.lordemex.data.service.mios.models.configuration.LinkedinConfiguration;
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.service.mios.models.controller.userdata.UserDataDecoderImpl;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

/**
 * A logged-in account joins its legacy controller through the relay: the controller's devices arrive
 * by long polling, and switching a light on shows in the next status update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyControllerRelayTest {

    private CloudServer cloud;
    private LegacyControllerServer legacy;
    private String lamp;
    /**
     * Held in a field so tearDown can end it even when an assertion fails after the subscribe.
     */
    private Subscription subscription;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudServer().start();
        legacy = new LegacyControllerServer("35000001").start();
        // The lamp's id keys the device map of each update and is parsed with Long.valueOf for the
        // command, so it must be a number string.
        lamp = legacy.addDevice("Kitchen lamp", "urn:schemas-upnp-org:device:BinaryLight:1", 3, legacy.addRoom("Kitchen"));
        legacy.setVariable(lamp, LegacyControllerServer.SWITCH_POWER, "Status", "0");

        CloudServer.ControllerRecord record = new CloudServer.ControllerRecord(legacy.serial(), "Cottage", "Sercomm G450", false);
        record.serverRelay = legacy.hostAndPort();
        cloud.addAccount("alice", "alice@example.com", "correct horse").controllers.add(record);

        // What HomeAutomationApplication.onCreate hands over, with the hosts of the test overlay.
        AuthConfiguration auth = new AuthConfiguration(cloud.hostAndPort());
        auth.serverAuth = cloud.hostAndPort();
        auth.serverAuthAlt = cloud.hostAndPort();
        auth.appKey = "app-key";
        auth.pkOem = "1";
        ControllerConfiguration controllers = new ControllerConfiguration();
        controllers.setServerController(cloud.hostAndPort());
        controllers.setServerControllerAlt(cloud.hostAndPort());
        ConfigurationHolder.init(new SchemaProtocols("http://%s", "tcp://%s"), auth, controllers, new LinkedinConfiguration());
        // The factory decodes controller user data as HttpUserData, which is why the provider can
        // be cast to UserDataProvider<HttpUserData> below.
        Injection.initialize(RuntimeEnvironment.getApplication(), new HttpControllerConnectionServiceFactory(
                new UserDataDecoderImpl<>(HttpUserData.class),
                new DataDecoderImpl<>(HttpWizardData.class),
                new DataDecoderImpl<>(HttpWizardSteps.class)));
    }

    @After
    public void tearDown() throws Exception {
        // Null when the test failed before subscribing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        legacy.shutdown();
        cloud.shutdown();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void devicesArriveThroughTheRelayAndASwitchedLightShowsInTheNextStatus() throws Exception {
        Accounts accounts = Injection.provideAccounts();
        accounts.logIn("alice", "correct horse", false).toBlocking().first();
        Account account = accounts.getLastAccount();
        // Only one controller record was added to alice, so the first of the list is Cottage.
        Controller.Simple simple = account.getCredentialsService().getControllers().toBlocking().first().get(0);

        // timeout makes a connection that never completes fail the test after 30 s instead of
        // blocking it.
        account.connectController(simple).timeout(30, TimeUnit.SECONDS).toBlocking().first();

        LinkedBlockingQueue<HttpUserData> updates = new LinkedBlockingQueue<>();
        UserDataProvider<HttpUserData> userData = (UserDataProvider<HttpUserData>) account.getLastController().getUserDataProvider();
        // updates::add runs on the emitting thread; the queue hands each update over to the test
        // thread, which polls it.
        subscription = userData.getUserData().subscribe(updates::add);
        // Waiting for 0 first means the 1 seen later comes from the command, not from an early
        // update.
        assertEquals("0", awaitLampStatus(updates, "0"));
        assertEquals("Kitchen lamp", userData.getCurrentUserDataValue().devices.get(lamp).name);

        // The value is cast to Object so singletonMap yields a Map<String, Object>.
        account.getLastController().getControllerConnectionService()
                .sendCommandToDevice(new Command.Request(Long.valueOf(lamp), LegacyControllerServer.SWITCH_POWER, "SetTarget",
                        Collections.singletonMap("newTargetValue", (Object) "1")))
                .timeout(30, TimeUnit.SECONDS).toBlocking().first();

        assertEquals("1", awaitLampStatus(updates, "1"));
        assertEquals("1", legacy.variable(lamp, LegacyControllerServer.SWITCH_POWER, "Status"));
    }

    /** The lamp's Status in the first update that carries the wanted value. */
    private String awaitLampStatus(LinkedBlockingQueue<HttpUserData> updates, String wanted) throws InterruptedException {
        // One deadline covers all polls, so the whole wait lasts about 30 s at most however many
        // updates arrive.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // poll waits only for the time left; when nothing arrives in time, data is null and
            // assertNotNull fails the test.
            HttpUserData data = updates.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            assertNotNull("no user data update from the controller", data);
            // An update may lack the lamp or its switch service; status is then null and the loop
            // polls again.
            HttpDeviceState status = data.devices.get(lamp) == null || data.devices.get(lamp).states.get(LegacyControllerServer.SWITCH_POWER) == null
                    ? null : data.devices.get(lamp).states.get(LegacyControllerServer.SWITCH_POWER).get("Status");
            if (status != null && wanted.equals(status.value)) {
                return status.value;
            }
        }
        // Reached when the deadline passes after an update without the wanted value; the caller's
        // assertEquals then fails on null.
        return null;
    }
}
