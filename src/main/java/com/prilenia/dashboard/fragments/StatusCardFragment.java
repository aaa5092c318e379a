/*
 * Shows one panel status card, such as storage or battery, as a seek bar with a percent label and
 * current and total values. newInstance stores the type and PanelStatusModel in the arguments, and
 * onViewCreated reads them back. updateCard then computes the percent, chooses colors and either
 * sets the bar directly or animates it from the last shown progress. Colors come from the model's
 * intervals when one covers the percent and parses, otherwise from fixed thresholds. One
 * CountDownTimer drives the animation; it is cancelled on pause and restarted on resume.
 */
package com.prilenia.dashboard.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.util.CollectionUtils;
import com.prilenia.dashboard.components.PanelStatusModel;
import com.prilenia.dashboard.views.StatusCardView;
import com.prilenia.dashboard.views.StatusInfoType;
import com.lordemex.data.application.Injection;

public class StatusCardFragment extends Fragment {

    private static final String CARD_STATUS_MODEL_KEY = "CARD_STATUS_MODEL_KEY";
    private static final String CARD_TYPE_KEY = "CARD_TYPE_KEY";

    private PanelStatusModel statusModel;
    private StatusCardView statusCardView;

    private StatusInfoType cardType;
    private CountDownTimer animationTimer;
    private boolean animationPaused;
    private int currentProgress;
    private int percentTextSize;

    public static StatusCardFragment newInstance(StatusInfoType cardType, PanelStatusModel statusData) {
        StatusCardFragment fragment = new StatusCardFragment();
        Bundle args = new Bundle();
        // Both values go into the arguments as Serializable, so the card can be rebuilt after the
        // fragment is recreated.
        args.putSerializable(CARD_STATUS_MODEL_KEY, statusData);
        args.putSerializable(CARD_TYPE_KEY, cardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float textSizePx = getResources().getDimension(R.dimen.text_card_percent_size);
        // Converts the dimension back to dp because the percent span is created with dip set to
        // true. Example: 24 px at density 2 gives 12, drawn as 12 dp.
        percentTextSize = (int) (textSizePx / metrics.density);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_panel_info, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animationTimer != null) {
            animationTimer.cancel();
            animationPaused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animationPaused && animationTimer != null) {
            animationTimer.cancel();
            // A restarted CountDownTimer runs its full 1200 ms again, so the animation replays
            // from its starting value rather than continuing.
            animationTimer.start();
        }
        animationPaused = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusCardView = (StatusCardView) view.findViewById(R.id.status_card_view);

        // Arguments are read only when both fields are still null, so a model set earlier through
        // setStatusModel is not replaced.
        if (statusModel == null && cardType == null && getArguments() != null) {
            statusModel = (PanelStatusModel) getArguments().getSerializable(CARD_STATUS_MODEL_KEY);
            cardType = (StatusInfoType) getArguments().getSerializable(CARD_TYPE_KEY);
        }

        if (statusModel != null && cardType != null && statusCardView != null) {
            statusCardView.setCardType(cardType);
            updateCard();
        }
    }

    private void updatePercentText(int percent) {
        if (statusCardView != null) {
            int[] colors = getProgressColors(percent);
            statusCardView.setSeekBarColor(colors[0]);
            statusCardView.setProgressValueTextColor(colors[1]);
            String percentStr = String.valueOf(percent);
            String textValue = percentStr + Injection.provideContext().getString(R.string.percent_symbol);
            Spannable statusText = new SpannableString(textValue);
            // The span covers only the text after the digits, so the percent sign gets the span's
            // size while the number keeps the view's size.
            statusText.setSpan(
                    new AbsoluteSizeSpan(percentTextSize, true),
                    percentStr.length(),
                    textValue.length(),
                    0
            );
            statusCardView.setProgressValue(statusText);
        }
    }

    private void animateProgress(int from, int to) {
        // The view stays disabled until onFinish enables it again.
        statusCardView.setEnabled(false);
        if (animationTimer != null) {
            animationTimer.cancel();
        }
        int diff = Math.abs(to - from);
        int sign = to < from ? -1 : 1;

        animationTimer = new CountDownTimer(1200, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Linear step from the elapsed time: going from 0 to 50 with 600 ms left gives 600
                // / 1200 × 50 = 25.
                int value = (int) (long) ((1200L - millisUntilFinished) / 1200.0F * diff * sign) + from;
                statusCardView.setSeekBarProgress(value);
                updatePercentText(value);
            }

            @Override
            public void onFinish() {
                statusCardView.setSeekBarProgress(to);
                updatePercentText(to);
                statusCardView.setEnabled(true);
                // Remembering the end value makes the next update animate from here instead of
                // from 0.
                currentProgress = to;
                animationTimer = null;
            }
        };

        animationTimer.start();
    }

    private int getThemeColor(int percent) {
        if (isBatteryCard(cardType)) {
            // Battery percents arrive as remaining charge, so they are turned back into the used
            // share before the thresholds apply.
            percent = 100 - percent;
        }

        int firstLvlLimit = 78;
        // Up to 78 is green, then yellow up to 88 (90 for storage), orange up to 96, and red
        // above. Example: a battery showing 20 percent is checked as 80, which is yellow.
        int secondLvlLimit = StatusInfoType.STORAGEINFO == cardType ? 90 : 88;
        int thirdLvlLimit = 96;

        int colorResId;
        if (percent <= firstLvlLimit) {
            colorResId = R.color.status_green;
        } else if (percent <= secondLvlLimit) {
            colorResId = R.color.status_yellow;
        } else if (percent <= thirdLvlLimit) {
            colorResId = R.color.status_orange;
        } else {
            colorResId = R.color.status_red;
        }

        return ContextCompat.getColor(getContext() == null ? Injection.provideContext() : getContext(), colorResId);
    }

    private static PanelStatusModel.Interval findRange(Iterable<PanelStatusModel.Interval> intervals, int percents) {
        for (PanelStatusModel.Interval interval : intervals) {
            // Both ends are inclusive and the first matching interval wins; null means no interval
            // covers the percent.
            if (percents >= interval.getStart() && percents <= interval.getEnd()) {
                return interval;
            }
        }
        return null;
    }

    private static boolean isBatteryCard(StatusInfoType cardType) {
        return cardType == StatusInfoType.BATTERYINFO;
    }

    private static int getDisplayValue(StatusInfoType cardType, PanelStatusModel statusData) {
        if (isBatteryCard(cardType)) {
            // For battery cards the shown value is what remains: total minus used.
            return statusData.getTotal() - statusData.getUsed();
        }
        return statusData.getUsed();
    }


    private static int computePercent(StatusInfoType cardType, PanelStatusModel statusData) {
        int percent = 0;
        int total = statusData.getTotal();
        // A total of 0 gives 0 percent. Example: 45 used of 60 gives 75, or 25 for a battery card;
        // integer division truncates.
        if (total != 0) {
            percent = statusData.getUsed() * 100 / total;
            if (isBatteryCard(cardType)) {
                percent = 100 - percent;
            }
        }
        return percent;
    }

    private String formatValue(StatusInfoType cardType, int value) {
        return isBatteryCard(cardType)
                ? AppUtils.formatDuration(value, getContext())
                : AppUtils.formatSize(value);
    }

    private int[] getProgressColors(int percent) {
        // Clamping keeps out-of-range values within 0..100 for the interval lookup and the
        // thresholds.
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        int[] colors = null;
        if (statusModel != null && !CollectionUtils.isNullOrEmpty(statusModel.getIntervals())) {
            PanelStatusModel.Interval interval = findRange(statusModel.getIntervals(), percent);
            if (interval != null) {
                try {
                    colors = new int[]{
                            Color.parseColor(interval.getCircleColor()),
                            Color.parseColor(interval.getTextColor())
                    };
                } catch (Exception e) {
                    // An unparsable color string is logged, and the theme color is then used for
                    // both slots.
                    e.printStackTrace();
                }
            }
        }
        if (colors == null) {
            int color = getThemeColor(percent);
            colors = new int[2];
            colors[0] = color;
            colors[1] = color;
        }
        return colors;
    }

    private void updateCard() {
        statusCardView.setTotalValue(formatValue(cardType, statusModel.getTotal()));

        int progressValue = getDisplayValue(cardType, statusModel);
        int percent = computePercent(cardType, statusModel);
        int[] colors = getProgressColors(percent);
        int textColor = colors[1];

        if (isBatteryCard(cardType)) {
            statusCardView.setCurrentValue(AppUtils.formatDurationStyled(progressValue, getContext(), textColor));
            statusCardView.setCurrentValueTextSize(14f);
            statusCardView.setCurrentValueTypeface(Typeface.DEFAULT);
        } else {
            statusCardView.setCurrentValue(AppUtils.formatSize(progressValue));
            statusCardView.setCurrentValueTextColor(textColor);
        }

        // At 0 percent the bar is set without animation: full for battery cards and empty
        // otherwise.
        if (percent == 0) {
            statusCardView.setSeekBarProgress(isBatteryCard(cardType) ? 100 : percent);
            updatePercentText(percent);
        } else {
            statusCardView.setSeekBarProgress(currentProgress);
            // currentProgress starts at 0, so the first update animates up from an empty bar.
            animateProgress(currentProgress, percent);
        }
    }

    public void setStatusModel(PanelStatusModel statusModel) {
        // Only stores the model; the view is not redrawn until onViewCreated calls updateCard
        // again.
        if (!CollectionUtils.isEqualOrBothNull(this.statusModel, statusModel)) {
            this.statusModel = statusModel;
        }
    }
}
