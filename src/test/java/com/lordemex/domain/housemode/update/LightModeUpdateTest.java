package com.lordemex.domain.housemode.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.homeautomation.stubs.servers.CloudServer;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.http.controller.HttpControllerConnectionServiceFactory;
import com.lordemex.data.service.mios.models.configuration.AuthConfiguration;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration;
import com.lordemex.data.service.mios.models.configuration.LinkedinConfiguration;
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols;
import com.lordemex.data.service.mios.models.controller.devicewizard.DataDecoderImpl;
import com.lordemex.data.service.mios.models.controller.userdata.UserDataDecoderImpl;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * A light's house-mode setting is changed for one mode of a legacy controller: the light's
 * ModeSetting is rewritten with the other modes kept; a light the controller doesn't have fails the
 * update before anything is written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LightModeUpdateTest {

    private static final String HA_DEVICE = "urn:micasaverde-com:serviceId:HaDevice1";

    private CloudServer cloud;
    private LegacyControllerServer legacy;
    private String lamp;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudServer().start();
        legacy = new LegacyControllerServer("35000002").start();
        lamp = legacy.addDevice("Porch light", "urn:schemas-upnp-org:device:BinaryLight:1", 3, legacy.addRoom("Porch"));
        legacy.setVariable(lamp, HA_DEVICE, "ModeSetting", "1:C,50;2:O;3:;4:");
        CloudServer.ControllerRecord record = new CloudServer.ControllerRecord(legacy.serial(), "Cabin", "Sercomm G450", false);
        record.serverRelay = legacy.hostAndPort();
        cloud.addAccount("carol", "carol@example.com", "open sesame").controllers.add(record);

        AuthConfiguration auth = new AuthConfiguration(cloud.hostAndPort());
        auth.serverAuth = cloud.hostAndPort();
        auth.serverAuthAlt = cloud.hostAndPort();
        auth.appKey = "app-key";
        auth.pkOem = "1";
        ControllerConfiguration controllers = new ControllerConfiguration();
        controllers.setServerController(cloud.hostAndPort());
        controllers.setServerControllerAlt(cloud.hostAndPort());
        ConfigurationHolder.init(new SchemaProtocols("http://%s", "tcp://%s"), auth, controllers, new LinkedinConfiguration());
        Injection.initialize(RuntimeEnvironment.getApplication(), new HttpControllerConnectionServiceFactory(
                new UserDataDecoderImpl<>(HttpUserData.class),
                new DataDecoderImpl<>(HttpWizardData.class),
                new DataDecoderImpl<>(HttpWizardSteps.class)));

        Accounts accounts = Injection.provideAccounts();
        accounts.logIn("carol", "open sesame", false).timeout(30, TimeUnit.SECONDS).toBlocking().first();
        Account account = accounts.getLastAccount();
        Controller.Simple simple = account.getCredentialsService().getControllers().toBlocking().first().get(0);
        account.connectController(simple).timeout(30, TimeUnit.SECONDS).toBlocking().first();
        UserDataProvider<?> userData = account.getLastController().getUserDataProvider();
        assertNotNull(userData.getUserData().filter(data -> data != null).timeout(30, TimeUnit.SECONDS).toBlocking().first());
    }

    @After
    public void tearDown() throws Exception {
        legacy.shutdown();
        cloud.shutdown();
    }

    @Test
    public void theLightsSettingForOneModeIsWrittenWithTheOtherModesKept() {
        TestSubscriber<Boolean> update = await(new LightModeUpdate(new LightHouseModeSetting(LightMode.MODE_ON, 30), lamp, ModeType.NIGHT).execute());

        update.assertNoErrors();
        assertEquals(Boolean.TRUE, update.getOnNextEvents().get(0));
        assertEquals("1:C,50;2:O;3:C,30;4:", legacy.variable(lamp, HA_DEVICE, "ModeSetting"));
    }

    @Test
    public void aLightTheControllerDoesNotHaveFailsBeforeAnythingIsWritten() {
        TestSubscriber<Boolean> update = await(new LightModeUpdate(new LightHouseModeSetting(LightMode.MODE_OFF, 0), "999", ModeType.AWAY).execute());

        assertEquals(1, update.getOnErrorEvents().size());
        assertFalse(legacy.received().contains("variableset"));
        assertTrue(legacy.received().contains("user_data"));
    }

    /** Runs the main looper, where the use cases deliver, until the result arrives. */
    private static <T> TestSubscriber<T> await(Observable<T> observable) {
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
