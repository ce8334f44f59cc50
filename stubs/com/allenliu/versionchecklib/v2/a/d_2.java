// Stand-in for versionchecklib's UIData under the name the decompiled code uses
// (com.allenliu.versionchecklib.v2.a.d_2); the library is not served. Holds the download URL.
package com.allenliu.versionchecklib.v2.a;

public class d_2 {
    String downloadUrl;

    /** setDownloadUrl */
    public d_2 a(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }
}
