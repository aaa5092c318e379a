package com.lordemex.domain.useCases.dashboard.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardElement2;
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardPreview;
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardTemplateData;
import com.lordemex.domain.useCases.dashboard.custom.layout.EmptyElement;
import com.lordemex.domain.useCases.dashboard.custom.layout.StaticDeviceElement;
import com.lordemex.domain.util.AppRxSchedulers;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * The custom dashboards' rules, through the use cases against the stand-in cloud: only dashboards of
 * the current controller (or of none) are listed; cells are placed by cell id (elements without one
 * take their list place), gaps stay empty cells, an unknown template falls back to the app's grid, an
 * orientation without elements borrows the other's cells, and a device cell takes the style of the
 * device's state. A missing or deleted dashboard fails with DashboardNotFoundException.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDashboardRulesTest {

    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Every scheduler is a trampoline, so the use cases do their work on the test thread; only the
     * repositories' answers need the main looper.
     */
    private final AppRxSchedulers schedulers = new AppRxSchedulers(Schedulers.trampoline(), Schedulers.trampoline(),
            Schedulers.trampoline(), Schedulers.trampoline(), Schedulers.trampoline());
    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.loggedIn();
        // As the app's controller setup does once the legacy controller answers (ControllerSetupHelper).
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
        // The dashboards' entity_id must match this key for them to count as the current
        // controller's.
        String controllerKey = Injection.provideControllerKey();
        // The first element has no cell_id, so it takes its list place, cell 0. The second has
        // cell_id 3. The lamp cell targets object "<device id>_1" and has separate on and off
        // colours.
        home.accountRecord.dashboards.set("d1", JSON.readTree("{\"name\":\"Kitchen panel\",\"data\":{"
                + "\"entity_id\":\"" + controllerKey + "\",\"template\":{\"portrait\":\"portrait_9x9\"},"
                + "\"template_data\":{\"portrait\":{\"dashboard_elements\":["
                + "{\"title\":\"Lamp\",\"target_entity\":{\"object_id\":\"" + home.lamp + "_1\",\"type\":\"device\"},"
                + "\"design_properties\":{\"on_settings\":{\"background_color\":\"#00ff00\"},"
                + "\"off_settings\":{\"background_color\":\"#ff0000\"}}},"
                + "{\"cell_id\":3,\"design_properties\":{\"background_color\":\"#0000ff\"}}]}}}}"));
        // This dashboard belongs to a different controller and must not be listed.
        home.accountRecord.dashboards.set("other", JSON.readTree("{\"name\":\"Elsewhere\",\"data\":{\"entity_id\":\"99999999\"}}"));
        // This dashboard has no data, so it belongs to no controller and is still listed.
        home.accountRecord.dashboards.set("plain", JSON.readTree("{\"name\":\"Plain\"}"));
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void onlyTheControllersDashboardsAreListed() throws Exception {
        List<String> names = new ArrayList<>();
        for (DashboardPreview preview : await(new DashboardListUseCase(schedulers).loadDashboards(Unit.INSTANCE)).values().get(0)) {
            names.add(preview.getName());
        }
        // The use case does not guarantee any order, so the names are sorted before being
        // compared.
        names.sort(null);
        assertEquals("[Kitchen panel, Plain]", names.toString());
    }

    @Test
    public void cellsArePlacedByIdAndTheDeviceCellTakesItsStateStyle() throws Exception {
        DashboardTemplateData dashboard = await(useCase().execute("d1")).values().get(0);

        List<DashboardElement2> cells = dashboard.getPortraitTemplate().getElements();
        // The stored template name is not one the app knows, so the app's own portrait grid of 3
        // by 5 is used.
        assertEquals(3, dashboard.getPortraitTemplate().getColumnCount());
        assertEquals(5, dashboard.getPortraitTemplate().getRowCount());
        // Cell 0 is the lamp, which takes its list place, and cell 3 is the element with cell_id
        // 3. Cells 1 and 2 are the gap between them.
        assertEquals(4, cells.size());
        assertTrue(cells.get(0).getData() instanceof StaticDeviceElement);
        assertEquals("#ff0000", cells.get(0).getStyle().getBackgroundColor());
        assertEquals(EmptyElement.EMPTY, cells.get(1).getData());
        // A gap cell gets a white background.
        assertEquals("#ffffff", cells.get(2).getStyle().getBackgroundColor());
        assertEquals("#0000ff", cells.get(3).getStyle().getBackgroundColor());
        // The landscape side has no elements, so it borrows the portrait cells but keeps its own
        // grid of 5 columns.
        assertEquals(cells, dashboard.getLandscapeTemplate().getElements());
        assertEquals(5, dashboard.getLandscapeTemplate().getColumnCount());
    }

    @Test
    public void aThermostatCellTakesTheStyleOfItsModeAsTheControllerNamesIt() throws Exception {
        String thermostat = home.controller.addDevice("Hall thermostat", "urn:schemas-upnp-org:device:HVAC_ZoneThermostat:1", 5, home.kitchen);
        home.controller.setVariable(thermostat, "urn:upnp-org:serviceId:HVAC_UserOperatingMode1", "ModeStatus", "Off");
        home.accountRecord.dashboards.set("d2", JSON.readTree("{\"name\":\"Hall panel\",\"data\":{"
                + "\"entity_id\":\"" + Injection.provideControllerKey() + "\",\"template\":{\"portrait\":\"portrait_9x9\"},"
                + "\"template_data\":{\"portrait\":{\"dashboard_elements\":["
                + "{\"title\":\"Hall\",\"target_entity\":{\"object_id\":\"" + thermostat + "_1\",\"type\":\"device\"},"
                + "\"design_properties\":{\"on_settings\":{\"background_color\":\"#00ff00\"},"
                + "\"off_settings\":{\"background_color\":\"#ff0000\"}}}]}}}}"));

        // The app learns of the new thermostat and its mode through its user data, a moment later.
        DashboardElement2 cell = null;
        // The loop polls every 100 ms for up to 30 seconds, until the cell resolves to the
        // thermostat device and its states include ModeStatus.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            cell = await(useCase().execute("d2")).values().get(0).getPortraitTemplate().getElements().get(0);
            if (cell.getData() instanceof StaticDeviceElement
                    && ((StaticDeviceElement) cell.getData()).getDevice().getDevice().states.toString().contains("ModeStatus")) {
                break;
            }
        }
        // If the device never arrives, the failure message shows what the cell holds instead.
        assertTrue(String.valueOf(cell.getData()), cell.getData() instanceof StaticDeviceElement
                && ((StaticDeviceElement) cell.getData()).getDevice().getDevice().states.toString().contains("ModeStatus"));
        // ModeStatus "Off" selects the off colour, red.
        assertEquals("#ff0000", cell.getStyle().getBackgroundColor());
    }

    @Test
    public void aDeletedDashboardIsNotFound() throws Exception {
        // This call removes d1 from the account, as the assert below on the account record shows.
        await(new SetDashboardUseCase(schedulers).setDashboard("d1")).assertValue(true);

        await(useCase().execute("d1")).assertError(GetDashboardDataUseCase.DashboardNotFoundException.class);
        assertFalse(home.accountRecord.dashboards.has("d1"));
    }

    private GetDashboardDataUseCase useCase() {
        return new GetDashboardDataUseCase(ComponentHolder.getAppComponent().getDomainComponent(),
                ComponentHolder.getAppComponent().getRepository(), schedulers);
    }

    /** Runs the main looper (the repositories answer on it) until the observable ends. */
    private static <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        // Each round runs the pending main-looper work, then waits up to 100 ms. The loop runs at
        // most 300 rounds, about 30 seconds. It stops at the first value or error, so the observer
        // may be returned before the observable completes.
        TestObserver<T> observer = observable.test();
        for (int i = 0; i < 300 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            observer.await(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return observer;
    }
}
