/*
 * Shows one saved geofence (a GeoTag) as a list row: its name, its coordinates and a home marker,
 * with edit and delete buttons. Edit opens GeofencingActivity for a result, with the tag attached
 * as a parcelable extra. Delete first asks for confirmation, then looks for scenes that use this
 * geofence as a trigger for the current user. If any exist, an error dialog names them and nothing
 * is deleted. Otherwise the tag is removed through an Rx chain while a loading dialog shows, and
 * the hosting GeofenceSettingsActivity's fragment drops the entry and refreshes. setupValues must
 * give the row a GeoTag before either button is used, because both handlers read geoTag.
 */
package com.prilenia.presetmodes.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.base.views.LoadingDialog;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.geofencing.activities.GeofenceSettingsActivity;
import com.prilenia.geofencing.activities.GeofencingActivity;
import com.prilenia.geofencing.utils.GeofenceSyncManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.GeofenceScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.useCases.scene.vera.GetHttpScenesUseCase;

import rx.Observable;
import rx.Subscription;

public class GeofenceItemLayout extends LinearLayout {

    private TextView nameText;
    private TextView detailsText;
    private ImageView homeImage;
    private GeoTag geoTag;
    private LoadingDialog loadingDialog;
    private ConfirmDialog errorDialog;
    private Subscription deleteSubscription;
    private View dottedLine;
    protected ChooseDialog deleteDialog;

    public GeofenceItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Any error dialog still on screen is dismissed first, so only one is visible at a time. The
     * title and message are set after show().
     */
    private void showError(String error) {
        if (errorDialog != null && errorDialog.isShowing()) { errorDialog.dismiss(); errorDialog = null; }
        errorDialog = new ConfirmDialog(getContext());
        errorDialog.show();
        errorDialog.setTitleAndMessage(getResources().getString(R.string.ui7_error), error);
    }

    private void showDeleteConfirm() {
        if (deleteDialog != null && deleteDialog.isShowing()) { deleteDialog.dismiss(); deleteDialog = null; }
        deleteDialog = new ChooseDialog(getContext());
        deleteDialog.show();
        deleteDialog.setupValues(new ChoiceDialogListener() {
            @Override
            public void chooseNo(int i) {}

            @Override
            public void chooseYes(int i) {
                // An empty message means no scene uses this geofence, so deletion goes ahead.
                String error = getSceneUsageMessage(geoTag.id);
                if (error.length() > 0) {
                    showError(error);
                } else {
                    deleteGeofence();
                }
            }
        }, 0, getResources().getString(R.string.ui7_deleteZone),
                getResources().getString(R.string.ui7_confirmDeleteZone, geoTag.name));
    }

    /**
     * Walks every scene's geofence triggers and appends the scene name, preceded by a space, once
     * for each trigger that matches both the current user and this geofence id. For example,
     * matches in scenes A and B give count 2 and names " A B". The result is then the plural
     * prefix, a space, and " A B". A scene with two matching triggers is counted and named twice.
     * A null scene list or no match returns the empty string.
     */
    private String getSceneUsageMessage(long geofenceId) {
        Iterable<HttpScene> scenes = GetHttpScenesUseCase.getScenes();
        StringBuilder names = new StringBuilder();
        if (scenes == null) return names.toString();

        int count = 0;
        long userId = Injection.provideCurrentUserPK();
        for (HttpScene scene : scenes) {
            if (!scene.geofences.isEmpty()) {
                for (GeofenceScene gs : scene.geofences) {
                    if (gs.getIdUser() == userId && gs.getIdGeofence() == geofenceId) {
                        names.append(" ").append(scene.name);
                        count++;
                    }
                }
            }
        }
        if (count == 1) {
            return String.format("%s %s",
                    getResources().getString(R.string.ui7_geofenceUsedAsTriggerInInScene), names.toString());

        } else if (count > 1) {
            return String.format("%s %s",
                    getResources().getString(R.string.ui7_geofenceUsedAsTriggerInInScenes), names.toString());
        }
        return names.toString();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void bindViews() {
        nameText = (TextView) findViewById(R.id.nameTextView);
        detailsText = (TextView) findViewById(R.id.detailsTextView);
        homeImage = (ImageView) findViewById(R.id.homeImageView);
        dottedLine = findViewById(R.id.horizontal_dotted_line);

        ImageButton edit = (ImageButton) findViewById(R.id.editButton);
        edit.setOnClickListener(editClickListener);

        ImageButton delete = (ImageButton) findViewById(R.id.deleteButton);
        // The edit button is looked up without a null check, so every layout using this view must
        // contain editButton. deleteButton may be absent, and then the row offers no delete.
        if (delete != null) delete.setOnClickListener(v -> showDeleteConfirm());
    }

    private final OnClickListener editClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("Geofence", geoTag);
            // The view's context must be an Activity for this cast. The host sees request code 1
            // in its activity result.
            Activity parent = (Activity) getContext();
            Intent i = new Intent(parent, GeofencingActivity.class);
            i.putExtras(bundle);
            parent.startActivityForResult(i, 1);
        }
    };

    /**
     * removeGeoTag runs inside doOnNext, so it runs on whatever thread applySchedulers subscribes
     * on. Both the success handler and the error handler close the loading dialog first. The
     * success handler also requires the context to be a GeofenceSettingsActivity, and removes the
     * entry from that activity's fragment by id before refreshing it.
     */
    private void deleteGeofence() {
        showLoading();
        deleteSubscription = Observable.just(geoTag)
                .doOnNext((geoTag1 -> GeofenceSyncManager.getInstance().removeGeoTag(geoTag)))
                .compose(RxUtils.applySchedulers())
                .subscribe(geoTag1 -> {
                            dismissLoading();
                            GeofenceSettingsActivity geofenceSettingsActivity = (GeofenceSettingsActivity) getContext();
                            geofenceSettingsActivity.getGeofenceSettingsFragment().removeGeoTag(geoTag.id);
                            geofenceSettingsActivity.getGeofenceSettingsFragment().refreshDataSource();
                        },
                        e -> {
                            dismissLoading();
                            showError(getResources().getString(R.string.ui7_account_update_user_error_backend));
                        });
    }

    /**
     * Any loading dialog still showing is closed before a new one is created, so repeated calls
     * never stack dialogs.
     */
    private void showLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.showMessage(getResources().getString(R.string.kLoading),
                getResources().getString(R.string.ui7_please_wait));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the pending delete through RxJavaUtils and closes the loading dialog when the
        // row leaves the window.
        RxJavaUtils.unSubscribe(deleteSubscription);
        dismissLoading();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setupValues(ListItemComponent component) {
        // A null component or a payload that is not a GeoTag hides the row and keeps whatever
        // geoTag was set before.
        if (component == null || component.getPayload() == null || !(component.getPayload() instanceof GeoTag)) {
            setVisibility(GONE);
            return;
        }
        geoTag = (GeoTag) component.getPayload();
        setVisibility(VISIBLE);
        nameText.setText(geoTag.name);
        // Coordinates are joined by a comma and two spaces, for example "45.5,  -73.6".
        detailsText.setText(String.format("%s,  %s", String.valueOf(geoTag.latitude), String.valueOf(geoTag.longitude)));
        // Only an isHome value of exactly 1 shows the home icon.
        homeImage.setVisibility((geoTag.isHome == 1) ? VISIBLE : GONE);
        if (null != dottedLine) {
            // The dotted separator follows the component's isVisible flag, not the row's own
            // visibility.
            if (component.isVisible()) {
                dottedLine.setVisibility(View.VISIBLE);
            } else {
                dottedLine.setVisibility(View.GONE);
            }
        }
    }
}
