// Stand-in for Android-PickerView's OptionsPickerBuilder under the name the decompiled code uses
// (com.bigkoo.pickerview.b.a_2); the library is not served. Its field a holds the settings.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.d.d_2;

public class a_2 {
    public PickerOptions a;

    public a_2(Context context, d_2 listener) {
        a = new PickerOptions(context);
        a.optionsSelectListener = listener;
    }
}
