/*
 * Carries one RecentContact from the imported messaging SDK in a public mutable field.
 */
package com.zt.niy.event;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public final class RecentContactHolder {

    public RecentContactHolder(RecentContact contact) {
        this.contact = contact;
    }

    public RecentContact contact;
}
