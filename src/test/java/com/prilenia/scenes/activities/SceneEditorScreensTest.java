package com.prilenia.scenes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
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
    }
}
