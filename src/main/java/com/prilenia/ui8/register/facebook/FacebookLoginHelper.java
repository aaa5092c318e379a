/*
 * Runs the Facebook half of social sign-in. The helper registers a LoginCallback through the
 * shared LoginManager against its own CallbackManager, the host forwards activity results to
 * handleActivityResult, and a successful login starts an asynchronous Graph "me" request for the
 * profile. The returned fields become a SocialMediaUser for the FacebookLoginListener. SDK errors,
 * malformed JSON and results the manager does not claim all end in onLoginFailed.
 */
package com.prilenia.ui8.register.facebook;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

import java.util.Arrays;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginHelper {
    /**
     * Receives every outcome; the inner LoginCallback reaches it through FacebookLoginHelper.this.
     */
    private final FacebookLoginListener callback;
    private final CallbackManager callbackManager;

    public FacebookLoginHelper(FacebookLoginListener callback) {
        this.callback = callback;
        // The manager must exist before registerLoginCallback runs, since the callback is
        // registered against it.
        this.callbackManager = CallbackManager.Factory.create();
        registerLoginCallback();
    }

    private void registerLoginCallback() {
        LoginManager.getInstance().registerCallback(this.callbackManager, new LoginCallback());
    }

    public void unregister() {
        LoginManager.getInstance().unregisterCallback(this.callbackManager);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult returns false when no registered handler claims the request code, so
        // any such result, including one from an unrelated request, is reported as a failed login.
        if (!this.callbackManager.onActivityResult(requestCode, resultCode, data)) {
            this.callback.onLoginFailed();
        }
    }

    public static Collection<String> getPermissions() {
        return Arrays.asList("public_profile", "email");
    }

    private class LoginCallback implements FacebookCallback<LoginResult> {
        private LoginCallback() {
        }

        private String requestedFields() {
            // Joins the five Graph field names into the value of the "fields" parameter.
            return String.format("%s,%s, %s, %s, %s", "id", "first_name", "last_name", "email", "picture.type(large)");
        }

        /**
         * Takes a top-level value under the literal field expression if present, otherwise
         * picture.data.url; a missing node throws JSONException and yields null, so the user is
         * still built, just without a picture.
         */
        private String extractPictureUrl(JSONObject pictureState) {
            try {
                if (pictureState.has("picture.type(large)")) {
                    return pictureState.getString("picture.type(large)");
                }
                return pictureState.getJSONObject("picture").getJSONObject("data").getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        private void fetchProfile() {
            // Progress is shown before the request is queued; the lambda runs later, once the
            // Graph response arrives.
            FacebookLoginHelper.this.callback.showProgress();
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), (JSONObject facebookData, GraphResponse response) -> {
                // a failed request delivers no profile object
                if (facebookData == null) {
                    FacebookLoginHelper.this.callback.onLoginFailed();
                    return;
                }
                try {
                    // Each absent key becomes an empty string, so the four text fields passed to
                    // SocialMediaUser are never null.
                    String id = facebookData.has("id") ? facebookData.getString("id") : "";
                    String firstName = facebookData.has("first_name") ? facebookData.getString("first_name") : "";
                    String lastName = facebookData.has("last_name") ? facebookData.getString("last_name") : "";
                    String emailAddress = facebookData.has("email") ? facebookData.getString("email") : "";
                    String pictureUrl = extractPictureUrl(facebookData);
                    SocialMediaUser user = new SocialMediaUser(id, firstName, lastName, emailAddress, pictureUrl);
                    FacebookLoginHelper.this.callback.onUserLoaded(user);
                } catch (JSONException ex) {
                    FacebookLoginHelper.this.callback.onLoginFailed();
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", requestedFields());
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onError(FacebookException error) {
            FacebookLoginHelper.this.callback.onLoginFailed();
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            // loginResult is not read; fetchProfile uses the SDK's current access token instead.
            fetchProfile();
        }

        @Override
        public void onCancel() {
        }
    }
}
