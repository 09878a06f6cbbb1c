/*
 * show() builds the wheels from state set earlier: setRange bounds the year wheel, setSelectedItem
 * gives the starting values, and one of the setOnDateTimePickListener overloads chooses which
 * callback pick() calls. Each show() creates new wheels and a new dialog. The wheels are
 * NumberPickers sharing the row equally and shown as two digits.
 */
package com.common.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date/time picker dialog of wheels. Mode {@link #YEAR_MONTH_DAY_HOUR_MINUTE} (3) picks year,
 * month, day, hour and minute; mode {@link #YEAR_MONTH} (6) picks year and month only. The days
 * follow the chosen month. Values reach the listener as two-digit strings ("07"); the dialog
 * closes only when the listener returns true.
 */
public class DateTimePicker {

    public static final int YEAR_MONTH_DAY_HOUR_MINUTE = 3;
    public static final int YEAR_MONTH = 6;

    /** Listener of the year/month/day/hour/minute mode; false keeps the dialog open. */
    public interface OnYearMonthDayTimePickListener {
        boolean onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /** Listener of the year/month mode; false keeps the dialog open. */
    public interface OnYearMonthPickListener {
        boolean onDateTimePicked(String year, String month, String hour, String minute);
    }

    private final Activity activity;
    private final int mode;
    /**
     * Hiding only makes the year wheel GONE; its clamped value still reaches the listener.
     */
    private final boolean hideYear;
    private int startYear = 1970;
    private int endYear = 2100;
    /**
     * Defaults to now and is read only when show() builds the wheels; turning a wheel does not
     * write back into it.
     */
    private final Calendar selected = Calendar.getInstance();
    /**
     * Holds either listener type; pick() tells them apart with instanceof.
     */
    private Object listener;

    private NumberPicker yearView, monthView, dayView, hourView, minuteView;

    public DateTimePicker(Activity activity, int mode) {
        this(activity, mode, false);
    }

    /**
     * @param hideYear true shows no year wheel: the year stays the selected one
     */
    public DateTimePicker(Activity activity, int mode, boolean hideYear) {
        this.activity = activity;
        this.mode = mode;
        this.hideYear = hideYear;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        // An end before the start is raised to it, e.g. setRange(2020, 2010) leaves 2020 as the
        // only year.
        this.endYear = Math.max(startYear, endYear);
    }

    /**
     * Month is 1-12. Values past their field (minute 75, hour 24) roll over into the next field,
     * as Calendar does.
     */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected.clear();
        selected.set(year, month - 1, day, hour, minute);
        // Computes the normalised fields at once: (2024, 1, 31, 23, 75) ends as 1 February 2024,
        // 00:15.
        selected.getTimeInMillis();
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void setOnDateTimePickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // A selected year outside the range is clamped to its nearest end, and that clamped year
        // also sizes the first day range.
        int year = Math.max(startYear, Math.min(endYear, selected.get(Calendar.YEAR)));
        yearView = wheel(wheels, startYear, endYear, year);
        if (hideYear) {
            yearView.setVisibility(View.GONE);
        }
        monthView = wheel(wheels, 1, 12, selected.get(Calendar.MONTH) + 1);
        // Any mode other than YEAR_MONTH builds all five wheels.
        if (mode != YEAR_MONTH) {
            dayView = wheel(wheels, 1, daysOf(year, selected.get(Calendar.MONTH) + 1), selected.get(Calendar.DAY_OF_MONTH));
            hourView = wheel(wheels, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
            minuteView = wheel(wheels, 0, 59, selected.get(Calendar.MINUTE));
            NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // A change of month or year recomputes the day count, e.g. February 2024 gives
                    // 29 and February 2023 gives 28; NumberPicker lowers a day above the new
                    // maximum to it.
                    dayView.setMaxValue(daysOf(yearView.getValue(), monthView.getValue()));
                }
            };
            yearView.setOnValueChangedListener(days);
            monthView.setOnValueChangedListener(days);
        }
        // The positive button gets no listener here; its click handler is replaced in onShow, once
        // the button exists, so a click no longer dismisses on its own. The negative button keeps
        // the default dismiss.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(wheels)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pick()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /** Hands the wheels' values to the listener; true when the dialog may close. */
    private boolean pick() {
        // The year is not padded, unlike the other fields.
        String year = String.valueOf(yearView.getValue());
        String month = two(monthView.getValue());
        if (listener instanceof OnYearMonthDayTimePickListener) {
            return ((OnYearMonthDayTimePickListener) listener).onDateTimePicked(year, month,
                    two(dayView.getValue()), two(hourView.getValue()), two(minuteView.getValue()));
        }
        if (listener instanceof OnYearMonthPickListener) {
            // Without hour and minute wheels (YEAR_MONTH mode), this listener gets empty strings
            // for them.
            String hour = hourView == null ? "" : two(hourView.getValue());
            String minute = minuteView == null ? "" : two(minuteView.getValue());
            return ((OnYearMonthPickListener) listener).onDateTimePicked(year, month, hour, minute);
        }
        // With no listener set, the dialog simply closes.
        return true;
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return two(v);
            }
        });
        // Width 0 with weight 1 splits the row equally among the wheels.
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Day 1 is set so the month alone decides the maximum; month is 1-12 here, while Calendar
        // counts from 0.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String two(int v) {
        // Locale.US keeps ASCII digits: 7 gives "07", and 12 stays "12".
        return String.format(Locale.US, "%02d", v);
    }
}
