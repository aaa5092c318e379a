package com.lordemex.data.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.homeautomation.stubs.servers.CloudServer;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.HttpControllerConnectionServiceFactory;
import com.lordemex.data.service.mios.models.configuration.AuthConfiguration;
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration;
import com.lordemex.data.service.mios.models.configuration.LinkedinConfiguration;
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols;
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

import java.util.concurrent.TimeUnit;

/**
 * The accounts a user logged in with are stored through the app's persister and read back when the
 * app starts again; a removed account stays removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountsPersistenceTest {

    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudServer().start();
        cloud.addAccount("bob", "bob@example.com", "battery staple");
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
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void aLoggedInAccountIsReadBackAfterARestartAndARemovedOneIsNot() {
        String key = new Accounts().logIn("bob", "battery staple", false).timeout(30, TimeUnit.SECONDS).toBlocking().first();

        Accounts restarted = new Accounts();
        Account restored = restarted.getAccount(key);
        assertNotNull("the stored account was not read back", restored);
        assertEquals(key, restarted.getLastAccount().getAccountKey());
        assertEquals("bob", restored.getConfiguration().identityConfiguration.identityDecoded.username);
        assertEquals(cloud.hostAndPort(), restored.getConfiguration().identityConfiguration.serverAccount);

        restarted.removeAccount(key);
        assertNull(new Accounts().getAccount(key));
    }
}
