package com.zt.niy;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README: `mvn -q test -Dtest=Start`): runs the real App and its launcher
 * activity in Robolectric, the host, with the backend stand-in on 127.0.0.1 and the other
 * stand-ins, lets the app open the screens it opens by itself, and for each screen prints its
 * activity class and visible texts and writes a screenshot to target/screens/.
 * signedOut: a first start. signedIn: a user registered through the app's own endpoints signs in
 * on the sign-in choice screen with phone and password, then visits the main screen's five tabs.
 * Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    private int screen;

    @Test
    public void signedOut() throws Exception {
        follow(launch(), "signed-out");
    }

    @Test
    public void signedIn() throws Exception {
        String phone = "13700000001";
        AppDriver.register(phone, "pass1234", "Start user");
        Activity loginType = follow(launch(), "signed-in");
        loginType.findViewById(R.id.rl_phone_login).performClick();
        Activity login = show(AppDriver.awaitStarted(3000), "signed-in");
        ((android.widget.TextView) login.findViewById(R.id.et_login)).setText(phone);
        ((android.widget.TextView) login.findViewById(R.id.clear_edit_text)).setText("pass1234");
        login.findViewById(R.id.rl_login_btn).performClick();
        Activity main = show(AppDriver.awaitStarted(10000), "signed-in");
        ViewGroup tabs = main.findViewById(R.id.tl_commonTabLayout);
        for (int tab = 1; tab < tabs.getChildCount(); tab++) {
            tabs.getChildAt(tab).performClick();
            AppDriver.waitFor(() -> false, 1500);
            report(main, "signed-in", "tab " + tab);
        }
    }

    private Intent launch() {
        AppDriver.backend();
        AppDriver.grantPermissions();
        Intent intent = AppDriver.app().getPackageManager().getLaunchIntentForPackage("com.zt.niy");
        assertNotNull("no launcher activity in the manifest", intent);
        return intent;
    }

    /** Opens the screen and each screen the app then opens by itself; returns the last one. */
    private Activity follow(Intent intent, String run) throws Exception {
        Activity activity = null;
        while (intent != null && screen < 8) {
            activity = show(intent, run);
            AppDriver.passTime(3000);
            intent = AppDriver.awaitStarted(3000);
        }
        return activity;
    }

    private Activity show(Intent intent, String run) throws Exception {
        assertNotNull("the app opened no screen", intent);
        Activity activity = AppDriver.open(intent);
        AppDriver.waitFor(() -> false, 1500);
        report(activity, run, "");
        return activity;
    }

    private void report(Activity activity, String run, String part) throws Exception {
        screen++;
        String name = activity.getClass().getSimpleName() + (part.isEmpty() ? "" : " " + part);
        System.out.println("== " + run + " screen " + screen + ": " + activity.getClass().getName() + (part.isEmpty() ? "" : " (" + part + ")"));
        System.out.println("   texts: " + AppDriver.texts(activity));
        System.out.println("   screenshot: " + AppDriver.screenshot(activity, run + "-" + screen + "-" + name.replace(' ', '-')));
    }
}
