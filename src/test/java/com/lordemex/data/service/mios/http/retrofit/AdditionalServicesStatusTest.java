/*
 * Runs AdditionalServices against a local MockWebServer and checks that a services status reply,
 * with one header and a body holding numbers, strings, lists and nested objects, maps onto
 * ServicesStatusRequest.Response. The header value is not part of the body, so the test copies it
 * in through clone after the call returns.
 */
package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AdditionalServicesStatusTest {

    private MockWebServer server;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        // Binding to the loopback address on port 0 lets the system pick a free port for each
        // test.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void statusReplyIsParsedWithItsHeaders() throws Exception {
        // The body holds unknownField, which must be skipped rather than fail the parse, and a
        // state number outside the known set.
        server.enqueue(new MockResponse()
                .addHeader("ForcedServicesPrompt", "2")
                .setBody("{\"servicesStatus\":{\"1\":{\"id\":\"1\",\"mspServiceId\":3,\"serviceName\":\"VeraProtect\","
                        + "\"state\":99,\"selectedByCustomer\":1,\"plan\":\"CMS_Self_Monthly\",\"totalAmount\":9.99,"
                        + "\"upgradesTo\":[{\"plan\":\"false\",\"mspServiceId\":0}],\"trial\":{\"active\":true},"
                        + "\"unknownField\":1}}}"));

        AdditionalServices service = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(server.url("/").toString())
                .build()
                .createService(AdditionalServices.class);
        Response<ServicesStatusRequest.Response> reply = service.getServicesStatus().toBlocking().first();
        // The ForcedServicesPrompt header goes into a copy of the body; the second argument is
        // null, which leaves legacyServicesStatus null as checked below.
        ServicesStatusRequest.Response status = reply.body().clone(reply.headers().get("ForcedServicesPrompt"), null);

        // Confirms the service's relative path is resolved against the base URL.
        assertEquals("/services/status", server.takeRequest().getPath());
        assertEquals("2", status.forcedServicesPrompt);
        ServicesStatusRequest.AdditionalServiceStatus protect = status.servicesStatus.get("1");
        assertEquals(3L, protect.mspServiceId);
        assertEquals(9.99, protect.totalAmount, 0.001);
        // The plan is kept as the string false and not turned into a boolean.
        assertEquals("false", protect.upgradesTo.get(0).plan);
        // A state number the app does not know reads as Unknown rather than failing the reply.
        assertEquals(ServicesStatusRequest.AdditionalServiceState.Unknown, protect.state);
        assertNull(status.legacyServicesStatus);
    }
}
