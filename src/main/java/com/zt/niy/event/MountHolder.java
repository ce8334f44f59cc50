/*
 * Carries one Dress.MountListBean, set at construction, in a public field.
 */
package com.zt.niy.event;

import com.zt.niy.retrofit.entity.Dress;

public final class MountHolder {

    public MountHolder(Dress.MountListBean mount) {
        this.mount = mount;
    }

    public Dress.MountListBean mount;
}
