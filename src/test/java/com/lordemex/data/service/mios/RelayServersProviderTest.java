package com.lordemex.data.service.mios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * The servers a legacy controller is reached through: its LAN address first when it answers there,
 * then its two relays, the one the controller is registered on first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RelayServersProviderTest {

    /**
     * Started for every test, though only the first one uses its address; the others give a closed
     * port or no address at all.
     */
    private LegacyControllerServer controller;

    @Before
    public void setUp() throws Exception {
        controller = new LegacyControllerServer("35000001").start();
        // The app's LAN check gives up after 1 s; the stand-in's first answer, on a loaded machine, can take
        // longer, so it is paid here, with an id other than the check's "alive" so the test still sees the app ask.
        HttpURLConnection warmUp = (HttpURLConnection) new URL("http://" + controller.hostAndPort() + "/port_3480/data_request?id=warm_up").openConnection();
        // Reading the response waits until the controller has fully answered before any test runs.
        warmUp.getInputStream().close();
        warmUp.disconnect();
    }

    @After
    public void tearDown() throws Exception {
        controller.shutdown();
    }

    @Test
    public void aControllerThatAnswersOnTheLanComesBeforeItsRelays() {
        List<RelayServersProvider.ServerData> servers = servers(complete(controller.hostAndPort(), null, null));

        // Three entries: the LAN address, marked as local, followed by both relays.
        assertEquals(3, servers.size());
        assertEquals(controller.hostAndPort(), servers.get(0).url);
        assertTrue(servers.get(0).isControllerLocalIP);
        assertEquals("relay", servers.get(1).url);
        assertEquals("relay-alt", servers.get(2).url);
        assertFalse(servers.get(1).isControllerLocalIP);
        // received shows the LAN check really asked the controller with id alive, not just that
        // the address was listed.
        assertTrue(controller.received().contains("alive"));
    }

    @Test
    public void anUnreachableLanLeavesTheRelaysWithTheControllersOwnRelayFirst() {
        // Nothing listens on port 1 of the loopback, so the LAN check fails and the LAN address is
        // left out of the list.
        List<RelayServersProvider.ServerData> servers = servers(complete("127.0.0.1:1", "relay-alt", null));

        assertEquals(2, servers.size());
        assertEquals("relay-alt", servers.get(0).url);
        // The registered relay, relay-alt, is placed ahead of relay.
        assertEquals("relay", servers.get(1).url);
        assertFalse(servers.get(0).isControllerLocalIP);
    }

    @Test
    public void aControllerWithoutLanAddressThatIsNotAHubHasNoServers() {
        try {
            // With no LAN address and a null hub flag there is no server at all, and the provider
            // fails with this NullPointerException instead of emitting an empty list.
            servers(complete(null, null, null));
            fail("a server list without any way to the controller");
        } catch (NullPointerException expected) {
            assertEquals("null list of servers", expected.getMessage());
        }
        // A hub without a LAN address is still reached through its relays.
        assertEquals(2, servers(complete(null, null, 0)).size());
    }

    private static List<RelayServersProvider.ServerData> servers(Controller.Complete complete) {
        // The provider stub has no behaviour of its own: refresh does nothing, and the observable
        // and the current value both give the same Complete.
        RelayServersProvider provider = new RelayServersProvider(new SchemaProtocols("http://%s", "tcp://%s"),
                new ControllerCompleteProvider() {
                    @Override
                    public Observable<Controller.Complete> getControllerObservable() {
                        return Observable.just(complete);
                    }

                    @Override
                    public Controller.Complete getCurrentValue() {
                        return complete;
                    }

                    @Override
                    public void refresh() {
                    }

                    @Override
                    public Controller.Simple getControllerSimple() {
                        return complete.simple;
                    }
                });
        // Only the first list emitted is taken; the 30 s timeout bounds the LAN check and
        // everything after it.
        return provider.provideLatestServerObservable().timeout(30, TimeUnit.SECONDS).toBlocking().first();
    }

    private static Controller.Complete complete(String internalIP, String registeredRelay, Integer isNMAController) {
        Controller.Details details = new Controller.Details();
        details.internalIP = internalIP;
        details.serverRelay = registeredRelay;
        // An Integer so a test can leave it null; in the third test null and 0 lead to different
        // outcomes.
        details.isNMAController = isNMAController;
        Controller.Servers servers = new Controller.Servers();
        // relay and relay-alt are the controller's two relays; a registered relay, when given,
        // names one of them.
        servers.serverRelay = "relay";
        servers.serverRelayAlt = "relay-alt";
        return new Controller.Complete(new Controller.Simple(), details, servers);
    }
}
