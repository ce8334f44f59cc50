package com.zt.niy.jobs.roomtools;

import com.zt.niy.room.MusicManager;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.RoomPermissionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import io.agora.rtc.RtcEngine;

/**
 * The room tests run each as in a new app process: the room singletons an earlier test of this JVM
 * left behind (RoomManager, RoomPermissionManager, MusicManager and the voice engine) are dropped
 * before and after each test, as a process end drops them on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FreshRoomCase {
    @Before
    @After
    public void freshProcess() throws ReflectiveOperationException {
        RtcEngine.destroy();
        for (Class<?> c : new Class<?>[]{RoomManager.class, RoomPermissionManager.class, MusicManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
