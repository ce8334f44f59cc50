// Stand-in for versionchecklib's APKDownloadListener under the name the decompiled code uses
// (com.allenliu.versionchecklib.a.a_2); the library is not served.
package com.allenliu.versionchecklib.a;

public interface a_2 {
    /** onDownloading: percent done, 0 first */
    void a(int progress);

    /** onDownloadSuccess */
    void a();

    /** onDownloadFail */
    void b();
}
