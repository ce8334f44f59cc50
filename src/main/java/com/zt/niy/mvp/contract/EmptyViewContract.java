/*
 * Marker view type extending ActivityView, declaring no methods of its own.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface EmptyViewContract extends ActivityView {
}
