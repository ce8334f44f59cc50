/*
 * Binds NotificationActivity's title field and its three switch fields to views in its layout, and
 * nulls them on unbind.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;

    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        this.target = target;

        // A lookup throws an exception naming the field if the id is absent or the view has a
        // different type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title_notification, "field 'title'", DefaultTitleLayout.class);
        target.mSb1 = Utils.findRequiredViewAsType(source, R.id.act_notification_sb1, "field 'mSb1'", SwitchButton.class);
        target.mSb2 = Utils.findRequiredViewAsType(source, R.id.act_notification_sb2, "field 'mSb2'", SwitchButton.class);
        target.mSb3 = Utils.findRequiredViewAsType(source, R.id.act_notification_sb3, "field 'mSb3'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // Only one unbind is allowed; target is cleared first so that a repeat call reaches this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mSb1 = null;
        target.mSb2 = null;
        target.mSb3 = null;
    }
}
