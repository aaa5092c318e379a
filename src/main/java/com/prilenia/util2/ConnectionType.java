package com.prilenia.util2;

import com.homeautomation.signature.R;

import java.util.Map;

/**
 * Features available for each kind of connection, mapped to their menu entries.
 */
public abstract class ConnectionType {

  /**
   * Each map key is a feature this connection kind offers, and its value holds the menu resource
   * id and menu entry id.
   */
  private final Map<Feature2, FeatureData> features;

  /**
   * Private, so the three nested singletons are the only instances. The map is stored as given.
   */
  private ConnectionType(Map<Feature2, FeatureData> features) {
    this.features = features;
  }

  /**
   * Returns the stored map itself. FeatureChecks and ConnectionStateHolder read it without
   * changing it.
   */
  public final Map<Feature2, FeatureData> getFeatures() {
    return this.features;
  }

  public static final class RemoteAccess extends ConnectionType {
    public static final ConnectionType.RemoteAccess instance = new ConnectionType.RemoteAccess();

    private RemoteAccess() {
      // Three dashboard features point at the same menu resource with entry id 0. A lookup by
      // resource therefore succeeds if any of them is present.
      super(kotlin.y.i0.j(
        kotlin.t.a(Feature2.DASHBOARD_LEGACY, new FeatureData(R.id.nav_item_dashboard, 0)),
        kotlin.t.a(Feature2.DASHBOARD_PRO, new FeatureData(R.id.nav_item_dashboard, 0)),
        kotlin.t.a(Feature2.DEVICES, new FeatureData(R.id.nav_item_devices, 1)),
        kotlin.t.a(Feature2.CAMERAS, new FeatureData(R.id.nav_item_cameras, 2)),
        kotlin.t.a(Feature2.GEOFENCING, new FeatureData(R.id.nav_item_geofences, 13)),
        kotlin.t.a(Feature2.SCENES, new FeatureData(R.id.nav_item_scenes, 3)),
        kotlin.t.a(Feature2.ADDITIONAL_SERVICES_ACCOUNT, new FeatureData(R.id.nav_item_my_account, 23)),
        kotlin.t.a(Feature2.ADDITIONAL_SERVICES, new FeatureData(R.id.nav_item_services, 16)),
        kotlin.t.a(Feature2.ROOMS, new FeatureData(R.id.nav_item_rooms, 8)),
        kotlin.t.a(Feature2.LANGUAGES, new FeatureData(R.id.nav_item_languages, 9)),
        kotlin.t.a(Feature2.SECURITY, new FeatureData(R.id.nav_item_security, 17)),
        kotlin.t.a(Feature2.CUSTOMER_CARE, new FeatureData(R.id.nav_item_customer_care, 19)),
        kotlin.t.a(Feature2.CONTROLLERS, new FeatureData(R.id.nav_item_locations, 7)),
        kotlin.t.a(Feature2.LOGS, new FeatureData(R.id.nav_item_share_log_file, 14)),
        kotlin.t.a(Feature2.FEEDBACK, new FeatureData(R.id.nav_item_feedback, 15)),
        kotlin.t.a(Feature2.PIN_CODES, new FeatureData(R.id.nav_item_pin_code_manager, 25)),
        kotlin.t.a(Feature2.ALERTS, new FeatureData(R.id.nav_item_alerts, 10))
      ));
    }
  }

  public static final class LocalAccess extends ConnectionType {
    public static final ConnectionType.LocalAccess instance = new ConnectionType.LocalAccess();

    private LocalAccess() {
      // Local access offers a smaller set. Features missing here, such as DEVICES and ALERTS,
      // report as unavailable.
      super(kotlin.y.i0.j(
        kotlin.t.a(Feature2.DASHBOARD_CUSTOM, new FeatureData(R.id.nav_item_dashboard, 0)),
        kotlin.t.a(Feature2.VOICE_ASSISTANTS, new FeatureData(R.id.nav_item_voice_assistants, 29)),
        kotlin.t.a(Feature2.SCENES, new FeatureData(R.id.nav_item_scenes, 3)),
        kotlin.t.a(Feature2.LANGUAGES, new FeatureData(R.id.nav_item_languages, 9)),
        kotlin.t.a(Feature2.CUSTOMER_CARE, new FeatureData(R.id.nav_item_customer_care, 19)),
        kotlin.t.a(Feature2.CONTROLLERS, new FeatureData(R.id.nav_item_locations, 7))
      ));
    }
  }

  public static final class FullAccess extends ConnectionType {
    public static final ConnectionType.FullAccess instance = new ConnectionType.FullAccess();

    private FullAccess() {
      // Full access includes entries the other kinds lack, such as UNIT_SETTINGS, SMART_START and
      // BATTERY_MANAGEMENT.
      super(kotlin.y.i0.j(
        kotlin.t.a(Feature2.DASHBOARD_CUSTOM, new FeatureData(R.id.nav_item_dashboard, 0)),
        kotlin.t.a(Feature2.DASHBOARD_LEGACY, new FeatureData(R.id.nav_item_dashboard, 0)),
        kotlin.t.a(Feature2.DASHBOARD_PRO, new FeatureData(R.id.nav_item_dashboard, 0)),
        kotlin.t.a(Feature2.VOICE_ASSISTANTS, new FeatureData(R.id.nav_item_voice_assistants, 29)),
        kotlin.t.a(Feature2.LANGUAGES, new FeatureData(R.id.nav_item_languages, 9)),
        kotlin.t.a(Feature2.CUSTOMER_CARE, new FeatureData(R.id.nav_item_customer_care, 19)),
        kotlin.t.a(Feature2.CONTROLLERS, new FeatureData(R.id.nav_item_locations, 7)),
        kotlin.t.a(Feature2.DEVICES, new FeatureData(R.id.nav_item_devices, 1)),
        kotlin.t.a(Feature2.SCENES, new FeatureData(R.id.nav_item_scenes, 3)),
        kotlin.t.a(Feature2.VOICE_ASSISTANTS, new FeatureData(R.id.nav_item_voice_assistants, 29)),
        kotlin.t.a(Feature2.ROOMS, new FeatureData(R.id.nav_item_rooms, 8)),
        kotlin.t.a(Feature2.LANGUAGES, new FeatureData(R.id.nav_item_languages, 9)),
        kotlin.t.a(Feature2.UNIT_SETTINGS, new FeatureData(R.id.nav_item_unit_settings, 26)),
        kotlin.t.a(Feature2.LEARNING_MODE, new FeatureData(R.id.nav_item_learning_mode, 32)),
        kotlin.t.a(Feature2.CUSTOMER_CARE, new FeatureData(R.id.nav_item_customer_care, 19)),
        kotlin.t.a(Feature2.CONTROLLERS, new FeatureData(R.id.nav_item_locations, 7)),
        kotlin.t.a(Feature2.ALERTS, new FeatureData(R.id.nav_item_alerts, 10)),
        kotlin.t.a(Feature2.SMART_START, new FeatureData(R.id.nav_item_smart_start_list, 31)),
        kotlin.t.a(Feature2.ZWAVE_SETTINGS, new FeatureData(R.id.nav_item_zwave_settings, 33)),
        kotlin.t.a(Feature2.BATTERY_MANAGEMENT, new FeatureData(R.id.nav_item_battery_management, 34))
      ));
    }

  }
}
