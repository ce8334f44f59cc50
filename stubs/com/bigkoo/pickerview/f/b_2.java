// Stand-in for Android-PickerView's OptionsPickerView under the name the decompiled code uses
// (com.bigkoo.pickerview.f.b_2); the library is not served. Columns of choices; confirm hands the
// chosen row of each column to the OnOptionsSelectListener.
package com.bigkoo.pickerview.f;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class b_2<T> extends BasePickerView {

    private List<T> options1Items;
    private List<T> options2Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public b_2(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    /** setNPicker: two independent columns */
    public void a(List<T> options1Items, List<T> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        wheel1 = column(row, options1Items, mPickerOptions.g, mPickerOptions.j);
        wheel2 = column(row, options2Items, mPickerOptions.h, mPickerOptions.k);
    }

    private NumberPicker column(LinearLayout row, List<T> items, String label, int selected) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        NumberPicker wheel = addWheel(row, label);
        String[] texts = new String[items.size()];
        for (int n = 0; n < texts.length; n++) {
            // Every item is shown as String.valueOf(item); the library's wheel shows an item that
            // implements IPickerViewData by its getPickerViewText() instead.
            texts[n] = String.valueOf(items.get(n));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        return wheel;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.a(wheel1 == null ? 0 : wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue());
        }
    }
}
