/*
 * Activity view adding no callbacks; BindingPhoneDetailView builds on it.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IMessageView extends ActivityView {
}
