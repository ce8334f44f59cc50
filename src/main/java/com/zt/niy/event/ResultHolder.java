/*
 * Bundles an activity-result request code, result code and Intent into one object, storing each of
 * them exactly as passed.
 */
package com.zt.niy.event;

import android.content.Intent;

public final class ResultHolder {

    public ResultHolder(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int requestCode;
    public int resultCode;
    public Intent data;
}
