/*
 * Marker view type: an ActivityView that declares no further methods.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface BareViewContract extends ActivityView {
}
