package com.lordemex.domain.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.homeautomation.stubs.servers.CloudServer;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.HttpControllerConnectionServiceFactory;
import com.lordemex.data.service.mios.models.configuration.AuthConfiguration;
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration;
import com.lordemex.data.service.mios.models.configuration.LinkedinConfiguration;
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.service.mios.models.controller.devicewizard.DataDecoderImpl;
import com.lordemex.data.service.mios.models.controller.userdata.UserDataDecoderImpl;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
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
        cloud = new CloudServer().start();
        cloud.addAccount("dave", "dave@example.com", "hunter2");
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

        TestSubscriber<List<Alert>> alerts = new TestSubscriber<>();
        new AlertsUseCase(query).execute().subscribe(alerts);
        long end = System.currentTimeMillis() + 30_000;
        while (alerts.getOnNextEvents().isEmpty() && alerts.getOnErrorEvents().isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }

        alerts.assertNoErrors();
        assertTrue(alerts.getOnNextEvents().get(0).isEmpty());
        HttpUrl url = alertRequest().getRequestUrl();
        assertEquals("35000001", url.queryParameter("Filter"));
        assertEquals("42", url.queryParameter("PK_Account"));
        assertEquals("20", url.queryParameter("PageSize"));
        assertEquals("2", url.queryParameter("PageNumber"));
        assertEquals("DESC", url.queryParameter("SortOrder"));
        assertNull(url.queryParameter("Severity"));
        assertNull(url.queryParameter("PK_Device"));
    }

    private RecordedRequest alertRequest() throws InterruptedException {
        while (true) {
            RecordedRequest request = cloud.mockWebServer().takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("no alert request reached the account servers", request);
            if (request.getRequestUrl().encodedPath().endsWith("/account/alert/alert")) {
                return request;
            }
        }
    }
}
