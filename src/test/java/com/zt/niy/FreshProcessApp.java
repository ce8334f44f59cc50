package com.zt.niy;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The real App, started as in a new process: Robolectric gives each test a new Application but
 * keeps static fields, so the libraries' caches that outlive an app on a device only for the life
 * of its process (SharedPreferences cached by SPUtils, EventBus's default bus with the last test's
 * subscribers, ButterKnife's double-tap guard left shut by the last tap) are dropped before
 * App.onCreate runs. robolectric.properties names it.
 */
public class FreshProcessApp extends App {

    @Override
    public void onCreate() {
        try {
            Field prefs = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            prefs.setAccessible(true);
            ((Map<?, ?>) prefs.get(null)).clear();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field tapGuard = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            tapGuard.setAccessible(true);
            tapGuard.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // blankj's Utils keeps the first test's Application (its preferences, its activity list)
        com.blankj.utilcode.util.Utils.init(this);
        super.onCreate();
    }
}
