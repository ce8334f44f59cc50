/*
 * Exposes the one LoginSession that the presenter wiring obtains application-wide.
 */
package com.zt.niy.di;

import com.zt.niy.retrofit.LoginSession;

/**
 * Application-wide dependencies.
 */
public interface AppComponent {

    LoginSession getApiService();
}
