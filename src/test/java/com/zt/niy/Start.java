package com.zt.niy;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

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
 * Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        AppDriver.backend();
        AppDriver.grantPermissions();
        Intent intent = AppDriver.app().getPackageManager().getLaunchIntentForPackage("com.zt.niy");
        if (intent == null) {
            fail("no launcher activity in the manifest");
        }
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            Activity activity = AppDriver.open(intent);
            AppDriver.waitFor(() -> false, 1500);
            System.out.println("== screen " + screen + ": " + activity.getClass().getName());
            System.out.println("   texts: " + AppDriver.texts(activity));
            System.out.println("   screenshot: " + AppDriver.screenshot(activity, screen + "-" + activity.getClass().getSimpleName()));
            AppDriver.passTime(3000);
            intent = AppDriver.awaitStarted(3000);
        }
    }
}
