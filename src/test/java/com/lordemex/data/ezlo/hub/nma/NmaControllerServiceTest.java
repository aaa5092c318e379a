package com.lordemex.data.ezlo.hub.nma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.homeautomation.stubs.servers.HubServer;
import com.lordemex.data.ezlo.hub.BroadcastListener;
import com.lordemex.data.ezlo.hub.nma.connection.NmaControllerConnectionService;
import com.lordemex.data.ezlo.hub.nma.connection.ws.WsConnection;
import com.lordemex.data.ezlo.hub.nma.connection.ws.WsConnectionListener;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DevicesOfEzlo;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ItemsOfDevice;
import com.lordemex.data.ezlo.hub.nma.models.request.builder.HubReqBodyBuilder;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemAdded;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RespRawUiBrodcast;
import com.lordemex.data.ezlo.models.ControllerRequest;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.utils.InternetConnectionUpdatesHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.TestObserver;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A hub reached through its relay: the connection logs in and registers, and the hub's replies come
 * back as the app's models; a hub that can't be reached fails the connection and the requests; a
 * disconnect ends once the connection has stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NmaControllerServiceTest {

    /**
     * The serial is the pKDevice of the details built by service and the target of every
     * ControllerRequest, and the disabled-broadcast test expects it back unchanged.
     */
    private static final String SERIAL = "90000001";

    private HubServer hub;

    @After
    public void tearDown() throws Exception {
        // Tests that never start a hub leave the field null, and without this check tearDown would
        // throw for them.
        if (hub != null) {
            hub.shutdown();
        }
    }

    @Test
    public void devicesAndItemsOfAHubArriveThroughItsRelayAsModels() throws Exception {
        hub = new HubServer(null, SERIAL).start();
        // addRoom returns the room as JSON, and its _id places the new device in that room; the
        // device's own _id then keys the item added next.
        ObjectNode lock = hub.addDevice("Front door", "door_lock", hub.addRoom("Hall").path("_id").asText());
        hub.addItem(lock.path("_id").asText(), "dw_state", "token", "dw_is_closed");
        NmaControllerService service = service(hub.url());

        // connect has to finish first: the next test shows that a request sent without a
        // connection fails.
        assertTrue(service.connect().timeout(30, TimeUnit.SECONDS).blockingGet());

        // The explicit type argument is needed because request returns a
        // ControllerRequest<Object>; DevicesOfEzlo is passed as the type the reply is read into.
        DevicesOfEzlo devices = service.<DevicesOfEzlo>send(request(HubReqBodyBuilder.INSTANCE.devices(), DevicesOfEzlo.class))
                .timeout(30, TimeUnit.SECONDS).blockingGet();
        assertEquals("Front door", devices.getDevices().get(0).getName());
        ItemsOfDevice items = service.<ItemsOfDevice>send(request(HubReqBodyBuilder.INSTANCE.items(), ItemsOfDevice.class))
                .timeout(30, TimeUnit.SECONDS).blockingGet();
        // The item's deviceId must equal the _id that addDevice gave the lock, so the link made in
        // the hub's data survives into the model.
        assertEquals(lock.path("_id").asText(), items.getItems().get(0).getDeviceId());
        assertEquals("dw_is_closed", items.getItems().get(0).getValue());
    }

    @Test
    public void aHubThatCannotBeReachedFailsTheConnectionAndItsRequests() throws Exception {
        // The relay answers that the hub is not there.
        // The request goes first: the connect's failure reaches its caller before the connection
        // clears its pending connect, so a request sent at once may still be held for it.
        MockWebServer relay = new MockWebServer();
        // Only one response is queued: a 503 that refuses the WebSocket upgrade, with its headers
        // held back for 200 ms.
        relay.enqueue(new MockResponse().setResponseCode(503).setHeadersDelay(200, TimeUnit.MILLISECONDS));
        relay.start();
        NmaControllerService service = service(relay.url("/").toString().replace("http", "ws"));

        try {
            // A timeout here would come out as a different exception, escape the catch and fail
            // the test, so only a prompt ConnectionException passes.
            service.send(request(HubReqBodyBuilder.INSTANCE.devices(), DevicesOfEzlo.class)).timeout(30, TimeUnit.SECONDS).blockingGet();
            fail("a request went out without a connection");
        } catch (NmaControllerConnectionService.ConnectionException expected) {
            // no connection to send it on
        }
        try {
            // The connect itself must end in ConnectionException, the refused relay, instead of
            // emitting true.
            service.connect().timeout(30, TimeUnit.SECONDS).blockingGet();
            fail("connected to a hub that is not there");
        } catch (NmaControllerConnectionService.ConnectionException expected) {
            // the relay connection failed
        }
        // This relay belongs to the test alone, not to the hub field, so tearDown does not stop
        // it.
        relay.shutdown();
    }

    @Test
    public void aConnectionWithNoDisconnectRequestIsDisconnectedAtOnce() {
        // As a hub on the local network is connected: nothing to send before the connection stops.
        AtomicBoolean stopped = new AtomicBoolean();
        // Only stop does anything in this fake; start never calls onConnectionOpened, so the
        // service is never opened before disconnect.
        WsConnection connection = new WsConnection() {
            @Override
            public void start(ControllerConnectionData controllerData) {
            }

            @Override
            public void stop() {
                stopped.set(true);
            }

            @Override
            public void sendRequest(String request) {
            }

            @Override
            public void setListener(WsConnectionListener listener) {
            }
        };
        // Apart from the connection data and the fake connection, every argument is empty or a
        // no-op, so the connection's stop is the only effect that can be observed.
        NmaControllerConnectionService service = new NmaControllerConnectionService(new ControllerConnectionData("wss://127.0.0.1:17000", null),
                connection, Collections.emptyList(), Collections.emptyList(), () -> { }, broadcast -> { });

        // disconnect must emit true within the timeout even though no disconnect request was ever
        // sent; stopped then shows that it got there by stopping the connection.
        assertTrue(service.disconnect().timeout(30, TimeUnit.SECONDS).blockingGet());
        assertTrue(stopped.get());
    }

    @Test
    public void aRequestTheRelayCannotPassToTheHubFailsAtOnce() {
        // The relay is up but answers that the hub is not connected to it.
        NmaControllerConnectionService service = openingService(broadcast -> { });
        assertTrue(service.connect().timeout(30, TimeUnit.SECONDS).blockingGet());
        WsRequestBody devices = HubReqBodyBuilder.INSTANCE.devices();

        // test() subscribes before the reply is pushed in, so the send is already waiting on this
        // id when onMessageReceived delivers the error.
        TestObserver<Object> answer = service.send(devices, DevicesOfEzlo.class).test();
        // The reply echoes the request's id, which pairs it with the pending send; it carries a
        // null result and an error object, so the send is expected to fail and not decode a
        // DevicesOfEzlo.
        service.onMessageReceived("{\"id\":\"" + devices.getId() + "\",\"method\":\"hub.devices.list\",\"result\":null,"
                + "\"error\":{\"code\":-32000,\"data\":\"user.controller.not_connected\",\"message\":\"Controller not connected\"}}");

        answer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        // The name is written out in full because a plain Error would mean java.lang.Error.
        answer.assertError(com.lordemex.data.ezlo.hub.nma.models.pojo.Error.class);
    }

    @Test
    public void anItemAddedOnTheHubArrivesWithItsValueConverted() {
        AtomicReference<Object> received = new AtomicReference<>();
        // received::set keeps only the last broadcast it is handed; a single message is pushed, so
        // that one is read back.
        NmaControllerConnectionService service = openingService(received::set);

        // The id ui_broadcast and the msg_subclass mark this as a broadcast, not a reply; the
        // value arrives as the JSON number 40 with valueType int.
        service.onMessageReceived("{\"id\":\"ui_broadcast\",\"msg_subclass\":\"hub.item.added\",\"result\":{\"_id\":\"item1\","
                + "\"deviceId\":\"device1\",\"name\":\"dimmer\",\"valueType\":\"int\",\"value\":40}}");

        ItemAdded item = (ItemAdded) received.get();
        assertEquals("item1", item.get_id());
        // The value must equal the int 40 as assertEquals compares it, which checks the conversion
        // the test name speaks of.
        assertEquals(40, item.getValue());
    }

    @Test
    public void aHubDisabledBroadcastArrivesWithItsBody() {
        AtomicReference<Object> received = new AtomicReference<>();
        NmaControllerConnectionService service = openingService(received::set);

        // Here the broadcast carries only a serial in its result, with no fields of an item.
        service.onMessageReceived("{\"id\":\"ui_broadcast\",\"msg_subclass\":\"EzloDisabled\",\"result\":{\"serial\":\"" + SERIAL + "\"}}");

        // The broadcast arrives as a RespRawUiBrodcast whose result is an untyped Map, hence both
        // casts before the serial key is read.
        assertEquals(SERIAL, ((Map<?, ?>) ((RespRawUiBrodcast) received.get()).getResult()).get("serial"));
    }

    /** A service over a connection that opens as soon as it is started, its broadcasts handed to the given listener. */
    private static NmaControllerConnectionService openingService(BroadcastListener broadcasts) {
        // The one-element array lets the connection's start call back into a service that does not
        // yet exist when the connection is made; the slot is filled before start can run.
        NmaControllerConnectionService[] service = new NmaControllerConnectionService[1];
        service[0] = new NmaControllerConnectionService(new ControllerConnectionData("wss://127.0.0.1:17000", null),
                openingConnection(service), Collections.emptyList(), Collections.emptyList(), () -> { }, broadcasts);
        return service[0];
    }

    /** A connection that opens as soon as it is started, as a hub's relay that lets the app in. */
    private static WsConnection openingConnection(NmaControllerConnectionService[] service) {
        return new WsConnection() {
            @Override
            public void start(ControllerConnectionData controllerData) {
                // Reporting the connection opened from inside start lets connect succeed with no
                // socket behind it.
                service[0].onConnectionOpened();
            }

            @Override
            public void stop() {
            }

            @Override
            public void sendRequest(String request) {
            }

            @Override
            public void setListener(WsConnectionListener listener) {
            }
        };
    }

    /**
     * Only pKDevice, serverRelay and isNMAController are filled in; the relay URL is where the
     * service opens its WebSocket, and the null and no-op arguments leave out the other
     * collaborators.
     */
    private static NmaControllerService service(String relayUrl) {
        Controller.Details details = new Controller.Details();
        details.pKDevice = SERIAL;
        details.serverRelay = relayUrl;
        details.isNMAController = 1;
        return new NmaControllerService(details, null, () -> { }, new InternetConnectionUpdatesHandler());
    }

    /**
     * Wraps a body together with the type its reply is read into; every request is addressed to
     * SERIAL.
     */
    private static ControllerRequest<Object> request(Object body, Class<?> responseType) {
        return new ControllerRequest<>("request", SERIAL, body, responseType, false);
    }
}
