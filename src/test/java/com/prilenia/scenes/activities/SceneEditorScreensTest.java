package com.prilenia.scenes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.prilenia.scenes.fragments.SelectDeviceStepFragment;
import com.prilenia.ui8.scenes.list.ScenesActivity;
import com.prilenia.ui8.scenes.list.ScenesFragment;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SceneEditorScreensTest {

    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.loggedIn();
        // What the splash screen sets for a legacy controller once it is joined.
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void theScenesRowPausesALegacyScene() throws Exception {
        home.shutdown();
        home = StandInHome.servers();
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(292, 212, 222, 232, 242, 262, 282));
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        RecyclerView list = scenes.findViewById(R.id.sceneList);
        assertTrue(StandInHome.texts(list, "Good night").contains("Good night"));
        list.getChildAt(1).findViewById(R.id.sceneEnableButton).performClick();
        for (long end = System.currentTimeMillis() + 30_000; home.controller.scene(home.scene).path("paused").asInt() != 1
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, home.controller.scene(home.scene).path("paused").asInt());
        assertEquals("Good night", home.controller.scene(home.scene).path("name").asText());
    }

    @Test
    public void newSceneFromTheScenesListOpensTheStepEditor() throws Exception {
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        // What the scenes list's presenter calls for a new scene on a controller reached through the relay.
        ScenesFragment list = (ScenesFragment) scenes.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScenesFragment).findFirst().get();
        list.openNewScene();
        SceneStepActivity editor = StandInHome.next(scenes);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.listView).getVisibility());
        assertTrue(editor.getIntent().getBooleanExtra("SceneIsNew", false));
        // A new scene's trigger is picked on the device tab, which hosts the device step.
        StandInHome.texts(editor.findViewById(R.id.listView), editor.getString(R.string.ui7_device));
        ShadowLooper.idleMainLooper();
        assertTrue(editor.findViewById(R.id.deviceText).isSelected());
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.triggerStepContainer) instanceof SelectDeviceStepFragment);
    }
}
