// Starts the cloud and hub stand-ins for a local run of the app built with RES_OVERLAY=src/test/res-local:
// the cloud on 127.0.0.1:18443 (the port the overlay's host strings carry; its TLS side on 127.0.0.1:18453, the
// controller locator holding one controller no account has yet, serial 35000002) and one hub on 127.0.0.1:18444,
// holding a demo account (user "demo", password "demo-password") with that hub, two rooms, a light, a
// door sensor, their items and a scene; one legacy controller reached through its relay on 127.0.0.1:18445
// with a room, a light, a dimmer and a scene; and one legacy controller reached over MQTT, its broker on
// 127.0.0.1:1883 (the port the overlay's R.string.mqtt_protocol adds to its relay host), an alarm panel with
// a zone and the user code 1234; and an add-on service (monitoring) with a monthly plan, which stays unpaid.
// The time zone web API's stand-in on 127.0.0.1:443 (TimeZoneServer). Runs until the process is stopped.
// Run: mvn -B -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.homeautomation.stubs.servers.StandInServers
package com.homeautomation.stubs.servers;

import com.fasterxml.jackson.databind.node.ObjectNode;

public final class StandInServers {

    public static final int CLOUD_PORT = 18443;
    public static final int CLOUD_TLS_PORT = 18453;
    public static final int HUB_PORT = 18444;
    public static final int LEGACY_CONTROLLER_PORT = 18445;
    public static final int MQTT_CONTROLLER_PORT = 1883;

    private StandInServers() {
    }

    public static void main(String[] args) throws Exception {
        CloudServer cloud = new CloudServer().start(args.length > 0 ? Integer.parseInt(args[0]) : CLOUD_PORT, CLOUD_TLS_PORT);
        TimeZoneServer.start();
        HubServer hub = new HubServer(cloud, "90000001").start(args.length > 1 ? Integer.parseInt(args[1]) : HUB_PORT);
        LegacyControllerServer legacy = new LegacyControllerServer("35000001")
                .start(args.length > 2 ? Integer.parseInt(args[2]) : LEGACY_CONTROLLER_PORT);
        MqttControllerServer mqtt = new MqttControllerServer(cloud, "45000001")
                .start(args.length > 3 ? Integer.parseInt(args[3]) : MQTT_CONTROLLER_PORT);

        CloudServer.ControllerRecord controller = new CloudServer.ControllerRecord(hub.serial(), "Home hub", "h2.1", true);
        controller.serverRelay = hub.url();
        CloudServer.ControllerRecord legacyController = new CloudServer.ControllerRecord(legacy.serial(), "Cottage", "Sercomm G450", false);
        legacyController.serverRelay = legacy.hostAndPort();
        legacyController.firmwareVersion = "1.7.4000";
        CloudServer.AccountRecord account = cloud.addAccount("demo", "demo@example.com", "demo-password");
        legacy.addUser(account.userId, "demo", 1);
        account.controllers.add(controller);
        account.controllers.add(legacyController);
        CloudServer.ControllerRecord mqttController = new CloudServer.ControllerRecord(mqtt.serial(), "Alarm", "Nortek", false);
        // The relay host alone: R.string.mqtt_protocol of the overlay adds the port.
        mqttController.serverRelay = "127.0.0.1";
        account.controllers.add(mqttController);
        account.emailValidated = true;
        cloud.unassigned.add(new CloudServer.ControllerRecord("35000002", "Barn", "Sercomm G450", false));
        cloud.addService(1, "Rapid response", "Professional monitoring");
        cloud.addPlan(1, "rr_monthly", "Monitoring monthly", 29.99);

        ObjectNode livingRoom = hub.addRoom("Living room");
        hub.addRoom("Hall");
        ObjectNode light = hub.addDevice("Ceiling light", "dimmable_light", livingRoom.path("_id").asText());
        hub.addItem(light.path("_id").asText(), "switch", "bool", false);
        hub.addItem(light.path("_id").asText(), "dimmer", "int", 0);
        ObjectNode door = hub.addDevice("Front door", "security_sensor", null);
        hub.addItem(door.path("_id").asText(), "door_lock", "bool", false);
        hub.addScene("Good night");

        String kitchen = legacy.addRoom("Kitchen");
        String lamp = legacy.addDevice("Kitchen lamp", "urn:schemas-upnp-org:device:BinaryLight:1", 3, kitchen);
        legacy.setVariable(lamp, LegacyControllerServer.SWITCH_POWER, "Target", "0");
        legacy.setVariable(lamp, LegacyControllerServer.SWITCH_POWER, "Status", "0");
        String dimmer = legacy.addDevice("Porch dimmer", "urn:schemas-upnp-org:device:DimmableLight:1", 2, null);
        legacy.setVariable(dimmer, LegacyControllerServer.SWITCH_POWER, "Status", "0");
        legacy.setVariable(dimmer, LegacyControllerServer.DIMMING, "LoadLevelStatus", "0");
        legacy.addScene("All off", kitchen);

        mqtt.addPanel("Alarm panel");
        mqtt.addZone("Front door");
        mqtt.setUserCode(0, "1234");

        System.out.println("Cloud stand-in on " + cloud.hostAndPort() + ", hub stand-in on " + hub.url()
                + ", legacy controller stand-in behind the relay " + legacy.hostAndPort()
                + ", MQTT legacy controller stand-in with its broker on " + mqtt.hostAndPort() + "; log in as demo / demo-password");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                hub.shutdown();
                legacy.shutdown();
                mqtt.shutdown();
                cloud.shutdown();
            } catch (Exception ignored) {
                // stopping anyway
            }
        }));
        Thread.currentThread().join();
    }
}
