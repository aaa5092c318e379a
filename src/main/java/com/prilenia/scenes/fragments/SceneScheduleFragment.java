/*
 * Lets the user choose how a scene's timer repeats (interval, daily, weekly, monthly or once),
 * shows the matching child editor, and on validation stores the timer through the shared
 * SceneEditSession. The chosen type lives in the session singleton, not in this fragment.
 * currentType reads it and seeds INTERVAL when it is unset, and both the highlight pass and
 * addFragment branch on it. Tapping a type image writes the new type to the session, then swaps
 * the child and moves the highlight. The validate button resolves the timer for the current type
 * and rejects a once timer set in the past. It then adds or saves the timer through the session,
 * refreshes the host's steps, clears the session timers and removes this fragment.
 */
package com.prilenia.scenes.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.helpers.AppUtils;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.scene.enums.TriggerSource;
import com.prilenia.scenes.activities.SceneStepActivity;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.util2.DateFormats;
import com.prilenia.util2.FontLoader;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.usecase.controller.status.ServerClock;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class SceneScheduleFragment extends SceneStepBaseFragment {

    /**
     * Static so that the static showError can find and dismiss a previous dialog before opening
     * another; onDestroy dismisses it and clears the reference.
     */
    private static ConfirmDialog errorDialog;

    private TextView intervalLabel;
    private TextView dailyLabel;
    private TextView weeklyLabel;
    private TextView monthlyLabel;
    private TextView onceLabel;

    private ImageView intervalImage;
    private ImageView dailyImage;
    private ImageView weeklyImage;
    private ImageView monthlyImage;
    private ImageView onceImage;

    /**
     * Keeps at most one error dialog in the field: one still showing is dismissed and dropped
     * before the new one is built, and the title and message are set after show().
     */
    public static void showError(final Context context, final String message) {

        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }

        errorDialog = new ConfirmDialog(context);
        errorDialog.show();
        errorDialog.setTitleAndMessage(context.getString(R.string.ui7_error), message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds the five type images and labels, the validate button and the
        // scheduleChooseLayout container that addFragment fills.
        View view = inflater.inflate(R.layout.fragment_scene_step_one_schedule, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    private void setupViews(View view) {
        initViews(view);
        refreshTypeViews();
    }

    /**
     * Caches the views by id. All five images share typeClickListener, which tells them apart by
     * reference, so these fields must be set before any tap arrives.
     */
    private void initViews(View view) {
        intervalLabel = (TextView) view.findViewById(R.id.intervalTextView);
        dailyLabel = (TextView) view.findViewById(R.id.dailyTextView);
        weeklyLabel = (TextView) view.findViewById(R.id.weeklyTextView);
        monthlyLabel = (TextView) view.findViewById(R.id.monthlyTextView);
        onceLabel = (TextView) view.findViewById(R.id.onceTextView);

        intervalImage = (ImageView) view.findViewById(R.id.intervalImageView);
        intervalImage.setOnClickListener(typeClickListener);

        dailyImage = (ImageView) view.findViewById(R.id.dailyImageView);
        dailyImage.setOnClickListener(typeClickListener);

        weeklyImage = (ImageView) view.findViewById(R.id.weeklyImageView);
        weeklyImage.setOnClickListener(typeClickListener);

        monthlyImage = (ImageView) view.findViewById(R.id.monthlyImageView);
        monthlyImage.setOnClickListener(typeClickListener);

        onceImage = (ImageView) view.findViewById(R.id.onceImageView);
        onceImage.setOnClickListener(typeClickListener);

        Button validateButton = (Button) view.findViewById(R.id.validateButton);
        validateButton.setOnClickListener(validateClickListener);
    }

    /**
     * Resets all five labels and images to the unselected look first, so a previously selected
     * entry loses its highlight, then restyles only the entry for the session's type.
     */
    private void refreshTypeViews() {

        Typeface defaultTypeFace = FontLoader.loadTypeface(getActivity().getAssets(), "fonts/OpenSans_Regular.ttf");
        Typeface selectedTypeFace = FontLoader.loadTypeface(getActivity().getAssets(), "fonts/OpenSans_Regular.ttf");

        intervalLabel.setTextColor(getResources().getColor(R.color.text_normal_color));
        intervalLabel.setTypeface(defaultTypeFace);

        dailyLabel.setTextColor(getResources().getColor(R.color.text_normal_color));
        dailyLabel.setTypeface(defaultTypeFace);

        weeklyLabel.setTextColor(getResources().getColor(R.color.text_normal_color));
        weeklyLabel.setTypeface(defaultTypeFace);

        monthlyLabel.setTextColor(getResources().getColor(R.color.text_normal_color));
        monthlyLabel.setTypeface(defaultTypeFace);

        onceLabel.setTextColor(getResources().getColor(R.color.text_normal_color));
        onceLabel.setTypeface(defaultTypeFace);

        intervalImage.setImageResource(R.drawable.scene_schedule_circle);
        dailyImage.setImageResource(R.drawable.scene_schedule_circle);
        weeklyImage.setImageResource(R.drawable.scene_schedule_circle);
        monthlyImage.setImageResource(R.drawable.scene_schedule_circle);
        onceImage.setImageResource(R.drawable.scene_schedule_circle);

        // currentType() may write the INTERVAL default into the session as a side effect of being
        // read here.
        ScheduleType currentType = currentType();
        switch (currentType) {

            case INTERVAL:
                intervalLabel.setTextColor(getResources().getColor(R.color.client_color));
                intervalLabel.setTypeface(selectedTypeFace);
                intervalImage.setImageResource(R.drawable.slider_thumb_flat);
                break;

            case DAILY:
                dailyLabel.setTextColor(getResources().getColor(R.color.client_color));
                dailyLabel.setTypeface(selectedTypeFace);
                dailyImage.setImageResource(R.drawable.slider_thumb_flat);
                break;
            case WEEKLY:
                weeklyLabel.setTextColor(getResources().getColor(R.color.client_color));
                weeklyLabel.setTypeface(selectedTypeFace);
                weeklyImage.setImageResource(R.drawable.slider_thumb_flat);
                break;
            case MONTHLY:
                monthlyLabel.setTextColor(getResources().getColor(R.color.client_color));
                monthlyLabel.setTypeface(selectedTypeFace);
                monthlyImage.setImageResource(R.drawable.slider_thumb_flat);

                break;
            case ONCE:
                onceLabel.setTextColor(getResources().getColor(R.color.client_color));
                onceLabel.setTypeface(selectedTypeFace);
                onceImage.setImageResource(R.drawable.slider_thumb_flat);
                break;
        }
    }

    /**
     * Re-highlights and then replaces the child editor, so a type changed elsewhere in the session
     * shows up in both places.
     */
    @Override
    public void refresh() {
        refreshTypeViews();
        addFragment();
    }

    /**
     * Builds a fresh child for the current type on every call and replaces whatever sits in
     * scheduleChooseLayout, so only one editor is attached there. The child gets no arguments;
     * WeeklyFragment, for one, takes its timer from the session in loadSchedule.
     */
    protected void addFragment() {

        final ScheduleType currentType = currentType();
        Fragment fragment = null;

        switch (currentType) {

            case INTERVAL:
                fragment = new IntervalFragment();
                break;

            case DAILY:
                fragment = new DailyFragment();
                break;
            case WEEKLY:
                fragment = new WeeklyFragment();
                break;
            case MONTHLY:
                fragment = new MonthlyFragment();
                break;
            case ONCE:
                fragment = new OnceFragment();
                break;
        }

        // Uses the child fragment manager because the editor lives inside this fragment's view;
        // commit() schedules the swap rather than running it at once.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.scheduleChooseLayout, fragment);
        transaction.commit();
    }

    /**
     * Returns the session's timer type. When none is set it stores INTERVAL and a new interval
     * timer first, so callers never branch on a missing type. The timer's type code depends on the
     * controller: newer firmware gets the type's id, older firmware its category.
     */
    protected ScheduleType currentType() {

        SceneEditSession session = SceneEditSession.getInstance();
        if (session.getTimerType() == null) {
            session.setTimerType(ScheduleType.INTERVAL);
            Timer timer = new Timer();

            ControllerChecks controllerChecks = ControllerChecks.INSTANCE;
            timer.setType(controllerChecks.isNewFirmware() ? ScheduleType.INTERVAL.getId() : ScheduleType.INTERVAL.getCategory());

            SceneEditSession.getInstance().setIntervalTimer(timer);
        }

        return session.getTimerType();
    }

    /**
     * Maps the tapped image to its ScheduleType by view reference; a tap on no known image leaves
     * the INTERVAL default.
     */
    private final View.OnClickListener typeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            ScheduleType type = ScheduleType.INTERVAL;

            SceneEditSession session = SceneEditSession.getInstance();
            Timer timer = null;
            if (v == intervalImage) {
                type = ScheduleType.INTERVAL;
                timer = session.getIntervalTimer();

            } else if (v == dailyImage) {
                type = ScheduleType.DAILY;
                timer = session.getDailyTimer();

            } else if (v == weeklyImage) {
                type = ScheduleType.WEEKLY;
                timer = session.getWeeklyTimer();
            } else if (v == monthlyImage) {
                type = ScheduleType.MONTHLY;
                timer = session.getMonthlyTimer();
            } else if (v == onceImage) {
                type = ScheduleType.ONCE;
                timer = session.getOnceTimer();
            }

            if (timer == null) {

                timer = new Timer();

                ControllerChecks controllerChecks = ControllerChecks.INSTANCE;
                timer.setType(controllerChecks.isNewFirmware() ? type.getId() : type.getCategory());
            }

            // Calling currentType() here also seeds the session type if it was missing. A tap on
            // the type already selected returns early, so the child editor is not rebuilt and its
            // edits stay.
            ScheduleType currentType = currentType();
            if (currentType == null || currentType == type) {
                return;
            }

            // The session is updated before addFragment so the new child matches the new type;
            // refreshTypeViews then moves the highlight to it.
            session.setTimerType(type);
            addFragment();
            refreshTypeViews();

        }
    };

    /**
     * Adds the child only on a fresh creation; after recreation the child fragment manager
     * restores the editor it already had, and adding again would replace it with a new one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    /**
     * Drops the static dialog reference so it does not outlive this fragment and its context.
     */
    @Override
    public void onDestroy() {
        if (errorDialog != null) {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            errorDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Save path: resolve the timer for the session's type, check it, then let the session validate
     * and store it.
     */
    private final View.OnClickListener validateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            SceneEditSession session = SceneEditSession.getInstance();

            ScheduleType type = session.getTimerType();
            if (type != null) {

                Timer timer = null;

                // Only ONCE does extra checking here; the other types just take their session
                // timer.
                switch (session.getTimerType()) {

                    case INTERVAL:
                        timer = session.getIntervalTimer();
                        break;

                    case DAILY:
                        timer = session.getDailyTimer();
                        break;

                    case WEEKLY:
                        timer = session.getWeeklyTimer();
                        break;

                    case MONTHLY:
                        timer = session.getMonthlyTimer();
                        break;

                    case ONCE:
                        timer = session.getOnceTimer();

                        // Current time as the controller sees it: server seconds times 1000L, a
                        // long product, so about 1.7 billion seconds becomes about 1.7 trillion
                        // milliseconds without int overflow, then shifted by the account's time
                        // zone offset through AppUtils.addHours.
                        Date now = AppUtils.addHours(ServerClock.getServerTimeSeconds() * 1000L, AccountDevicesSource.getTimeZoneOffset());

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(now);

                        // The Calendar round trip gives the same millisecond value as
                        // now.getTime().
                        long currentMillis = cal.getTimeInMillis();

                        Date selectedDate = null;
                        // The absolute time is parsed with the dateTimeSecondsShort pattern only
                        // when the string is non-empty; a parse failure is only printed.
                        if (!TextUtils.isEmpty(timer.getAbsoluteTime())) {
                            try {
                                selectedDate = DateFormats.dateTimeSecondsShort.parse(timer.getAbsoluteTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // A once timer whose moment has already passed gets an error dialog and
                        // the click returns, so nothing is validated or saved.
                        if (currentMillis > selectedDate.getTime()) {
                            showError(getActivity(), getActivity().getString(R.string.ui7_schedule_specific_date_time_in_the_past));
                            return;
                        }
                        break;
                }

                // A timer whose type code is 0 is turned into an interval timer: its code is set
                // by firmware as in currentType and it is stored as the session's interval timer.
                if (timer.getType().intValue() == 0) {

                    ControllerChecks controllerChecks = ControllerChecks.INSTANCE;
                    timer.setType(controllerChecks.isNewFirmware() ? ScheduleType.INTERVAL.getId() : ScheduleType.INTERVAL.getCategory());

                    session.setIntervalTimer(timer);
                }
            }

            // session.validate decides whether anything is saved; when it returns false nothing
            // below runs and this fragment stays open.
            if (session.validate(getActivity())) {

                if (session.getSelectedTimer() == null) {
                    // add new timer
                    session.addCurrentTimer();
                } else {
                    // edit timer
                    session.saveSchedule();
                }

                //clean up
                session.setScheduleType(TriggerSource.NONE);

                // refresh steps
                if (getActivity() instanceof SceneStepActivity) {
                    // The host's step list is refreshed while the session timers are still set,
                    // just before clearTimers wipes them.
                    SceneStepFragment sceneStepFragment = ((SceneStepActivity) getActivity()).getSceneStepFragment();
                    sceneStepFragment.updateSteps();
                }

                // Clearing comes after the add or save and the step refresh, so those run with the
                // session timers still in place.
                session.clearTimers();

                // This fragment is removed through the manager it is attached to.
                getFragmentManager().beginTransaction().remove(SceneScheduleFragment.this).commitAllowingStateLoss();
            }
        }
    };
}
