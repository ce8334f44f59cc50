/*
 * Activity view with no callbacks; CommonWebViewContract and ViewOnlyY extend it.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface INoticeView extends ActivityView {
}
