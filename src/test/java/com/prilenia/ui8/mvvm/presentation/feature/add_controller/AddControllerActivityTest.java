package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;
import com.prilenia.databinding.AddControllerBindingImpl;
import com.prilenia.ui8.addcontroller.ethernet.RegisterSearchControllerActivity;
import com.prilenia.ui8.addcontroller.ethernet.SearchControllerActivity;
import com.prilenia.ui8.addcontroller.qr.QrScanActivity;
import com.prilenia.ui8.controllers.SelectControllerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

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

    @Test
    public void controllerListsAddButtonOpensTheCableSearchAndItsQrScan() throws Exception {
        SelectControllerActivity list = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), SelectControllerActivity.class));
        while (Shadows.shadowOf(list).getNextStartedActivity() != null) {
        }
        findButton(list.findViewById(android.R.id.content)).performClick();
        AddControllerActivity screen = StandInHome.next(list);
        Intent search = tapCablePlatform(screen);
        assertEquals(SearchControllerActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SelectControllerActivity.class, search.getSerializableExtra("returnClass"));
        // The search screen's wireless choice scans the hub's QR code. The QR screen reads the Facebook SDK, which
        // the manifest's init provider starts; the system creates that provider as the process starts, Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.homeautomation.signature.FacebookInitProvider");
        Activity searching = StandInHome.open(search);
        searching.findViewById(R.id.wirelessButton).performClick();
        assertEquals(QrScanActivity.class, StandInHome.next(searching).getClass());
    }

    @Test
    public void registerFlowsCableChoiceOpensTheRegisterSearch() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AddControllerActivity screen = StandInHome.open(AddControllerActivity.createIntent(from, false, null));
        assertEquals(RegisterSearchControllerActivity.class.getName(), tapCablePlatform(screen).getComponent().getClassName());
    }

    /** Taps the picker's first wired controller type (neither atom nor plughub) and returns the screen it starts. */
    private static Intent tapCablePlatform(AddControllerActivity screen) {
        ListView types = screen.findViewById(R.id.mainControllerList);
        for (int i = 0; i < types.getCount(); i++) {
            String platform = ((ControllerWifi) types.getItemAtPosition(i)).platform;
            if (!platform.equalsIgnoreCase("atom") && !platform.equalsIgnoreCase("plughub")) {
                types.performItemClick(null, i, i);
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    private static FloatingActionButton findButton(View view) {
        if (view instanceof FloatingActionButton) {
            return (FloatingActionButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FloatingActionButton found = findButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
