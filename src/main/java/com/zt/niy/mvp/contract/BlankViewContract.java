/*
 * Marker view type extending ActivityView without adding any methods.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface BlankViewContract extends ActivityView {
}
