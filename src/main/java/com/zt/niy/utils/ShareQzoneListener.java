/*
 * Receives the result of the QQ zone share started by ShareDialog and keeps a reference to that
 * dialog; complete, error and cancel results each lead to no action.
 */
package com.zt.niy.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ShareQzoneListener implements IUiListener {
    final ShareDialog dialog;

    ShareQzoneListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError arg0) {
    }

    @Override
    public void onCancel() {
    }
}
