// Stand-in for versionchecklib's AllenVersionChecker under the name the decompiled code uses
// (com.allenliu.versionchecklib.v2.a_2); the library is not served. a(UIData) is downloadOnly: it
// gives the DownloadBuilder that shows the update dialog and downloads the file at the URL.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.a.d_2;

public class a_2 {

    /** the instance holder */
    public static class a_3 {
        public static final a_2 a = new a_2();
    }

    /** downloadOnly */
    public static com.allenliu.versionchecklib.v2.a.a_2 a(d_2 uiData) {
        return new com.allenliu.versionchecklib.v2.a.a_2(uiData);
    }
}
