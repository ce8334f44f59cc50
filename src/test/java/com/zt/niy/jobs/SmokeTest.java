package com.zt.niy.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zt.niy.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void signsIn() {
        AppDriver.register("13900000001", "pass1234", "Ann");
        Intent next = AppDriver.signIn("13900000001", "pass1234");
        assertEquals("com.zt.niy.mvp.view.activity.MainActivity", next.getComponent().getClassName());
        AppDriver.open(next);
        AppDriver.waitFor(() -> false, 2000);
    }
}
