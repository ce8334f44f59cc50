/*
 * Holds a Gson field that LoginResultsFactory assigns before parsing.
 */
package com.zt.niy.di2;

import com.google.gson.Gson;

public final class AppModule {
    Gson gson;
}
