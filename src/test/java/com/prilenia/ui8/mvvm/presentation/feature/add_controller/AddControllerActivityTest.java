package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.prilenia.databinding.AddControllerBindingImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The add-controller screen, opened as the login screen opens it: its layout binds to the binding the
 * activity is typed with, and its navigation host starts at the connection-type picker.
 */
@RunWith(RobolectricTestRunner.class)
public class AddControllerActivityTest {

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
    public void opensAtTheConnectionTypePicker() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AddControllerActivity screen = StandInHome.open(AddControllerActivity.createIntent(from, false, null));

        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(AddControllerBindingImpl.class, DataBindingUtil.getBinding(content.getChildAt(0)).getClass());
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.select_connection_type_frag, host.getNavController().getCurrentDestination().getId());
    }
}
