package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.StubView;

/**
 * View of the notification setting screen, the view type its presenter is bound to.
 */
public interface NotificationContract extends StubView {
}
