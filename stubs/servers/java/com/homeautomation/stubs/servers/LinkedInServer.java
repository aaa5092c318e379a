// Stands in for LinkedIn's sign-in (OAuth 2) servers the app reaches through R.string.server_linkedin_authorization
// (the token exchange, POST oauth/v2/accessToken) and R.string.server_linkedin_authetication (the signed-in
// member's profile, GET v1/people/~:(...)). It knows one registered app (client id, secret, redirect URI) and the
// members a test adds. authorize() does what LinkedIn's sign-in page does once a member signs in there: it checks
// the app's authorization URL and gives the redirect to the app's redirect URI with a one-time code and the
// request's state. The code is exchanged once, by the registered app with its secret and the same redirect URI,
// for an access token, and the token reads the member's profile. One MockWebServer on 127.0.0.1 plays both hosts.
package com.homeautomation.stubs.servers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class LinkedInServer {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** A member's profile, as the profile request names its fields. */
    public static class Member {
        public final String id = UUID.randomUUID().toString().substring(0, 10);
        public final String firstName;
        public final String lastName;
        public final String emailAddress;

        Member(String firstName, String lastName, String emailAddress) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.emailAddress = emailAddress;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final String clientId;
    private final String clientSecret;
    private final String redirectUri;
    /** Code not yet exchanged -> the member who signed in. */
    private final Map<String, Member> codes = new ConcurrentHashMap<>();
    /** Access token -> its member. */
    private final Map<String, Member> tokens = new ConcurrentHashMap<>();

    /** LinkedIn with the one app registered: its client id and secret and its redirect URI. */
    public LinkedInServer(String clientId, String clientSecret, String redirectUri) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return LinkedInServer.this.dispatch(request);
            }
        });
    }

    public LinkedInServer start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** "127.0.0.1:PORT": what both LinkedIn host strings carry. */
    public String hostAndPort() {
        return "127.0.0.1:" + server.getPort();
    }

    public Member addMember(String firstName, String lastName, String emailAddress) {
        return new Member(firstName, lastName, emailAddress);
    }

    /**
     * The member signs in on the page of the app's authorization URL and allows the app: the redirect
     * LinkedIn sends the browser to, "REDIRECT_URI?code=CODE&state=STATE"; or, for a URL of another app or
     * redirect URI, "REDIRECT_URI?error=...".
     */
    public String authorize(String authorizationUrl, Member member) {
        HttpUrl url = HttpUrl.get(authorizationUrl);
        String redirect = url.queryParameter("redirect_uri");
        if (!clientId.equals(url.queryParameter("client_id")) || !redirectUri.equals(redirect)
                || !"code".equals(url.queryParameter("response_type"))) {
            return redirect + "?error=invalid_request&state=" + url.queryParameter("state");
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, member);
        return redirect + "?code=" + code + "&state=" + url.queryParameter("state");
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if ("POST".equals(request.getMethod()) && path.startsWith("/oauth/v2/accessToken")) {
            return accessToken(request);
        }
        if ("GET".equals(request.getMethod()) && path.startsWith("/v1/people/~")) {
            String authorization = request.getHeader("Authorization");
            Member member = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
            if (member == null) {
                return error(401, "invalid_token", "The token used in the request has been revoked or is not valid");
            }
            ObjectNode profile = JSON.createObjectNode()
                    .put("id", member.id)
                    .put("firstName", member.firstName)
                    .put("lastName", member.lastName)
                    .put("emailAddress", member.emailAddress);
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(profile.toString());
        }
        return error(404, "not_found", "Unknown resource " + path);
    }

    /** The code's one exchange, by the registered app with its secret and the redirect URI the code went to. */
    private MockResponse accessToken(RecordedRequest request) {
        HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
        if (!"authorization_code".equals(form.queryParameter("grant_type"))) {
            return error(400, "unsupported_grant_type", "grant_type must be authorization_code");
        }
        if (!clientId.equals(form.queryParameter("client_id")) || !clientSecret.equals(form.queryParameter("client_secret"))) {
            return error(401, "invalid_client", "Client authentication failed");
        }
        if (!redirectUri.equals(form.queryParameter("redirect_uri"))) {
            return error(400, "invalid_redirect_uri", "Unable to retrieve access token: appid/redirect uri/code verifier does not match authorization code");
        }
        String code = form.queryParameter("code");
        Member member = code == null ? null : codes.remove(code);
        if (member == null) {
            return error(400, "invalid_request", "Unable to retrieve access token: authorization code not found");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, member);
        ObjectNode reply = JSON.createObjectNode().put("access_token", token).put("expires_in", 5183999);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
    }

    private static MockResponse error(int status, String error, String description) {
        ObjectNode body = JSON.createObjectNode().put("error", error).put("error_description", description);
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
