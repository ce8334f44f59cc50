/*
 * Pairs two SubjoinItem references, mabox and mount. Each stays null until set, and the class only
 * stores and returns them.
 */
package com.zt.niy.retrofit.entity;

/**
 * Description: 座驾、坐骑数据
 */

public class RoomSubjoin {

    private SubjoinItem mabox;
    private SubjoinItem mount;

    public SubjoinItem getMabox() {
        return mabox;
    }

    public void setMabox(SubjoinItem mabox) {
        this.mabox = mabox;
    }

    public SubjoinItem getMount() {
        return mount;
    }

    public void setMount(SubjoinItem mount) {
        this.mount = mount;
    }
}
