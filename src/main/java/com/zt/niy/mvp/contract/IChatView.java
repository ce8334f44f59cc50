/*
 * Activity view with an empty body; BankInfoView extends this type.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IChatView extends ActivityView {


}
