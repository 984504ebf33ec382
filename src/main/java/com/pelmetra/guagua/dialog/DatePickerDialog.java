/*
 * Bottom-aligned date picker: Builder.create inflates the wheel layout into a DatePickerDialog and
 * fills the year wheel from 1950 through the current year plus yearsAfter. The month wheel gets 01
 * to 12 and, when shown, the day wheel gets the length of the chosen month. Initial positions are
 * clamped into range, year and month changes rebuild the day wheel, and the finish button turns
 * the wheel indexes into padded strings for the listener before it dismisses the dialog.
 */
package com.pelmetra.guagua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.DialogPickerDateLayoutBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom date picker with year, month and day wheels (years from 1950). Positions are zero-based
 * indexes: year index 45 is 1995, month index 0 is January, day index 0 the 1st. The chosen date
 * comes back as {"1995", "03", "07"}; without the day wheel only year and month are filled.
 */
public class DatePickerDialog extends Dialog {

    private static final int START_YEAR = 1950;

    /**
     * onDateSelected gets the padded strings, then setCurrentItem gets the raw zero-based indexes,
     * in the same form as the Builder's index arguments; the day index is 0 when the day wheel is
     * hidden.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String[] dates);

        void setCurrentItem(int yearIndex, int monthIndex, int dayIndex);
    }

    public DatePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private final int yearIndex;
        private final int monthIndex;
        private final int dayIndex;
        private final boolean showDay;
        /**
         * Added to the current year to give the last year on the wheel; 0 stops the wheel at the
         * current year.
         */
        private final int yearsAfter;
        private OnDateSelectedListener listener;

        public Builder(Context context, int yearIndex, int monthIndex, int dayIndex) {
            this(context, yearIndex, monthIndex, dayIndex, true, 0);
        }

        /**
         * yearsAfter: how many years after the current one the year wheel reaches.
         */
        public Builder(Context context, int yearIndex, int monthIndex, int dayIndex, int yearsAfter) {
            this(context, yearIndex, monthIndex, dayIndex, true, yearsAfter);
        }

        /**
         * Month picker when showDay is false.
         */
        public Builder(Context context, int yearIndex, int monthIndex, boolean showDay, int yearsAfter) {
            // dayIndex is fixed at 0 here and is not used when showDay is false.
            this(context, yearIndex, monthIndex, 0, showDay, yearsAfter);
        }

        private Builder(Context context, int yearIndex, int monthIndex, int dayIndex, boolean showDay, int yearsAfter) {
            this.context = context;
            this.yearIndex = yearIndex;
            this.monthIndex = monthIndex;
            this.dayIndex = dayIndex;
            this.showDay = showDay;
            this.yearsAfter = yearsAfter;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context, R.style.MyDialog);
            final DialogPickerDateLayoutBinding binding = DialogPickerDateLayoutBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            // getWindow can return null; in that case the dialog keeps the position and size from
            // its theme.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // The wheel runs from 1950 to lastYear inclusive, so it holds lastYear - 1949 entries
            // and index i is year 1950 + i.
            int lastYear = Calendar.getInstance().get(Calendar.YEAR) + yearsAfter;
            List<String> years = new ArrayList<>();
            for (int year = START_YEAR; year <= lastYear; year++) {
                years.add(String.valueOf(year));
            }
            binding.loopYear.setItems(years);
            // clamp keeps a stored index inside the wheel, e.g. an index of 99 on a 90-entry wheel
            // becomes 89, and -1 becomes 0.
            binding.loopYear.setInitPosition(clamp(yearIndex, years.size()));
            binding.loopMonth.setItems(numbers(12));
            binding.loopMonth.setInitPosition(clamp(monthIndex, 12));
            if (showDay) {
                // The day count depends on the year and month positioned above, so these calls
                // must come after both setInitPosition calls.
                binding.loopDay.setItems(numbers(daysOf(binding.loopYear.getSelectedItem(), binding.loopMonth.getSelectedItem())));
                binding.loopDay.setInitPosition(clamp(dayIndex, daysOf(binding.loopYear.getSelectedItem(), binding.loopMonth.getSelectedItem())));
                // The day wheel follows the month length of the chosen year and month.
                binding.loopYear.setListener(index -> updateDays(binding));
                binding.loopMonth.setListener(index -> updateDays(binding));
            } else {
                // The day frame and the day wheel are both hidden; the wheel gets no items, and
                // the click handler does not read it when showDay is false.
                binding.flDay.setVisibility(View.GONE);
                binding.loopDay.setVisibility(View.GONE);
            }

            binding.txFinish.setOnClickListener(v -> {
                // getSelectedItem returns an index, not the label, so the year string is rebuilt
                // as 1950 + index; index 45 gives "1995".
                int year = binding.loopYear.getSelectedItem();
                int month = binding.loopMonth.getSelectedItem();
                // Without the day wheel, setCurrentItem receives 0 as the day index.
                int day = showDay ? binding.loopDay.getSelectedItem() : 0;
                if (listener != null) {
                    String[] dates = showDay
                            ? new String[]{String.valueOf(START_YEAR + year), twoDigits(month + 1), twoDigits(day + 1)}
                            : new String[]{String.valueOf(START_YEAR + year), twoDigits(month + 1)};
                    listener.onDateSelected(dates);
                    // Runs after onDateSelected, with the same indexes that produced the strings.
                    listener.setCurrentItem(year, month, day);
                }
                // Dismisses even when no listener is set, so Finish always closes the dialog.
                dialog.dismiss();
            });
            return dialog;
        }

        private static void updateDays(DialogPickerDateLayoutBinding binding) {
            int days = daysOf(binding.loopYear.getSelectedItem(), binding.loopMonth.getSelectedItem());
            // Keeps the chosen day when it still exists, otherwise moves to the last day: the 31st
            // (index 30) in a 28-day February becomes index 27, the 28th.
            int selected = Math.min(binding.loopDay.getSelectedItem(), days - 1);
            // The list is replaced before the position is restored, since the old index may lie
            // past the new end.
            binding.loopDay.setItems(numbers(days));
            binding.loopDay.setInitPosition(selected);
        }

        private static int daysOf(int yearIndex, int monthIndex) {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time fields, so only the year, month and day set below
            // decide the result.
            calendar.clear();
            calendar.set(START_YEAR + yearIndex, monthIndex, 1);
            // The month is zero-based like the wheel: year index 46 (1996) with month index 1
            // gives 29, and the same month in 1995 gives 28.
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        private static List<String> numbers(int count) {
            List<String> list = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                list.add(twoDigits(i));
            }
            return list;
        }

        private static String twoDigits(int value) {
            // %02d pads to two digits, so 7 becomes "07"; the fixed locale keeps the output
            // independent of the device locale.
            return String.format(Locale.CHINA, "%02d", value);
        }

        private static int clamp(int index, int size) {
            // With size 0 the upper bound is -1 and the result is still 0.
            return Math.max(0, Math.min(index, size - 1));
        }
    }
}
