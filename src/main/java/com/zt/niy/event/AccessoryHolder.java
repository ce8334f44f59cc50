/*
 * Carries one Dress.AccessoriesListBean, set at construction, in a public mutable field.
 */
package com.zt.niy.event;

import com.zt.niy.retrofit.entity.Dress;

public final class AccessoryHolder {

    public AccessoryHolder(Dress.AccessoriesListBean accessory) {
        this.accessory = accessory;
    }

    public Dress.AccessoriesListBean accessory;
}
