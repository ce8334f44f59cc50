/*
 * Carries one Music.RecordsBean, set at construction, in a public mutable field.
 */
package com.zt.niy.event;

import com.zt.niy.retrofit.entity.Music;

public final class RecordHolder {

    public RecordHolder(Music.RecordsBean record) {
        this.record = record;
    }

    public Music.RecordsBean record;
}
