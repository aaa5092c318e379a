/*
 * Exercises services built by MiosRestRetrofitFactory.Builder against a local MockWebServer: JSON
 * and XML replies mapped onto models, answers to digest challenges, a refused session renewal, and
 * moving to a second base URL when the first cannot be reached. Each test queues its replies
 * before making the call, then uses takeRequest to check what was sent, in arrival order. One test
 * reads a cloud scene with a plain Jackson ObjectMapper, and one builds a digest header directly
 * and rebuilds the expected response with md5.
 */
package com.lordemex.data.service.mios.http.retrofit;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lordemex.data.service.google.PlaceDetails;
import com.lordemex.data.service.google.PlacesService;
import com.lordemex.data.service.mios.models.controller.AccessPointList;
import com.lordemex.data.service.mios.http.retrofit.authenticators.DigestAuthenticationUtils;
import com.lordemex.data.service.mios.http.retrofit.authenticators.DigestInterceptor;
import com.lordemex.data.service.mios.http.retrofit.interceptors.SessionHeaderInterceptor;
import com.lordemex.data.service.mios.models.cloud.scene.GlobalScene;
import com.lordemex.data.service.mios.models.cloud.scene.triggers.GlobalSceneAndParam;
import com.lordemex.data.service.mios.models.cloud.scene.triggers.GlobalSceneStaticParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MiosRestRetrofitFactoryTest {

    private MockWebServer server;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        // Port 0 on the loopback address lets the system choose a free port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void placeDetailsReplyIsParsedIntoTheModel() throws Exception {
        // Keys come in snake_case such as address_components and long_name and are expected as
        // addressComponents and longName; the second component has no short_name and must still
        // parse.
        server.enqueue(new MockResponse().setBody("{\"status\":\"OK\",\"result\":{\"address_components\":["
                + "{\"long_name\":\"12345\",\"short_name\":\"12345\",\"types\":[\"postal_code\"]},"
                + "{\"long_name\":\"Springfield\",\"types\":[\"locality\",\"political\"]}]},"
                + "\"geometry\":{\"location\":{\"lat\":39.78,\"lng\":-89.65}}}"));

        PlacesService service = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(server.url("/maps/api/place").toString())
                .build()
                .createService(PlacesService.class);
        PlaceDetails details = service.getPlaceDetails("place-1", "key-1").toBlocking().first();

        // The base URL already carries /maps/api/place, so the expected path shows the service's
        // relative path placed under it with both query values.
        assertEquals("/maps/api/place/details/json?placeid=place-1&key=key-1", server.takeRequest().getPath());
        assertEquals("12345", details.result.addressComponents.get(0).longName);
        assertTrue(details.result.addressComponents.get(1).types.contains("locality"));
        assertEquals(-89.65, details.geometry.location.longitude, 0.0001);
    }

    @Test
    public void cloudSceneTriggersAreReadByTheirName() throws Exception {
        // The triggers object names its own type in its name field: and selects
        // GlobalSceneAndParam and static selects GlobalSceneStaticParam.
        GlobalScene scene = new ObjectMapper().readValue("{\"uuid\":\"s1\",\"name\":\"Night\",\"enabled\":1,"
                + "\"triggers\":{\"name\":\"and\",\"parameters\":[{\"name\":\"static\",\"value\":3}]}}", GlobalScene.class);

        GlobalSceneAndParam and = (GlobalSceneAndParam) scene.getTriggers();
        // This comparison relies on GlobalSceneStaticParam being equal by value.
        assertEquals(new GlobalSceneStaticParam(3), and.getParameters().get(0));
        // Written back with the same discriminator, so the cloud reads what it sent.
        assertTrue(new ObjectMapper().writeValueAsString(scene).contains("\"triggers\":{\"name\":\"and\""));
    }

    @Test
    public void cameraXmlReplyIsParsedIntoTheModel() throws Exception {
        // The reply is labelled application/xml so it goes through XML parsing; the second access
        // point has only an ssid, and both entries must still be read.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/xml").setBody(
                "<AccessPointList><AccessPoint><id>1</id><ssid>home</ssid><channel>6</channel>"
                        + "<securityMode>WPA2-personal</securityMode></AccessPoint>"
                        + "<AccessPoint><ssid>guest</ssid></AccessPoint></AccessPointList>"));

        AccessPointList list = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(server.url("/").toString())
                .build()
                .createService(MiosWifiController.class)
                .getWifiListForHikVision().toBlocking().first();

        assertEquals("/ISAPI/System/Network/interfaces/2/wireless/accessPointList", server.takeRequest().getPath());
        assertEquals(2, list.getAccessPoint().size());
        assertEquals("home", list.getAccessPoint().get(0).getSsid());
        assertEquals("WPA2-personal", list.getAccessPoint().get(0).securityMode);
    }

    @Test
    public void cameraDigestChallengeWithABodyIsAnswered() throws Exception {
        // The first reply is a 401 challenge with an HTML body that the interceptor must answer
        // and retry, so two replies are queued.
        server.enqueue(new MockResponse().setResponseCode(401)
                .setHeader("WWW-Authenticate", "Digest realm=\"camera\", qop=\"auth\", nonce=\"4e6f6e6365\"")
                .setBody("<html><body>401 - Unauthorized</body></html>"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/xml").setBody(
                "<AccessPointList><AccessPoint><ssid>home</ssid></AccessPoint></AccessPointList>"));

        AccessPointList list = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(server.url("/").toString())
                .setInterceptors(Collections.singletonList(new DigestInterceptor()))
                .build()
                .createService(MiosWifiController.class)
                .getWifiListForHikVision().toBlocking().first();

        // The first recorded request is the unauthenticated one and is discarded; the retry must
        // carry a Digest Authorization header.
        server.takeRequest();
        assertTrue(server.takeRequest().getHeader("Authorization").startsWith("Digest "));
        assertEquals("home", list.getAccessPoint().get(0).getSsid());
    }

    @Test
    public void cameraMd5SessDigestChallengeIsAnsweredWithTheSessionKey() throws Exception {
        // Builds the header with no network call, from user, password, URI, method and challenge
        // headers that ask for algorithm MD5-sess.
        String header = DigestAuthenticationUtils.INSTANCE.buildDigestAuthorizationHeader("admin", "secret", "/ISAPI/Security/userCheck", "GET",
                Headers.of("WWW-Authenticate", "Digest realm=\"camera\", qop=\"auth\", nonce=\"4e6f6e6365\", algorithm=\"MD5-sess\""));

        // The client nonce is read back from the header so the expected response can be rebuilt
        // with the same value.
        String cnonce = header.replaceAll(".*cnonce=\"([0-9a-f]+)\".*", "$1");
        // With MD5-sess the first key is the hash of user:realm:password, joined with the server
        // nonce and the client nonce and hashed again.
        String ha1 = md5(md5("admin:camera:secret") + ":4e6f6e6365:" + cnonce);
        assertTrue(header, header.contains("algorithm=\"MD5-sess\""));
        // The response must hash that key, the nonce, a nonce count of 1, the client nonce, qop
        // auth and the hash of method:URI, and it must be the last field of the header.
        assertTrue(header, header.endsWith("response=\"" + md5(ha1 + ":4e6f6e6365:1:" + cnonce + ":auth:" + md5("GET:/ISAPI/Security/userCheck")) + "\""));
    }

    /**
     * BigInteger(1, digest) reads the 16 bytes as a positive number and %032x pads back to 32 hex
     * digits, since leading zero bytes would otherwise be lost.
     */
    private static String md5(String text) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1))));
    }

    @Test
    public void expiredSessionThatCannotBeRenewedFailsWithRenewSessionError() {
        // Only one reply is queued, a 401 for the first request.
        server.enqueue(new MockResponse().setResponseCode(401));
        AtomicInteger refreshes = new AtomicInteger();

        // RefusedSession requires a session on every host and refuses renewal, so the 401 cannot
        // be recovered from.
        PlacesService service = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(server.url("/").toString())
                .setSessionStartHeaders(new RefusedSession(refreshes))
                .build()
                .createService(PlacesService.class);
        try {
            service.getTimezoneDetails("1,2", "en", "key", "0").toBlocking().first();
            fail("a refused session renewal must fail the call");
        } catch (RuntimeException e) {
            // The blocking call wraps the failure, so the message is read from its cause; it must
            // be recognised as a renewal error and end with the status code.
            assertTrue(e.getCause().getMessage(), SessionHeaderInterceptor.isRenewSessionError(e.getCause().getMessage()));
            assertTrue(e.getCause().getMessage().endsWith("401"));
        }
        // Exactly one renewal attempt and one request: after the refusal the request is not sent
        // again.
        assertEquals(1, refreshes.get());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void unreachableServerIsLeftForTheNextOne() throws Exception {
        // Starting and then stopping a second server yields a URL whose port has nothing
        // listening.
        MockWebServer down = new MockWebServer();
        down.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String downUrl = down.url("/").toString();
        down.shutdown();
        server.enqueue(new MockResponse().setBody("{\"timeZoneId\":\"Europe/Paris\"}"));
        StringBuilder current = new StringBuilder();

        PlacesService service = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(downUrl.substring(0, downUrl.length() - 1), server.url("").toString().replaceAll("/$", ""))
                .setServerChangeListener(newServer -> current.replace(0, current.length(), newServer))
                .build()
                .createService(PlacesService.class);

        assertEquals("Europe/Paris", service.getTimezoneDetails("1,2", "en", "key", "0").toBlocking().first().timeZoneId);
        RecordedRequest request = server.takeRequest();
        // The comma in the location goes out percent-encoded as %2C.
        assertEquals("/json?location=1%2C2&language=en&key=key&timestamp=0", request.getPath());
        // The recorded current server must be the reachable one, showing the factory moved off the
        // first URL.
        assertTrue(current.toString().startsWith(server.url("").toString().replaceAll("/$", "")));
    }

    /**
     * A session that is required for every host, has no key yet, and whose renewal the server
     * refuses.
     */
    private static final class RefusedSession implements SessionHeaderInterceptor.SessionStartHeaders {

        /**
         * Shared with the test so it can count calls to refreshSession.
         */
        private final AtomicInteger refreshes;
        private boolean renewed;

        RefusedSession(AtomicInteger refreshes) {
            this.refreshes = refreshes;
        }

        @Override
        public boolean shouldRenewSessionForHost(String host) {
            return false;
        }

        @Override
        public boolean isSessionRequiredForHost(String host) {
            return true;
        }

        @Override
        public Request getRequestWithHeaders(Interceptor.Chain chain) {
            // Adds an MMSSession header to each request; the queued 401 comes back whatever its
            // value.
            return chain.request().newBuilder().header("MMSSession", "expired").build();
        }

        @Override
        public Boolean refreshSession(Interceptor.Chain chain, boolean setNewSessionTokenOnHeader) {
            // Counts each renewal attempt and refuses it by returning FALSE.
            refreshes.incrementAndGet();
            return Boolean.FALSE;
        }
    }
}
