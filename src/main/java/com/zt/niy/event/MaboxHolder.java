/*
 * Carries one Dress.MaboxListBean, set at construction, in a public field.
 */
package com.zt.niy.event;

import com.zt.niy.retrofit.entity.Dress;

public final class MaboxHolder {

    public MaboxHolder(Dress.MaboxListBean mabox) {
        this.mabox = mabox;
    }

    public Dress.MaboxListBean mabox;
}
