/*
 * Activity view contract that only inherits what ActivityView declares.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IPrivacyView extends ActivityView {
}
