/*
 * A form layout for editing one geofence: it binds its child views after inflation, fills them
 * from a GeoTag in setupValues, and builds a GeoTag from the fields in getGeoFence. Save checks
 * that the name is non-empty and unique among the user's geofences and that the address is
 * non-empty. It then hides the layout and saves through GeofenceSyncManager inside an Rx chain,
 * recording the outcome in the saved flag. Marking the geofence as home asks for confirmation
 * through ChooseDialog when another geofence already holds home, and chooseYes completes the
 * switch. The tag, saved flag and toggles survive recreation through SavedState, and both
 * subscriptions are cancelled on detach.
 */
package com.prilenia.geofencing.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.base.views.LoadingDialog;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.devices.views.GeofenceSliderHorizontalControl;
import com.prilenia.geofencing.utils.GeofenceSyncManager;
import com.prilenia.geofencing.utils.GeofenceUtils;
import com.prilenia.ui8.utils.BillingUtils;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.utils.ObjectUtils;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.geofence.usecase.FlattenUserGeoTagsUseCase;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class GeoFenceOverlayLayout extends LinearLayout implements ChoiceDialogListener {

    // members
    private GeoTag geoFence;
    private EditText nameField;
    private EditText addressField;
    private TextView latLngText;
    private Button saveButton;
    private ConfirmDialog errorDialog;
    private LoadingDialog progressDialog;
    private TextView notifyTextView, myHomeTextView;
    private GeofenceSliderHorizontalControl accuracySlider;
    private GeofenceSliderHorizontalControl radiusSlider;
    /**
     * The current notify and home toggles, written to the tag as 1 or 0.
     */
    private boolean notifyEnabled;
    private boolean isHome;
    private Subscription geofenceListSubscription;
    private boolean saved;
    /**
     * True when the tag was already home when populated, or after the user confirmed taking home
     * from another geofence; the home tap then toggles without asking.
     */
    private boolean homeSelected;
    private Subscription saveSubscription;

    // constructor
    public GeoFenceOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // misc
    private void validateGeoFence(final GeoTag geoTag, final Action0 onValid) {
        // The empty-name check runs at once, while the duplicate-name and address checks wait for
        // the geofence list. onValid therefore runs later, and not at all if no list arrives.
        if (TextUtils.isEmpty(geoTag.name)) {
            showError(getContext().getString(R.string.ui7_geofence_name_minimum_length));
        } else {
            loadGeofences(geoTags -> {
                for (GeoTag tag : geoTags) {
                    // A match with the same id is the tag being edited, so saving under its
                    // current name still passes.
                    if (TextUtils.equals(tag.name, geoTag.name) && tag.id != geoTag.id) {
                        showError(getContext().getString(R.string.ui7_existgeofence));
                        return;
                    }
                }
                if (TextUtils.isEmpty(geoTag.address)) {
                    showError(getContext().getString(R.string.ui7_geofence_address_minimum_length));
                    return;
                }
                onValid.call();
            });
        }

    }

    private void showError(String message) {
        // Only one error dialog stays open; one that is showing is closed before the next is
        // created.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        errorDialog = new ConfirmDialog(getContext());
        errorDialog.show();
        errorDialog.setTitleAndMessage(getContext().getString(R.string.ui7_error), message);
    }

    private void dismissProgress() {
        // Expects the context to be an Activity, and dismisses nothing once that Activity is
        // finishing.
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

    }

    private void bindViews() {
        nameField = (EditText) findViewById(R.id.nameEditText);
        latLngText = (TextView) findViewById(R.id.latLngText);
        addressField = (EditText) findViewById(R.id.addressEditText);
        saveButton = (Button) findViewById(R.id.saveButton);
        notifyTextView = (TextView) findViewById(R.id.notifyTextView);
        myHomeTextView = (TextView) findViewById(R.id.myHomeTextView);
        radiusSlider = (GeofenceSliderHorizontalControl) findViewById(R.id.radiusSeekBar);
        accuracySlider = (GeofenceSliderHorizontalControl) findViewById(R.id.accuracySeekBar);

        // The listeners and the slider range are set only when the radius slider and the save
        // button exist; the range comes from GeofenceUtils.
        if (radiusSlider != null && saveButton != null) {
            radiusSlider.setMinValue(GeofenceUtils.getMinRadius());
            radiusSlider.setMaxValue(GeofenceUtils.getMaxRadius());
            saveButton.setOnClickListener(clickListener);
            myHomeTextView.setOnClickListener(clickListener);
            notifyTextView.setOnClickListener(clickListener);
        }
    }

    private void onHomeClicked() {
        final GeoTag geoTag = getGeoFence();
        // Turning home off, or toggling it again once it is confirmed, needs no check.
        if (homeSelected) {
            toggleHome();
        } else {
            loadGeofences(geoTags -> {
                boolean otherGeofenceHome = false;
                for (GeoTag tag : geoTags) {
                    // Only a different id counts, so the edited tag being home itself is not a
                    // conflict.
                    if (tag.isHome == 1 && tag.id != geoTag.id) {
                        otherGeofenceHome = true;
                        break;
                    }
                }

                // ask before moving "home" away from another geofence
                if (otherGeofenceHome) {
                    final ChooseDialog dialog = new ChooseDialog(getContext());
                    dialog.show();
                    // Action code 1 is passed back to chooseYes and chooseNo; chooseYes ignores it
                    // and toggles home.
                    dialog.setupValues(GeoFenceOverlayLayout.this, 1, getContext().getString(R.string.ui7_info), getContext().getString(R.string.ui7_changemyhome));
                } else {
                    toggleHome();
                }
            });
        }
    }

    private void onSaveClicked() {
        final GeoTag geoTag = getGeoFence();
        validateGeoFence(geoTag, () -> {
            // The geoTag captured before validation is the one saved, so field edits made while
            // the list loads are not included.
            dismissProgress();
            progressDialog = new LoadingDialog(getContext());
            progressDialog.showMessage(getContext().getString(R.string.ui7_general_ucase_saving), getContext().getString(R.string.ui7_please_wait));
            // The form hides at once, so isOpen turns false before the save ends.
            setVisibility(GONE);
            saveSubscription = Observable.just(geoTag)
                    .doOnNext(tag -> GeofenceSyncManager.getInstance().saveGeoTagNow(tag))
                    .compose(RxUtils.applySchedulers())
                    .subscribe(success -> {
                        // Set to true whenever the chain emits; the error branch handles
                        // exceptions raised inside the chain.
                        saved = true;
                        dismissProgress();
                    }, e -> {
                        saved = false;
                        dismissProgress();
                        timber.log.Timber.e("Geofence wasn't added, error: " + e.getMessage());
                        showError(getContext().getString(R.string.ui7_geofence_not_added));
                    });
        });
    }

    private void loadGeofences(Action1<List<GeoTag>> callback) {
        // A newer load replaces one that has not finished, so only the latest callback can run.
        if (geofenceListSubscription != null && !geofenceListSubscription.isUnsubscribed()) {
            geofenceListSubscription.unsubscribe();
        }
        geofenceListSubscription = new FlattenUserGeoTagsUseCase()
                .execute()
                .take(1)
                .filter(ObjectUtils::nonNull)
                .distinctUntilChanged()
                .subscribe(callback, e -> timber.log.Timber.e("Failed to get geofences: " + e.getMessage()));
    }

    /**
     * The left-hand drawable shows the toggle state, and the other three sides are cleared.
     */
    private final static void setIndicator(TextView textView, boolean value) {
        if (value) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_selected_selector, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device_unselected_selector, 0, 0, 0);
        }
    }

    private void toggleHome() {
        isHome = !isHome;
        setIndicator(myHomeTextView, isHome);
    }

    private void toggleNotify() {
        notifyEnabled = !notifyEnabled;
        setIndicator(notifyTextView, notifyEnabled);
    }

    private void populateFields() {
        final LatLng latLng = GeofenceUtils.toLatLng(geoFence);
        // Without a position, or before the views are bound, the fields stay as they are.
        if (latLng == null || nameField == null) {
            return;
        }
        // An unnamed tag shows its address as its name; for example, name "" with address "Main
        // St" fills both fields with "Main St".
        String name = geoFence == null || geoFence.name == null ? "" : geoFence.name;
        // Latitude and longitude are joined by one space, and getGeoFence splits this label at the
        // first space to read the position back.
        String latLngLabel = latLng.latitude + " " + latLng.longitude;
        String address;
        if (geoFence != null && !TextUtils.isEmpty(geoFence.address)) {
            address = geoFence.address;
        } else {
            // Falls back to an address looked up from the coordinates.
            address = GeofenceUtils.getAddress(getContext(), latLng);
        }
        nameField.setText(name.length() > 0 ? name : address);
        addressField.setText(address);
        // The stored radius is converted to the slider's display unit, and getGeoFence converts it
        // back.
        radiusSlider.setCurrentValue(GeofenceUtils.toDisplayDistance(geoFence.radius));
        accuracySlider.setCurrentValue(geoFence.accuracy);
        notifyEnabled = geoFence.notify > 0;
        isHome = geoFence.isHome > 0;
        latLngText.setText(latLngLabel);
        setIndicator(notifyTextView, notifyEnabled);
        setIndicator(myHomeTextView, isHome);
        // A tag that is already home toggles without asking for confirmation.
        homeSelected = geoFence.isHome > 0;
    }

    // getters
    public boolean isOpen() {
        return getVisibility() == View.VISIBLE;
    }

    public boolean isSaved() {
        return saved;
    }

    // events
    @Override
    public void chooseYes(int action) {
        // Once confirmed, home is marked as chosen so later taps toggle without asking again.
        homeSelected = true;
        toggleHome();
    }

    @Override
    public void chooseNo(int action) {

    }

    // callbacks
    private final OnClickListener clickListener = new InternetCheckClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == myHomeTextView.getId()) {
                onHomeClicked();
            } else if (v.getId() == notifyTextView.getId()) {
                toggleNotify();
            } else if (v.getId() == saveButton.getId()) {
                onSaveClicked();
            }
        }
    };

    // saved instance state
    public static class SavedState extends BaseSavedState {

        /**
         * Rebuilds SavedState from a parcel during state restoration.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final GeoTag geoTag;
        private final boolean notifyEnabled;
        private final boolean isHome;
        private final boolean saved;

        public SavedState(Parcelable parcelable, GeoTag geoTag, boolean saved, boolean notifyEnabled, boolean isHome) {
            super(parcelable);
            this.geoTag = geoTag;
            this.saved = saved;
            this.notifyEnabled = notifyEnabled;
            this.isHome = isHome;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The write order is tag, saved, notify, home, with each boolean as a byte of 1 or 0;
            // the parcel constructor must read them in the same order.
            dest.writeParcelable(geoTag, flags);
            dest.writeByte((byte) (saved ? 1 : 0));
            dest.writeByte((byte) (notifyEnabled ? 1 : 0));
            dest.writeByte((byte) (isHome ? 1 : 0));
        }

        protected SavedState(Parcel in) {
            super(in);
            // The GeoTag class loader is passed so the tag's Parcelable class can be resolved when
            // reading.
            geoTag = in.readParcelable(GeoTag.class.getClassLoader());
            saved = in.readByte() != 0;
            notifyEnabled = in.readByte() != 0;
            isHome = in.readByte() != 0;
        }
    }

    // getters
    public GeoTag getGeoFence() {
        // Starts from the current tag when there is one, so fields not set below come from it.
        GeoTag.Builder geoTagBuilder = geoFence == null ? new GeoTag.Builder() : new GeoTag.Builder(geoFence);
        String name = nameField.getText().toString().trim();
        String latLng = latLngText.getText().toString();
        int indexOfDelimiter = latLng.indexOf(" ");
        double latitude = 0d;
        double longitude = 0d;
        // The label "40.5 -3.7" has its space at index 4, so latitude is parsed from "40.5" and
        // longitude from " -3.7". Without a space after index 0 both stay 0, and text NumberUtils
        // cannot parse also falls back to 0.
        if (indexOfDelimiter > 0) {
            latitude = NumberUtils.parseDouble(latLng.substring(0, indexOfDelimiter), 0d);
            longitude = NumberUtils.parseDouble(latLng.substring(indexOfDelimiter), 0d);
        }
        // Color and user id come from GeofenceUtils and BillingUtils on every build, not from the
        // edited tag, and the result becomes the new geoFence.
        geoFence = geoTagBuilder
                .setRadius(GeofenceUtils.fromDisplayDistance(radiusSlider.getProgress()))
                .setAccuracy(accuracySlider.getProgress())
                .setColor(GeofenceUtils.getColorHex(getContext())).setName(name)
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setNotify(notifyEnabled ? 1 : 0)
                .setIsHome(isHome ? 1 : 0)
                .setPkUser(BillingUtils.getLastAccountUserId())
                .setAddress(addressField.getText().toString())
                .build();
        return geoFence;
    }

    // overrides
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The progress values are captured and the sliders reset to their minimum; the values are
        // restored 100 ms later on the Timer's own thread.
        final int radiusProgress = radiusSlider.getProgress();
        final int accuracyProgress = accuracySlider.getProgress();

        radiusSlider.setCurrentValue(radiusSlider.getMinValue());
        accuracySlider.setCurrentValue(accuracySlider.getMinValue());

        Timer t = new Timer();

        t.schedule(new TimerTask() {
            @Override
            public void run() {
                radiusSlider.setCurrentValue(radiusProgress);
                accuracySlider.setCurrentValue(accuracyProgress);
            }
        }, 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending list loads and saves so their callbacks do not reach a detached view.
        RxJavaUtils.unSubscribe(geofenceListSubscription);
        RxJavaUtils.unSubscribe(saveSubscription);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views can only be found after inflation, so binding happens here.
        bindViews();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State of any other type goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        this.geoFence = savedState.geoTag;
        // setupValues sets the toggles from the tag, so the saved toggles are applied afterwards
        // to override them, and the indicators are redrawn.
        setupValues(this.geoFence);
        this.saved = savedState.saved;
        this.notifyEnabled = savedState.notifyEnabled;
        this.isHome = savedState.isHome;
        setIndicator(notifyTextView, notifyEnabled);
        setIndicator(myHomeTextView, isHome);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // homeSelected is not saved; after a restore it comes from the tag through setupValues.
        return new SavedState(superState, geoFence, saved, notifyEnabled, isHome);
    }

    // setters
    public void setupValues(GeoTag geoTag) {
        // Before onFinishInflate has bound the views, populateFields returns early and only the
        // tag is stored.
        this.geoFence = geoTag;
        populateFields();
    }
}
