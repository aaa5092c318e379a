/*
 * Shows an energy card comparing this month with last month, using EnergyCardInfo passed in
 * through setEnergyData before the view is created. bindCardData works out last month's length and
 * today's day of month with Calendar. It then picks a trend icon from the two daily averages and
 * writes both values as text. The date helpers share one static Calendar, so each call moves it,
 * and later reads depend on the order of calls.
 */
package com.prilenia.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.dashboard.components.EnergyCardInfo;
import com.lordemex.data.service.mios.models.controller.energy.EnergyCardData;

import java.util.Calendar;
import java.util.Date;

public class EnergyCardFragment extends CardFragment {

    /**
     * Shared by all instances and changed by both getCurrentDate and getDaysInMonth.
     */
    private static Calendar calendar = Calendar.getInstance();

    private EnergyCardInfo energyData;
    private TextView lastMonthView;
    private TextView thisMonthView;

    private int lastMonthDays;
    private int thisMonthDays;

    private void bindCardData() {
        // MONTH is zero-based; in January the value -1 lets the lenient Calendar roll back to
        // December, giving 31.
        lastMonthDays = getDaysInMonth(getCalendarField(false) - 1);
        getDaysInMonth(getCalendarField(false));
        // The day of month counts the days elapsed so far and is at least 1, so the later division
        // never divides by zero.
        thisMonthDays = getCalendarField(true);

        updateCostIcon();

        EnergyCardData card = energyData.energyData;
        thisMonthView.setText(String.format("%s %s", getString(R.string.money), String.valueOf(card.thisMonthKwh)));
        lastMonthView.setText(String.format("%s %s", String.valueOf(card.lastMonthKwh), getString(R.string.percent_symbol)));
    }

    private static Date getCurrentDate() {
        calendar.setTime(new Date());
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DATE));
        return calendar.getTime();
    }

    private int getCalendarField(boolean isTodayMonth) {
        Date dateNow;
        Calendar calendar;
        dateNow = getCurrentDate();
        calendar = Calendar.getInstance();
        calendar.setTime(dateNow);
        if (isTodayMonth) {
            return calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            return calendar.get(Calendar.MONTH);
        }
    }

    private int getDaysInMonth(int month) {
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        // The day is set to 1 before the month, so moving from a 31st into a shorter month does
        // not spill into the month after.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void updateCostIcon() {
        EnergyCardData card = energyData.energyData;
        // Integer daily averages. Example: 300 last month over 30 days gives 10, and 150 this
        // month by day 10 gives 15. Since 10 < 15, cost_down is chosen; equal averages clear the
        // icon.
        int lastMonthAverage = card.lastMonthKwh / lastMonthDays;
        int thisMonthAverage = card.thisMonthKwh / thisMonthDays;
        if (lastMonthAverage > thisMonthAverage) {
            lastMonthView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cost_up, 0, 0, 0);
        } else if (lastMonthAverage < thisMonthAverage) {
            lastMonthView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cost_down, 0, 0, 0);
        } else {
            lastMonthView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    // ================================ PUBLIC ================================ //

    public void setEnergyData(EnergyCardInfo energyData) {
        this.energyData = energyData;
    }

    @Override
    protected void initViews(View parentView) {
        lastMonthView = (TextView) parentView.findViewById(R.id.lastMonthValueTextView);
        thisMonthView = (TextView) parentView.findViewById(R.id.nowValueTextView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_card_energy_info_layout, container, false);
        initViews(parentView);
        // Without energy data the views stay as inflated.
        if (energyData != null) {
            bindCardData();
        }
        return parentView;
    }
}
