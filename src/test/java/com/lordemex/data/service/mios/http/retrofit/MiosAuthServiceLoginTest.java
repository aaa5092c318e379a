/*
 * Logs in against a local CloudServer through MiosAuthService, built by MiosRestRetrofitFactory
 * with that server's host as base URL, and checks the identity a login returns and the refusal of
 * a bad password. setUp starts a fresh server and registers one account before each test, and
 * tearDown shuts it down, so no state carries between tests. The password goes out as the
 * lowercase hex SHA-1 digest that sha1 builds.
 */
package com.lordemex.data.service.mios.http.retrofit;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.homeautomation.stubs.servers.CloudServer;
import com.lordemex.data.service.mios.models.account.LoginResponse;
import com.lordemex.data.service.mios.models.config.ServersList;
import com.lordemex.data.service.mios.models.configuration.IdentityConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import retrofit2.HttpException;

/**
 * Login on the auth servers: the identity the server signs names the user and the account servers
 * the app then talks to; a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiosAuthServiceLoginTest {

    private CloudServer cloud;
    private MiosAuthService authService;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudServer().start();
        cloud.addAccount("alice", "alice@example.com", "correct horse");
        // What MiosRestRetrofitFactoryUtils.buildPublicDefaultServiceBuilder does with the server_auth
        // host under the test overlay's http_protocol ("http://%s").
        authService = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(String.format("http://%s", cloud.hostAndPort()))
                .build()
                .createService(MiosAuthService.class);
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void theIdentityOfALoginNamesTheUserAndTheAccountServers() throws Exception {
        // The login reply is turned into an IdentityConfiguration whose decoded identity must
        // carry the account id the server assigned and whose account server must be this same host
        // and port.
        LoginResponse response = authService.login("alice", sha1("correct horse"), "1", "app-key").toBlocking().first();

        IdentityConfiguration identity = response.toIdentityConfiguration();
        assertEquals("alice", identity.identityDecoded.username);
        assertEquals(cloud.account("alice").accountId, identity.identityDecoded.getChildOrNormalAccountId());
        assertEquals(cloud.hostAndPort(), identity.serverAccount);
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        // toBlocking rethrows the HTTP failure as an unchecked exception, so the catch checks its
        // type and its 401 status.
        try {
            authService.login("alice", sha1("wrong"), "1", "app-key").toBlocking().first();
            fail("logged in with a wrong password");
        } catch (RuntimeException e) {
            assertTrue(e instanceof HttpException);
            assertEquals(401, ((HttpException) e).code());
        }
    }

    @Test
    public void theServerListNamesTheCloudRole() {
        ServersList servers = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(String.format("http://%s", cloud.hostAndPort()))
                .build()
                .createService(InfoConfigService.class)
                .getServersListRX2()
                .blockingFirst();

        // The server list comes through the RxJava 2 form of the call, read synchronously with
        // blockingFirst.
        assertTrue(servers.serversList.stream().anyMatch(server -> "cloud".equals(server.role)));
    }

    /** The password digest MiosCredentialsService.login sends. */
    private static String sha1(String text) throws Exception {
        // Each digest byte is written as two lowercase hex digits; %02x keeps the leading zero, so
        // byte 0x0a gives 0a and the 20-byte SHA-1 digest gives 40 characters.
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
