package com.lordemex.data.ezlo.hub.nma.connection.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.homeautomation.stubs.servers.CloudServer;
import com.homeautomation.stubs.servers.HubServer;
import com.lordemex.data.ezlo.hub.nma.ControllerConnectionData;
import com.lordemex.data.ezlo.hub.nma.models.pojo.CommonRespBodyRaw;
import com.lordemex.data.ezlo.hub.nma.models.pojo.HouseModeResponse;
import com.lordemex.data.ezlo.hub.nma.models.pojo.SignInNma;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.LoginToNma;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.ModesGet;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.ModesSwitch;
import com.lordemex.data.service.mios.http.retrofit.MiosAuthService;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory;
import com.lordemex.data.service.mios.models.account.LoginResponse;
import com.squareup.moshi.Moshi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A hub request goes out over the app's WebSocket connection and its reply comes back to the
 * connection's listener; a house mode switched by one request is what a later read returns.
 */
public class WsConnectionHandlerTest {

    /**
     * One Moshi instance is shared for serializing requests and for decoding replies and their
     * results.
     */
    private final Moshi moshi = new Moshi.Builder().build();
    /**
     * Filled by the listener and drained by send; being a blocking queue, it lets send wait up to
     * 300 ms for each message.
     */
    private final BlockingQueue<String> messages = new LinkedBlockingQueue<>();
    /**
     * Shared by the cloud's controller record, the hub and the relay login, so all three refer to
     * the same controller.
     */
    private static final String SERIAL = "90000001";
    /** SHA-1 of "correct horse", as MiosCredentialsService.login sends the password. */
    private static final String CLOUD_PASSWORD_SHA1 = "2f700ab820e4ad6e34d5ec8b81cf7cb078e4941c";

    private CloudServer cloud;
    private HubServer hub;
    private WsConnectionHandler connection;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudServer().start();
        CloudServer.ControllerRecord controller = new CloudServer.ControllerRecord(SERIAL, "Home hub", "h2.1", true);
        cloud.addAccount("alice", "alice@example.com", "correct horse").controllers.add(controller);
        hub = new HubServer(cloud, SERIAL).start();
        // The record's relay can only be set after the hub has started, since the hub's URL is
        // known only then.
        controller.serverRelay = hub.url();
        connection = new WsConnectionHandler();
        // The listener is set before start, so any message that arrives already has somewhere to
        // go.
        connection.setListener(new WsConnectionListener() {
            @Override
            public void onConnectionOpened() {
            }

            @Override
            public void onConnectionClosed() {
            }

            @Override
            public void onConnectionError(String error) {
            }

            @Override
            public void onMessageReceived(String message) {
                // Only messages are kept; open, close and error events are ignored, so a
                // connection that fails shows up as send's timeout.
                messages.add(message);
            }
        });
        connection.start(new ControllerConnectionData(hub.url(), null));
    }

    @After
    public void tearDown() throws Exception {
        connection.stop();
        hub.shutdown();
        cloud.shutdown();
    }

    @Test
    public void aSwitchedHouseModeIsTheCurrentModeOfTheNextRead() throws Exception {
        ModesSwitch modesSwitch = new ModesSwitch("2");
        // A null error means the hub accepted mode 2.
        CommonRespBodyRaw switched = send(modesSwitch, ModesSwitch.class);
        assertNull(switched.getError());

        ModesGet modesGet = new ModesGet();
        CommonRespBodyRaw read = send(modesGet, ModesGet.class);
        // The result stays raw in CommonRespBodyRaw and is read into HouseModeResponse here, once
        // the method it answers is known.
        HouseModeResponse modes = moshi.adapter(HouseModeResponse.class)
                .fromJsonValue(read.getResult());
        assertNotNull(modes);
        assertEquals("2", modes.getCurrent());
        // The hub still lists four modes, so the switch changed which one is current without
        // adding or removing any.
        assertEquals(4, modes.getModes().length);
    }

    @Test
    public void anUnknownHouseModeIsRefusedWithAnError() throws Exception {
        CommonRespBodyRaw reply = send(new ModesSwitch("99"), ModesSwitch.class);
        assertNotNull(reply.getError());
        // -32602 is the JSON-RPC code for invalid params, the answer to a mode the hub does not
        // have.
        assertEquals(-32602, reply.getError().getCode());
    }

    @Test
    public void theRelayLoginTakesTheIdentityOfTheCloudLoginAndRefusesAnother() throws Exception {
        // The cloud login goes through the app's own Retrofit auth service and yields the identity
        // and signature that the relay login is then given.
        LoginResponse login = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls("http://" + cloud.hostAndPort())
                .build()
                .createService(MiosAuthService.class)
                .login("alice", CLOUD_PASSWORD_SHA1, "1", "app-key")
                .toBlocking().first();

        // The same identity paired with a signature that does not match it must be refused.
        CommonRespBodyRaw refused = send(new LoginToNma(login.identity, "forged", SERIAL), LoginToNma.class);
        assertNotNull(refused.getError());

        CommonRespBodyRaw accepted = send(new LoginToNma(login.identity, login.identitySignature, SERIAL), LoginToNma.class);
        assertNull(accepted.getError());
        SignInNma signIn = moshi.adapter(SignInNma.class).fromJsonValue(accepted.getResult());
        assertNotNull(signIn);
        // A non-empty expires shows that the relay login returned a session, not a bare success.
        assertFalse(signIn.getExpires().isEmpty());
    }

    /**
     * Serialized as BodyBuilder.buildReqBody does; waits for the reply carrying the request's id. Sent
     * again while the connection is still opening (a send before that is dropped).
     */
    private <T extends IRequestBody> CommonRespBodyRaw send(T request, Class<T> type) throws Exception {
        // Serialized once and resent unchanged, so every attempt carries the same id.
        String body = moshi.adapter(type).toJson(request);
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            // The request is resent only while nothing has arrived, at most once per 300 ms poll,
            // so the resending stops once the connection delivers anything.
            if (messages.isEmpty()) {
                connection.sendRequest(body);
            }
            String message = messages.poll(300, TimeUnit.MILLISECONDS);
            // Nothing arrived within 300 ms: loop again and, with the queue still empty, send
            // again.
            if (message == null) {
                continue;
            }
            CommonRespBodyRaw reply = moshi.adapter(CommonRespBodyRaw.class).fromJson(message);
            // Messages with any other id are discarded and polling goes on until the deadline.
            if (reply != null && request.getId().equals(reply.getId())) {
                return reply;
            }
        }
        throw new AssertionError("No reply to " + request.getMethod());
    }
}
