// Stand-in for RxPermissions of PictureSelector 2.2 (com.luck.picture.lib.permissions), which the
// served PictureSelector v2.7.3 no longer has. It asks for runtime permissions through blankj's
// PermissionUtils (served) and emits true when all were granted, false otherwise.
package com.luck.picture.lib.permissions;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    public RxPermissions(Activity activity) {
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                if (PermissionUtils.isGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onDenied() {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }).request();
            }
        });
    }

    public boolean isGranted(String permission) {
        return PermissionUtils.isGranted(permission);
    }
}
