// Stand-in for Android-PickerView's TimePickerView, which is not served: one wheel for each shown
// field (year, month, day, hour, minute, second); the fields not shown keep the value of the date
// it opens on. Confirm hands the chosen time, kept within the range, to the OnTimeSelectListener.
package com.bigkoo.pickerview.f;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar selected;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    /** b(): see BasePickerView */
    @Override
    public TimePickerView b() {
        super.b();
        return this;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        selected = Calendar.getInstance();
        if (mPickerOptions.date != null) {
            selected.setTimeInMillis(mPickerOptions.date.getTimeInMillis());
        }
        clamp(selected);
        int startYear = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
        for (int n = 0; n < 6; n++) {
            if (!mPickerOptions.type[n]) {
                continue;
            }
            final NumberPicker wheel = addWheel(row, LABELS[n]);
            wheels[n] = wheel;
            switch (FIELDS[n]) {
                case Calendar.YEAR:
                    wheel.setMinValue(startYear);
                    wheel.setMaxValue(endYear);
                    break;
                // The month wheel always runs 1 to 12 and the day wheel over the whole month, even
                // in the start or end year; the library narrows its wheels to the range's first
                // and last month and day. Here a time outside the range is only moved to the
                // nearest bound when confirmed.
                case Calendar.MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(12);
                    break;
                case Calendar.DAY_OF_MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(selected.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case Calendar.HOUR_OF_DAY:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(23);
                    break;
                default:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(59);
                    break;
            }
            int value = selected.get(FIELDS[n]) + (FIELDS[n] == Calendar.MONTH ? 1 : 0);
            wheel.setValue(value);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                }
            });
        }
    }

    // Copies the wheels into selected and keeps the day wheel within the chosen month.
    private void readWheels() {
        for (int n = 0; n < 6; n++) {
            if (wheels[n] == null || FIELDS[n] == Calendar.DAY_OF_MONTH) {
                continue;
            }
            int value = wheels[n].getValue() - (FIELDS[n] == Calendar.MONTH ? 1 : 0);
            if (FIELDS[n] == Calendar.MONTH || FIELDS[n] == Calendar.YEAR) {
                selected.set(Calendar.DAY_OF_MONTH, 1);
            }
            selected.set(FIELDS[n], value);
        }
        int maxDay = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wheels[2] != null) {
            wheels[2].setMaxValue(maxDay);
            selected.set(Calendar.DAY_OF_MONTH, wheels[2].getValue());
        } else if (mPickerOptions.date != null) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(maxDay, mPickerOptions.date.get(Calendar.DAY_OF_MONTH)));
        }
    }

    private void clamp(Calendar calendar) {
        if (mPickerOptions.startDate != null && calendar.before(mPickerOptions.startDate)) {
            calendar.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && calendar.after(mPickerOptions.endDate)) {
            calendar.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    @Override
    protected void returnData() {
        readWheels();
        clamp(selected);
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.a(selected.getTime());
        }
    }
}
