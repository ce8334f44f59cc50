package com.zt.niy.jobs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.zt.niy.AppDriver;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StartState;

/** The start tests' helpers (the settings tests use them too): the launcher, a process restart with the stored login, the backend's start state. */
public final class StartSupport {
    private StartSupport() {
    }

    public static StartState state() {
        return StartState.of(AppDriver.backend().store());
    }

    /** The launcher intent, as the home screen starts the app. */
    public static Intent launcher() {
        AppDriver.backend();
        return AppDriver.app().getPackageManager().getLaunchIntentForPackage("com.zt.niy");
    }

    /**
     * The app's process ends and starts again (the stored preferences stay): the IM session of
     * the old process is gone and App.onCreate runs anew.
     */
    public static void restartProcess() {
        NIMClient.getService(AuthService.class).logout();
        AppDriver.app().onCreate();
    }

    /** The dialogs shown and still showing, newest last. */
    public static Dialog showing(Class<?> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && (type == null || type.isInstance(d))) {
                return d;
            }
        }
        return null;
    }

    /** The showing dialog that has a view with this id, newest first; or null. */
    public static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** Registers a user and signs in on the app's sign-in screen; returns the main screen's intent. */
    public static Intent signedIn(String phone, String nick) {
        AppDriver.register(phone, "pass1234", nick);
        Intent next = AppDriver.signIn(phone, "pass1234");
        if (next == null) {
            throw new IllegalStateException("sign-in refused: " + toast());
        }
        return next;
    }

    /** The activity class an intent starts, or null. */
    public static String started(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Clicks as a user does: ButterKnife's listeners take one click per main-looper turn. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (blankj's ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            collect(toast.getView(), texts);
            text = texts.isEmpty() ? null : texts.get(0);
        }
        return text;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
