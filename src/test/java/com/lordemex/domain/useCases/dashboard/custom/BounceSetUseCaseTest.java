package com.lordemex.domain.useCases.dashboard.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.homeautomation.stubs.servers.CloudServer;
import com.lordemex.data.application.Injection;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.service.mios.models.configuration.IdentityConfiguration;
import com.lordemex.domain.util.AppRxSchedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A dashboard's web key: the API cloud gets the account's identity and servers, with "no_hub" for an
 * account that has no controller yet, and the key it answers is what the use case emits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BounceSetUseCaseTest {

    private CloudServer cloud;

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void theKeyComesBackForTheIdentityAndNoHub() throws Exception {
        // The server is started in the test itself, and tearDown shuts it down.
        cloud = new CloudServer().start();
        cloud.addAccount("frank", "frank@example.com", "swordfish");
        StandInCloudConfiguration.apply(cloud);
        // The login must complete first, because the parameters checked below come from this
        // account's configuration.
        Injection.provideAccounts().logIn("frank", "swordfish", false).timeout(30, TimeUnit.SECONDS).toBlocking().first();
        // All five schedulers are trampolines, so the use case runs on the calling thread and
        // blockingFirst can return its key.
        AppRxSchedulers schedulers = new AppRxSchedulers(Schedulers.trampoline(), Schedulers.trampoline(),
                Schedulers.trampoline(), Schedulers.trampoline(), Schedulers.trampoline());

        String key = new BounceSetUseCase(schedulers).bounceSet(Unit.INSTANCE).timeout(30, TimeUnit.SECONDS).blockingFirst();

        assertFalse(key.isEmpty());
        ObjectMapper json = new ObjectMapper();
        // The request body is JSON whose params.raw field is a string holding a second JSON
        // document, so the body is parsed twice.
        JsonNode call = json.readTree(bounceSetCall());
        JsonNode params = json.readTree(call.path("params").path("raw").asText());
        IdentityConfiguration identity = Injection.provideAccounts().getLastAccount().getConfiguration().identityConfiguration;
        // The account has no controller, so "no_hub" is sent in place of a controller id.
        assertEquals("no_hub", params.path("controllerId").asText());
        assertEquals(identity.identity, params.path("mmsAuth").asText());
        assertEquals(identity.identitySignature, params.path("mmsAuthSig").asText());
        assertEquals(identity.serverAccount, params.path("Server_Account").asText());
    }

    /**
     * Other calls reach the mock server too, so bodies are read in arrival order until one
     * contains bounce_set. Reading the body consumes it, which is why each body is read only once.
     * A null request after 30 seconds fails the assertNotNull and ends the loop.
     */
    private String bounceSetCall() throws InterruptedException {
        while (true) {
            RecordedRequest request = cloud.mockWebServer().takeRequest(30, TimeUnit.SECONDS);
            assertNotNull("no bounce_set call reached the API cloud", request);
            String body = request.getBody().readUtf8();
            if (body.contains("bounce_set")) {
                return body;
            }
        }
    }
}
