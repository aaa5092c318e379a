package com.lordemex.domain.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.homeautomation.stubs.servers.CloudServer;
import com.lordemex.data.application.Injection;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import rx.observers.TestSubscriber;

/**
 * The alerts of one device: the query goes to the account servers with the device as its filter, as
 * it is, each value under its own parameter and no severity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertsUseCaseTest {

    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        // start returns the server itself, so it can be assigned and used right away.
        cloud = new CloudServer().start();
        cloud.addAccount("dave", "dave@example.com", "hunter2");
        // This must run before the login, so the login and every later call go to this server.
        StandInCloudConfiguration.apply(cloud);
        // The login is blocked on here, with a 30 second limit, so a login that never answers
        // fails the setup instead of hanging it.
        Injection.provideAccounts().logIn("dave", "hunter2", false).timeout(30, TimeUnit.SECONDS).toBlocking().first();
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void aDeviceQueryFiltersByTheDeviceAsItIs() throws Exception {
        AlertQuery query = new AlertQuery.Builder().setAccountId("42").setDeviceFilter("35000001").setPageSize(20)
                .setPageNumber(2).setOrder("DESC").build();

        TestSubscriber<List<Alert>> alerts = StandInCloudConfiguration.await(new AlertsUseCase(query).execute());

        alerts.assertNoErrors();
        assertTrue(alerts.getOnNextEvents().get(0).isEmpty());
        HttpUrl url = alertRequest().getRequestUrl();
        assertEquals("35000001", url.queryParameter("Filter"));
        assertEquals("42", url.queryParameter("PK_Account"));
        assertEquals("20", url.queryParameter("PageSize"));
        assertEquals("2", url.queryParameter("PageNumber"));
        assertEquals("DESC", url.queryParameter("SortOrder"));
        // The device goes only into Filter: no Severity and no PK_Device parameter are sent.
        assertNull(url.queryParameter("Severity"));
        assertNull(url.queryParameter("PK_Device"));
    }

    /**
     * The login and other calls reach the same mock server first, so requests are taken in arrival
     * order and skipped until one's path ends with the alert path. takeRequest returns null after
     * 30 seconds with nothing new, and the assertNotNull then ends the loop with a failure.
     */
    private RecordedRequest alertRequest() throws InterruptedException {
        while (true) {
            RecordedRequest request = cloud.mockWebServer().takeRequest(30, TimeUnit.SECONDS);
            assertNotNull("no alert request reached the account servers", request);
            if (request.getRequestUrl().encodedPath().endsWith("/account/alert/alert")) {
                return request;
            }
        }
    }
}
