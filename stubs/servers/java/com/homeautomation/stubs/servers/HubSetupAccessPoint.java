// Stands in for a hub in set-up mode: the Wi-Fi access point it opens (its SSID, e.g. "hubco_90000002") and the
// HTTP set-up service the app reaches on it (ui8.bundle.ServerUrl.ATOM_STATIC, http://192.168.4.1:54540/wifi/; here
// url() on 127.0.0.1, which ApiRest.atomUrl must name): GET /wifi/networks (the networks the hub sees), GET
// /wifi/status (its serial, MAC, address, firmware and whether it is on a network), POST /wifi/network/connect/
// {"ssid", "passkey"} (joins the network when the passkey is that network's), GET /wifi/disconnect (leaves it) and
// POST /wifi/network/close (closes the access point). Once the hub is on a network with internet it reaches the
// cloud: the cloud lists it in its owner's account, online, its relay the hub's WebSocket (HubServer.url()).
package com.homeautomation.stubs.servers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class HubSetupAccessPoint {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final MockWebServer server = new MockWebServer();
    private final HubServer hub;
    private final CloudServer.AccountRecord owner;
    private final CloudServer.ControllerRecord record;
    /** The networks in the hub's range: SSID -> passkey ("" for an open network). */
    private final Map<String, String> passkeys = new LinkedHashMap<>();
    private final Map<String, Integer> signals = new LinkedHashMap<>();
    /** The network the hub joined, or null. */
    private String joined;
    private boolean open = true;

    /**
     * @param hub the hub itself, started: what the app joins on the WebSocket once the hub is on a network.
     * @param owner the account the cloud lists the hub in once the hub reaches it.
     */
    public HubSetupAccessPoint(HubServer hub, CloudServer.AccountRecord owner, String name) {
        this.hub = hub;
        this.owner = owner;
        this.record = new CloudServer.ControllerRecord(hub.serial(), name, "ezlo_atom", true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return HubSetupAccessPoint.this.dispatch(request);
            }
        });
    }

    public HubSetupAccessPoint start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The set-up service's base address, as ServerUrl.ATOM_STATIC has it. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/wifi/";
    }

    /** The access point's SSID: the family's prefix and the hub's serial. */
    public String ssid() {
        return "hubco_" + hub.serial();
    }

    /** A network in the hub's range; an empty passkey makes it open. */
    public synchronized void addNetwork(String ssid, String passkey, int signal) {
        passkeys.put(ssid, passkey);
        signals.put(ssid, signal);
    }

    /** The network the hub joined, or null. */
    public synchronized String joined() {
        return joined;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        try {
            if (!open) {
                return new MockResponse().setResponseCode(503);
            }
            if (path.equals("/wifi/networks")) {
                return answer(networks());
            }
            if (path.equals("/wifi/status")) {
                return answer(status());
            }
            if (path.equals("/wifi/network/connect/") && "POST".equals(request.getMethod())) {
                return answer(connect(JSON.readTree(request.getBody().readUtf8())));
            }
            if (path.equals("/wifi/disconnect")) {
                joined = null;
                return answer(networks());
            }
            if (path.equals("/wifi/network/close") && "POST".equals(request.getMethod())) {
                open = false;
                return new MockResponse();
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(400);
        }
        return new MockResponse().setResponseCode(404);
    }

    private ObjectNode networks() {
        ObjectNode answer = JSON.createObjectNode().put("status", "success");
        ArrayNode networks = answer.putArray("networks");
        for (Map.Entry<String, String> network : passkeys.entrySet()) {
            int signal = signals.get(network.getKey());
            networks.addObject()
                    .put("ssid", network.getKey())
                    .put("open", network.getValue().isEmpty())
                    .put("signal", signal)
                    .put("signalLevel", Math.min(4, Math.max(0, (signal + 100) / 12)))
                    .put("maxLevel", "4")
                    .put("connected", network.getKey().equals(joined))
                    .put("authorized", network.getKey().equals(joined));
        }
        return answer;
    }

    private ObjectNode status() {
        return JSON.createObjectNode().put("status", "success")
                .put("state", joined == null ? "disconnected" : "connected")
                .put("SN", hub.serial())
                .put("IP", joined == null ? "" : "127.0.0.1")
                .put("MAC", record.macAddress)
                .put("SW", hub.firmware());
    }

    /** Joins the network when the passkey is its own; the hub then reaches the cloud. */
    private ObjectNode connect(JsonNode credentials) {
        String ssid = credentials.path("ssid").asText();
        if (!passkeys.containsKey(ssid) || !passkeys.get(ssid).equals(credentials.path("passkey").asText())) {
            return JSON.createObjectNode().put("status", "error").put("state", "disconnected").put("error", "wrong passkey");
        }
        joined = ssid;
        record.serverRelay = hub.url();
        synchronized (owner) {
            if (!owner.controllers.contains(record)) {
                owner.controllers.add(record);
            }
        }
        return JSON.createObjectNode().put("status", "success").put("state", "connected");
    }

    private static MockResponse answer(JsonNode body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
