// Stand-in for Android-PickerView's OnTimeSelectListener under the name the decompiled code uses
// (com.bigkoo.pickerview.d.f); the library is not served. Receives the chosen time.
package com.bigkoo.pickerview.d;

import java.util.Date;

public interface f {
    void a(Date date);
}
