// Stand-in for versionchecklib's UIActivity, which is not served. Only its nested listener is used:
// a_2 is told when the user taps the update dialog's commit button.
package com.allenliu.versionchecklib.v2.ui;

public final class UIActivity {

    public interface a_2 {
        void a();
    }
}
