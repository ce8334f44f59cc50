/*
 * Carries one MusicConfig object, handed in at construction, through a public mutable field.
 */
package com.zt.niy.event;

import com.zt.niy.retrofit.entity.MusicConfig;

public final class MusicConfigHolder {

    public MusicConfigHolder(MusicConfig config) {
        this.config = config;
    }

    public MusicConfig config;
}
