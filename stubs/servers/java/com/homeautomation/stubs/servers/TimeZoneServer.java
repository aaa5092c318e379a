// Stands in for the Time Zone web API the app asks for a place's zone (TimezoneFetcher:
// https://maps.googleapis.com/maps/api/timezone/json?location=LAT,LNG&language=..&key=..&timestamp=..).
// It answers from a small table of zones of its own (a latitude/longitude box for each, first match wins):
// timeZoneId, timeZoneName, rawOffset and dstOffset at the given timestamp, status "OK"; a place outside the
// table gets status "ZERO_RESULTS", a location or timestamp it cannot read "INVALID_REQUEST", as the API answers.
// The app's URL names no port, so it listens on port 443 with TLS, its own certificate for that name in
// stubs/servers/tls/maps.p12 (trusted by the test JVMs through stubs/servers/tls/trust.p12), at the address the
// JVM's hosts file gives the name: stubs/servers/hosts sends it to 127.0.0.1, and each test JVM that runs beside
// others has a copy of its own (the build's hosts-N, 127.0.0.N), so no JVM's exit resets another's request. JVMs
// on one address share the port (SO_REUSEPORT); its answers depend on the request alone.
package com.homeautomation.stubs.servers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.StandardSocketOptions;
import java.time.Instant;
import java.time.ZoneId;
import java.time.zone.ZoneRules;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ServerSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class TimeZoneServer {

    /** The port of https URLs that name none. */
    public static final int PORT = 443;

    private static final ObjectMapper JSON = new ObjectMapper();

    /** South, north, west, east, zone: the places this stand-in knows. */
    private static final Object[][] ZONES = {
            {18.5, 22.5, -160.5, -154.5, "Pacific/Honolulu"},
            {51.0, 71.5, -170.0, -130.0, "America/Anchorage"},
            {32.5, 49.0, -125.0, -114.5, "America/Los_Angeles"},
            {31.3, 49.0, -114.5, -102.0, "America/Denver"},
            {25.8, 49.0, -102.0, -87.5, "America/Chicago"},
            {24.5, 47.5, -87.5, -66.9, "America/New_York"},
            {49.9, 60.9, -8.2, 1.8, "Europe/London"},
            {42.3, 51.1, -4.8, 8.2, "Europe/Paris"},
            {47.3, 55.1, 8.2, 15.0, "Europe/Berlin"},
            {24.0, 45.6, 122.9, 145.8, "Asia/Tokyo"},
            {-37.5, -28.2, 141.0, 153.7, "Australia/Sydney"},
    };

    private static TimeZoneServer started;

    private final MockWebServer server = new MockWebServer();

    private TimeZoneServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.setServerSocketFactory(new SharedPortFactory());
        server.useHttps(CloudServer.tlsSocketFactory("stubs/servers/tls/maps.p12"), false);
    }

    /** The stand-in of this JVM, started at the first call on port 443 of the API's host (127.0.0.1 without a hosts file). */
    public static synchronized TimeZoneServer start() throws IOException {
        if (started == null) {
            TimeZoneServer timeZones = new TimeZoneServer();
            timeZones.server.start(InetAddress.getByName(System.getProperty("jdk.net.hosts.file") == null
                    ? "127.0.0.1" : "maps.googleapis.com"), PORT);
            started = timeZones;
        }
        return started;
    }

    /** The zone the table gives the coordinates, or null for a place outside it. */
    public static String zoneAt(double latitude, double longitude) {
        for (Object[] zone : ZONES) {
            if (latitude >= (double) zone[0] && latitude <= (double) zone[1]
                    && longitude >= (double) zone[2] && longitude <= (double) zone[3]) {
                return (String) zone[4];
            }
        }
        return null;
    }

    private static MockResponse answer(RecordedRequest request) {
        if (!request.getRequestUrl().encodedPath().equals("/maps/api/timezone/json")) {
            return new MockResponse().setResponseCode(404);
        }
        ObjectNode reply = JSON.createObjectNode();
        String zone;
        long timestamp;
        try {
            String[] location = request.getRequestUrl().queryParameter("location").split(",");
            zone = zoneAt(Double.parseDouble(location[0].trim()), Double.parseDouble(location[1].trim()));
            timestamp = Long.parseLong(request.getRequestUrl().queryParameter("timestamp"));
        } catch (RuntimeException unreadable) {
            return json(reply.put("status", "INVALID_REQUEST")
                    .put("errorMessage", "Invalid request. Invalid 'location' or 'timestamp' parameter."));
        }
        if (zone == null) {
            return json(reply.put("status", "ZERO_RESULTS"));
        }
        ZoneRules rules = ZoneId.of(zone).getRules();
        Instant at = Instant.ofEpochSecond(timestamp);
        boolean daylight = rules.isDaylightSavings(at);
        return json(reply.put("dstOffset", rules.getDaylightSavings(at).getSeconds())
                .put("rawOffset", rules.getStandardOffset(at).getTotalSeconds())
                .put("status", "OK")
                .put("timeZoneId", zone)
                .put("timeZoneName", TimeZone.getTimeZone(zone).getDisplayName(daylight, TimeZone.LONG, Locale.ENGLISH)));
    }

    private static MockResponse json(ObjectNode body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(body.toString());
    }

    /** Server sockets that share their port with the other JVMs' stand-ins. */
    private static final class SharedPortFactory extends ServerSocketFactory {

        @Override
        public ServerSocket createServerSocket() throws IOException {
            ServerSocket socket = new ServerSocket();
            socket.setOption(StandardSocketOptions.SO_REUSEPORT, true);
            return socket;
        }

        @Override
        public ServerSocket createServerSocket(int port) throws IOException {
            return bound(new InetSocketAddress(port), 50);
        }

        @Override
        public ServerSocket createServerSocket(int port, int backlog) throws IOException {
            return bound(new InetSocketAddress(port), backlog);
        }

        @Override
        public ServerSocket createServerSocket(int port, int backlog, InetAddress address) throws IOException {
            return bound(new InetSocketAddress(address, port), backlog);
        }

        private ServerSocket bound(InetSocketAddress address, int backlog) throws IOException {
            ServerSocket socket = createServerSocket();
            socket.bind(address, backlog);
            return socket;
        }
    }
}
