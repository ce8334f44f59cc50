// Stand-in for Android-PickerView's PickerOptions, which is not served: the picker settings. The
// one-letter fields are those the decompiled code sets, in the library's own field order.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.d.d_2;
import com.bigkoo.pickerview.d.f;

import java.util.Calendar;

public class PickerOptions {
    public d_2 optionsSelectListener;
    public f timeSelectListener;
    public Context context;

    /** label1, label2, label3: unit text after each options column */
    public String g, h, i;
    /** option1, option2, option3: the rows selected when the picker opens */
    public int j, k, l;

    /** time picker: which of year, month, day, hour, minute, second are shown */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    /** textContentTitle */
    public String T;
    /** textColorConfirm, textColorCancel, textColorTitle */
    public int U = 0xFF057dff, V = 0xFF057dff, W = 0xFF000000;
    /** bgColorWheel, bgColorTitle */
    public int X = 0xFFFFFFFF, Y = 0xFFf5f5f5;
    /** textSizeSubmitCancel, textSizeTitle, textSizeContent (sp) */
    public int Z = 17, aa = 18, ab = 18;
    /** textColorCenter: the selected row's text colour */
    public int ad = 0xFF2a2a2a;
    /** lineSpacingMultiplier */
    public float ag = 1.6f;
    /** isCenterLabel: labels are shown once beside the selected row, not on every row */
    public boolean aj;
    /** isDialog */
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
