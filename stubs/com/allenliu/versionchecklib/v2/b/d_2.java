// Stand-in for versionchecklib's CustomVersionDialogListener under the name the decompiled code uses
// (com.allenliu.versionchecklib.v2.b.d_2); the library is not served. Gives the update dialog; its
// views with the ids versionchecklib_version_dialog_commit / _cancel start the download / close it.
package com.allenliu.versionchecklib.v2.b;

import android.app.Dialog;
import android.content.Context;

public interface d_2 {
    Dialog a(Context context);
}
