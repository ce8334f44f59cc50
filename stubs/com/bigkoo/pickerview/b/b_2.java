// Stand-in for Android-PickerView's TimePickerBuilder under the name the decompiled code uses
// (com.bigkoo.pickerview.b.b_2); the library is not served.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.d.f;
import com.bigkoo.pickerview.f.TimePickerView;

import java.util.Calendar;

public class b_2 {
    public PickerOptions a;

    public b_2(Context context, f listener) {
        a = new PickerOptions(context);
        a.timeSelectListener = listener;
    }

    /** setType */
    public b_2 a(boolean[] type) {
        a.type = type;
        return this;
    }

    /** setRangDate */
    public b_2 a(Calendar startDate, Calendar endDate) {
        a.startDate = startDate;
        a.endDate = endDate;
        return this;
    }

    /** setDate */
    public b_2 a(Calendar date) {
        a.date = date;
        return this;
    }

    /** setTitleText */
    public b_2 a(String title) {
        a.T = title;
        return this;
    }

    /** build */
    public TimePickerView a() {
        return new TimePickerView(a);
    }
}
