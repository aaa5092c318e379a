/*
 * MODES, TEXT_IDS and UPPER_IDS are parallel arrays: position i pairs a mode with its text view
 * and its upper marker, and onFinishInflate gives both views a click carrying that mode's value. A
 * tap goes to the listener when one is set; otherwise, once setupItemComponent has marked the
 * layout as a dashboard row, the layout loads the current mode on ON_START and sends a change
 * request itself. ON_STOP cancels both requests. The host has to add the layout as an observer of
 * a lifecycle, or onStart and onStop never run.
 */
package com.prilenia.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.homeautomation.signature.R;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.housemode.HouseModeChangeRequest;
import com.lordemex.domain.housemode.ModeTypeSource;
import com.prilenia.model.ListItemComponent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The four house modes (home, away, night, vacation), the current one highlighted. A screen that
 * manages the mode itself sets a click listener and the selected mode; on the dashboard the row
 * loads the current mode while started and changes it when a mode is tapped.
 */
public class MyModesItemLayout extends LinearLayout implements LifecycleObserver {

    /** Told the value of the tapped house mode. */
    public interface OnModeClickListener {
        void onModeClicked(int mode);
    }

    /**
     * The order here must match TEXT_IDS and UPPER_IDS, so a new mode has to be added to all three
     * arrays at the same position.
     */
    private static final HouseMode.ModeType[] MODES = {
            HouseMode.ModeType.HOME, HouseMode.ModeType.AWAY, HouseMode.ModeType.NIGHT, HouseMode.ModeType.VACATION
    };
    private static final int[] TEXT_IDS = {
            R.id.houseModeTextView, R.id.awayModeTextView, R.id.nightModeTextView, R.id.vacationModeTextView
    };
    private static final int[] UPPER_IDS = {
            R.id.houseModeUpperView, R.id.awayModeUpperView, R.id.nightModeUpperView, R.id.vacationModeUpperView
    };

    /**
     * An entry stays null when the inflated layout lacks that id, which is why every loop checks
     * for null first.
     */
    private final View[] textViews = new View[MODES.length];
    private final View[] upperViews = new View[MODES.length];
    private OnModeClickListener modesClickListener;
    private boolean dashboardItem;
    /**
     * -1 matches no mode value, so nothing is highlighted until a mode is set or loaded.
     */
    private int selectedMode = -1;
    private Subscription loadSubscription;
    private Subscription changeSubscription;

    public MyModesItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < MODES.length; i++) {
            final int mode = MODES[i].value;
            textViews[i] = findViewById(TEXT_IDS[i]);
            upperViews[i] = findViewById(UPPER_IDS[i]);
            // The mode is copied into a final local each time through the loop, so each listener
            // keeps its own value.
            OnClickListener click = v -> onModeClicked(mode);
            if (textViews[i] != null) {
                textViews[i].setOnClickListener(click);
            }
            if (upperViews[i] != null) {
                upperViews[i].setOnClickListener(click);
            }
        }
    }

    public void setModesClickListener(OnModeClickListener listener) {
        this.modesClickListener = listener;
    }

    /** The dashboard row: the layout keeps the house mode itself. */
    public void setupItemComponent(ListItemComponent item) {
        dashboardItem = true;
        // Reapplies the stored selection, which is still -1 when none was set before.
        setupSelectedMode(selectedMode);
    }

    public void setupSelectedMode(int mode) {
        selectedMode = mode;
        for (int i = 0; i < MODES.length; i++) {
            boolean selected = MODES[i].value == mode;
            if (textViews[i] != null) {
                textViews[i].setSelected(selected);
            }
            if (upperViews[i] != null) {
                upperViews[i].setSelected(selected);
                // INVISIBLE rather than GONE keeps the marker's space, so the row does not shift
                // when the selection moves.
                upperViews[i].setVisibility(selected ? VISIBLE : INVISIBLE);
            }
        }
    }

    /** Disabled modes are dimmed and ignore taps, e.g. while a change is in progress. */
    public void setModesEnabled(boolean enabled) {
        for (int i = 0; i < MODES.length; i++) {
            for (View view : new View[]{textViews[i], upperViews[i]}) {
                if (view != null) {
                    view.setEnabled(enabled);
                    view.setAlpha(enabled ? 1.0f : 0.4f);
                }
            }
        }
    }

    private void onModeClicked(int mode) {
        if (modesClickListener != null) {
            modesClickListener.onModeClicked(mode);
        } else if (dashboardItem && mode != selectedMode) {
            changeMode(mode);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (dashboardItem) {
            loadMode();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        RxJavaUtils.unSubscribe(loadSubscription);
        RxJavaUtils.unSubscribe(changeSubscription);
    }

    private void loadMode() {
        // Cancelling the earlier load first keeps an older result from overwriting a newer one.
        RxJavaUtils.unSubscribe(loadSubscription);
        setModesEnabled(false);
        loadSubscription = new ModeTypeSource().execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modeType -> {
                    setupSelectedMode(modeType.value);
                    // The modes are enabled again on success and on error alike, so a failed load
                    // does not leave the row dimmed and untappable.
                    setModesEnabled(true);
                }, error -> setModesEnabled(true));
    }

    /** Shows the new mode at once and goes back to the previous one if the change fails. */
    private void changeMode(int mode) {
        RxJavaUtils.unSubscribe(changeSubscription);
        // The previous mode is kept before the new one is shown, so a failure can put it back:
        // with HOME selected, tapping AWAY shows AWAY and dims the row; an error shows HOME again
        // and enables the row.
        final int oldMode = selectedMode;
        setupSelectedMode(mode);
        setModesEnabled(false);
        changeSubscription = new HouseModeChangeRequest(HouseMode.ModeType.fromValue(mode)).execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> setModesEnabled(true), error -> {
                    setupSelectedMode(oldMode);
                    setModesEnabled(true);
                });
    }
}
