package com.prilenia.uipro.scenes.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.prilenia.databinding.SceneDetailsFragmentBinding;
import com.prilenia.ui8.devices.scenes.ScenesOfDeviceActivity;
import com.prilenia.uipro.scenes.details.prompt.text.DescriptionFragment;
import com.prilenia.uipro.scenes.details.prompt.text.SelectNameFragment;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The pro scene editor, opened from a device's scenes. The app opens it (and not the step editor)
 * on a hub's connection, which the test sets as the app sets it for a hub of the new firmware; alice
 * holds no scene permission, so the test calls the screen's method its presenter calls once the
 * permission is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDetailsScreensTest {

    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void newSceneOpensTheEditorFromTheDevicesScenes() throws Exception {
        SceneDetailsFragment fragment = openEditor();
        Activity details = fragment.requireActivity();
        SceneDetailsFragmentBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertEquals(details.getString(R.string.ui7_scenes_edit_scene), binding.titleText.getText().toString());
        assertEquals(details.getString(R.string.ui7_all_events_are_met), binding.relationTypeText.getText().toString());
        assertEquals("", binding.nameEdit.getText().toString());
    }

    @Test
    public void savingANamelessSceneAsksForItsName() throws Exception {
        SceneDetailsFragment fragment = openEditor();
        ((SceneDetailsFragmentBinding) DataBindingUtil.getBinding(fragment.getView())).saveButton.performClick();
        ShadowLooper.idleMainLooper();
        Fragment prompt = fragment.getChildFragmentManager().findFragmentByTag(DescriptionFragment.class.getSimpleName());
        SelectNameFragment name = (SelectNameFragment) prompt.getChildFragmentManager().getFragments().get(0);
        assertNotNull(name.getView());
    }

    /** The editor for a new scene, as a device's scenes open it. */
    private SceneDetailsFragment openEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenesOfDeviceActivity.class)
                .putExtra("IN_DEVICE_ID_KEY", home.lamp)
                .putExtra("IN_DEVICE_NAME_KEY", "Kitchen lamp");
        ScenesOfDeviceActivity scenes = StandInHome.open(intent);
        ConnectionStateHolder.setConnectionType(ConnectionType.FullAccess.INSTANCE);
        scenes.showPinDialog();
        Activity details = StandInHome.next(scenes);
        assertEquals(SceneDetailsActivity.class, details.getClass());
        return (SceneDetailsFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFL);
    }
}
