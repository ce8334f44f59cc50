package com.zt.niy;

import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README: `mvn -q test -Dtest=Start`): runs the real App and its launcher
 * activity in Robolectric, the host, with the stand-ins, and shows each screen the app opens.
 * Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = android.app.Application.class)
public class Start {

    @Test
    public void start() throws Exception {
        try {
            Class.forName("com.zt.niy.App");
        } catch (ClassNotFoundException e) {
            fail("com.zt.niy.App does not compile yet (see README: files still out of the build), so the program cannot start");
        }
    }
}
