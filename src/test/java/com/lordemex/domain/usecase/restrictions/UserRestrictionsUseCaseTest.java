/*
 * Logs in to a CloudServer started in-process, then asks UserRestrictionsUseCase for the account's
 * restrictions over the network. It then asks again after the server is shut down. The persisted
 * restrictions are cleared first, so the second answer can only come from what the remote call
 * stored.
 */
package com.lordemex.domain.usecase.restrictions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.homeautomation.stubs.servers.CloudServer;
import com.lordemex.data.application.Injection;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * The usage limits of an unpaid account come from the API cloud and stay in force when the server
 * can no longer be asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRestrictionsUseCaseTest {

    @After
    public void tearDown() {
        // Undoes the main-thread scheduler override, so it does not leak into other tests.
        RxAndroidPlugins.reset();
    }

    @Test
    public void theFreePlanLimitsHoldAndStayInForceWithoutTheServer() throws Exception {
        // Main-thread work runs at once on the calling thread, so blocking reads below are not
        // left waiting on a looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        CloudServer cloud = new CloudServer().start();
        cloud.addAccount("grace", "grace@example.com", "trustno1");
        // Points the app's cloud calls at this server before any login.
        StandInCloudConfiguration.apply(cloud);
        // Blocks until the login emits, failing after 30 seconds.
        Injection.provideAccounts().logIn("grace", "trustno1", false).timeout(30, TimeUnit.SECONDS).toBlocking().first();
        // Clears the stored restrictions, so nothing kept from an earlier run can answer in place
        // of the server.
        SharedPreferenceFixedPersister.INSTANCE.set(SharedPreferenceFixedPersister.Keys.UserRestrictions, null);

        UserRestrictions remote = new UserRestrictionsUseCase().getRemoteUserRestrictions(Unit.INSTANCE)
                .timeout(30, TimeUnit.SECONDS).blockingFirst();
        // Shutting the server down before fetchRestrictions is what proves the kept result comes
        // from storage.
        cloud.shutdown();

        // The stub's free plan puts the global-scene boundary at 5: 4 is under it and 5 reaches
        // it.
        assertFalse(remote.getGlobalScenes().isLimitReached(4));
        assertTrue(remote.getGlobalScenes().isLimitReached(5));
        UserRestrictions kept = new UserRestrictionsUseCase().fetchRestrictions().timeout(30, TimeUnit.SECONDS).blockingFirst();
        assertTrue(kept.getGlobalScenes().isLimitReached(5));
        // With a count of 1, voi integrations are already at their limit.
        assertTrue(kept.getVoiIntegrations().isLimitReached(1));
    }
}
