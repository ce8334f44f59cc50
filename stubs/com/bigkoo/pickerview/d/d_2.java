// Stand-in for Android-PickerView's OnOptionsSelectListener under the name the decompiled code uses
// (com.bigkoo.pickerview.d.d_2); the library is not served. Receives the chosen row of each column.
package com.bigkoo.pickerview.d;

public interface d_2 {
    void a(int options1, int options2);
}
