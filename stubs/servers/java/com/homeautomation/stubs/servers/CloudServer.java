// Stands in for the cloud servers the app reaches through its string resources and the login reply:
// the auth servers (autha/auth login, account creation, username reminder, password reset), the info
// service (info/session/token, info/config/servers), the account and device servers (account/...),
// the API cloud (v1/request), the add-on services and billing (services/..., billing/...) with the
// monitoring service's sites and emergency contacts, the voice integration's enrollment page (voi/enroll/...),
// and the storage servers (role "storage" of the server list: storage/storage/store/ID/archive and
// /thumbnail?Key=..., as an alert's Server_Storage names them; store() keeps a recording there).
// The controller locator, MAC check and controller EULA, which the app reaches over https, are served on a
// second port with TLS (tlsHostAndPort()), with the stand-in's own certificate, stubs/servers/tls/cloud.p12;
// runs and tests trust it through the JVM's trust store setting (stubs/servers/tls/trust.p12, pom.xml).
// One MockWebServer on 127.0.0.1 and a free port plays every role; hostAndPort() is what a host string
// (R.string.server_auth, Server_Account, the server list) must carry. It answers from the accounts it
// holds: each with a password, its controllers and their details, key-value stores and dashboards.
// Paid services answer unpaid unless a test calls setServicesPaid(true).
package com.homeautomation.stubs.servers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class CloudServer {

    /** Wrong passwords in a row after which a login is refused with 429 until a right one. */
    public static final int MAX_FAILED_LOGINS = 5;

    private static final ObjectMapper JSON = new ObjectMapper();

    /** A controller (hub or legacy controller) of an account, as the device servers describe it. */
    public static class ControllerRecord {
        public final String pkDevice;
        public String name;
        public String platform;
        public String firmwareVersion = "2.0.1";
        public String macAddress;
        /** UI skin and UI version the controller runs, as its details report them (UI_Skin, UI). */
        public String uiSkin;
        public String ui;
        /** Whole WebSocket URL of the hub relay (e.g. HubServer.url()), or a relay host for legacy controllers
         *  (e.g. LegacyControllerServer.hostAndPort()). */
        public String serverRelay;
        public boolean nmaController;
        public boolean online = true;
        public final Map<String, String> kvs = new ConcurrentHashMap<>();
        /** The technical support session key while support is on, else "": the controller's relay answers it
         *  (share it with LegacyControllerServer.supportSessionKey). */
        public AtomicReference<String> supportSessionKey = new AtomicReference<>("");
        /** The users of other accounts the owner made guests of the controller (objects with PK_User, PK_PermissionRole):
         *  guest_users lists them, and each one's guest_devices lists the controller. */
        public final List<ObjectNode> guestUsers = new CopyOnWriteArrayList<>();

        public ControllerRecord(String pkDevice, String name, String platform, boolean nmaController) {
            this.pkDevice = pkDevice;
            this.name = name;
            this.platform = platform;
            this.nmaController = nmaController;
            this.macAddress = String.format("00:1a:2b:%02x:%02x:%02x", (pkDevice.hashCode() >> 16) & 0xff,
                    (pkDevice.hashCode() >> 8) & 0xff, pkDevice.hashCode() & 0xff);
        }
    }

    /** A firmware the device servers offer for one platform. */
    public static class FirmwareRecord {
        public final String version;
        public final String url;
        public final String type;

        public FirmwareRecord(String version, String url, String type) {
            this.version = version;
            this.url = url;
            this.type = type;
        }
    }

    /** An account the auth servers know, with its one user. */
    public static class AccountRecord {
        public final long accountId;
        public final long userId;
        public final String username;
        public String email;
        public String password;
        public String firstName = "";
        public String lastName = "";
        public boolean eulaAccepted;
        /** The user's answers to the consent group's items: item id -> accepted (none until the user answers). */
        public final Map<Integer, Boolean> consents = new ConcurrentHashMap<>();
        /** Whether the privacy status asks the user for the consent group (until the user answers it). */
        public boolean consentPending;
        /** Whether the user acknowledged the privacy notice (PUT privacy/notice/{id}). */
        public boolean noticeAccepted;
        public int failedLogins;
        /** Password resets started for the account (each would mail a reset link). */
        public int passwordResetsStarted;
        /** Username reminders sent for the account (each would mail the username to its e-mail). */
        public int usernameRemindersSent;
        public final List<ControllerRecord> controllers = new ArrayList<>();
        public final Map<String, String> kvs = new ConcurrentHashMap<>();
        public final List<String> pushTokens = new ArrayList<>();
        /** The emergency events sent (POST account/alert/emergency), as their bodies. */
        public final List<String> emergencies = new ArrayList<>();
        /** API cloud dashboards, keyed by dashboard id (uuid), as dashboard_list answers them. */
        public final ObjectNode dashboards = JSON.createObjectNode();
        /** The user's role (1 admin, 2 end user, ...) and the paid features (permission codes) the identity grants. */
        public int permissionRole = 1;
        public final List<Integer> permissionsEnabled = new ArrayList<>();
        /** The account's other users (objects with PK_User, Username, FirstName, Name, Email, PK_PermissionRole), listed after its own. */
        public final List<ObjectNode> users = new ArrayList<>();
        /** The account's alert history (objects with PK_Event, DeviceID, EventType, Description, CreatedTime...). */
        public final List<ObjectNode> alerts = new ArrayList<>();
        /** The account's voice assistant devices (objects with uuid, name, capabilities), as abstract-list answers them. */
        public final ArrayNode abstracts = JSON.createArrayNode();
        /** The account's mailing and billing addresses (State, Country, City, Address1, PostalCode...), answered when set. */
        public final ObjectNode mailing = JSON.createObjectNode();
        public final ObjectNode billing = JSON.createObjectNode();
        /** Whether the account's e-mail is validated (the user record's Validated); an e-mail validation request sets it. */
        public boolean emailValidated;
        /** The validation codes sent to the account's phone (a phone validation request sends one). */
        public int phoneCodesSent;
        /** The key the voice integrations know the account by ({userKey} of their enrollment URLs). */
        public final String voiUserKey = UUID.randomUUID().toString();
        /** The rapid-response (monitoring) sites, each with its transmitterCode and contacts, as the settings answer them. */
        public final ArrayNode rapidResponseSites = JSON.createArrayNode();

        AccountRecord(long accountId, long userId, String username, String email, String password) {
            this.accountId = accountId;
            this.userId = userId;
            this.username = username;
            this.email = email;
            this.password = password;
        }

        public ControllerRecord controller(String pkDevice) {
            for (ControllerRecord controller : controllers) {
                if (controller.pkDevice.equals(pkDevice)) {
                    return controller;
                }
            }
            return null;
        }
    }

    /** The username the freemium sign-up sends for the server to make one up. */
    public static final String AUTOGENERATED = "__AUTOGENERATED__";

    /** The EULA text the privacy service hands out while an account has not accepted it. */
    public static final String EULA_TEXT = "End user licence agreement";

    /** The one privacy notice the privacy service hands out: its id, title and text. */
    public static final int NOTICE_ID = 1;
    public static final String NOTICE_TITLE = "Privacy notice";
    public static final String NOTICE_TEXT = "How we handle your personal data";

    private final MockWebServer server = new MockWebServer();
    /** The same server's TLS side (see tlsHostAndPort). */
    private final MockWebServer tls = new MockWebServer();
    private final Map<String, AccountRecord> accountsByUsername = new ConcurrentHashMap<>();
    /** Identity token -> its signature and account, for info/session/token and the hubs' login. */
    private final Map<String, String> signatures = new ConcurrentHashMap<>();
    private final Map<String, AccountRecord> accountsByIdentity = new ConcurrentHashMap<>();
    /** Session token (MMSSession header) -> account. */
    private final Map<String, AccountRecord> sessions = new ConcurrentHashMap<>();
    private long nextId = 1000;
    private volatile boolean servicesPaid;
    /** The billing customer the ephemeral keys name: one per stand-in cloud, so no other run's cards are its. */
    private final String billingCustomer = "cus_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
    private volatile long paidSince;

    /** The add-on services services/services lists (objects with mspServiceId, mspServiceName, shortDescription...);
     *  services/status reports each as available (state 1) to an unpaid account, active (5) to a paid one. */
    public final List<ObjectNode> services = new CopyOnWriteArrayList<>();
    /** Each service's payment plans by mspServiceId (objects with mspStripePlanId, mspStripeAmount, mspStripeCurrency,
     *  mspBundleName, legacyData), as services/service/{id}/plans answers them. */
    public final Map<Long, List<ObjectNode>> plans = new ConcurrentHashMap<>();
    /** The plans subscribe requests asked for (mspStripePlanId), and those subscription_update asked for, refused or not. */
    public final List<String> subscribeRequests = new CopyOnWriteArrayList<>();
    public final List<String> subscriptionUpdates = new CopyOnWriteArrayList<>();
    /** The rapid-response regions of each country (by country id: 840 is the United States, with its states) and
     *  the time zones. */
    public final Map<Long, List<ObjectNode>> regions = new ConcurrentHashMap<>(Map.of(1L, List.of(
            JSON.createObjectNode().put("PK_Region", "1").put("Name", "California").put("Code", "CA")), 840L, usStates()));
    /** The postal codes the monitoring service knows (postal code -> zipSelect, zipSelectDescription, city, county,
     *  state code, postalCode) and the emergency agencies serving each (agencyNum, agencyType M, F or P). */
    public final Map<String, ObjectNode> zipcodes = new ConcurrentHashMap<>(Map.of("94103", JSON.createObjectNode()
            .put("zipSelect", "1").put("zipSelectDescription", "San Francisco, CA").put("city", "San Francisco")
            .put("county", "San Francisco").put("state", "CA").put("postalCode", "94103")));
    public final Map<String, List<ObjectNode>> agencies = new ConcurrentHashMap<>(Map.of("94103", List.of(
            JSON.createObjectNode().put("agencyNum", "SF-M-1").put("agencyType", "M"),
            JSON.createObjectNode().put("agencyNum", "SF-F-1").put("agencyType", "F"),
            JSON.createObjectNode().put("agencyNum", "SF-P-1").put("agencyType", "P"))));
    public final List<ObjectNode> timezones = new CopyOnWriteArrayList<>(List.of(
            JSON.createObjectNode().put("timezoneNum", 1).put("shortDescription", "PST").put("timezoneDescription", "Pacific Time")));
    /** The voice integration: its uuid and the assistant systems it enrolls (name -> its authorized page). */
    public final String voiIntegration = UUID.randomUUID().toString();
    private static final Map<String, String> VOI_SYSTEMS = Map.of("amazon_alexa", "alexa", "google_home", "google");

    /** Controllers the device servers know that no account holds yet (e.g. one just plugged in on the user's
     *  network): the locator lists them, the MAC check finds them, and account/device/device/assign gives one to
     *  the session's account. */
    public final List<ControllerRecord> unassigned = new CopyOnWriteArrayList<>();

    /** Firmware the device servers offer, by platform (see addFirmware). */
    private final Map<String, List<FirmwareRecord>> firmwareByPlatform = new ConcurrentHashMap<>();

    /** Files the storage servers keep, by PK_Store (see store). */
    private final Map<Long, StoredFile> storedFiles = new ConcurrentHashMap<>();
    private long nextStore = 7000;

    /** A file on the storage servers: the Key a request for it must carry, its archive and its thumbnail. */
    private static class StoredFile {
        final String key;
        final byte[] archive;
        final byte[] thumbnail;

        StoredFile(String key, byte[] archive, byte[] thumbnail) {
            this.key = key;
            this.archive = archive;
            this.thumbnail = thumbnail;
        }
    }

    /** Feedback uploads received (uploadTestZipFile.php), by file name. */
    public final Map<String, byte[]> feedbackFiles = new ConcurrentHashMap<>();

    /** Regions where the add-on services are not offered (the info service's blacklist). */
    public final List<String> blacklistedRegions = new CopyOnWriteArrayList<>();

    /** The tutorial videos info/videos lists; each names the screen it belongs to by its id ("controller": the
     *  controllers list). */
    public final List<ObjectNode> tutorials = new CopyOnWriteArrayList<>(List.of(
            tutorial("controller", "Connecting your controller", "https://videos.invalid/connect-controller.mp4"),
            tutorial("controller", "Resetting your controller", "https://videos.invalid/reset-controller.mp4")));

    public CloudServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return CloudServer.this.dispatch(request);
            }
        });
        tls.setDispatcher(server.getDispatcher());
        tls.useHttps(tlsSocketFactory("stubs/servers/tls/cloud.p12"), false);
    }

    /** TLS with a stand-in's key and certificate from the PKCS12 file (this one's, for 127.0.0.1: stubs/servers/tls/cloud.p12). */
    static SSLSocketFactory tlsSocketFactory(String keyFile) {
        try (InputStream in = new FileInputStream(keyFile)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, TLS_PASSWORD);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, TLS_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context.getSocketFactory();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("No TLS key " + keyFile + " for a stand-in (run from the project folder)", e);
        }
    }

    private static final char[] TLS_PASSWORD = "stand-in".toCharArray();

    public CloudServer start() throws IOException {
        return start(0);
    }

    /** On a fixed port (0 picks a free one), e.g. the one src/test/res-local/values/hosts.xml names; TLS on a free one. */
    public CloudServer start(int port) throws IOException {
        return start(port, 0);
    }

    /** On fixed ports: plain HTTP and TLS (tlsHostAndPort). */
    public CloudServer start(int port, int tlsPort) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        tls.start(InetAddress.getByName("127.0.0.1"), tlsPort);
        return this;
    }

    public void shutdown() throws IOException {
        tls.shutdown();
        server.shutdown();
    }

    /** "127.0.0.1:PORT": a host string as the app formats it with R.string.http_protocol. */
    public String hostAndPort() {
        return "127.0.0.1:" + server.getPort();
    }

    /** "127.0.0.1:PORT" of the TLS side, for the hosts the app reaches as "https://%s": the controller locator,
     *  the MAC check and the controller EULA (R.string.server_controller_locator, server_controller, server_eula). */
    public String tlsHostAndPort() {
        return "127.0.0.1:" + tls.getPort();
    }

    public MockWebServer mockWebServer() {
        return server;
    }

    public synchronized AccountRecord addAccount(String username, String email, String password) {
        AccountRecord account = new AccountRecord(nextId++, nextId++, username, email, password);
        accountsByUsername.put(username.toLowerCase(), account);
        return account;
    }

    public AccountRecord account(String username) {
        return accountsByUsername.get(username.toLowerCase());
    }

    /** The account with the e-mail (or that username), or null. */
    public AccountRecord accountByEmail(String email) {
        return findByEmail(email);
    }

    /** Offers a firmware for a platform: account/device/device/{pkDevice}/firmware answers the newest one above the
     *  controller's firmware version. */
    public void addFirmware(String platform, String version, String url, String type) {
        firmwareByPlatform.computeIfAbsent(platform, key -> new CopyOnWriteArrayList<>())
                .add(new FirmwareRecord(version, url, type));
    }

    /** Lists an add-on service: its id, name and short text (services/services), with the detail page's names. */
    public ObjectNode addService(long id, String name, String text) {
        ObjectNode service = JSON.createObjectNode().put("mspServiceId", id).put("mspServiceName", name).put("billingPlanPermission", 0);
        service.putObject("shortDescription").put("text", text).put("countries", "US");
        service.putObject("longDescription").put("name", name).put("description", text);
        services.add(service);
        return service;
    }

    /** Offers a payment plan of a service (services/service/{id}/plans): a monthly amount in US dollars. */
    public ObjectNode addPlan(long serviceId, String planId, String bundleName, double amount) {
        ObjectNode plan = JSON.createObjectNode().put("mspStripePlanId", planId).put("mspStripeAmount", amount)
                .put("mspStripeCurrency", "usd").put("mspBundleName", bundleName);
        ObjectNode legacyData = plan.putObject("legacyData").put("cyclePeriod", "month");
        legacyData.putObject("description").put("billingPlanExtraTitle", "").put("descriptionForAndroid", "Billed monthly");
        plans.computeIfAbsent(serviceId, key -> new CopyOnWriteArrayList<>()).add(plan);
        return plan;
    }

    /** Keeps a file (e.g. a camera's recording) on the storage servers, at this host: its PK_Store, which with the key
     *  names it in an alert (PK_Store, Key, Server_Storage = hostAndPort()). */
    public synchronized long store(String key, byte[] archive, byte[] thumbnail) {
        long store = nextStore++;
        storedFiles.put(store, new StoredFile(key, archive, thumbnail));
        return store;
    }

    /** Only a test's own call makes the add-on services answer paid. */
    public void setServicesPaid(boolean paid) {
        paidSince = System.currentTimeMillis();
        servicesPaid = paid;
    }

    /** Used by HubServer: whether a hub login (loginUserMios) carries an identity this server signed for a controller of its account. */
    public boolean isIdentityValidForController(String identity, String signature, String pkDevice) {
        AccountRecord account = accountsByIdentity.get(identity == null ? "" : identity);
        return account != null && signature != null && signature.equals(signatures.get(identity))
                && account.controller(pkDevice) != null;
    }

    // Dispatch

    private MockResponse dispatch(RecordedRequest request) {
        try {
            HttpUrl url = request.getRequestUrl();
            String path = url.encodedPath();
            String method = request.getMethod();
            if (path.startsWith("/autha/")) {
                return auth(method, path, url, request);
            }
            if (path.equals("/info/session/token")) {
                return sessionToken(request);
            }
            if (path.equals("/info/config/servers")) {
                return servers();
            }
            if (path.equals("/info/config/blacklist")) {
                ObjectNode reply = JSON.createObjectNode();
                ArrayNode list = reply.putArray("blacklist");
                for (String region : blacklistedRegions) {
                    list.addObject().put("value", region);
                }
                return json(200, reply);
            }
            if (path.equals("/v1/request")) {
                return apiCloud(method, url, request);
            }
            if (path.equals("/mca-router/token/exchange/legacy-to-cloud/")) {
                // The identity's token for the API cloud, sent back as "Authorization: Bearer".
                AccountRecord account = accountForCloudCall(request);
                if (account == null) {
                    return error(401, "No valid identity");
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, account);
                return json(200, JSON.createObjectNode().put("token", token));
            }
            if (path.startsWith("/storage/storage/store/")) {
                return storage(method, path, url);
            }
            if (path.startsWith("/services/") || path.startsWith("/billing/") || path.equals("/info/videos")) {
                return additionalServices(method, path, request);
            }
            if (path.startsWith("/voi/enroll/")) {
                return voiEnrollment(path.substring("/voi/enroll/".length()), url.queryParameter("userKey"));
            }
            if (path.equals("/uploadTestZipFile.php") && method.equals("POST")) {
                return feedbackUpload(request);
            }
            if (path.startsWith("/locator/") || path.startsWith("/device/device/mac/") || path.startsWith("/eula/")) {
                return controllerLocator(method, path, url);
            }
            if (path.startsWith("/account/")) {
                AccountRecord account = sessions.get(String.valueOf(header(request, "MMSSession")));
                if (account == null) {
                    return error(401, "Session token missing or expired");
                }
                return accountServer(account, method, path, url, request);
            }
            return error(404, "No such path: " + path);
        } catch (Exception e) {
            return error(500, String.valueOf(e.getMessage()));
        }
    }

    /**
     * The account server's feedback upload: a multipart form whose part "uploaded_file" carries the log zip,
     * sent with the identity headers. Kept in feedbackFiles (file name -> bytes of the request body).
     */
    private MockResponse feedbackUpload(RecordedRequest request) {
        String identity = header(request, "MMSAuth");
        if (identity == null || !String.valueOf(header(request, "MMSAuthSig")).equals(signatures.get(identity))) {
            return error(401, "Bad identity");
        }
        String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
        Matcher file = Pattern.compile("name=\"uploaded_file\"; filename=\"([^\"]+)\"").matcher(body);
        if (!file.find()) {
            return error(400, "No uploaded_file part");
        }
        feedbackFiles.put(file.group(1), body.getBytes(StandardCharsets.ISO_8859_1));
        return json(200, JSON.createObjectNode().put("status", "OK"));
    }

    // Auth servers

    private MockResponse auth(String method, String path, HttpUrl url, RecordedRequest request) throws IOException {
        Matcher m;
        if ((m = match("/autha/auth/username/([^/]+)", path)) != null && method.equals("GET")) {
            AccountRecord account = account(decode(m.group(1)));
            if (account == null) {
                return error(404, "No such user");
            }
            synchronized (account) {
                if (!sha1(account.password).equalsIgnoreCase(String.valueOf(url.queryParameter("SHA1Password")))) {
                    account.failedLogins++;
                    return account.failedLogins > MAX_FAILED_LOGINS ? error(429, "Too many attempts")
                            : error(401, "Wrong username or password");
                }
                account.failedLogins = 0;
            }
            return json(200, loginResponse(account));
        }
        if (path.equals("/autha/auth/account") && method.equals("POST")) {
            JsonNode body = JSON.readTree(request.getBody().readUtf8());
            String username = body.path("Username").asText();
            String email = body.path("Email").asText();
            String password = body.path("Password").asText();
            if (username.equals(AUTOGENERATED)) {
                // The freemium sign-up: the server makes up the username and password and mails them to the e-mail.
                username = email.replaceAll("@.*", "").replaceAll("[^A-Za-z0-9]", "") + nextId;
                password = password.isEmpty() ? UUID.randomUUID().toString() : password;
            }
            if (username.isEmpty() || email.isEmpty() || password.isEmpty()) {
                return text(400, "ERROR:Invalid parameters");
            }
            if (findByEmail(email) != null) {
                return text(400, "ERROR:Email already exists");
            }
            if (account(username) != null) {
                return text(400, "ERROR:Username already exists");
            }
            return json(200, loginResponse(addAccount(username, email, password)));
        }
        if ((m = match("/autha/auth/impersonate/([^/]+)", path)) != null) {
            return error(403, "Not a dealer account");
        }
        if ((m = match("/autha/auth/([^/]+)/([^/]+)/remind_username", path)) != null) {
            AccountRecord account = findByEmail(decode(m.group(1)));
            if (account == null) {
                return error(404, "No such email");
            }
            account.usernameRemindersSent++;
            return new MockResponse().setResponseCode(200);
        }
        if ((m = match("/autha/auth/(email|username)/([^/]+)/password_reset", path)) != null && method.equals("PUT")) {
            // A reset is started (the auth server mails a reset link); the password stays until the link is used.
            String identifier = decode(m.group(2));
            AccountRecord account = m.group(1).equals("email") ? findByEmail(identifier) : account(identifier);
            if (account == null) {
                return error(404, "No such " + m.group(1));
            }
            account.passwordResetsStarted++;
            return new MockResponse().setResponseCode(200);
        }
        if (path.startsWith("/autha/privacy/")) {
            return privacy(method, path, request);
        }
        if ((m = match("/autha/support/device/([^/]+)", path)) != null) {
            return techSupport(method, decode(m.group(1)), request);
        }
        return error(404, "No such auth path: " + path);
    }

    /**
     * The privacy service: the status names what the session's user still has to accept (the EULA while
     * eulaAccepted is false, the consent group while consentPending), and accepting the EULA records it. The
     * consent group is served with the user's answers, and the answers sent are recorded. The notice is served
     * with whether the user acknowledged it, and acknowledging it records it.
     */
    private MockResponse privacy(String method, String path, RecordedRequest request) {
        AccountRecord account = accountForCloudCall(request);
        Matcher m;
        if (account != null && path.equals("/autha/privacy/notice") && method.equals("GET")) {
            return json(200, JSON.createObjectNode().put("PK_Notice", NOTICE_ID).put("Title", NOTICE_TITLE)
                    .put("LongDescription", NOTICE_TEXT).put("Accepted", account.noticeAccepted));
        }
        if (account != null && (m = match("/autha/privacy/notice/([^/]+)", path)) != null && method.equals("PUT")) {
            if (!m.group(1).equals(String.valueOf(NOTICE_ID))) {
                return error(404, "No such notice");
            }
            account.noticeAccepted = true;
            return json(200, JSON.getNodeFactory().textNode("OK"));
        }
        if (account != null && path.equals("/autha/privacy/consent_group") && method.equals("GET")) {
            return json(200, consentGroup(account));
        }
        if (account != null && path.startsWith("/autha/privacy/consent_group/") && method.equals("PUT")) {
            // The app sends the accepted items' ids as PK_ConsentItem and the refused ones' as Value.
            HttpUrl url = request.getRequestUrl();
            for (String id : url.queryParameterValues("PK_ConsentItem")) {
                account.consents.put(Integer.valueOf(id), true);
            }
            for (String id : url.queryParameterValues("Value")) {
                account.consents.put(Integer.valueOf(id), false);
            }
            account.consentPending = false;
            return json(200, JSON.getNodeFactory().textNode("OK"));
        }
        if (account == null || account.eulaAccepted) {
            ObjectNode status = JSON.createObjectNode();
            if (account != null && account.consentPending && path.equals("/autha/privacy/status")) {
                status.set("ConsentGroup", consentGroup(account));
            }
            return json(200, status);
        }
        ObjectNode eula = JSON.createObjectNode().put("PK_Eula", 1).put("Content", EULA_TEXT).put("Accepted", false);
        if (path.equals("/autha/privacy/status") && method.equals("GET")) {
            ObjectNode status = JSON.createObjectNode();
            status.set("Eula", eula);
            if (account.consentPending) {
                status.set("ConsentGroup", consentGroup(account));
            }
            return json(200, status);
        }
        if (path.equals("/autha/privacy/eula") && method.equals("GET")) {
            return json(200, eula);
        }
        if (path.equals("/autha/privacy/eula") && method.equals("PUT")) {
            account.eulaAccepted = true;
            return json(200, JSON.getNodeFactory().textNode("OK"));
        }
        return json(200, JSON.createObjectNode());
    }

    /** The consent items (id, text, mandatory) of the one consent group the privacy service hands out. */
    public static final Object[][] CONSENT_ITEMS = {
            {1, "Process my data to run my controllers", true},
            {2, "Send me news and offers", false}};

    /** The consent group, each item's Accepted as the account last answered it. */
    private static ObjectNode consentGroup(AccountRecord account) {
        ObjectNode group = JSON.createObjectNode().put("PK_ConsentGroup", 1).put("Title", "Data management")
                .put("Description", "How your data is used");
        ObjectNode section = group.putArray("ConsentSections").addObject().put("Title", "Your data").put("Description", "");
        ArrayNode items = section.putArray("ConsentItems");
        for (Object[] item : CONSENT_ITEMS) {
            items.addObject().put("PK_ConsentItem", (Integer) item[0]).put("ShortDescription", (String) item[1])
                    .put("Mandatory", (Boolean) item[2]).put("Accepted", account.consents.getOrDefault((Integer) item[0], false));
        }
        return group;
    }

    /** Technical support for a controller of the session's account: on (a new support session key) or off. */
    private MockResponse techSupport(String method, String pkDevice, RecordedRequest request) {
        AccountRecord account = sessions.get(String.valueOf(header(request, "MMSSession")));
        if (account == null) {
            return error(401, "Session token missing or expired");
        }
        ControllerRecord controller = account.controller(pkDevice);
        if (controller == null) {
            return error(404, "No such controller on this account");
        }
        if (method.equals("POST")) {
            controller.supportSessionKey.set(UUID.randomUUID().toString().replace("-", ""));
            return new MockResponse().setResponseCode(200);
        }
        if (method.equals("DELETE")) {
            controller.supportSessionKey.set("");
            return new MockResponse().setResponseCode(200);
        }
        return error(405, "Method not allowed");
    }

    private ObjectNode loginResponse(AccountRecord account) throws IOException {
        ObjectNode identity = JSON.createObjectNode()
                .put("PK_User", account.userId)
                .put("Username", account.username)
                .put("PK_Account", account.accountId)
                .put("PK_Account_Child", 0)
                .put("PK_PermissionRole", account.permissionRole)
                .put("PK_Server_Auth", "1")
                .put("Seq", UUID.randomUUID().toString())
                .put("Generated", System.currentTimeMillis() / 1000)
                .put("Expires", System.currentTimeMillis() / 1000 + 86400);
        account.permissionsEnabled.forEach(identity.putArray("PermissionsEnabled")::add);
        String token = Base64.getEncoder().encodeToString(JSON.writeValueAsBytes(identity));
        String signature = Base64.getEncoder().encodeToString(sha1(token + ":" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8));
        signatures.put(token, signature);
        accountsByIdentity.put(token, account);
        return JSON.createObjectNode()
                .put("Identity", token)
                .put("IdentitySignature", signature)
                .put("Server_Account", hostAndPort())
                .put("Server_Account_Alt", hostAndPort());
    }

    private MockResponse sessionToken(RecordedRequest request) {
        String identity = header(request, "MMSAuth");
        String signature = header(request, "MMSAuthSig");
        if (identity == null || signature == null || !signature.equals(signatures.get(identity))) {
            return error(401, "Bad identity");
        }
        String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(session, accountsByIdentity.get(identity));
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/plain").setBody(session);
    }

    /** Every role on this server; the API cloud is reached at "api-" + the cloud host, see stubs/servers/hosts. */
    private MockResponse servers() {
        ObjectNode reply = JSON.createObjectNode();
        ArrayNode list = reply.putArray("servers");
        for (String role : new String[]{"authd", "account", "device"}) {
            list.addObject().put("role", role).put("host", hostAndPort());
        }
        list.addObject().put("role", "cloud").put("host", "cloud.stub.test:" + server.getPort());
        list.addObject().put("role", "storage").put("host", hostAndPort());
        return json(200, reply);
    }

    /** The storage servers: a stored file's archive or thumbnail for its Key; DELETE removes the file. */
    private MockResponse storage(String method, String path, HttpUrl url) {
        Matcher m = match("/storage/storage/store/(\\d+)/(archive|thumbnail)", path);
        StoredFile file = m == null ? null : storedFiles.get(Long.parseLong(m.group(1)));
        if (file == null || !file.key.equals(url.queryParameter("Key"))) {
            return error(404, "No such file");
        }
        if (method.equals("DELETE") && m.group(2).equals("archive")) {
            storedFiles.remove(Long.parseLong(m.group(1)));
            return new MockResponse().setResponseCode(200);
        }
        byte[] content = m.group(2).equals("archive") ? file.archive : file.thumbnail;
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                .setHeader("Content-Disposition", "attachment; filename=\"" + m.group(1) + "-" + m.group(2) + "\"")
                .setBody(new okio.Buffer().write(content));
    }

    // Controller locator, MAC check and controller EULA

    /**
     * The locator lists the controllers it sees (every one online, PK_Device narrowing it to one), each with the
     * account that holds it or a null PK_Account; the MAC check answers the controller with that MAC address and
     * its account (404 for a MAC no controller has); the EULA is the controller licence text.
     */
    private MockResponse controllerLocator(String method, String path, HttpUrl url) {
        Matcher m;
        if (path.equals("/locator/locator/locator") && method.equals("GET")) {
            ObjectNode reply = JSON.createObjectNode();
            ArrayNode devices = reply.putArray("Devices");
            String pkDevice = url.queryParameter("PK_Device");
            for (ControllerRecord controller : knownControllers()) {
                if (controller.online && (pkDevice == null || pkDevice.equals(controller.pkDevice))) {
                    ObjectNode device = devices.addObject().put("PK_Device", controller.pkDevice)
                            .put("PK_DeviceType", controller.nmaController ? "32" : "1").put("PK_DeviceSubType", "1")
                            .put("MacAddress", controller.macAddress).put("Platform", controller.platform);
                    putOwner(device, controller);
                }
            }
            return json(200, reply);
        }
        if ((m = match("/device/device/mac/([^/]+)", path)) != null && method.equals("GET")) {
            for (ControllerRecord controller : knownControllers()) {
                if (controller.macAddress.equalsIgnoreCase(decode(m.group(1)))) {
                    ArrayNode reply = JSON.createArrayNode();
                    putOwner(reply.addObject().put("PK_Device", controller.pkDevice), controller);
                    return json(200, reply);
                }
            }
            return error(404, "No controller with this MAC address");
        }
        if (path.equals("/eula/eula/eula") && method.equals("GET")) {
            return json(200, JSON.createObjectNode().put("PK_Eula", "1").put("Eula", EULA_TEXT));
        }
        return error(404, "No such locator path: " + path);
    }

    /** The controllers of every account, then the unassigned ones. */
    private List<ControllerRecord> knownControllers() {
        List<ControllerRecord> controllers = new ArrayList<>();
        for (AccountRecord account : accountsByUsername.values()) {
            for (ControllerRecord controller : account.controllers) {
                if (!controllers.contains(controller)) {
                    controllers.add(controller);
                }
            }
        }
        controllers.addAll(unassigned);
        return controllers;
    }

    /** The controllers whose owners made the account's user a guest of them. */
    private List<ControllerRecord> guestControllers(AccountRecord account) {
        List<ControllerRecord> shared = new ArrayList<>(knownControllers());
        shared.removeIf(controller -> controller.guestUsers.stream().noneMatch(user -> user.path("PK_User").asLong() == account.userId));
        return shared;
    }

    /** PK_Account: the account holding the controller, or null. */
    private void putOwner(ObjectNode device, ControllerRecord controller) {
        for (AccountRecord account : accountsByUsername.values()) {
            if (account.controllers.contains(controller)) {
                device.put("PK_Account", String.valueOf(account.accountId));
                return;
            }
        }
        device.putNull("PK_Account");
    }

    // Account and device servers

    private MockResponse accountServer(AccountRecord account, String method, String path, HttpUrl url,
                                       RecordedRequest request) throws IOException {
        Matcher m;
        String body = request.getBody().readUtf8();
        if ((m = match("/account/account/account/(\\d+)(/.*)?", path)) != null) {
            if (Long.parseLong(m.group(1)) != account.accountId) {
                return error(403, "Not this session's account");
            }
            String rest = m.group(2) == null ? "" : m.group(2);
            if (rest.isEmpty() && method.equals("GET")) {
                ObjectNode details = JSON.createObjectNode().put("PK_Account", account.accountId).put("Name", account.username);
                if (!account.mailing.isEmpty()) {
                    details.set("Mailing", account.mailing);
                }
                if (!account.billing.isEmpty()) {
                    details.set("Billing", account.billing);
                }
                return json(200, details);
            }
            if (rest.isEmpty() && method.equals("PUT")) {
                // The parts of the account sent are kept; an address sent replaces the one kept.
                JsonNode sent = JSON.readTree(body);
                if (sent.path("Mailing").isObject()) {
                    account.mailing.removeAll().setAll((ObjectNode) sent.get("Mailing"));
                }
                if (sent.path("Billing").isObject()) {
                    account.billing.removeAll().setAll((ObjectNode) sent.get("Billing"));
                }
                return new MockResponse().setResponseCode(200);
            }
            if (rest.equals("/devices")) {
                ArrayNode devices = JSON.createArrayNode();
                for (ControllerRecord controller : account.controllers) {
                    devices.add(simple(controller));
                }
                return json(200, devices);
            }
            if (rest.equals("/installations")) {
                ObjectNode reply = JSON.createObjectNode();
                reply.putArray("Installations").addObject().put("PK_Installation", account.accountId);
                return json(200, reply);
            }
            if (rest.equals("/users") && method.equals("GET")) {
                ObjectNode reply = JSON.createObjectNode();
                ArrayNode users = reply.putArray("users");
                users.addObject().put("PK_User", account.userId).put("Username", account.username)
                        .put("Email", account.email).put("PK_PermissionRole", account.permissionRole);
                users.addAll(account.users);
                return json(200, reply);
            }
            if (rest.equals("/users") && method.equals("POST")) {
                return createUser(account, JSON.readTree(body));
            }
            if (rest.equals("/kvs")) {
                ArrayNode list = JSON.createArrayNode();
                account.kvs.forEach((key, value) -> list.addObject().put("Key", key).put("Value", value));
                return json(200, list);
            }
            if ((m = match("/kvs/([^/]+)", rest)) != null) {
                return kvs(account.kvs, decode(m.group(1)), method, body);
            }
            if ((m = match("/device/([^/]+)/name", rest)) != null && method.equals("PUT")) {
                ControllerRecord controller = account.controller(decode(m.group(1)));
                if (controller == null) {
                    return error(404, "No such controller on this account");
                }
                controller.name = JSON.readTree(body).path("Name").asText(controller.name);
                return new MockResponse().setResponseCode(200);
            }
            if (rest.equals("/email_validation") || rest.equals("/phone_validation")) {
                // The validation mail's link is taken as followed.
                account.emailValidated |= rest.equals("/email_validation");
                account.phoneCodesSent += rest.equals("/phone_validation") ? 1 : 0;
                return new MockResponse().setResponseCode(200);
            }
        }
        if ((m = match("/account/user/user/(\\d+)(/.*)?", path)) != null && Long.parseLong(m.group(1)) != account.userId) {
            return otherUser(account, number(m.group(1)), method, m.group(2) == null ? "" : m.group(2), body);
        }
        if ((m = match("/account/user/user/([^/]+)(/.*)?", path)) != null) {
            String rest = m.group(2) == null ? "" : m.group(2);
            if (rest.equals("/password") && method.equals("PUT")) {
                JsonNode passwords = JSON.readTree(body);
                if (!account.password.equals(passwords.path("OldPassword").asText())) {
                    return text(400, "ERROR:No matching username:password in database");
                }
                if (passwords.path("NewPassword").asText().isEmpty()) {
                    return text(400, "ERROR:Invalid parameters:NewPassword");
                }
                account.password = passwords.path("NewPassword").asText();
                return new MockResponse().setResponseCode(200);
            }
            if (rest.isEmpty() && method.equals("GET")) {
                return json(200, JSON.createObjectNode().put("PK_User", account.userId).put("Username", account.username)
                        .put("Email", account.email).put("FirstName", account.firstName).put("LastName", account.lastName)
                        .put("PK_PermissionRole", account.permissionRole).put("Validated", account.emailValidated ? 1 : 0));
            }
            if (rest.isEmpty() && method.equals("PUT")) {
                JsonNode user = JSON.readTree(body);
                account.firstName = user.path("FirstName").asText(account.firstName);
                account.lastName = user.path("LastName").asText(account.lastName);
                account.email = user.path("Email").asText(account.email);
                return new MockResponse().setResponseCode(200);
            }
            if (rest.equals("/guest_devices") && method.equals("GET")) {
                ArrayNode devices = JSON.createArrayNode();
                guestControllers(account).forEach(controller -> devices.add(simple(controller)));
                return json(200, devices);
            }
            if (rest.equals("/push_token") && method.equals("POST")) {
                account.pushTokens.add(JSON.readTree(body).path("Token").asText());
                return new MockResponse().setResponseCode(200).setBody("OK");
            }
            if (rest.startsWith("/push_token/") && method.equals("DELETE")) {
                account.pushTokens.remove(decode(rest.substring("/push_token/".length())));
                return new MockResponse().setResponseCode(200).setBody("OK");
            }
            if (rest.equals("/phone_validation") || rest.equals("/permissions")) {
                return new MockResponse().setResponseCode(200).setBody("OK");
            }
        }
        if (path.equals("/account/account/eula") && method.equals("PUT")) {
            account.eulaAccepted = true;
            return new MockResponse().setResponseCode(200);
        }
        if (path.equals("/account/device/device/assign") && method.equals("PUT")) {
            return assign(account, JSON.readTree(body));
        }
        if ((m = match("/account/device/device/([^/]+)(/.*)?", path)) != null) {
            String pkDevice = decode(m.group(1));
            ControllerRecord controller = account.controller(pkDevice) != null ? account.controller(pkDevice) : guestControllers(account)
                    .stream().filter(shared -> shared.pkDevice.equals(pkDevice)).findFirst().orElse(null);
            if (controller == null) {
                return error(404, "No such controller on this account");
            }
            String rest = m.group(2) == null ? "" : m.group(2);
            if (rest.isEmpty() && method.equals("GET")) {
                return json(200, details(controller));
            }
            if (rest.equals("/name") && method.equals("PUT")) {
                controller.name = JSON.readTree(body).path("Name").asText(controller.name);
                return new MockResponse().setResponseCode(200);
            }
            if (rest.equals("/servers")) {
                return json(200, JSON.createObjectNode().put("Server_Device", hostAndPort())
                        .put("Server_Device_Alt", hostAndPort()).put("Server_Relay", controller.serverRelay)
                        .put("Server_Relay_Alt", controller.serverRelay));
            }
            if ((m = match("/kvs/([^/]+)", rest)) != null) {
                return deviceKvs(controller.kvs, decode(m.group(1)), method, body);
            }
            if (rest.equals("/customer_devices") || rest.equals("/local_devices")) {
                return json(200, JSON.createObjectNode().putArray("Devices"));
            }
            if (rest.equals("/guest_users")) {
                ObjectNode reply = JSON.createObjectNode();
                reply.putArray("users").addAll(controller.guestUsers);
                return json(200, reply);
            }
            if (rest.equals("/firmware") && method.equals("GET")) {
                return latestFirmware(url.queryParameter("Platform"), url.queryParameter("FirmwareVersion"));
            }
        }
        if (path.equals("/account/alert/alert") && method.equals("GET")) {
            // Filter (a device's DeviceID) and Category (event types, comma-separated) narrow the list when given.
            String device = url.queryParameter("Filter");
            String types = url.queryParameter("Category");
            ArrayNode alerts = JSON.createArrayNode();
            for (ObjectNode alert : account.alerts) {
                if ((device == null || device.equals(alert.path("DeviceID").asText()))
                        && (types == null || Arrays.asList(types.split(",")).contains(alert.path("EventType").asText()))) {
                    alerts.add(alert);
                }
            }
            // PageSize alerts from page PageNumber (0 first), when a page size is given.
            if (url.queryParameter("PageSize") != null) {
                int size = Integer.parseInt(url.queryParameter("PageSize"));
                String pageNumber = url.queryParameter("PageNumber");
                int from = Math.min(alerts.size(), size * (pageNumber == null ? 0 : Integer.parseInt(pageNumber)));
                ArrayNode page = JSON.createArrayNode();
                for (int i = from; i < Math.min(alerts.size(), from + size); i++) {
                    page.add(alerts.get(i));
                }
                alerts = page;
            }
            return json(200, alerts);
        }
        if (path.equals("/account/alert/count")) {
            return json(200, JSON.createObjectNode().put("Count", account.alerts.size()));
        }
        if ((m = match("/account/alert/alert/([^/]+)", path)) != null && method.equals("GET")) {
            for (ObjectNode alert : account.alerts) {
                if (alert.path("PK_Event").asText().equals(decode(m.group(1)))) {
                    return json(200, alert);
                }
            }
            return error(404, "No such alert");
        }
        if (path.equals("/account/alert/alert") && method.equals("DELETE")) {
            List<String> ids = Arrays.asList(String.valueOf(url.queryParameter("Alerts")).split(","));
            account.alerts.removeIf(alert -> ids.contains(alert.path("PK_Event").asText()));
            return new MockResponse().setResponseCode(200);
        }
        if (path.startsWith("/account/alert/")) {
            if (path.equals("/account/alert/emergency")) {
                account.emergencies.add(body);
            }
            return new MockResponse().setResponseCode(200);
        }
        return error(404, "No such account path: " + method + " " + path);
    }

    /** Gives an unassigned controller (PK_Device with its MacAddress) to the account, which then lists it. */
    private synchronized MockResponse assign(AccountRecord account, JsonNode request) {
        for (ControllerRecord controller : unassigned) {
            if (controller.pkDevice.equals(request.path("PK_Device").asText())) {
                if (!controller.macAddress.equalsIgnoreCase(request.path("MacAddress").asText())) {
                    return error(400, "MAC address does not match the controller");
                }
                unassigned.remove(controller);
                account.controllers.add(controller);
                return new MockResponse().setResponseCode(200);
            }
        }
        return error(404, "No unassigned controller " + request.path("PK_Device").asText());
    }

    /**
     * A user the account's end user adds: listed among the account's users, and able to log in with the
     * password given. Answers the new user's identity.
     */
    private synchronized MockResponse createUser(AccountRecord account, JsonNode user) throws IOException {
        String username = user.path("Username").asText();
        String email = user.path("Email").asText();
        String password = user.path("Password").asText();
        if (username.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return text(400, "ERROR:Invalid parameters");
        }
        if (findByEmail(email) != null) {
            return text(400, "ERROR:Email already exists");
        }
        if (account(username) != null) {
            return text(400, "ERROR:Username already exists");
        }
        AccountRecord record = new AccountRecord(account.accountId, nextId++, username, email, password);
        record.eulaAccepted = true;
        accountsByUsername.put(username.toLowerCase(), record);
        account.users.add(JSON.createObjectNode().put("PK_User", record.userId).put("Username", username)
                .put("FirstName", "").put("Name", "").put("Email", email).put("PK_PermissionRole", record.permissionRole));
        return json(200, loginResponse(record));
    }

    /** Another user of the session's account: read, updated (details, role) or deleted. */
    private MockResponse otherUser(AccountRecord account, long userId, String method, String rest, String body) throws IOException {
        ObjectNode user = null;
        for (ObjectNode candidate : account.users) {
            if (candidate.path("PK_User").asLong() == userId) {
                user = candidate;
            }
        }
        if (user == null) {
            return error(404, "No such user on this account");
        }
        if (rest.isEmpty() && method.equals("GET")) {
            return json(200, user);
        }
        if (rest.isEmpty() && method.equals("PUT")) {
            JsonNode changes = JSON.readTree(body);
            for (String field : new String[]{"FirstName", "Email"}) {
                if (changes.hasNonNull(field)) {
                    user.put(field, changes.get(field).asText());
                }
            }
            if (changes.hasNonNull("LastName")) {
                user.put("Name", changes.get("LastName").asText());
            }
            return new MockResponse().setResponseCode(200);
        }
        if (rest.equals("/permissions") && method.equals("PUT")) {
            JsonNode role = JSON.readTree(body).path("PK_PermissionRole");
            if (role.canConvertToInt()) {
                user.put("PK_PermissionRole", role.asInt());
            }
            return new MockResponse().setResponseCode(200).setBody("OK");
        }
        if (rest.isEmpty() && method.equals("DELETE")) {
            account.users.remove(user);
            accountsByUsername.remove(user.path("Username").asText().toLowerCase());
            return new MockResponse().setResponseCode(200);
        }
        return error(404, "No such user path: " + method + " " + rest);
    }

    /**
     * A controller's key-value store: as the account's, except that a value written as a record ({"value": ...},
     * the weather settings) is kept as the list of records the app reads back, and a key never written answers
     * that list empty.
     */
    private MockResponse deviceKvs(Map<String, String> store, String key, String method, String body) throws IOException {
        if (method.equals("PUT")) {
            JsonNode written = JSON.readTree(body);
            boolean record = written.isObject() && written.size() == 1 && written.has("value");
            return kvs(store, key, method, record ? JSON.createArrayNode().add(written).toString() : body);
        }
        return store.containsKey(key) ? kvs(store, key, method, body) : json(200, JSON.createArrayNode());
    }

    private MockResponse kvs(Map<String, String> store, String key, String method, String body) {
        if (method.equals("PUT")) {
            store.put(key, body);
            return new MockResponse().setResponseCode(200);
        }
        String value = store.get(key);
        return value == null ? error(404, "No value for " + key)
                : new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(value);
    }

    private ObjectNode simple(ControllerRecord controller) {
        return JSON.createObjectNode()
                .put("PK_Device", controller.pkDevice)
                .put("PK_DeviceType", controller.nmaController ? "32" : "1")
                .put("PK_DeviceSubType", "1")
                .put("MacAddress", controller.macAddress)
                .put("Server_Device", hostAndPort())
                .put("Server_Device_Alt", hostAndPort())
                .put("PK_Installation", controller.pkDevice)
                .put("Name", controller.name)
                .put("Using_2G", "0")
                .put("DeviceAssigned", "1")
                .put("Platform", controller.platform)
                .put("PK_Oem_Device", "1");
    }

    private ObjectNode details(ControllerRecord controller) {
        return JSON.createObjectNode()
                .put("PK_Device", controller.pkDevice)
                .put("Platform", controller.platform)
                .put("FirmwareVersion", controller.firmwareVersion)
                .put("Using_2G", "0")
                .put("UI_Skin", controller.uiSkin)
                .put("UI", controller.ui)
                .put("Server_Relay", controller.serverRelay)
                .put("NMAController", controller.nmaController ? 1 : 0)
                .put("NMAControllerStatus", controller.online ? 1 : 0)
                .put("StatusController", controller.online ? "1" : "0");
    }

    /** The newest firmware offered for the platform if it is above the given version; 204 (no body) when up to date. */
    private MockResponse latestFirmware(String platform, String firmwareVersion) {
        FirmwareRecord newest = null;
        for (FirmwareRecord firmware : firmwareByPlatform.getOrDefault(platform == null ? "" : platform,
                new ArrayList<>())) {
            if (compareVersions(firmware.version, firmwareVersion) > 0
                    && (newest == null || compareVersions(firmware.version, newest.version) > 0)) {
                newest = firmware;
            }
        }
        if (newest == null) {
            return new MockResponse().setResponseCode(204);
        }
        return json(200, JSON.createObjectNode().put("url", newest.url).put("version", newest.version)
                .put("type", newest.type));
    }

    /** Compares dotted versions part by part as numbers ("1.7.10" above "1.7.9"); a missing version is the lowest. */
    static int compareVersions(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            long a = i < firstParts.length ? number(firstParts[i]) : 0;
            long b = i < secondParts.length ? number(secondParts[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // API cloud: {call, params, version} in, {data, complete, status} out

    private MockResponse apiCloud(String method, HttpUrl url, RecordedRequest request) throws IOException {
        String payload = method.equals("GET") ? url.queryParameter("payload") : request.getBody().clone().readUtf8();
        JsonNode call = JSON.readTree(payload == null ? "{}" : payload);
        AccountRecord account = accountForCloudCall(request);
        if (account == null) {
            return error(401, "No valid identity");
        }
        ObjectNode accountDashboards = account.dashboards;
        JsonNode params = call.path("params");
        JsonNode data;
        switch (call.path("call").asText()) {
            case "dashboard_list":
                data = JSON.createObjectNode().set("dashboards", accountDashboards);
                break;
            case "dashboard_set": {
                // {uuid, delete: 1} removes the dashboard; otherwise the fields given replace the stored ones.
                String uuid = params.hasNonNull("uuid") ? params.path("uuid").asText() : UUID.randomUUID().toString();
                if (params.path("delete").asInt() == 1) {
                    accountDashboards.remove(uuid);
                } else {
                    ObjectNode dashboard = accountDashboards.has(uuid) ? (ObjectNode) accountDashboards.get(uuid) : accountDashboards.putObject(uuid);
                    params.fields().forEachRemaining(field -> {
                        if (!field.getKey().equals("uuid")) {
                            dashboard.set(field.getKey(), field.getValue());
                        }
                    });
                    dashboard.put("last_modified", String.valueOf(System.currentTimeMillis() / 1000));
                }
                data = JSON.createObjectNode().put("uuid", uuid);
                break;
            }
            case "get_user_limits": {
                // An unpaid account: the free plan's limits (max, total used, unlimited flag); a paid one: unlimited.
                ObjectNode limits = JSON.createObjectNode().put("paid", servicesPaid);
                ObjectNode each = limits.putObject("limits");
                String[][] plan = {{"dashboards", "1"}, {"global_scenes", "5"}, {"global_scenes_actions", "10"},
                        {"global_scenes_triggers", "5"}, {"integration_voi_link_limit", "1"}};
                for (String[] limit : plan) {
                    each.putObject(limit[0]).put("max", Integer.parseInt(limit[1])).put("total", 0).put("unlimited", servicesPaid ? 1 : 0);
                }
                data = limits;
                break;
            }
            case "abstract-list":
                data = JSON.createObjectNode().set("abstracts", account.abstracts);
                break;
            case "access_keys_sync":
                data = JSON.createObjectNode().set("keys", JSON.createArrayNode());
                break;
            case "bounce_set":
                // A short-lived key for the dashboard's web view.
                data = JSON.createObjectNode().put("key", UUID.randomUUID().toString())
                        .put("timestamp_expire", System.currentTimeMillis() / 1000 + 300);
                break;
            case "scene_set":
                data = JSON.createObjectNode();
                break;
            case "abstract_command": {
                // A command to a voice assistant of the account: a text command it answers by its name, a remove its unlinking.
                JsonNode assistant = null;
                for (JsonNode each : account.abstracts) {
                    assistant = each.path("uuid").asText().equals(params.path("uuid").asText()) ? each : assistant;
                }
                if (assistant == null) {
                    return cloudError("no_such_abstract", "No such voice assistant");
                }
                data = JSON.createObjectNode();
                if (params.path("capability").asText().equals("remove_command")) {
                    // The assistant's account is unlinked: it leaves the account's abstracts.
                    for (int i = account.abstracts.size() - 1; i >= 0; i--) {
                        if (account.abstracts.get(i) == assistant) {
                            account.abstracts.remove(i);
                        }
                    }
                    ((ObjectNode) data).put("status", 1);
                }
                if (params.path("capability").asText().equals("text_command")) {
                    ((ObjectNode) data).put("status", 1).putObject("capabilities").putObject("text_command").putObject("variables")
                            .put("text", assistant.path("name").asText() + " heard: " + params.path("parameters").path("text").asText());
                }
                break;
            }
            case "integrations-list": {
                ObjectNode integrations = JSON.createObjectNode();
                integrations.putObject(voiIntegration).put("name", "voice").put("enabled", 1);
                data = JSON.createObjectNode().set("integrations", integrations);
                break;
            }
            case "integrations-config": {
                // Each assistant system's enrollment page, with the account's key left for the app to put in.
                ObjectNode integrations = JSON.createObjectNode();
                for (JsonNode uuid : params.path("uuids")) {
                    if (uuid.asText().equals(voiIntegration)) {
                        ObjectNode config = integrations.putObject(voiIntegration).put("name", "voice").put("enabled", 1);
                        ObjectNode systems = config.putObject("config_public");
                        VOI_SYSTEMS.keySet().stream().sorted().forEach(system -> systems.putObject(system)
                                .put("config_url", "http://" + hostAndPort() + "/voi/enroll/" + system + "?userKey={userKey}"));
                        config.putObject("config_entity").put("userKey", account.voiUserKey);
                    }
                }
                data = JSON.createObjectNode().set("integrations", integrations);
                break;
            }
            case "subscription_update":
                // The billing service changes a plan only for a paying account.
                subscriptionUpdates.add(params.path("plan").asText());
                if (!servicesPaid) {
                    return cloudError("payment_required", "The subscription is not paid");
                }
                data = JSON.createObjectNode().put("plan", params.path("plan").asText());
                break;
            default:
                return json(200, JSON.createObjectNode().put("complete", "1").put("status", "0")
                        .set("data", JSON.createObjectNode().put("error", "Unknown call " + call.path("call").asText())));
        }
        return json(200, JSON.createObjectNode().put("complete", "1").put("status", "1").set("data", data));
    }

    private static MockResponse cloudError(String code, String text) {
        return json(200, JSON.createObjectNode().put("complete", "1").put("status", "0")
                .set("data", JSON.createObjectNode().put("error_code", code).put("error_text", text)));
    }

    private AccountRecord accountForCloudCall(RecordedRequest request) {
        AccountRecord account = sessions.get(String.valueOf(header(request, "MMSSession")));
        if (account == null) {
            String identity = header(request, "MMSAuth");
            if (identity != null && identity.equals(findIdentity(header(request, "MMSAuthSig")))) {
                account = accountsByIdentity.get(identity);
            }
        }
        if (account == null) {
            String authorization = header(request, "Authorization");
            if (authorization != null) {
                account = sessions.get(authorization.replaceFirst("^Bearer ", ""));
            }
        }
        return account;
    }

    private String findIdentity(String signature) {
        for (Map.Entry<String, String> entry : signatures.entrySet()) {
            if (entry.getValue().equals(signature)) {
                return entry.getKey();
            }
        }
        return null;
    }

    // Add-on services and billing: unpaid

    private MockResponse additionalServices(String method, String path, RecordedRequest request) throws IOException {
        Matcher m;
        if (path.equals("/services/status")) {
            // A paid service waits for the user (PendingUser, 3) until the account's monitoring is activated.
            AccountRecord account = accountForCloudCall(request);
            int paidState = account != null && account.rapidResponseSites.size() == 0 ? 3 : 5;
            ObjectNode status = JSON.createObjectNode().put("Paid", servicesPaid);
            status.putArray("Services");
            ObjectNode each = status.putObject("servicesStatus");
            for (ObjectNode service : services) {
                ObjectNode entry = each.putObject(service.path("mspServiceId").asText());
                entry.put("id", service.path("mspServiceId").asText()).put("mspServiceId", service.path("mspServiceId").asLong())
                        .put("serviceName", service.path("mspServiceName").asText()).put("state", servicesPaid ? paidState : 1);
                List<ObjectNode> offered = plans.getOrDefault(service.path("mspServiceId").asLong(), List.of());
                if (servicesPaid && !offered.isEmpty()) {
                    // The account's subscription to the service's first plan.
                    entry.put("plan", offered.get(0).path("mspStripePlanId").asText()).put("subscriptionId", "sub_" + entry.path("id").asText())
                            .put("totalAmount", offered.get(0).path("mspStripeAmount").asDouble()).put("billingCycle", "month").put("canCancel", 1);
                    entry.putObject("trial").put("active", false);
                    // Paid from when the test's call set it, for a month.
                    long end = paidSince + 30L * 24 * 3600 * 1000;
                    entry.put("purchaseDate", paidSince / 1000).put("renewalDate", end / 1000)
                            .put("ff_purchaseDate", usDate(paidSince)).put("ff_renewalDate", usDate(end)).put("ff_currentPeriodEnd", usDate(end));
                }
                entry.putArray("upgradesTo").addObject().put("plan", "false");
                entry.putArray("downgradesTo").addObject().put("plan", "false");
            }
            return json(200, status);
        }
        if (path.equals("/services/services")) {
            return json(200, JSON.createArrayNode().addAll(services));
        }
        if ((m = match("/services/service/(\\d+)/plans", path)) != null) {
            return json(200, JSON.createArrayNode().addAll(plans.getOrDefault(Long.parseLong(m.group(1)), List.of())));
        }
        if (path.startsWith("/services/rapidresponse/")) {
            return rapidResponse(method, path.substring("/services/rapidresponse/".length()), request);
        }
        if (path.equals("/info/videos")) {
            return json(200, JSON.createArrayNode().addAll(tutorials));
        }
        if (path.equals("/billing/stripe/key")) {
            // An ephemeral key of the account's billing customer, in the form the billing SDK takes it.
            long now = System.currentTimeMillis() / 1000;
            ObjectNode key = JSON.createObjectNode().put("id", "ephkey_" + UUID.randomUUID().toString().replace("-", ""))
                    .put("object", "ephemeral_key").put("secret", "ek_test_" + UUID.randomUUID().toString().replace("-", ""))
                    .put("created", now).put("expires", now + 3600).put("livemode", false);
            key.putArray("associated_objects").addObject().put("id", billingCustomer).put("type", "customer");
            return json(200, key);
        }
        if (path.equals("/billing/stripe/subscribe")) {
            subscribeRequests.add(JSON.readTree(request.getBody().clone().readUtf8()).path("billingToken").asText());
            return servicesPaid ? new MockResponse().setResponseCode(200)
                    : json(402, JSON.createObjectNode().set("msg", JSON.createObjectNode().put("code", "card_declined")
                            .put("message", "Payments are not taken here")));
        }
        if (path.startsWith("/billing/")) {
            return error(402, "Payments are not taken here");
        }
        return error(404, "No such service path: " + path);
    }

    /** The monitoring service: the account's sites and their emergency contacts, its activation, regions, time zones,
     *  postal codes and their agencies. */
    private MockResponse rapidResponse(String method, String rest, RecordedRequest request) throws IOException {
        Matcher m;
        if (rest.equals("timezones")) {
            return json(200, JSON.createObjectNode().set("timezones", JSON.createArrayNode().addAll(timezones)));
        }
        if ((m = match("country/(\\d+)/regions", rest)) != null) {
            return json(200, JSON.createObjectNode().set("regions",
                    JSON.createArrayNode().addAll(regions.getOrDefault(Long.parseLong(m.group(1)), List.of()))));
        }
        if ((m = match("zipcode/([^/]+)", rest)) != null) {
            // An unknown postal code has no entry (the app then takes it as not valid).
            ObjectNode zipcode = zipcodes.get(decode(m.group(1)));
            return json(200, JSON.createObjectNode().set("zipcodes", zipcode == null ? JSON.createArrayNode() : JSON.createArrayNode().add(zipcode)));
        }
        if ((m = match("zipcode/([^/]+)/agencies", rest)) != null) {
            return json(200, JSON.createObjectNode().set("agencies",
                    JSON.createArrayNode().addAll(agencies.getOrDefault(decode(m.group(1)), List.of()))));
        }
        AccountRecord account = accountForCloudCall(request);
        if (account == null) {
            return error(401, "No valid identity");
        }
        if (rest.equals("settings")) {
            return json(200, JSON.createObjectNode().set("sites", account.rapidResponseSites));
        }
        if (rest.equals("activate") && method.equals("POST")) {
            // Only a paid service is activated: each site, at a known postal code with agencies that serve it and
            // its contacts, becomes a monitored site of the account, with its transmitter code.
            if (!servicesPaid) {
                return error(402, "The monitoring service is not paid");
            }
            JsonNode sites = JSON.readTree(request.getBody().clone().readUtf8()).path("sites");
            for (JsonNode site : sites) {
                List<String> serving = new ArrayList<>();
                for (ObjectNode agency : agencies.getOrDefault(site.path("postalCode").asText(), List.of())) {
                    serving.add(agency.path("agencyNum").asText());
                }
                boolean agenciesServe = site.path("agencies").size() > 0;
                for (JsonNode agency : site.path("agencies")) {
                    agenciesServe &= serving.contains(agency.path("agencyNum").asText());
                }
                if (!zipcodes.containsKey(site.path("postalCode").asText()) || !agenciesServe || site.path("contacts").size() == 0) {
                    return error(400, "Invalid site: postal code, agencies or contacts");
                }
            }
            for (JsonNode site : sites) {
                ObjectNode kept = account.rapidResponseSites.addObject();
                kept.setAll((ObjectNode) site);
                kept.put("transmitterCode", "T-" + nextId++).put("testMode", 0).put("permitTypeRequired", 0);
                ArrayNode contacts = kept.putArray("contacts");
                for (JsonNode contact : site.path("contacts")) {
                    ObjectNode each = contacts.addObject().put("firstName", contact.path("firstName").asText(""))
                            .put("lastName", contact.path("lastName").asText("")).put("passCode", contact.path("passCode").asText(""))
                            .put("contactNum", String.valueOf(contacts.size()));
                    each.putArray("phoneList").addObject().put("phone", contact.path("phone").asText(""));
                }
            }
            return new MockResponse().setResponseCode(200);
        }
        if ((m = match("contacts/(add|save|delete)", rest)) != null && method.equals("POST")) {
            JsonNode body = JSON.readTree(request.getBody().clone().readUtf8());
            ObjectNode site = null;
            for (JsonNode each : account.rapidResponseSites) {
                if (each.path("transmitterCode").asText().equals(body.path("siteId").asText())) {
                    site = (ObjectNode) each;
                }
            }
            if (site == null) {
                return error(404, "No such site");
            }
            ArrayNode contacts = site.has("contacts") ? (ArrayNode) site.get("contacts") : site.putArray("contacts");
            for (JsonNode contact : body.path("contacts")) {
                String number = contact.path("contactNum").asText("");
                for (int i = contacts.size() - 1; i >= 0; i--) {
                    if (!m.group(1).equals("add") && contacts.get(i).path("contactNum").asText().equals(number)) {
                        contacts.remove(i);
                    }
                }
                if (!m.group(1).equals("delete")) {
                    ObjectNode kept = contacts.addObject().put("firstName", contact.path("firstName").asText(""))
                            .put("lastName", contact.path("lastName").asText("")).put("passCode", contact.path("passCode").asText(""))
                            .put("contactNum", number.isEmpty() ? String.valueOf(contacts.size()) : number);
                    kept.putArray("phoneList").addObject().put("phone", contact.path("phone").asText(""));
                }
            }
            return new MockResponse().setResponseCode(200);
        }
        return error(404, "No such rapid response path: " + rest);
    }

    /**
     * The voice integration's enrollment page: the assistant system links the account whose key the URL carries (an
     * assistant of that system joins its abstracts) and sends the browser on to its authorized page.
     */
    private MockResponse voiEnrollment(String system, String userKey) {
        AccountRecord account = null;
        for (AccountRecord each : accountsByUsername.values()) {
            account = each.voiUserKey.equals(userKey) ? each : account;
        }
        if (account == null || !VOI_SYSTEMS.containsKey(system)) {
            return error(404, "No such user key or system");
        }
        String flag = system.equals("google_home") ? "ui_flag_google_account" : "ui_flag_alexa_account";
        account.abstracts.addObject().put("uuid", UUID.randomUUID().toString()).put("name", system)
                .putArray("capabilities").add(flag).add("text_command");
        return new MockResponse().setResponseCode(302).setHeader("Location", "/api/" + VOI_SYSTEMS.get(system) + "_authorized");
    }

    /** The states of the United States (and its capital's district), as regions of country 840. */
    private static List<ObjectNode> usStates() {
        String[] states = ("AL Alabama,AK Alaska,AZ Arizona,AR Arkansas,CA California,CO Colorado,CT Connecticut,DE Delaware,"
                + "DC District of Columbia,FL Florida,GA Georgia,HI Hawaii,ID Idaho,IL Illinois,IN Indiana,IA Iowa,KS Kansas,"
                + "KY Kentucky,LA Louisiana,ME Maine,MD Maryland,MA Massachusetts,MI Michigan,MN Minnesota,MS Mississippi,"
                + "MO Missouri,MT Montana,NE Nebraska,NV Nevada,NH New Hampshire,NJ New Jersey,NM New Mexico,NY New York,"
                + "NC North Carolina,ND North Dakota,OH Ohio,OK Oklahoma,OR Oregon,PA Pennsylvania,RI Rhode Island,"
                + "SC South Carolina,SD South Dakota,TN Tennessee,TX Texas,UT Utah,VT Vermont,VA Virginia,WA Washington,"
                + "WV West Virginia,WI Wisconsin,WY Wyoming").split(",");
        List<ObjectNode> list = new ArrayList<>();
        for (int i = 0; i < states.length; i++) {
            list.add(JSON.createObjectNode().put("PK_Region", String.valueOf(8400 + i))
                    .put("Name", states[i].substring(3)).put("Code", states[i].substring(0, 2)));
        }
        return list;
    }

    private static String usDate(long millis) {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(millis));
    }

    private static ObjectNode tutorial(String id, String title, String videoUrlAndroid) {
        return JSON.createObjectNode().put("id", id).put("title", title).put("videoUrlAndroid", videoUrlAndroid);
    }

    // Helpers

    private AccountRecord findByEmail(String email) {
        for (AccountRecord account : accountsByUsername.values()) {
            if (email.equalsIgnoreCase(account.email) || email.equalsIgnoreCase(account.username)) {
                return account;
            }
        }
        return null;
    }

    private static String header(RecordedRequest request, String name) {
        return request.getHeader(name);
    }

    private static Matcher match(String regex, String path) {
        Matcher matcher = Pattern.compile(regex).matcher(path);
        return matcher.matches() ? matcher : null;
    }

    private static String decode(String segment) {
        try {
            return URLDecoder.decode(segment, "UTF-8");
        } catch (IOException e) {
            return segment;
        }
    }

    private static MockResponse json(int code, JsonNode body) {
        try {
            return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                    .setBody(JSON.writeValueAsString(body));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The auth and account servers' plain-text refusals ("ERROR:..."), which the app's error mapping reads. */
    private static MockResponse text(int code, String message) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/plain").setBody(message);
    }

    private static MockResponse error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Code", code);
        body.put("Message", message);
        try {
            return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                    .setBody(JSON.writeValueAsString(body));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
