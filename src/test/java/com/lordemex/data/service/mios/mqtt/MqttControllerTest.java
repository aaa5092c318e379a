/*
 * Runs the app's login and controller connection end to end against a local CloudServer and
 * MqttControllerServer under Robolectric. setUp registers a controller with a panel, a zone and
 * user code 1234 under one account, points the app's configuration at the local servers, chooses
 * MiosMqttController through Injection and binds Paho's MqttService. Each test logs in, connects
 * the first listed controller and drives the panel model over the MQTT user data provider; all
 * waiting goes through await or pumpMainLooper because the client's answers arrive on the main
 * looper. tearDown unsubscribes, disconnects and pumps before stopping both servers.
 */
package com.lordemex.data.service.mios.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.homeautomation.stubs.servers.CloudServer;
import com.homeautomation.stubs.servers.MqttControllerServer;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.AuthConfiguration;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration;
import com.lordemex.data.service.mios.models.configuration.LinkedinConfiguration;
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols;
import com.lordemex.data.service.mios.models.controller.devicewizard.DataDecoderImpl;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.JobStatus;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData;
import com.lordemex.data.service.nortek.models.NortekPanel;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * A logged-in account joins its legacy controller over MQTT: the panel and its zone arrive as user data,
 * and arming the panel with its code shows in the next user data update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MqttControllerTest {

    private CloudServer cloud;
    private MqttControllerServer controller;
    private Account account;
    private Subscription subscription;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudServer().start();
        // The controller server is handed the cloud server and a serial; its own serial and
        // address are then used for the account's record.
        controller = new MqttControllerServer(cloud, "45000001").start();
        controller.addPanel("Alarm panel");
        controller.addZone("Front door");
        controller.setUserCode(0, "1234");

        CloudServer.ControllerRecord record = new CloudServer.ControllerRecord(controller.serial(), "Home alarm", "Nortek", false);
        // The record's relay is the controller server's own address, so the app's MQTT connection
        // goes there.
        record.serverRelay = controller.hostAndPort();
        cloud.addAccount("alice", "alice@example.com", "correct horse").controllers.add(record);

        // Every auth and controller host is the one local cloud server, with an http scheme for
        // REST and a tcp scheme for MQTT.
        AuthConfiguration auth = new AuthConfiguration(cloud.hostAndPort());
        auth.serverAuth = cloud.hostAndPort();
        auth.serverAuthAlt = cloud.hostAndPort();
        auth.appKey = "app-key";
        auth.pkOem = "1";
        ControllerConfiguration controllers = new ControllerConfiguration();
        controllers.setServerController(cloud.hostAndPort());
        controllers.setServerControllerAlt(cloud.hostAndPort());
        ConfigurationHolder.init(new SchemaProtocols("http://%s", "tcp://%s"), auth, controllers, new LinkedinConfiguration());
        // The application's choice of controller connection, here the MQTT one.
        Injection.initialize(RuntimeEnvironment.getApplication(), (serial, configuration, completeProvider) ->
                new MiosMqttController(serial, configuration, new DataDecoderImpl<>(MqttUserData.class), completeProvider));

        // MqttAndroidClient binds to Paho's MqttService: hand it the real service's binder.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() throws Exception {
        // Only the first test sets the subscription, so it may be null here.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (account != null && account.getLastController() != null) {
            // Disconnect errors are ignored, and the looper is pumped so the disconnect can finish
            // before the servers stop.
            account.getLastController().disconnect().subscribe(done -> { }, error -> { });
            pumpMainLooper(1000);
        }
        controller.shutdown();
        cloud.shutdown();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void panelArrivesOverMqttAndArmingItShowsInTheNextUpdate() throws Exception {
        Accounts accounts = Injection.provideAccounts();
        accounts.logIn("alice", "correct horse", false).toBlocking().first();
        account = accounts.getLastAccount();
        // The first controller listed for the account is the one registered in setUp.
        Controller.Simple simple = account.getCredentialsService().getControllers().toBlocking().first().get(0);

        // connectController must emit TRUE once the connection is up.
        assertEquals(Boolean.TRUE, await(account.connectController(simple)));

        MqttUserDataProvider<MqttUserData> userData = (MqttUserDataProvider<MqttUserData>) account.getLastController().getUserDataProvider();
        MqttUserData data = userData.getCurrentUserDataValue();
        // The panel is keyed by the server's PANEL_ID and the zone by id 1.
        assertEquals("Alarm panel", data.devices.get(MqttControllerServer.PANEL_ID).name);
        assertEquals("Front door", data.devices.get("1").name);
        NortekPanel panel = new NortekPanel(data);
        assertEquals(false, panel.isArmed());

        LinkedBlockingQueue<MqttUserData> updates = new LinkedBlockingQueue<>();
        // skip(1) leaves out the first item the stream emits, so the queue gathers only later
        // ones; subscribing before arming means the update cannot be missed.
        subscription = userData.getUserDataPanel().skip(1).subscribe(updates::add);
        // Arming with the code set in setUp must end in a succeeded job.
        assertEquals(JobStatus.JOB_STATUS_SUCCEED, await(panel.armPanel("1234", NortekPanel.PanelStates.ARM_AWAY)));

        MqttUserData update = null;
        // Waits up to 30 seconds, pumping the looper so updates can be delivered on this thread.
        long end = System.currentTimeMillis() + 30_000;
        while (update == null && System.currentTimeMillis() < end) {
            pumpMainLooper(50);
            update = updates.poll();
        }
        assertNotNull("no user data update for the panel", update);
        NortekPanel armed = new NortekPanel(update);
        assertTrue(armed.isArmed());
        assertTrue(armed.isArmedAwayMode());
        // The server's own state must show armingLevel 1 as well, so the command reached the
        // controller and was not only reflected locally.
        assertEquals(1, controller.state(MqttControllerServer.PANEL_ID, "nortekPanel.armingLevel").asInt());
    }

    /** Two commands sent together on the panel each get their own answer. */
    @Test
    @SuppressWarnings("unchecked")
    public void twoCommandsSentTogetherOnThePanelBothSucceed() throws Exception {
        Accounts accounts = Injection.provideAccounts();
        accounts.logIn("alice", "correct horse", false).toBlocking().first();
        account = accounts.getLastAccount();
        assertEquals(Boolean.TRUE, await(account.connectController(account.getCredentialsService().getControllers().toBlocking().first().get(0))));
        NortekPanel panel = new NortekPanel(((MqttUserDataProvider<MqttUserData>) account.getLastController().getUserDataProvider()).getCurrentUserDataValue());

        // zip emits only after both commands have answered, pairing their two statuses in order.
        assertEquals(Arrays.asList(JobStatus.JOB_STATUS_SUCCEED, JobStatus.JOB_STATUS_SUCCEED),
                await(Observable.zip(panel.armPanel("1234", NortekPanel.PanelStates.ARM_AWAY), panel.setDuressPinCode("4321"), Arrays::asList)));
    }

    /**
     * The first item or error of the observable. Paho's service answers its client through the main looper, which
     * runs here, on the test's thread, so it is pumped while waiting.
     */
    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<T> observable) throws Exception {
        // Values and errors share one queue, so a failure ends the wait as soon as a value would.
        LinkedBlockingQueue<Object> result = new LinkedBlockingQueue<>();
        observable.take(1).subscribe(result::add, result::add);
        // After 60 seconds an empty queue polls as null, which assertNotNull reports as no answer.
        long end = System.currentTimeMillis() + 60_000;
        while (result.isEmpty() && System.currentTimeMillis() < end) {
            pumpMainLooper(50);
        }
        Object value = result.poll();
        // An error from the observable is rethrown as an AssertionError that keeps it as the
        // cause.
        if (value instanceof Throwable) {
            throw new AssertionError("failed: " + value, (Throwable) value);
        }
        assertNotNull("no answer in time", value);
        return (T) value;
    }

    private static void pumpMainLooper(long millis) throws InterruptedException {
        // Runs queued main looper tasks both before and after the sleep, so work posted during the
        // sleep is processed too.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
