package com.lordemex.data.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.homeautomation.stubs.servers.CloudServer;
import com.lordemex.data.application.StandInCloudConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;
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
        StandInCloudConfiguration.apply(cloud);
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void aLoggedInAccountIsReadBackAfterARestartAndARemovedOneIsNot() {
        // logIn emits the stored account's key. timeout and toBlocking().first() make it a
        // synchronous call that fails after 30 s instead of hanging.
        String key = new Accounts().logIn("bob", "battery staple", false).timeout(30, TimeUnit.SECONDS).toBlocking().first();

        Accounts restarted = new Accounts();
        Account restored = restarted.getAccount(key);
        assertNotNull("the stored account was not read back", restored);
        assertEquals(key, restarted.getLastAccount().getAccountKey());
        assertEquals("bob", restored.getConfiguration().identityConfiguration.identityDecoded.username);
        assertEquals(cloud.hostAndPort(), restored.getConfiguration().identityConfiguration.serverAccount);

        restarted.removeAccount(key);
        // A third instance checks that the removal reached storage and not only the restarted
        // instance.
        assertNull(new Accounts().getAccount(key));
    }

    @Test
    public void loggingInAgainAfterTheLanguageChangedReplacesTheStoredAccount() {
        Locale language = Locale.getDefault();
        try {
            // The two logins run under different default locales, so anything the login formats by
            // locale differs between them; the test still expects a single stored account.
            Locale.setDefault(new Locale("ar", "EG"));
            new Accounts().logIn("bob", "battery staple", false).timeout(30, TimeUnit.SECONDS).toBlocking().first();
            Locale.setDefault(Locale.US);
            Accounts restarted = new Accounts();
            restarted.logIn("bob", "battery staple", false).timeout(30, TimeUnit.SECONDS).toBlocking().first();

            assertEquals("the same user is stored twice", 1, restarted.getAccounts().size());
        } finally {
            Locale.setDefault(language);
        }
    }
}
