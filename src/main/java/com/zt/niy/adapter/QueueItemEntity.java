package com.zt.niy.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zt.niy.room.QueueInfo;

/**
 * Row of the mic chooser: type 0 is the "all mics" row, type 1 one occupied mic, whose seat is in
 * queueInfo.
 */
public class QueueItemEntity implements MultiItemEntity {

    private int itemType;
    public QueueInfo queueInfo;

    public QueueItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
