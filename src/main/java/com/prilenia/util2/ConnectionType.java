/*
 * Defines the three connection kinds, RemoteAccess, LocalAccess and FullAccess, each a singleton
 * holding a fixed map from Feature2 to FeatureData. ConnectionStateHolder stores one of these
 * singletons as the current connection, and the feature and menu checks only look up keys and menu
 * resource ids in its map, so a feature missing from a map is unavailable for that kind.
 */
package com.prilenia.util2;

import com.homeautomation.signature.R;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Features available for each kind of connection, mapped to their menu entries.
 */
public abstract class ConnectionType {

  /**
   * Built with Kotlin mapOf, which keeps insertion order, so iterating the values follows the
   * order the pairs are listed.
   */
  private final Map<Feature2, FeatureData> features;

  /**
   * Being private, the constructor lets only the nested classes extend this type, so the three
   * INSTANCE objects are the only values and can be compared by identity.
   */
  private ConnectionType(Map<Feature2, FeatureData> features) {
    this.features = features;
  }

  public final Map<Feature2, FeatureData> getFeatures() {
    // The same map object is handed to every caller.
    return this.features;
  }

  /**
   * Remote access has no DASHBOARD_CUSTOM or VOICE_ASSISTANTS but is the only kind with cameras,
   * geofencing, security, logs, feedback, PIN codes and additional services.
   */
  public static final class RemoteAccess extends ConnectionType {
    /**
     * Created once, when the nested class is first loaded.
     */
    public static final ConnectionType.RemoteAccess INSTANCE = new ConnectionType.RemoteAccess();

    private RemoteAccess() {
      // Legacy and pro dashboards both point at nav_item_dashboard, so a check for that menu id
      // succeeds if either is present; the second number of each FeatureData is stored as its
      // menuEntryId.
      super(MapsKt.mapOf(
        TuplesKt.to(Feature2.DASHBOARD_LEGACY, new FeatureData(R.id.nav_item_dashboard, 0)),
        TuplesKt.to(Feature2.DASHBOARD_PRO, new FeatureData(R.id.nav_item_dashboard, 0)),
        TuplesKt.to(Feature2.DEVICES, new FeatureData(R.id.nav_item_devices, 1)),
        TuplesKt.to(Feature2.CAMERAS, new FeatureData(R.id.nav_item_cameras, 2)),
        TuplesKt.to(Feature2.GEOFENCING, new FeatureData(R.id.nav_item_geofences, 13)),
        TuplesKt.to(Feature2.SCENES, new FeatureData(R.id.nav_item_scenes, 3)),
        TuplesKt.to(Feature2.ADDITIONAL_SERVICES_ACCOUNT, new FeatureData(R.id.nav_item_my_account, 23)),
        TuplesKt.to(Feature2.ADDITIONAL_SERVICES, new FeatureData(R.id.nav_item_services, 16)),
        TuplesKt.to(Feature2.ROOMS, new FeatureData(R.id.nav_item_rooms, 8)),
        TuplesKt.to(Feature2.LANGUAGES, new FeatureData(R.id.nav_item_languages, 9)),
        TuplesKt.to(Feature2.SECURITY, new FeatureData(R.id.nav_item_security, 17)),
        TuplesKt.to(Feature2.CUSTOMER_CARE, new FeatureData(R.id.nav_item_customer_care, 19)),
        TuplesKt.to(Feature2.CONTROLLERS, new FeatureData(R.id.nav_item_locations, 7)),
        TuplesKt.to(Feature2.LOGS, new FeatureData(R.id.nav_item_share_log_file, 14)),
        TuplesKt.to(Feature2.FEEDBACK, new FeatureData(R.id.nav_item_feedback, 15)),
        TuplesKt.to(Feature2.PIN_CODES, new FeatureData(R.id.nav_item_pin_code_manager, 25)),
        TuplesKt.to(Feature2.ALERTS, new FeatureData(R.id.nav_item_alerts, 10))
      ));
    }
  }

  public static final class LocalAccess extends ConnectionType {
    public static final ConnectionType.LocalAccess INSTANCE = new ConnectionType.LocalAccess();

    private LocalAccess() {
      // Only six features, so for example DEVICES, ROOMS and ALERTS are unavailable under local
      // access.
      super(MapsKt.mapOf(
        TuplesKt.to(Feature2.DASHBOARD_CUSTOM, new FeatureData(R.id.nav_item_dashboard, 0)),
        TuplesKt.to(Feature2.VOICE_ASSISTANTS, new FeatureData(R.id.nav_item_voice_assistants, 29)),
        TuplesKt.to(Feature2.SCENES, new FeatureData(R.id.nav_item_scenes, 3)),
        TuplesKt.to(Feature2.LANGUAGES, new FeatureData(R.id.nav_item_languages, 9)),
        TuplesKt.to(Feature2.CUSTOMER_CARE, new FeatureData(R.id.nav_item_customer_care, 19)),
        TuplesKt.to(Feature2.CONTROLLERS, new FeatureData(R.id.nav_item_locations, 7))
      ));
    }
  }

  /**
   * The only kind offering UNIT_SETTINGS, LEARNING_MODE, SMART_START, ZWAVE_SETTINGS and
   * BATTERY_MANAGEMENT, while it lacks CAMERAS, GEOFENCING, SECURITY, LOGS, FEEDBACK, PIN_CODES
   * and both additional-services entries.
   */
  public static final class FullAccess extends ConnectionType {
    public static final ConnectionType.FullAccess INSTANCE = new ConnectionType.FullAccess();

    private FullAccess() {
      super(MapsKt.mapOf(
        TuplesKt.to(Feature2.DASHBOARD_CUSTOM, new FeatureData(R.id.nav_item_dashboard, 0)),
        TuplesKt.to(Feature2.DASHBOARD_LEGACY, new FeatureData(R.id.nav_item_dashboard, 0)),
        TuplesKt.to(Feature2.DASHBOARD_PRO, new FeatureData(R.id.nav_item_dashboard, 0)),
        TuplesKt.to(Feature2.VOICE_ASSISTANTS, new FeatureData(R.id.nav_item_voice_assistants, 29)),
        TuplesKt.to(Feature2.LANGUAGES, new FeatureData(R.id.nav_item_languages, 9)),
        TuplesKt.to(Feature2.CUSTOMER_CARE, new FeatureData(R.id.nav_item_customer_care, 19)),
        TuplesKt.to(Feature2.CONTROLLERS, new FeatureData(R.id.nav_item_locations, 7)),
        TuplesKt.to(Feature2.DEVICES, new FeatureData(R.id.nav_item_devices, 1)),
        TuplesKt.to(Feature2.SCENES, new FeatureData(R.id.nav_item_scenes, 3)),
        TuplesKt.to(Feature2.VOICE_ASSISTANTS, new FeatureData(R.id.nav_item_voice_assistants, 29)),
        TuplesKt.to(Feature2.ROOMS, new FeatureData(R.id.nav_item_rooms, 8)),
        TuplesKt.to(Feature2.LANGUAGES, new FeatureData(R.id.nav_item_languages, 9)),
        TuplesKt.to(Feature2.UNIT_SETTINGS, new FeatureData(R.id.nav_item_unit_settings, 26)),
        TuplesKt.to(Feature2.LEARNING_MODE, new FeatureData(R.id.nav_item_learning_mode, 32)),
        TuplesKt.to(Feature2.CUSTOMER_CARE, new FeatureData(R.id.nav_item_customer_care, 19)),
        TuplesKt.to(Feature2.CONTROLLERS, new FeatureData(R.id.nav_item_locations, 7)),
        TuplesKt.to(Feature2.ALERTS, new FeatureData(R.id.nav_item_alerts, 10)),
        TuplesKt.to(Feature2.SMART_START, new FeatureData(R.id.nav_item_smart_start_list, 31)),
        TuplesKt.to(Feature2.ZWAVE_SETTINGS, new FeatureData(R.id.nav_item_zwave_settings, 33)),
        TuplesKt.to(Feature2.BATTERY_MANAGEMENT, new FeatureData(R.id.nav_item_battery_management, 34))
      ));
    }

  }
}
