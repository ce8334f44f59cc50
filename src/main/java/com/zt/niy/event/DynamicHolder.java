/*
 * Carries one MyDynamicBean, passed in at construction, through a public mutable field.
 */
package com.zt.niy.event;

import com.zt.niy.retrofit.entity.MyDynamicBean;

public final class DynamicHolder {

    public DynamicHolder(MyDynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    public MyDynamicBean dynamic;
}
